/*
 * Binds the top_bar layout: a FrameLayout root, a LinearLayout and five TextViews found beneath
 * it. inflate creates the layout and passes its root to bind. bind stores the root as
 * HHLayoutTopMenu and then looks up the other six views in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so every field of a returned binding is
 * non-null.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout HHLayoutTopMenu;

  @NonNull
  public final LinearLayout HHLayoutTopMenuButtons;

  @NonNull
  public final TextView HHLayoutTopMenuButtonsHelp;

  @NonNull
  public final TextView HHLayoutTopMenuButtonsHelper;

  @NonNull
  public final TextView HHLayoutTopMenuButtonsHistory;

  @NonNull
  public final TextView HHLayoutTopMenuButtonsMedinfo;

  @NonNull
  public final TextView HHLayoutTopMenuButtonsOptions;

  private TopBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout HHLayoutTopMenu,
      @NonNull LinearLayout HHLayoutTopMenuButtons, @NonNull TextView HHLayoutTopMenuButtonsHelp,
      @NonNull TextView HHLayoutTopMenuButtonsHelper,
      @NonNull TextView HHLayoutTopMenuButtonsHistory,
      @NonNull TextView HHLayoutTopMenuButtonsMedinfo,
      @NonNull TextView HHLayoutTopMenuButtonsOptions) {
    this.rootView = rootView;
    this.HHLayoutTopMenu = HHLayoutTopMenu;
    this.HHLayoutTopMenuButtons = HHLayoutTopMenuButtons;
    this.HHLayoutTopMenuButtonsHelp = HHLayoutTopMenuButtonsHelp;
    this.HHLayoutTopMenuButtonsHelper = HHLayoutTopMenuButtonsHelper;
    this.HHLayoutTopMenuButtonsHistory = HHLayoutTopMenuButtonsHistory;
    this.HHLayoutTopMenuButtonsMedinfo = HHLayoutTopMenuButtonsMedinfo;
    this.HHLayoutTopMenuButtonsOptions = HHLayoutTopMenuButtonsOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root rather than the parent,
    // and a given parent still supplies layout parameters. Attaching follows by hand and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Cast of the root itself, so a root that is not a FrameLayout throws ClassCastException
      // before any lookup.
      FrameLayout HHLayoutTopMenu = (FrameLayout) rootView;

      // The container of the five text views is checked first, so a layout missing both it and a
      // text view reports HHLayout_TopMenu_Buttons.
      id = R.id.HHLayout_TopMenu_Buttons;
      LinearLayout HHLayoutTopMenuButtons = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenuButtons == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu_Buttons_Help;
      // findChildViewById searches the whole subtree of each child of the root. The text views are
      // therefore found at any depth below the root, inside the button container or outside it.
      TextView HHLayoutTopMenuButtonsHelp = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenuButtonsHelp == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu_Buttons_Helper;
      TextView HHLayoutTopMenuButtonsHelper = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenuButtonsHelper == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu_Buttons_History;
      TextView HHLayoutTopMenuButtonsHistory = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenuButtonsHistory == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu_Buttons_Medinfo;
      TextView HHLayoutTopMenuButtonsMedinfo = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenuButtonsMedinfo == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu_Buttons_Options;
      TextView HHLayoutTopMenuButtonsOptions = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenuButtonsOptions == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as HHLayoutTopMenu.
      return new TopBarBinding((FrameLayout) rootView, HHLayoutTopMenu, HHLayoutTopMenuButtons,
          HHLayoutTopMenuButtonsHelp, HHLayoutTopMenuButtonsHelper, HHLayoutTopMenuButtonsHistory,
          HHLayoutTopMenuButtonsMedinfo, HHLayoutTopMenuButtonsOptions);
    }
    // id holds the failed lookup's id. For example, it is R.id.HHLayout_TopMenu_Buttons_History
    // when Help and Helper were found but History was not. getResourceName turns it into the
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
