/*
 * Binds the hh_gui_activity_abo_screen layout, whose RelativeLayout root contains one included
 * sub-layout. bind casts the root, finds the include's view by ID and hands it to
 * HhLibAboscreenBinding.bind. Callers then reach the included views through the nested binding
 * stored in HHLayoutMessageInclude.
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

public final class HhGuiActivityAboScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final HhLibAboscreenBinding HHLayoutMessageInclude;

  private HhGuiActivityAboScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout, @NonNull HhLibAboscreenBinding HHLayoutMessageInclude) {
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
  public static HhGuiActivityAboScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityAboScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_gui_activity_abo_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityAboScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means that a root of any other type fails with ClassCastException before the
      // child lookup runs.
      RelativeLayout HHLayout = (RelativeLayout) rootView;
      id = R.id.HHLayout_MessageInclude;
      View HHLayoutMessageInclude = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutMessageInclude == null) {
        break missingId;
      }
      // Runs only after the include's view was found, and gives its children typed fields of their
      // own; if this call throws, the exception propagates and no instance is returned.
      HhLibAboscreenBinding binding_HHLayoutMessageInclude = HhLibAboscreenBinding.bind(HHLayoutMessageInclude);

      return new HhGuiActivityAboScreenBinding((RelativeLayout) rootView, HHLayout,
          binding_HHLayoutMessageInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
