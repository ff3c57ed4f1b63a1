/*
 * Connects MainActivity to its layout. inject looks up each view by resource id in the given
 * source and stores most of them in the activity's package-private fields. It also attaches click
 * listeners that forward to the activity's handler methods. reset undoes only the field
 * assignments by setting each stored field back to null; the click listeners stay on the views.
 * inject must run before the activity touches any of these fields, and nothing here checks whether
 * it has already run.
 */
package de.fenrotia.handhelp.gui.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.fenrotia.handhelp.R;

/**
 * T is bounded by MainActivity, so the same bindings apply to a subclass; the fields and handlers
 * used here must stay non-private for this class to reach them.
 */
public class MainActivity$$ViewInjector<T extends de.fenrotia.handhelp.gui.main.MainActivity>
    implements ButterKnife.Injector<T> {

  /**
   * Each findRequiredView call fails with an error naming the quoted field or method when the
   * layout has no view with that id. A renamed or removed id therefore surfaces at injection time
   * rather than as a later null.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    target.asn_topmenu_button_medinfo = finder
        .findRequiredView(source, R.id.HHLayout_TopMenu_Buttons_Medinfo,
            "field 'asn_topmenu_button_medinfo'");

    target.asn_topmenu_button_helper = finder
        .findRequiredView(source, R.id.HHLayout_TopMenu_Buttons_Helper,
            "field 'asn_topmenu_button_helper'");

    target.asn_topmenu_button_history = finder
        .findRequiredView(source, R.id.HHLayout_TopMenu_Buttons_History,
            "field 'asn_topmenu_button_history'");

    // One lookup serves both the field and the click handler, so the description names both
    // bindings.
    View testButtonView = finder
        .findRequiredView(source, R.id.HHLayout_Fnord_Items_ButtonTest,
            "field 'mTestAlarmButton' and method 'toggleTestButton'");
    // castView converts the found View to the field's TextView type and reports the quoted field
    // on a type mismatch.
    target.mTestAlarmButton = finder
        .castView(testButtonView,
            R.id.HHLayout_Fnord_Items_ButtonTest, "field 'mTestAlarmButton'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of touches does not
    // run toggleTestButton twice.
    testButtonView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toggleTestButton();
          }
        });


    // The SOS button field is an ImageButton, so the generic lookup is wrapped in a cast, as is
    // done for the ProgressBar below.
    target.asn_sos_button = finder
        .castView(
            finder.findRequiredView(source, R.id.HHLayout_Sos_Button, "field 'asn_sos_button'"),
            R.id.HHLayout_Sos_Button, "field 'asn_sos_button'");

    target.asn_bottommenu_button_tracking = finder
        .findRequiredView(source, R.id.HHLayout_BottomMenu_Buttons_Tracking,
            "field 'asn_bottommenu_button_tracking'");

    target.asn_bottommenu_button_recording = finder
        .findRequiredView(source, R.id.HHLayout_BottomMenu_Buttons_Recording,
            "field 'asn_bottommenu_button_recording'");

    target.policeView = finder.findRequiredView(source, R.id.container_police, "field 'policeView'");

    target.firefighterView = finder
        .findRequiredView(source, R.id.container_firefighter, "field 'firefighterView'");

    // The listener is then set on the field itself, so the field and the handler refer to the same
    // view.
    target.mTestModeButton = finder
        .findRequiredView(source, R.id.test,
            "field 'mTestModeButton' and method 'onTestClicked'");
    target.mTestModeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClicked();
      }
    });

    target.mBuyButton = finder
        .findRequiredView(source, R.id.buy,
            "field 'mBuyButton' and method 'onBuyAbo'");
    target.mBuyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyAbo();
      }
    });

    target.mFlicConfigButton = finder
        .findRequiredView(source, R.id.flic_config,
            "field 'mFlicConfigButton' and method 'onBLEConfigButtonClicked'");
    target.mFlicConfigButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBLEConfigButtonClicked();
      }
    });

    target.progressBar = finder.castView(
        finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar'"),
        R.id.progressBar2,
        "field 'progressBar'");

    target.manageSubscription = finder
        .findRequiredView(source, R.id.subscription_cancel, "field 'manageSubscription'");

    // Views bound only for a method get no field, so reset has nothing to clear for them.
    finder.<View>findRequiredView(source, R.id.securityTextWrapper, "method 'securityTextWrapper'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.securityTextWrapper(p0);
          }
        });

    // The four SOS choice views share onSosClicked and pass the tapped view, which the activity
    // tells apart by its id.
    finder.<View>findRequiredView(source, R.id.sos_firefighters_me, "method 'onSosClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSosClicked(p0);
          }
        });

    finder.<View>findRequiredView(source, R.id.sos_firefighters_us, "method 'onSosClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSosClicked(p0);
          }
        });

    finder.<View>findRequiredView(source, R.id.sos_police_me, "method 'onSosClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSosClicked(p0);
          }
        });

    finder.<View>findRequiredView(source, R.id.sos_police_us, "method 'onSosClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSosClicked(p0);
          }
        });
  }

  /**
   * Nulling the fields drops the activity's references to its views. Code that runs afterwards
   * must null-check them, as setButtonsEnabled does.
   */
  @Override
  public void reset(final T target) {
    target.asn_topmenu_button_medinfo = null;

    target.asn_topmenu_button_helper = null;

    target.asn_topmenu_button_history = null;

    target.mTestAlarmButton = null;

    target.asn_sos_button = null;

    target.asn_bottommenu_button_tracking = null;

    target.asn_bottommenu_button_recording = null;

    target.policeView = null;

    target.firefighterView = null;

    target.mTestModeButton = null;

    target.mBuyButton = null;

    target.mFlicConfigButton = null;

    target.manageSubscription = null;

    target.progressBar = null;
  }
}
