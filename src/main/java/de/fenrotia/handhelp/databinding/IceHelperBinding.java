/*
 * Wraps the views of the ice_helper layout in one object of typed, final references, so callers
 * read fields instead of calling findViewById. inflate creates the layout and passes its root to
 * bind. bind looks up eleven required views beneath that root in a fixed order and then hands them
 * all to the private constructor. If a view is absent, bind throws a NullPointerException naming
 * the first missing id, so a binding that is returned has every field set.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.view.IceEditContainer;

public final class IceHelperBinding implements ViewBinding {
  /**
   * The layout's root, handed out by getRoot; the eleven public fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IceEditContainer contactsHelper1;

  @NonNull
  public final IceEditContainer contactsHelper2;

  @NonNull
  public final IceEditContainer contactsHelper3;

  @NonNull
  public final IceEditContainer contactsHelper4;

  @NonNull
  public final IceEditContainer contactsHelper5;

  @NonNull
  public final IceEditContainer contactsHelperFirefighters;

  @NonNull
  public final IceEditContainer contactsHelperInterpreter;

  @NonNull
  public final IceEditContainer contactsHelperPolice;

  @NonNull
  public final LinearLayout editSkypeVideoCallIdContainer;

  @NonNull
  public final EditText editSkypeVideoCallIdEditText;

  @NonNull
  public final TextView editSkypeVideoCallIdLabel;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private IceHelperBinding(@NonNull LinearLayout rootView,
      @NonNull IceEditContainer contactsHelper1, @NonNull IceEditContainer contactsHelper2,
      @NonNull IceEditContainer contactsHelper3, @NonNull IceEditContainer contactsHelper4,
      @NonNull IceEditContainer contactsHelper5,
      @NonNull IceEditContainer contactsHelperFirefighters,
      @NonNull IceEditContainer contactsHelperInterpreter,
      @NonNull IceEditContainer contactsHelperPolice,
      @NonNull LinearLayout editSkypeVideoCallIdContainer,
      @NonNull EditText editSkypeVideoCallIdEditText, @NonNull TextView editSkypeVideoCallIdLabel) {
    this.rootView = rootView;
    this.contactsHelper1 = contactsHelper1;
    this.contactsHelper2 = contactsHelper2;
    this.contactsHelper3 = contactsHelper3;
    this.contactsHelper4 = contactsHelper4;
    this.contactsHelper5 = contactsHelper5;
    this.contactsHelperFirefighters = contactsHelperFirefighters;
    this.contactsHelperInterpreter = contactsHelperInterpreter;
    this.contactsHelperPolice = contactsHelperPolice;
    this.editSkypeVideoCallIdContainer = editSkypeVideoCallIdContainer;
    this.editSkypeVideoCallIdEditText = editSkypeVideoCallIdEditText;
    this.editSkypeVideoCallIdLabel = editSkypeVideoCallIdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IceHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IceHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the parent still supplies layout
    // parameters and the call then returns the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.ice_helper, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since this call throws on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IceHelperBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. For example, if contacts_helper_1 and contacts_helper_2 are found but
    // contacts_helper_3 is not, the block ends with id equal to R.id.contacts_helper_3 and no
    // later lookups run.
    missingId: {
      id = R.id.contacts_helper_1;
      // findChildViewById searches the subtrees of the root's children, not the root itself, and
      // returns null when no view matches. A match of another class fails here with
      // ClassCastException instead of the missing-view message.
      IceEditContainer contactsHelper1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsHelper1 == null) {
        break missingId;
      }

      id = R.id.contacts_helper_2;
      IceEditContainer contactsHelper2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsHelper2 == null) {
        break missingId;
      }

      id = R.id.contacts_helper_3;
      IceEditContainer contactsHelper3 = ViewBindings.findChildViewById(rootView, id);
      if (contactsHelper3 == null) {
        break missingId;
      }

      id = R.id.contacts_helper_4;
      IceEditContainer contactsHelper4 = ViewBindings.findChildViewById(rootView, id);
      if (contactsHelper4 == null) {
        break missingId;
      }

      id = R.id.contacts_helper_5;
      IceEditContainer contactsHelper5 = ViewBindings.findChildViewById(rootView, id);
      if (contactsHelper5 == null) {
        break missingId;
      }

      id = R.id.contacts_helper_firefighters;
      IceEditContainer contactsHelperFirefighters = ViewBindings.findChildViewById(rootView, id);
      if (contactsHelperFirefighters == null) {
        break missingId;
      }

      id = R.id.contacts_helper_interpreter;
      IceEditContainer contactsHelperInterpreter = ViewBindings.findChildViewById(rootView, id);
      if (contactsHelperInterpreter == null) {
        break missingId;
      }

      id = R.id.contacts_helper_police;
      IceEditContainer contactsHelperPolice = ViewBindings.findChildViewById(rootView, id);
      if (contactsHelperPolice == null) {
        break missingId;
      }

      id = R.id.editSkypeVideoCallIdContainer;
      LinearLayout editSkypeVideoCallIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (editSkypeVideoCallIdContainer == null) {
        break missingId;
      }

      id = R.id.editSkypeVideoCallIdEditText;
      EditText editSkypeVideoCallIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (editSkypeVideoCallIdEditText == null) {
        break missingId;
      }

      id = R.id.editSkypeVideoCallIdLabel;
      TextView editSkypeVideoCallIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (editSkypeVideoCallIdLabel == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException after all eleven lookups have succeeded.
      return new IceHelperBinding((LinearLayout) rootView, contactsHelper1, contactsHelper2,
          contactsHelper3, contactsHelper4, contactsHelper5, contactsHelperFirefighters,
          contactsHelperInterpreter, contactsHelperPolice, editSkypeVideoCallIdContainer,
          editSkypeVideoCallIdEditText, editSkypeVideoCallIdLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException instead if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
