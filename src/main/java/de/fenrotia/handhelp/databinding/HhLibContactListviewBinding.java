/*
 * Binds the hh_lib_contact_listview layout, a RelativeLayout root with three TextViews. inflate
 * builds the tree and delegates to bind. bind looks up contact_text1, contact_text_email and
 * contact_text_sms in that order and builds the holder only when all three are found; otherwise it
 * throws a NullPointerException that names the first ID it could not find.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibContactListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactText1;

  @NonNull
  public final TextView contactTextEmail;

  @NonNull
  public final TextView contactTextSms;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private HhLibContactListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactText1, @NonNull TextView contactTextEmail,
      @NonNull TextView contactTextSms) {
    this.rootView = rootView;
    this.contactText1 = contactText1;
    this.contactTextEmail = contactTextEmail;
    this.contactTextSms = contactTextSms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhLibContactListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhLibContactListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than the parent, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.hh_lib_contact_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhLibContactListviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contact_text1;
      // The generic lookup is cast to TextView at this assignment, so a view of another class with
      // this ID throws ClassCastException.
      TextView contactText1 = ViewBindings.findChildViewById(rootView, id);
      if (contactText1 == null) {
        break missingId;
      }

      id = R.id.contact_text_email;
      TextView contactTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactTextEmail == null) {
        break missingId;
      }

      id = R.id.contact_text_sms;
      TextView contactTextSms = ViewBindings.findChildViewById(rootView, id);
      if (contactTextSms == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a root that is not a RelativeLayout
      // fails here with ClassCastException, and only once every view is present.
      return new HhLibContactListviewBinding((RelativeLayout) rootView, contactText1,
          contactTextEmail, contactTextSms);
    }
    // Example: if contact_text_email is missing, contact_text1 is found first, the second check
    // breaks with id = R.id.contact_text_email, and the message names that ID. contact_text_sms is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
