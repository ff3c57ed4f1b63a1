/*
 * Binds the views of a NewAccountActivity to its package-private fields by resource ID and wires
 * three buttons to its handler methods, after the superclass injector has bound the fields it
 * owns. inject fills the fields and attaches the listeners, and reset sets the same nine fields
 * back to null, so the two lists must be kept in step. Each lookup uses findRequiredView, so a
 * layout that lacks any of these IDs fails during injection. The description strings only label
 * the field or method in that failure message.
 */
package de.fenrotia.handhelp.gui.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.gui.main.HelperEditActivity$$ViewInjector;

public class NewAccountActivity$$ViewInjector<T extends NewAccountActivity> extends HelperEditActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds its own fields first, so those fields are already set when this
    // subclass's fields are bound.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.HHLayout_IncludeForm_NewUser_Step1, "field 'asn_layout_step1'");
    target.asn_layout_step1 = finder.castView(view, R.id.HHLayout_IncludeForm_NewUser_Step1, "field 'asn_layout_step1'");
    view = finder.findRequiredView(source, R.id.HHLayout_IncludeForm_NewUser_Step2, "field 'asn_layout_step2'");
    target.asn_layout_step2 = finder.castView(view, R.id.HHLayout_IncludeForm_NewUser_Step2, "field 'asn_layout_step2'");
    view = finder.findRequiredView(source, R.id.HHLayout_IncludeForm_NewUser_Step3, "field 'asn_layout_step3'");
    target.asn_layout_step3 = finder.castView(view, R.id.HHLayout_IncludeForm_NewUser_Step3, "field 'asn_layout_step3'");
    // The done button is both stored in a field and wired to onNextStep. That is why its
    // description names a field and a method.
    view = finder.findRequiredView(source, R.id.HHLayout_IncludeForm_NewUser_Done, "field 'asn_button_done' and method 'onNextStep'");
    target.asn_button_done = finder.castView(view, R.id.HHLayout_IncludeForm_NewUser_Done, "field 'asn_button_done'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot run onNextStep
    // twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNextStep();
        }
      });
    view = finder.findRequiredView(source, R.id.HHLayout_IncludeForm_NewUser_Step1_Verify, "field 'asn_button_step1_verify' and method 'onVerifyPhoneNumberClicked'");
    target.asn_button_step1_verify = finder.castView(view, R.id.HHLayout_IncludeForm_NewUser_Step1_Verify, "field 'asn_button_step1_verify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onVerifyPhoneNumberClicked();
        }
      });
    // This field holds the phone number on the new-account path and the user name on the login
    // path. The activity compares its text with the detected or stored value.
    view = finder.findRequiredView(source, R.id.HHLayout_IncludeForm_NewUser_Step1_Name_TextInput, "field 'asn_edittext_step1_uname'");
    target.asn_edittext_step1_uname = finder.castView(view, R.id.HHLayout_IncludeForm_NewUser_Step1_Name_TextInput, "field 'asn_edittext_step1_uname'");
    view = finder.findRequiredView(source, R.id.HHLayout_IncludeForm_NewUser_Step1_Name_Tip, "field 'asn_textview_step1_nameinfo'");
    target.asn_textview_step1_nameinfo = finder.castView(view, R.id.HHLayout_IncludeForm_NewUser_Step1_Name_Tip, "field 'asn_textview_step1_nameinfo'");
    view = finder.findRequiredView(source, R.id.progressBar3, "field 'asn_progressBar'");
    target.asn_progressBar = finder.castView(view, R.id.progressBar3, "field 'asn_progressBar'");
    view = finder.findRequiredView(source, R.id.NewUser_Step1_Email, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.NewUser_Step1_Email, "field 'emailEditText'");
    // The email verify button is only wired to onVerifyEmailAddressClicked and is never stored in
    // a field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.NewUser_Step1_VerifyEmail, "method 'onVerifyEmailAddressClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onVerifyEmailAddressClicked();
        }
      });
  }

  /**
   * Only the fields bound in inject are cleared here, after the superclass clears its own.
   * asn_button_back is looked up by the activity itself and is untouched.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.asn_layout_step1 = null;
    target.asn_layout_step2 = null;
    target.asn_layout_step3 = null;
    target.asn_button_done = null;
    target.asn_button_step1_verify = null;
    target.asn_edittext_step1_uname = null;
    target.asn_textview_step1_nameinfo = null;
    target.asn_progressBar = null;
    target.emailEditText = null;
  }
}
