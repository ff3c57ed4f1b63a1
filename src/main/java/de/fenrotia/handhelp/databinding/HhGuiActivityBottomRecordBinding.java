/*
 * Wraps the view tree inflated from hh_gui_activity_bottom_record and exposes each required child
 * as a final field, so callers never search for them again. Both inflate overloads end in bind,
 * which looks up every view by ID in a fixed order, wraps the included top bar in a TopBarBinding,
 * and throws on the first view it cannot find. getRoot and HHLayout hand back the same
 * RelativeLayout.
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

public final class HhGuiActivityBottomRecordBinding implements ViewBinding {
  /**
   * Holds the root given to bind, which is the same object as HHLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final FrameLayout HHLayoutContent;

  @NonNull
  public final ProgressBar HHLayoutContentScrollviewItemsRecordProgressBar;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsRecordTime;

  @NonNull
  public final FrameLayout HHLayoutMiddleBottomMenu;

  @NonNull
  public final FrameLayout HHLayoutMiddleTopMenu;

  /**
   * A nested binding over the included top bar rather than a raw view, so the bar's children are
   * reached through this field.
   */
  @NonNull
  public final TopBarBinding HHLayoutTopMenu;

  @NonNull
  public final TextView cameraModeBlitzSelector;

  @NonNull
  public final TextView cameraModeSelector;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private HhGuiActivityBottomRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout, @NonNull FrameLayout HHLayoutContent,
      @NonNull ProgressBar HHLayoutContentScrollviewItemsRecordProgressBar,
      @NonNull TextView HHLayoutContentScrollviewItemsRecordTime,
      @NonNull FrameLayout HHLayoutMiddleBottomMenu, @NonNull FrameLayout HHLayoutMiddleTopMenu,
      @NonNull TopBarBinding HHLayoutTopMenu, @NonNull TextView cameraModeBlitzSelector,
      @NonNull TextView cameraModeSelector) {
    this.rootView = rootView;
    this.HHLayout = HHLayout;
    this.HHLayoutContent = HHLayoutContent;
    this.HHLayoutContentScrollviewItemsRecordProgressBar = HHLayoutContentScrollviewItemsRecordProgressBar;
    this.HHLayoutContentScrollviewItemsRecordTime = HHLayoutContentScrollviewItemsRecordTime;
    this.HHLayoutMiddleBottomMenu = HHLayoutMiddleBottomMenu;
    this.HHLayoutMiddleTopMenu = HHLayoutMiddleTopMenu;
    this.HHLayoutTopMenu = HHLayoutTopMenu;
    this.cameraModeBlitzSelector = cameraModeBlitzSelector;
    this.cameraModeSelector = cameraModeSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhGuiActivityBottomRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityBottomRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only so layout params are built for it;
    // attaching happens below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.hh_gui_activity_bottom_record, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityBottomRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID in id.
    int id;
    missingId: {
      // Unchecked cast: a root that is not a RelativeLayout fails here with a ClassCastException
      // before any ID is searched.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_Content;
      // findChildViewById searches below the root, not the root itself. The assignment casts the
      // result, so a view of another class under this ID throws ClassCastException instead of
      // breaking out.
      FrameLayout HHLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContent == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_RecordProgressBar;
      ProgressBar HHLayoutContentScrollviewItemsRecordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsRecordProgressBar == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_RecordTime;
      TextView HHLayoutContentScrollviewItemsRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsRecordTime == null) {
        break missingId;
      }

      id = R.id.HHLayout_MiddleBottomMenu;
      FrameLayout HHLayoutMiddleBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutMiddleBottomMenu == null) {
        break missingId;
      }

      id = R.id.HHLayout_MiddleTopMenu;
      FrameLayout HHLayoutMiddleTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutMiddleTopMenu == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu;
      View HHLayoutTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenu == null) {
        break missingId;
      }
      // Only the presence of the top bar view is checked here; whatever checks its inner views
      // need happen inside TopBarBinding.bind.
      TopBarBinding binding_HHLayoutTopMenu = TopBarBinding.bind(HHLayoutTopMenu);

      // The order of lookups decides which ID is reported. If both camera mode selectors are
      // missing, the message names camera_mode_blitz_selector, because it is checked first and the
      // search stops there.
      id = R.id.camera_mode_blitz_selector;
      TextView cameraModeBlitzSelector = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeBlitzSelector == null) {
        break missingId;
      }

      id = R.id.camera_mode_selector;
      TextView cameraModeSelector = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeSelector == null) {
        break missingId;
      }

      return new HhGuiActivityBottomRecordBinding((RelativeLayout) rootView, HHLayout,
          HHLayoutContent, HHLayoutContentScrollviewItemsRecordProgressBar,
          HHLayoutContentScrollviewItemsRecordTime, HHLayoutMiddleBottomMenu,
          HHLayoutMiddleTopMenu, binding_HHLayoutTopMenu, cameraModeBlitzSelector,
          cameraModeSelector);
    }
    // Reached only through a break, so id still holds the ID that was missing; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
