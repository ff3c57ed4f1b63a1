/*
 * Binds the start-screen layout: it finds a logo ImageView and two TextViews under a
 * RelativeLayout root and returns them as typed fields of one object. inflate builds the tree and
 * passes its root to bind, which looks the ids up in order. bind throws an exception naming the
 * first id it cannot find, so every field of a returned binding is non-null.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhGuiActivityStartscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ASNViewPortLogo;

  @NonNull
  public final TextView ASNViewPortTip;

  @NonNull
  public final TextView ASNViewPortVersion;

  @NonNull
  public final RelativeLayout HHLayout;

  /**
   * Private, so bind is the only caller, and it calls this only once all three views have been
   * found.
   */
  private HhGuiActivityStartscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ASNViewPortLogo, @NonNull TextView ASNViewPortTip,
      @NonNull TextView ASNViewPortVersion, @NonNull RelativeLayout HHLayout) {
    this.rootView = rootView;
    this.ASNViewPortLogo = ASNViewPortLogo;
    this.ASNViewPortTip = ASNViewPortTip;
    this.ASNViewPortVersion = ASNViewPortVersion;
    this.HHLayout = HHLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhGuiActivityStartscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater is always told not to attach,
   * so that it returns the new root for bind.
   */
  @NonNull
  public static HhGuiActivityStartscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_gui_activity_startscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityStartscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other bindings, the root is cast after the lookups. A root of the wrong class
      // with all three ids present therefore fails only when it reaches the cast below.
      id = R.id.ASNViewPortLogo;
      // A null result means no descendant has this id. A view with this id but not an ImageView
      // throws a ClassCastException on assignment instead.
      ImageView ASNViewPortLogo = ViewBindings.findChildViewById(rootView, R.id.ASNViewPortLogo);
      if (ASNViewPortLogo == null) {
        break missingId;
      }

      id = R.id.ASNViewPortTip;
      TextView ASNViewPortTip = ViewBindings.findChildViewById(rootView, R.id.ASNViewPortTip);
      if (ASNViewPortTip == null) {
        break missingId;
      }

      id = R.id.ASNViewPortVersion;
      TextView ASNViewPortVersion = ViewBindings.findChildViewById(rootView, R.id.ASNViewPortVersion);
      if (ASNViewPortVersion == null) {
        break missingId;
      }

      // HHLayout is the root itself, so no id lookup is needed for it.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      return new HhGuiActivityStartscreenBinding((RelativeLayout) rootView, ASNViewPortLogo,
          ASNViewPortTip, ASNViewPortVersion, HHLayout);
    }
    // Reached only through a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
