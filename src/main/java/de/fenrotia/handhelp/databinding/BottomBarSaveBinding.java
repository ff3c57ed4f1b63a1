/*
 * Binds the bottom_bar_save layout. inflate builds it and passes the root to bind, which collects
 * the save container, its image and its label by id. bind returns them in a binding or throws
 * naming the first id it did not find. The root FrameLayout is exposed both through getRoot and as
 * HHLayoutBottomMenu.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class BottomBarSaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout HHLayoutBottomMenu;

  @NonNull
  public final LinearLayout HHLayoutBottomMenuButtonsSave;

  @NonNull
  public final ImageView HHLayoutBottomMenuButtonsSaveImage;

  @NonNull
  public final TextView buttonsSaveText;

  private BottomBarSaveBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout HHLayoutBottomMenu,
      @NonNull LinearLayout HHLayoutBottomMenuButtonsSave,
      @NonNull ImageView HHLayoutBottomMenuButtonsSaveImage, @NonNull TextView buttonsSaveText) {
    this.rootView = rootView;
    this.HHLayoutBottomMenu = HHLayoutBottomMenu;
    this.HHLayoutBottomMenuButtonsSave = HHLayoutBottomMenuButtonsSave;
    this.HHLayoutBottomMenuButtonsSaveImage = HHLayoutBottomMenuButtonsSaveImage;
    this.buttonsSaveText = buttonsSaveText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while keeping attach false lets the parent shape the root's layout parameters.
   * Attaching is then done by hand, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static BottomBarSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_bar_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Three lookups follow in order, and the first one that returns null breaks out with id still
    // set to its id. For example, a missing label leaves id at R.id.buttons_save_text.
    missingId: {
      // The bottom menu is the root view, so it needs no lookup and cannot be missing. A root of
      // any other type fails this cast with ClassCastException before any lookup runs.
      FrameLayout HHLayoutBottomMenu = (FrameLayout) rootView;

      id = R.id.HHLayout_BottomMenu_Buttons_Save;
      LinearLayout HHLayoutBottomMenuButtonsSave = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutBottomMenuButtonsSave == null) {
        break missingId;
      }

      id = R.id.HHLayout_BottomMenu_Buttons_Save_Image;
      ImageView HHLayoutBottomMenuButtonsSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutBottomMenuButtonsSaveImage == null) {
        break missingId;
      }

      id = R.id.buttons_save_text;
      TextView buttonsSaveText = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSaveText == null) {
        break missingId;
      }

      return new BottomBarSaveBinding((FrameLayout) rootView, HHLayoutBottomMenu,
          HHLayoutBottomMenuButtonsSave, HHLayoutBottomMenuButtonsSaveImage, buttonsSaveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
