/*
 * Binds the dialog_choose_how_many layout. inflate builds it and passes its root to bind, which
 * looks up six chooser TextViews by id. bind returns a binding holding them or throws naming the
 * first id it did not find. The root LinearLayout serves as both rootView and content, so content
 * needs no lookup.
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

public final class DialogChooseHowManyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooserFiftyPersons;

  @NonNull
  public final TextView chooserFivePersons;

  @NonNull
  public final TextView chooserOnePerson;

  @NonNull
  public final TextView chooserTenPersons;

  @NonNull
  public final TextView chooserTwentyPersons;

  @NonNull
  public final TextView chooserTwoPersons;

  @NonNull
  public final LinearLayout content;

  private DialogChooseHowManyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooserFiftyPersons, @NonNull TextView chooserFivePersons,
      @NonNull TextView chooserOnePerson, @NonNull TextView chooserTenPersons,
      @NonNull TextView chooserTwentyPersons, @NonNull TextView chooserTwoPersons,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.chooserFiftyPersons = chooserFiftyPersons;
    this.chooserFivePersons = chooserFivePersons;
    this.chooserOnePerson = chooserOnePerson;
    this.chooserTenPersons = chooserTenPersons;
    this.chooserTwentyPersons = chooserTwentyPersons;
    this.chooserTwoPersons = chooserTwoPersons;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseHowManyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only consulted for layout parameters during inflation. Attaching happens
   * afterwards with addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogChooseHowManyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_how_many, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseHowManyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The six lookups run in declaration order and stop at the first null, leaving its id in id.
    // If chooser_one_person and chooser_ten_persons were both absent, only chooser_one_person
    // would be reported, since it is searched third and ten fourth.
    missingId: {
      id = R.id.chooser_fifty_persons;
      TextView chooserFiftyPersons = ViewBindings.findChildViewById(rootView, id);
      if (chooserFiftyPersons == null) {
        break missingId;
      }

      id = R.id.chooser_five_persons;
      TextView chooserFivePersons = ViewBindings.findChildViewById(rootView, id);
      if (chooserFivePersons == null) {
        break missingId;
      }

      id = R.id.chooser_one_person;
      TextView chooserOnePerson = ViewBindings.findChildViewById(rootView, id);
      if (chooserOnePerson == null) {
        break missingId;
      }

      id = R.id.chooser_ten_persons;
      TextView chooserTenPersons = ViewBindings.findChildViewById(rootView, id);
      if (chooserTenPersons == null) {
        break missingId;
      }

      id = R.id.chooser_twenty_persons;
      TextView chooserTwentyPersons = ViewBindings.findChildViewById(rootView, id);
      if (chooserTwentyPersons == null) {
        break missingId;
      }

      id = R.id.chooser_two_persons;
      TextView chooserTwoPersons = ViewBindings.findChildViewById(rootView, id);
      if (chooserTwoPersons == null) {
        break missingId;
      }

      // Content is taken from the root rather than searched for, so this line is reached only once
      // all six choosers exist. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      return new DialogChooseHowManyBinding((LinearLayout) rootView, chooserFiftyPersons,
          chooserFivePersons, chooserOnePerson, chooserTenPersons, chooserTwentyPersons,
          chooserTwoPersons, content);
    }
    // getResourceName gives the package, type and entry of the id, for example a name ending in
    // id/chooser_fifty_persons, so the message points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
