/*
 * Binds the main_activity_wing_cop layout, whose root LinearLayout holds two image views looked up
 * by id. inflate creates the layout and passes its root to bind. bind checks sos_police_me, then
 * sos_police_us, and throws a NullPointerException naming the first absent one, so a returned
 * binding has no null field.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class MainActivityWingCopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself to this field.
   */
  @NonNull
  public final LinearLayout containerPolice;

  @NonNull
  public final ImageView sosPoliceMe;

  @NonNull
  public final ImageView sosPoliceUs;

  private MainActivityWingCopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerPolice, @NonNull ImageView sosPoliceMe,
      @NonNull ImageView sosPoliceUs) {
    this.rootView = rootView;
    this.containerPolice = containerPolice;
    this.sosPoliceMe = sosPoliceMe;
    this.sosPoliceUs = sosPoliceUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityWingCopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityWingCopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns this layout's root rather than the parent.
    // Attaching, when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_wing_cop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityWingCopBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is taken as is, with no lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout containerPolice = (LinearLayout) rootView;

      id = R.id.sos_police_me;
      ImageView sosPoliceMe = ViewBindings.findChildViewById(rootView, id);
      if (sosPoliceMe == null) {
        break missingId;
      }

      id = R.id.sos_police_us;
      ImageView sosPoliceUs = ViewBindings.findChildViewById(rootView, id);
      if (sosPoliceUs == null) {
        break missingId;
      }

      return new MainActivityWingCopBinding((LinearLayout) rootView, containerPolice, sosPoliceMe,
          sosPoliceUs);
    }
    // id still holds the id of the failed lookup. For example, it is R.id.sos_police_us when only
    // the first image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
