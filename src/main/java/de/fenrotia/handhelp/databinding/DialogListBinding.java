/*
 * Binds the dialog_list layout, a FrameLayout root holding a ListView, a LinearLayout, an
 * ImageView and two Buttons. inflate turns the layout resource into views and always routes the
 * root through bind. bind looks up all five children by ID in a fixed order and either returns a
 * fully filled instance or throws, naming the first view it could not find. Field names are the
 * IDs with their underscores removed; for example, HHLayout_IncludeForm_ContactPicker becomes
 * HHLayoutIncludeFormContactPicker.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Assigned once in the constructor from the
   * HHLayout_Content_Scrollview_Items_ContactPicker_ListView lookup, and never null once an
   * instance exists.
   */
  @NonNull
  public final ListView HHLayoutContentScrollviewItemsContactPickerListView;

  @NonNull
  public final LinearLayout HHLayoutIncludeFormContactPicker;

  @NonNull
  public final ImageView HHLayoutIncludeFormSwitchUserHHLogo;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final Button dialogOk;

  private DialogListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView HHLayoutContentScrollviewItemsContactPickerListView,
      @NonNull LinearLayout HHLayoutIncludeFormContactPicker,
      @NonNull ImageView HHLayoutIncludeFormSwitchUserHHLogo, @NonNull Button dialogCancel,
      @NonNull Button dialogOk) {
    this.rootView = rootView;
    this.HHLayoutContentScrollviewItemsContactPickerListView = HHLayoutContentScrollviewItemsContactPickerListView;
    this.HHLayoutIncludeFormContactPicker = HHLayoutIncludeFormContactPicker;
    this.HHLayoutIncludeFormSwitchUserHHLogo = HHLayoutIncludeFormSwitchUserHHLogo;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id on the failed lookup. For
    // example, a layout without dialog_ok passes the first four checks, and the exception then
    // names dialog_ok.
    missingId: {
      id = R.id.HHLayout_Content_Scrollview_Items_ContactPicker_ListView;
      ListView HHLayoutContentScrollviewItemsContactPickerListView = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsContactPickerListView == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_ContactPicker;
      LinearLayout HHLayoutIncludeFormContactPicker = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormContactPicker == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_SwitchUser_HHLogo;
      ImageView HHLayoutIncludeFormSwitchUserHHLogo = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormSwitchUserHHLogo == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      Button dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
      // five lookups have already succeeded.
      return new DialogListBinding((FrameLayout) rootView,
          HHLayoutContentScrollviewItemsContactPickerListView, HHLayoutIncludeFormContactPicker,
          HHLayoutIncludeFormSwitchUserHHLogo, dialogCancel, dialogOk);
    }
    // Resolves the numeric ID to its package:type/name form, which is appended to the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
