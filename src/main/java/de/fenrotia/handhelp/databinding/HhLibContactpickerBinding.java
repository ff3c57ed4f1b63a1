/*
 * Binds the hh_lib_contactpicker layout: inflate builds the view tree and passes it to bind, which
 * finds a ListView, an ImageView and a TextView below the root and wraps them in one holder. The
 * root RelativeLayout fills two fields, rootView and HHLayoutIncludeFormContactPicker, so both
 * refer to one object. bind either returns a full holder or throws a NullPointerException that
 * names the first missing ID.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibContactpickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView HHLayoutContentScrollviewItemsContactPickerListView;

  /**
   * Alias of the root: bind passes rootView2 for both this field and rootView.
   */
  @NonNull
  public final RelativeLayout HHLayoutIncludeFormContactPicker;

  @NonNull
  public final ImageView HHLayoutIncludeFormSwitchUserHHLogo;

  @NonNull
  public final TextView infoDialog;

  /**
   * Private, so the only way to an instance is bind, which has already checked each view for null.
   */
  private HhLibContactpickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView HHLayoutContentScrollviewItemsContactPickerListView,
      @NonNull RelativeLayout HHLayoutIncludeFormContactPicker,
      @NonNull ImageView HHLayoutIncludeFormSwitchUserHHLogo, @NonNull TextView infoDialog) {
    this.rootView = rootView;
    this.HHLayoutContentScrollviewItemsContactPickerListView = HHLayoutContentScrollviewItemsContactPickerListView;
    this.HHLayoutIncludeFormContactPicker = HHLayoutIncludeFormContactPicker;
    this.HHLayoutIncludeFormSwitchUserHHLogo = HHLayoutIncludeFormSwitchUserHHLogo;
    this.infoDialog = infoDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhLibContactpickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhLibContactpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.hh_lib_contactpicker, parent, false);
    // A non-null parent is required when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhLibContactpickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.HHLayout_Content_Scrollview_Items_ContactPicker_ListView;
      // The lookup is generic, so a view with this ID that is not a ListView throws
      // ClassCastException at this assignment.
      ListView HHLayoutContentScrollviewItemsContactPickerListView = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsContactPickerListView == null) {
        break missingId;
      }

      // This cast is reached only after the list view was found, so a missing list is reported by
      // name before a non-RelativeLayout root can fail here.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.HHLayout_IncludeForm_SwitchUser_HHLogo;
      ImageView HHLayoutIncludeFormSwitchUserHHLogo = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormSwitchUserHHLogo == null) {
        break missingId;
      }

      id = R.id.infoDialog;
      TextView infoDialog = ViewBindings.findChildViewById(rootView, id);
      if (infoDialog == null) {
        break missingId;
      }

      // rootView2 is passed twice, as the root and as HHLayoutIncludeFormContactPicker, so the two
      // fields are the same view.
      return new HhLibContactpickerBinding(rootView2,
          HHLayoutContentScrollviewItemsContactPickerListView, rootView2,
          HHLayoutIncludeFormSwitchUserHHLogo, infoDialog);
    }
    // Example: with the list present but infoDialog absent, id still holds R.id.infoDialog when
    // the block is left, so the message ends in <package>:id/infoDialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
