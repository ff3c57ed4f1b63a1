/*
 * Binds the contact picker screen, whose RelativeLayout root holds one included layout wrapped in
 * an HhLibContactpickerBinding. bind finds the include by ID, throws a NullPointerException naming
 * that ID if it is absent, and both inflate overloads end in bind.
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

public final class HhGuiActivityContactPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, exposed publicly.
   */
  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final HhLibContactpickerBinding HHLayoutMessageInclude;

  private HhGuiActivityContactPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout,
      @NonNull HhLibContactpickerBinding HHLayoutMessageInclude) {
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
  public static HhGuiActivityContactPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityContactPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching is decided only by the flag below.
    View root = inflater.inflate(R.layout.hh_gui_activity_contact_picker, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityContactPickerBinding bind(@NonNull View rootView) {
    // A root of any class other than RelativeLayout fails this cast.
    RelativeLayout HHLayout = (RelativeLayout) rootView;

    View HHLayoutMessageInclude = ViewBindings.findChildViewById(rootView, R.id.HHLayout_MessageInclude);
    if (HHLayoutMessageInclude == null) {
      // With only one required view, the missing ID is known here, so no labeled block is needed.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.HHLayout_MessageInclude)));
    }
    // The inner views are checked by HhLibContactpickerBinding.bind, after the include itself was
    // found.
    HhLibContactpickerBinding binding_HHLayoutMessageInclude = HhLibContactpickerBinding.bind(HHLayoutMessageInclude);

    return new HhGuiActivityContactPickerBinding((RelativeLayout) rootView, HHLayout,
        binding_HHLayoutMessageInclude);
  }
}
