/*
 * Binds the log view screen, which is a RelativeLayout root with one included layout wrapped as an
 * HhLibLogviewBinding. bind checks that HHLayout_MessageInclude exists, throws a
 * NullPointerException naming it if it does not, and builds the binding; both inflate overloads
 * route through bind.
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

public final class HhGuiActivityLogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RelativeLayout HHLayout;

  /**
   * Views inside the include are checked by HhLibLogviewBinding.bind once the include itself is
   * found.
   */
  @NonNull
  public final HhLibLogviewBinding HHLayoutMessageInclude;

  private HhGuiActivityLogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout,
      @NonNull HhLibLogviewBinding HHLayoutMessageInclude) {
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
  public static HhGuiActivityLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind sees the same root whether or not the caller attaches
    // it.
    View root = inflater.inflate(R.layout.hh_gui_activity_log_view, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityLogViewBinding bind(@NonNull View rootView) {
    // Any root that is not a RelativeLayout fails this cast.
    RelativeLayout HHLayout = (RelativeLayout) rootView;

    View HHLayoutMessageInclude = ViewBindings.findChildViewById(rootView, R.id.HHLayout_MessageInclude);
    if (HHLayoutMessageInclude == null) {
      // The single required lookup throws directly with the resource name of the missing include.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.HHLayout_MessageInclude)));
    }
    HhLibLogviewBinding binding_HHLayoutMessageInclude = HhLibLogviewBinding.bind(HHLayoutMessageInclude);

    return new HhGuiActivityLogViewBinding((RelativeLayout) rootView, HHLayout,
        binding_HHLayoutMessageInclude);
  }
}
