/*
 * Binds the dialog_choose_reason_medic layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each of the eight required
 * TextViews by ID, casts the root to LinearLayout and stores everything in a new instance whose
 * fields never change. bind can also be called on a view tree created elsewhere, as long as its
 * root is a LinearLayout holding all eight IDs.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class DialogChooseReasonMedicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooserReasonMedicCataclysm;

  @NonNull
  public final TextView chooserReasonMedicDisease;

  @NonNull
  public final TextView chooserReasonMedicFire;

  @NonNull
  public final TextView chooserReasonMedicFlood;

  @NonNull
  public final TextView chooserReasonMedicGas;

  @NonNull
  public final TextView chooserReasonMedicHouse;

  @NonNull
  public final TextView chooserReasonMedicPrematureBirth;

  @NonNull
  public final TextView chooserReasonMedicTraffic;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child under this name.
   */
  @NonNull
  public final LinearLayout content;

  private DialogChooseReasonMedicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooserReasonMedicCataclysm, @NonNull TextView chooserReasonMedicDisease,
      @NonNull TextView chooserReasonMedicFire, @NonNull TextView chooserReasonMedicFlood,
      @NonNull TextView chooserReasonMedicGas, @NonNull TextView chooserReasonMedicHouse,
      @NonNull TextView chooserReasonMedicPrematureBirth,
      @NonNull TextView chooserReasonMedicTraffic, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.chooserReasonMedicCataclysm = chooserReasonMedicCataclysm;
    this.chooserReasonMedicDisease = chooserReasonMedicDisease;
    this.chooserReasonMedicFire = chooserReasonMedicFire;
    this.chooserReasonMedicFlood = chooserReasonMedicFlood;
    this.chooserReasonMedicGas = chooserReasonMedicGas;
    this.chooserReasonMedicHouse = chooserReasonMedicHouse;
    this.chooserReasonMedicPrematureBirth = chooserReasonMedicPrematureBirth;
    this.chooserReasonMedicTraffic = chooserReasonMedicTraffic;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseReasonMedicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
    // root stays detached until the caller places getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseReasonMedicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams that fit it, but never attaches here; with true
    // the inflater would return the parent instead of the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.dialog_choose_reason_medic, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseReasonMedicBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still names the view that was not found.
    int id;
    // A failed lookup leaves this labeled block through break; only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.chooser_reason_medic_cataclysm;
      TextView chooserReasonMedicCataclysm = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonMedicCataclysm == null) {
        break missingId;
      }

      id = R.id.chooser_reason_medic_disease;
      TextView chooserReasonMedicDisease = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonMedicDisease == null) {
        break missingId;
      }

      id = R.id.chooser_reason_medic_fire;
      TextView chooserReasonMedicFire = ViewBindings.findChildViewById(rootView, id);
      // Example: if chooser_reason_medic_fire is absent, the cataclysm and disease lookups
      // succeed, the break leaves id at R.id.chooser_reason_medic_fire, the exception names that
      // ID, and the five later IDs are never checked.
      if (chooserReasonMedicFire == null) {
        break missingId;
      }

      id = R.id.chooser_reason_medic_flood;
      TextView chooserReasonMedicFlood = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonMedicFlood == null) {
        break missingId;
      }

      id = R.id.chooser_reason_medic_gas;
      TextView chooserReasonMedicGas = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonMedicGas == null) {
        break missingId;
      }

      id = R.id.chooser_reason_medic_house;
      TextView chooserReasonMedicHouse = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonMedicHouse == null) {
        break missingId;
      }

      id = R.id.chooser_reason_medic_premature_birth;
      TextView chooserReasonMedicPrematureBirth = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonMedicPrematureBirth == null) {
        break missingId;
      }

      id = R.id.chooser_reason_medic_traffic;
      TextView chooserReasonMedicTraffic = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonMedicTraffic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; content and rootView end up
      // as the same object.
      LinearLayout content = (LinearLayout) rootView;

      return new DialogChooseReasonMedicBinding((LinearLayout) rootView,
          chooserReasonMedicCataclysm, chooserReasonMedicDisease, chooserReasonMedicFire,
          chooserReasonMedicFlood, chooserReasonMedicGas, chooserReasonMedicHouse,
          chooserReasonMedicPrematureBirth, chooserReasonMedicTraffic, content);
    }
    // Turns the integer ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
