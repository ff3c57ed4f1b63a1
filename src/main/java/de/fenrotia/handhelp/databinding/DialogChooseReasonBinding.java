/*
 * Binds the dialog_choose_reason layout. inflate builds it and passes the root to bind, which
 * looks up eight chooserReason TextViews and a content LinearLayout by id. bind returns a binding
 * once all nine are found and otherwise throws with the name of the first missing id. Unlike
 * DialogChooseHowManyBinding, the root here is a ScrollView and content is a separate descendant
 * that must be found like the others.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class DialogChooseReasonBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot; content is a LinearLayout somewhere below it, found by
   * bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView chooserReasonAssault;

  @NonNull
  public final TextView chooserReasonBodyinjury;

  @NonNull
  public final TextView chooserReasonBurglary;

  @NonNull
  public final TextView chooserReasonDomesticViolence;

  @NonNull
  public final TextView chooserReasonKidnapping;

  @NonNull
  public final TextView chooserReasonKillingSpree;

  @NonNull
  public final TextView chooserReasonMurder;

  @NonNull
  public final TextView chooserReasonRape;

  @NonNull
  public final LinearLayout content;

  private DialogChooseReasonBinding(@NonNull ScrollView rootView,
      @NonNull TextView chooserReasonAssault, @NonNull TextView chooserReasonBodyinjury,
      @NonNull TextView chooserReasonBurglary, @NonNull TextView chooserReasonDomesticViolence,
      @NonNull TextView chooserReasonKidnapping, @NonNull TextView chooserReasonKillingSpree,
      @NonNull TextView chooserReasonMurder, @NonNull TextView chooserReasonRape,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.chooserReasonAssault = chooserReasonAssault;
    this.chooserReasonBodyinjury = chooserReasonBodyinjury;
    this.chooserReasonBurglary = chooserReasonBurglary;
    this.chooserReasonDomesticViolence = chooserReasonDomesticViolence;
    this.chooserReasonKidnapping = chooserReasonKidnapping;
    this.chooserReasonKillingSpree = chooserReasonKillingSpree;
    this.chooserReasonMurder = chooserReasonMurder;
    this.chooserReasonRape = chooserReasonRape;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false still gives the root layout parameters suited to
   * parent. The explicit addView then needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogChooseReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in this order: assault, bodyinjury, burglary, domestic violence, kidnapping,
    // killing spree, murder, rape, then content. The first null breaks out with id still holding
    // that view's id. If only content is missing, all eight reason views are found and discarded,
    // and the exception names content.
    missingId: {
      id = R.id.chooser_reason_assault;
      TextView chooserReasonAssault = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonAssault == null) {
        break missingId;
      }

      id = R.id.chooser_reason_bodyinjury;
      TextView chooserReasonBodyinjury = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonBodyinjury == null) {
        break missingId;
      }

      id = R.id.chooser_reason_burglary;
      TextView chooserReasonBurglary = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonBurglary == null) {
        break missingId;
      }

      id = R.id.chooser_reason_domestic_violence;
      TextView chooserReasonDomesticViolence = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonDomesticViolence == null) {
        break missingId;
      }

      id = R.id.chooser_reason_kidnapping;
      TextView chooserReasonKidnapping = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonKidnapping == null) {
        break missingId;
      }

      id = R.id.chooser_reason_killing_spree;
      TextView chooserReasonKillingSpree = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonKillingSpree == null) {
        break missingId;
      }

      id = R.id.chooser_reason_murder;
      TextView chooserReasonMurder = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonMurder == null) {
        break missingId;
      }

      id = R.id.chooser_reason_rape;
      TextView chooserReasonRape = ViewBindings.findChildViewById(rootView, id);
      if (chooserReasonRape == null) {
        break missingId;
      }

      // Content is searched for rather than taken from the root, because the root is the
      // ScrollView. findChildViewById searches only the root's descendants, so the root's own id
      // never matches here.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // If the root is not a ScrollView, this cast throws ClassCastException, and it does so only
      // after all nine lookups have succeeded.
      return new DialogChooseReasonBinding((ScrollView) rootView, chooserReasonAssault,
          chooserReasonBodyinjury, chooserReasonBurglary, chooserReasonDomesticViolence,
          chooserReasonKidnapping, chooserReasonKillingSpree, chooserReasonMurder,
          chooserReasonRape, content);
    }
    // Converts the failing id to its resource name for the message. The exception type is
    // NullPointerException, so callers that handle missing views must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
