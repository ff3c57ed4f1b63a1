/*
 * Binds the main_activity_wing_med layout: a LinearLayout root and two image views beneath it.
 * inflate builds the layout and passes its root to bind. bind takes the root as the container,
 * then finds sos_firefighters_me and sos_firefighters_us in that order. It throws a
 * NullPointerException naming the first one missing, so every field of a returned binding is
 * non-null.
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

public final class MainActivityWingMedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind stores the root in both fields.
   */
  @NonNull
  public final LinearLayout containerFirefighter;

  @NonNull
  public final ImageView sosFirefightersMe;

  @NonNull
  public final ImageView sosFirefightersUs;

  private MainActivityWingMedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFirefighter, @NonNull ImageView sosFirefightersMe,
      @NonNull ImageView sosFirefightersUs) {
    this.rootView = rootView;
    this.containerFirefighter = containerFirefighter;
    this.sosFirefightersMe = sosFirefightersMe;
    this.sosFirefightersUs = sosFirefightersUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityWingMedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityWingMedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets a given parent supply layout parameters and returns
    // the layout's own root for bind. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_activity_wing_med, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityWingMedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // No search for the container: the root itself fills this field. A root of another type
      // fails here with ClassCastException.
      LinearLayout containerFirefighter = (LinearLayout) rootView;

      id = R.id.sos_firefighters_me;
      // The search covers only what lies below the root, and null means no view with this id
      // exists there.
      ImageView sosFirefightersMe = ViewBindings.findChildViewById(rootView, id);
      if (sosFirefightersMe == null) {
        break missingId;
      }

      id = R.id.sos_firefighters_us;
      ImageView sosFirefightersUs = ViewBindings.findChildViewById(rootView, id);
      if (sosFirefightersUs == null) {
        break missingId;
      }

      return new MainActivityWingMedBinding((LinearLayout) rootView, containerFirefighter,
          sosFirefightersMe, sosFirefightersUs);
    }
    // Only a break reaches this point, with id naming the first image that was not found. That id
    // is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
