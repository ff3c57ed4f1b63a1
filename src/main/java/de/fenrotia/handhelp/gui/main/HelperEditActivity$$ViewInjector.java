/*
 * Binds the views of a HelperEditActivity layout to that activity's fields and later clears them.
 * inject looks up each view by resource ID as optional, casts it to the field's type and assigns
 * it. A layout may therefore leave out any of these views. reset sets the same eleven fields back
 * to null. The activity relies on this and null-checks its containers before loading or saving
 * them.
 */
package de.fenrotia.handhelp.gui.main;

import android.view.View;

import butterknife.ButterKnife;

import de.fenrotia.handhelp.R;

public class HelperEditActivity$$ViewInjector<T extends de.fenrotia.handhelp.gui.main.HelperEditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup passes null as the description. That is what makes each view optional, so a
    // layout without this ID does not stop injection.
    view = finder.findOptionalView(source, R.id.contacts_helper_1, null);
    target.contacts_helper_1 = finder.castView(view, R.id.contacts_helper_1, "field 'contacts_helper_1'");
    view = finder.findOptionalView(source, R.id.contacts_helper_2, null);
    target.contacts_helper_2 = finder.castView(view, R.id.contacts_helper_2, "field 'contacts_helper_2'");
    view = finder.findOptionalView(source, R.id.contacts_helper_3, null);
    target.contacts_helper_3 = finder.castView(view, R.id.contacts_helper_3, "field 'contacts_helper_3'");
    view = finder.findOptionalView(source, R.id.contacts_helper_4, null);
    target.contacts_helper_4 = finder.castView(view, R.id.contacts_helper_4, "field 'contacts_helper_4'");
    view = finder.findOptionalView(source, R.id.contacts_helper_5, null);
    target.contacts_helper_5 = finder.castView(view, R.id.contacts_helper_5, "field 'contacts_helper_5'");
    view = finder.findOptionalView(source, R.id.contacts_helper_interpreter, null);
    target.contacts_helper_interpreter = finder.castView(view, R.id.contacts_helper_interpreter, "field 'contacts_helper_interpreter'");
    view = finder.findOptionalView(source, R.id.contacts_helper_firefighters, null);
    // The layout ID is plural (contacts_helper_firefighters) but the field name is singular. Both
    // spellings must be kept exactly as they are wherever either one is referenced.
    target.contacts_helper_firefighter = finder.castView(view, R.id.contacts_helper_firefighters, "field 'contacts_helper_firefighter'");
    view = finder.findOptionalView(source, R.id.contacts_helper_police, null);
    target.contacts_helper_police = finder.castView(view, R.id.contacts_helper_police, "field 'contacts_helper_police'");
    view = finder.findOptionalView(source, R.id.editSkypeVideoCallIdContainer, null);
    // The container is kept as a plain View, so it is assigned without a cast.
    target.editSkypeVideoCallIdContainer = view;
    view = finder.findOptionalView(source, R.id.editSkypeVideoCallIdEditText, null);
    target.editSkypeVideoCallIdEditText = finder.castView(view, R.id.editSkypeVideoCallIdEditText, "field 'editSkypeVideoCallIdEditText'");
    view = finder.findOptionalView(source, R.id.editSkypeVideoCallIdLabel, null);
    target.editSkypeVideoCallIdLabel = finder.castView(view, R.id.editSkypeVideoCallIdLabel, "field 'editSkypeVideoCallIdLabel'");
  }

  /**
   * Undoes every assignment made in inject so the target no longer holds its views. Any field
   * added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.contacts_helper_1 = null;
    target.contacts_helper_2 = null;
    target.contacts_helper_3 = null;
    target.contacts_helper_4 = null;
    target.contacts_helper_5 = null;
    target.contacts_helper_interpreter = null;
    target.contacts_helper_firefighter = null;
    target.contacts_helper_police = null;
    target.editSkypeVideoCallIdContainer = null;
    target.editSkypeVideoCallIdEditText = null;
    target.editSkypeVideoCallIdLabel = null;
  }
}
