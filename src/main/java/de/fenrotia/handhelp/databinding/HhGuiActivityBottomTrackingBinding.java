/*
 * Binds the hh_gui_activity_bottom_tracking layout: a RelativeLayout root, its content frame, two
 * text items, a middle menu, an included top bar and a progress bar, each held in a final field.
 * The inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * and then call bind. bind resolves the views one ID at a time and stops at the first missing one,
 * turning its ID into the text of a NullPointerException.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhGuiActivityBottomTrackingBinding implements ViewBinding {
  /**
   * The same instance as HHLayout, because bind casts the root into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final FrameLayout HHLayoutContent;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsGps;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsTrackingPrecision;

  /**
   * Declared as a RelativeLayout here. The lookup in bind casts to this class, so a view of a
   * different class under HHLayout_MiddleTopMenu fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout HHLayoutMiddleTopMenu;

  @NonNull
  public final TopBarBinding HHLayoutTopMenu;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Takes views that bind has already found; the constructor only stores them.
   */
  private HhGuiActivityBottomTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout, @NonNull FrameLayout HHLayoutContent,
      @NonNull TextView HHLayoutContentScrollviewItemsGps,
      @NonNull TextView HHLayoutContentScrollviewItemsTrackingPrecision,
      @NonNull RelativeLayout HHLayoutMiddleTopMenu, @NonNull TopBarBinding HHLayoutTopMenu,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.HHLayout = HHLayout;
    this.HHLayoutContent = HHLayoutContent;
    this.HHLayoutContentScrollviewItemsGps = HHLayoutContentScrollviewItemsGps;
    this.HHLayoutContentScrollviewItemsTrackingPrecision = HHLayoutContentScrollviewItemsTrackingPrecision;
    this.HHLayoutMiddleTopMenu = HHLayoutMiddleTopMenu;
    this.HHLayoutTopMenu = HHLayoutTopMenu;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhGuiActivityBottomTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityBottomTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so inflation never attaches;
    // the explicit addView below does that.
    View root = inflater.inflate(R.layout.hh_gui_activity_bottom_tracking, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityBottomTrackingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID in id.
    int id;
    missingId: {
      // Casts the root straight to RelativeLayout, so any other root class throws before the ID
      // checks start.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_Content;
      FrameLayout HHLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContent == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Gps;
      TextView HHLayoutContentScrollviewItemsGps = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsGps == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_TrackingPrecision;
      TextView HHLayoutContentScrollviewItemsTrackingPrecision = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsTrackingPrecision == null) {
        break missingId;
      }

      id = R.id.HHLayout_MiddleTopMenu;
      RelativeLayout HHLayoutMiddleTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutMiddleTopMenu == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu;
      View HHLayoutTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenu == null) {
        break missingId;
      }
      // The included view is wrapped after it is found; any failure inside TopBarBinding.bind
      // comes from that method, not from this block's break.
      TopBarBinding binding_HHLayoutTopMenu = TopBarBinding.bind(HHLayoutTopMenu);

      // The last check. Only when this view is also present does bind construct the binding; a
      // missing progress bar reports progressBar1.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      return new HhGuiActivityBottomTrackingBinding((RelativeLayout) rootView, HHLayout,
          HHLayoutContent, HHLayoutContentScrollviewItemsGps,
          HHLayoutContentScrollviewItemsTrackingPrecision, HHLayoutMiddleTopMenu,
          binding_HHLayoutTopMenu, progressBar1);
    }
    // Runs only after a break, with id set to the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
