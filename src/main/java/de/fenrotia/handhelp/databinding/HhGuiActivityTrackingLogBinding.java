/*
 * Binds the tracking-log activity layout: inflate builds the view tree from
 * R.layout.hh_gui_activity_tracking_log and hands it to bind, which finds the one included child
 * and wraps it in its own HhLibTrackinglogBinding. The result holds final references to the root
 * and that nested binding, so callers reach the included views through HHLayoutMessageInclude
 * without searching again.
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

public final class HhGuiActivityTrackingLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it with the cast root, not with a lookup.
   */
  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final HhLibTrackinglogBinding HHLayoutMessageInclude;

  private HhGuiActivityTrackingLogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout, @NonNull HhLibTrackinglogBinding HHLayoutMessageInclude) {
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
  public static HhGuiActivityTrackingLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityTrackingLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is left to
    // the lines below, because inflate with attachToRoot true returns the parent instead of the
    // new root that bind needs.
    View root = inflater.inflate(R.layout.hh_gui_activity_tracking_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityTrackingLogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view exception.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.HHLayout_MessageInclude;
      View HHLayoutMessageInclude = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutMessageInclude == null) {
        break missingId;
      }
      HhLibTrackinglogBinding binding_HHLayoutMessageInclude = HhLibTrackinglogBinding.bind(HHLayoutMessageInclude);

      return new HhGuiActivityTrackingLogBinding((RelativeLayout) rootView, rootView2,
          binding_HHLayoutMessageInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
