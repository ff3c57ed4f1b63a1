/*
 * Binds the switch-account layout, whose RelativeLayout root holds one included layout. bind finds
 * the include by id and wraps it in its own HhLibSwitchAccountBinding, which is stored as a field.
 * If the include is missing, bind throws an exception naming its id, so a returned binding always
 * has both fields set.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhGuiActivitySwitchAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout HHLayout;

  /**
   * A nested binding, not a View; the included layout's views are reached through it.
   */
  @NonNull
  public final HhLibSwitchAccountBinding HHLayoutMessageInclude;

  private HhGuiActivitySwitchAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout,
      @NonNull HhLibSwitchAccountBinding HHLayoutMessageInclude) {
    this.rootView = rootView;
    this.HHLayout = HHLayout;
    this.HHLayoutMessageInclude = HHLayoutMessageInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhGuiActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is inflated unattached and
   * added afterwards, so the binding is built from the new root and not from parent.
   */
  @NonNull
  public static HhGuiActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_gui_activity_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivitySwitchAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is HHLayout; a root of any other class throws a ClassCastException here.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_MessageInclude;
      View HHLayoutMessageInclude = ViewBindings.findChildViewById(rootView, R.id.HHLayout_MessageInclude);
      if (HHLayoutMessageInclude == null) {
        break missingId;
      }
      // The found include view is passed to its binding's own bind method, whose lookups then run
      // inside that subtree.
      HhLibSwitchAccountBinding binding_HHLayoutMessageInclude = HhLibSwitchAccountBinding.bind(HHLayoutMessageInclude);

      return new HhGuiActivitySwitchAccountBinding((RelativeLayout) rootView, HHLayout,
          binding_HHLayoutMessageInclude);
    }
    // This runs only when the include was not found, so the message always names
    // HHLayout_MessageInclude.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
