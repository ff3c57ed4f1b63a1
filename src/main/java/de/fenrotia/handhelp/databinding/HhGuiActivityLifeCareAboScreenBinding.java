/*
 * Binds the subscription screen laid out by hh_gui_activity_life_care_abo_screen and holds its
 * nine views, counting the root, as final fields for the caller. Inflation goes through inflate,
 * which creates the tree detached, attaches it only on request, and hands the root to bind. bind
 * walks eight IDs in a fixed order, casting each result to its declared class, and throws a
 * NullPointerException naming the first ID it cannot find, so a binding exists only when all of
 * them were found.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhGuiActivityLifeCareAboScreenBinding implements ViewBinding {
  /**
   * The root passed to bind; HHLayout refers to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Listed first in the fields and constructor, but its lookup in bind comes after the six
   * HHLayout_ IDs, so those are reported first when several are missing.
   */
  @NonNull
  public final LinearLayout aboYearlyButton;

  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final TextView HHLayoutIncludeFormAboScreenBottomText;

  @NonNull
  public final ImageView HHLayoutIncludeFormAboScreenHHLogo;

  @NonNull
  public final TextView HHLayoutIncludeFormAboScreenInfoText;

  @NonNull
  public final ScrollView HHLayoutIncludeFormAboScreenScrollView;

  @NonNull
  public final LinearLayout HHLayoutIncludeFormAboScreenStep;

  /**
   * A RelativeLayout reached by ID and bound as a plain view, not as a nested binding.
   */
  @NonNull
  public final RelativeLayout HHLayoutIncludeFormContactPicker;

  @NonNull
  public final TextView price;

  /**
   * Private and without checks; bind passes it only views that were found.
   */
  private HhGuiActivityLifeCareAboScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboYearlyButton, @NonNull RelativeLayout HHLayout,
      @NonNull TextView HHLayoutIncludeFormAboScreenBottomText,
      @NonNull ImageView HHLayoutIncludeFormAboScreenHHLogo,
      @NonNull TextView HHLayoutIncludeFormAboScreenInfoText,
      @NonNull ScrollView HHLayoutIncludeFormAboScreenScrollView,
      @NonNull LinearLayout HHLayoutIncludeFormAboScreenStep,
      @NonNull RelativeLayout HHLayoutIncludeFormContactPicker, @NonNull TextView price) {
    this.rootView = rootView;
    this.aboYearlyButton = aboYearlyButton;
    this.HHLayout = HHLayout;
    this.HHLayoutIncludeFormAboScreenBottomText = HHLayoutIncludeFormAboScreenBottomText;
    this.HHLayoutIncludeFormAboScreenHHLogo = HHLayoutIncludeFormAboScreenHHLogo;
    this.HHLayoutIncludeFormAboScreenInfoText = HHLayoutIncludeFormAboScreenInfoText;
    this.HHLayoutIncludeFormAboScreenScrollView = HHLayoutIncludeFormAboScreenScrollView;
    this.HHLayoutIncludeFormAboScreenStep = HHLayoutIncludeFormAboScreenStep;
    this.HHLayoutIncludeFormContactPicker = HHLayoutIncludeFormContactPicker;
    this.price = price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhGuiActivityLifeCareAboScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityLifeCareAboScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.hh_gui_activity_life_care_abo_screen, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityLifeCareAboScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID in id.
    int id;
    missingId: {
      // The root must be a RelativeLayout, or this cast throws before any lookup runs.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_IncludeForm_AboScreen_BottomText;
      // findChildViewById searches the root's descendants. A found view of the wrong class throws
      // ClassCastException at this assignment rather than counting as missing.
      TextView HHLayoutIncludeFormAboScreenBottomText = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormAboScreenBottomText == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_AboScreen_HHLogo;
      ImageView HHLayoutIncludeFormAboScreenHHLogo = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormAboScreenHHLogo == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_AboScreen_InfoText;
      TextView HHLayoutIncludeFormAboScreenInfoText = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormAboScreenInfoText == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_AboScreen_ScrollView;
      ScrollView HHLayoutIncludeFormAboScreenScrollView = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormAboScreenScrollView == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_AboScreen_Step;
      LinearLayout HHLayoutIncludeFormAboScreenStep = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormAboScreenStep == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_ContactPicker;
      RelativeLayout HHLayoutIncludeFormContactPicker = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormContactPicker == null) {
        break missingId;
      }

      // If, for example, both abo_yearly_button and price are missing, the exception names
      // abo_yearly_button, because it is checked first and the search breaks there.
      id = R.id.abo_yearly_button;
      LinearLayout aboYearlyButton = ViewBindings.findChildViewById(rootView, id);
      if (aboYearlyButton == null) {
        break missingId;
      }

      id = R.id.price;
      // The last ID checked; once this view is found, every field has a value and the binding is
      // built.
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new HhGuiActivityLifeCareAboScreenBinding((RelativeLayout) rootView, aboYearlyButton,
          HHLayout, HHLayoutIncludeFormAboScreenBottomText, HHLayoutIncludeFormAboScreenHHLogo,
          HHLayoutIncludeFormAboScreenInfoText, HHLayoutIncludeFormAboScreenScrollView,
          HHLayoutIncludeFormAboScreenStep, HHLayoutIncludeFormContactPicker, price);
    }
    // Only reachable by a break, so id names the missing view; getResourceName yields a
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
