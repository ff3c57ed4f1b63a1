/*
 * Binds the key check screen: a RelativeLayout root and one included layout, wrapped as an
 * HhLibKeyCheckBinding. bind checks that the include exists, throws a NullPointerException
 * carrying its resource name if it does not, and builds the binding; the inflate overloads inflate
 * detached, optionally attach, and call bind.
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

public final class HhGuiActivityKeyCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout HHLayout;

  /**
   * The included layout's binding; its own fields come from HhLibKeyCheckBinding.bind.
   */
  @NonNull
  public final HhLibKeyCheckBinding HHLayoutMessageInclude;

  private HhGuiActivityKeyCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout,
      @NonNull HhLibKeyCheckBinding HHLayoutMessageInclude) {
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
  public static HhGuiActivityKeyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityKeyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.hh_gui_activity_key_check, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true; otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityKeyCheckBinding bind(@NonNull View rootView) {
    // Unchecked cast, so the root must be a RelativeLayout.
    RelativeLayout HHLayout = (RelativeLayout) rootView;

    View HHLayoutMessageInclude = ViewBindings.findChildViewById(rootView, R.id.HHLayout_MessageInclude);
    if (HHLayoutMessageInclude == null) {
      // The message carries the resource name of HHLayout_MessageInclude, in package:type/name
      // form.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.HHLayout_MessageInclude)));
    }
    HhLibKeyCheckBinding binding_HHLayoutMessageInclude = HhLibKeyCheckBinding.bind(HHLayoutMessageInclude);

    return new HhGuiActivityKeyCheckBinding((RelativeLayout) rootView, HHLayout,
        binding_HHLayoutMessageInclude);
  }
}
