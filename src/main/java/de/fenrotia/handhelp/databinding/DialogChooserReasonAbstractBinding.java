/*
 * Binds the dialog_chooser_reason_abstract layout. inflate creates the view tree and passes its
 * root to bind, which finds a ConstraintLayout, a RecyclerView and a TextView by ID and wraps them
 * with the root in a new instance. Here content is looked up as a child, so it is a separate view
 * from the FrameLayout root.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class DialogChooserReasonAbstractBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final TextView reasonTitle;

  private DialogChooserReasonAbstractBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RecyclerView reasonList,
      @NonNull TextView reasonTitle) {
    this.rootView = rootView;
    this.content = content;
    this.reasonList = reasonList;
    this.reasonTitle = reasonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooserReasonAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooserReasonAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflater returns the layout's own root and bind
    // gets that root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_chooser_reason_abstract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooserReasonAbstractBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content, reasonList, reasonTitle; the first one not found sets id
    // and skips the rest, so the exception names only that view.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.reasonList;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.reasonTitle;
      TextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      // Even when all three children are found, this cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new DialogChooserReasonAbstractBinding((FrameLayout) rootView, content, reasonList,
          reasonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
