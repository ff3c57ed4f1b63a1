/*
 * Declares the data-binding base for the bt_button_list layout, exposing four views that a
 * subclass supplies through the constructor. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.bt_button_list. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take
 * it.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.fenrotia.handhelp.R;

public abstract class BtButtonListBinding extends ViewDataBinding {
  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final ImageView deviceConnected;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ProgressBar progress;

  /**
   * The binding component, root view and local field count go to ViewDataBinding unchanged. The
   * subclass passes the views already cast from its mapped binding array.
   */
  protected BtButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView batteryLevel, ImageView deviceConnected, TextView deviceName, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryLevel = batteryLevel;
    this.deviceConnected = deviceConnected;
    this.deviceName = deviceName;
    this.progress = progress;
  }

  @NonNull
  public static BtButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is OBSOLETE. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static BtButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding class registered for this layout id and returns it.
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<BtButtonListBinding>inflateInternal(inflater, R.layout.bt_button_list, root, attachToRoot, component);
  }

  @NonNull
  public static BtButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is OBSOLETE. Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static BtButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BtButtonListBinding>inflateInternal(inflater, R.layout.bt_button_list, null, false, component);
  }

  @NonNull
  public static BtButtonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is OBSOLETE. Use {@link #bind(View)}
   */
  @Deprecated
  public static BtButtonListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for view, and the result is
    // cast to this type.
    return (BtButtonListBinding)bind(component, view, R.layout.bt_button_list);
  }
}
