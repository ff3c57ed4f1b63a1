/*
 * Binds the medinfo settings layout, which needs only a content FrameLayout and an included top
 * bar under a RelativeLayout root. inflate builds the tree and bind finds the two ids in order,
 * throwing an exception that names the first missing id. When every id is found, it returns one
 * object holding the root, the content frame and the top bar's nested binding.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhGuiActivitySettingsMedinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final FrameLayout HHLayoutContent;

  @NonNull
  public final TopBarBinding HHLayoutTopMenu;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after both lookups
   * succeed.
   */
  private HhGuiActivitySettingsMedinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout, @NonNull FrameLayout HHLayoutContent,
      @NonNull TopBarBinding HHLayoutTopMenu) {
    this.rootView = rootView;
    this.HHLayout = HHLayout;
    this.HHLayoutContent = HHLayoutContent;
    this.HHLayoutTopMenu = HHLayoutTopMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhGuiActivitySettingsMedinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The layout is inflated without attaching
   * so that the call returns the new root and not parent.
   */
  @NonNull
  public static HhGuiActivitySettingsMedinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_gui_activity_settings_medinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivitySettingsMedinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes HHLayout, and a root that is not a RelativeLayout throws a
      // ClassCastException here.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_Content;
      FrameLayout HHLayoutContent = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content);
      if (HHLayoutContent == null) {
        break missingId;
      }

      // The content frame is checked first, so if both ids are missing the error names
      // HHLayout_Content.
      id = R.id.HHLayout_TopMenu;
      View HHLayoutTopMenu = ViewBindings.findChildViewById(rootView, R.id.HHLayout_TopMenu);
      if (HHLayoutTopMenu == null) {
        break missingId;
      }
      // The included top bar is bound by its own class, starting from the view that was found.
      TopBarBinding binding_HHLayoutTopMenu = TopBarBinding.bind(HHLayoutTopMenu);

      return new HhGuiActivitySettingsMedinfoBinding((RelativeLayout) rootView, HHLayout,
          HHLayoutContent, binding_HHLayoutTopMenu);
    }
    // Reached only through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
