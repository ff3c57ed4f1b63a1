/*
 * Binds the hh_lib_aboscreen layout: inflate builds the view tree and passes it to bind, which
 * looks up eleven child views by ID in a fixed order and then builds one holder with final fields.
 * The root RelativeLayout appears twice in that holder, once as rootView for getRoot and once as
 * HHLayoutIncludeFormContactPicker. A caller gets either a complete binding or a
 * NullPointerException that names the first absent view. bind never returns a partly filled
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibAboscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Not looked up: bind stores the root itself here, so this field and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout HHLayoutIncludeFormContactPicker;

  @NonNull
  public final TextView subIncludingHeader;

  @NonNull
  public final TextView subIncludingValues;

  @NonNull
  public final TextView subOnly;

  @NonNull
  public final TextView subPrice;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ConstraintLayout subWrapper;

  /**
   * Private, so every instance comes from bind and holds only views that bind has already checked
   * for null.
   */
  private HhLibAboscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView HHLayoutIncludeFormAboScreenBottomText,
      @NonNull ImageView HHLayoutIncludeFormAboScreenHHLogo,
      @NonNull TextView HHLayoutIncludeFormAboScreenInfoText,
      @NonNull ScrollView HHLayoutIncludeFormAboScreenScrollView,
      @NonNull LinearLayout HHLayoutIncludeFormAboScreenStep,
      @NonNull RelativeLayout HHLayoutIncludeFormContactPicker,
      @NonNull TextView subIncludingHeader, @NonNull TextView subIncludingValues,
      @NonNull TextView subOnly, @NonNull TextView subPrice, @NonNull TextView subTitle,
      @NonNull ConstraintLayout subWrapper) {
    this.rootView = rootView;
    this.HHLayoutIncludeFormAboScreenBottomText = HHLayoutIncludeFormAboScreenBottomText;
    this.HHLayoutIncludeFormAboScreenHHLogo = HHLayoutIncludeFormAboScreenHHLogo;
    this.HHLayoutIncludeFormAboScreenInfoText = HHLayoutIncludeFormAboScreenInfoText;
    this.HHLayoutIncludeFormAboScreenScrollView = HHLayoutIncludeFormAboScreenScrollView;
    this.HHLayoutIncludeFormAboScreenStep = HHLayoutIncludeFormAboScreenStep;
    this.HHLayoutIncludeFormContactPicker = HHLayoutIncludeFormContactPicker;
    this.subIncludingHeader = subIncludingHeader;
    this.subIncludingValues = subIncludingValues;
    this.subOnly = subOnly;
    this.subPrice = subPrice;
    this.subTitle = subTitle;
    this.subWrapper = subWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static HhLibAboscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhLibAboscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the new root, which bind needs, even
    // when a parent is given for layout params.
    View root = inflater.inflate(R.layout.hh_lib_aboscreen, parent, false);
    // A parent must be given when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhLibAboscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.HHLayout_IncludeForm_AboScreen_BottomText;
      // findChildViewById is generic, so the declared type acts as a cast at this assignment: a
      // view with this ID but of another class throws ClassCastException instead of taking the
      // missing-view path.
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

      // The cast comes after five lookups, so a layout that lacks one of those views reports it by
      // name even if the root is not a RelativeLayout. Only after they all pass does a wrong root
      // type throw ClassCastException.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.sub_including_header;
      TextView subIncludingHeader = ViewBindings.findChildViewById(rootView, id);
      if (subIncludingHeader == null) {
        break missingId;
      }

      id = R.id.sub_including_values;
      TextView subIncludingValues = ViewBindings.findChildViewById(rootView, id);
      if (subIncludingValues == null) {
        break missingId;
      }

      id = R.id.sub_only;
      TextView subOnly = ViewBindings.findChildViewById(rootView, id);
      if (subOnly == null) {
        break missingId;
      }

      id = R.id.sub_price;
      TextView subPrice = ViewBindings.findChildViewById(rootView, id);
      if (subPrice == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.sub_wrapper;
      ConstraintLayout subWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subWrapper == null) {
        break missingId;
      }

      // rootView2 is the same object as the first argument and fills the
      // HHLayoutIncludeFormContactPicker slot. The arguments must follow the constructor's order,
      // which takes several TextViews in a row, so swapping two of them still compiles but binds
      // the wrong views.
      return new HhLibAboscreenBinding((RelativeLayout) rootView,
          HHLayoutIncludeFormAboScreenBottomText, HHLayoutIncludeFormAboScreenHHLogo,
          HHLayoutIncludeFormAboScreenInfoText, HHLayoutIncludeFormAboScreenScrollView,
          HHLayoutIncludeFormAboScreenStep, rootView2, subIncludingHeader, subIncludingValues,
          subOnly, subPrice, subTitle, subWrapper);
    }
    // Example: if sub_price is absent, its check breaks out with id still R.id.sub_price, so the
    // message ends in <package>:id/sub_price. The views found before it are discarded, and
    // sub_title and sub_wrapper are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
