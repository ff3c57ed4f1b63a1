/*
 * Binds the new-account layout, a RelativeLayout root holding one included message block. Both
 * inflate methods end in bind, which finds that block by id and wraps it in its own nested binding
 * before building the object. If the block is absent, bind throws NullPointerException naming its
 * resource.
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

public final class HhGuiActivityNewaccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout HHLayout;

  /**
   * This is a nested binding of the included view, not the view itself. The block's inner views
   * are reached through it.
   */
  @NonNull
  public final HhLibInputmessageBinding HHLayoutMessageInclude;

  private HhGuiActivityNewaccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout,
      @NonNull HhLibInputmessageBinding HHLayoutMessageInclude) {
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
  public static HhGuiActivityNewaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityNewaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards only when asked. A null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.hh_gui_activity_newaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityNewaccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one id is checked here, so a missing-view error thrown from this method always names
    // HHLayout_MessageInclude.
    missingId: {
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_MessageInclude;
      View HHLayoutMessageInclude = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutMessageInclude == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged to the caller.
      HhLibInputmessageBinding binding_HHLayoutMessageInclude = HhLibInputmessageBinding.bind(HHLayoutMessageInclude);

      return new HhGuiActivityNewaccountBinding((RelativeLayout) rootView, HHLayout,
          binding_HHLayoutMessageInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
