/*
 * Runs the main emergency screen. A tap on one of four police or fire choices goes through
 * onSosClicked to startSosMode, which adds a camera preview and disables other controls.
 * onCallChoosen then opens the person-count and reason dialogs while startSosCountdown records
 * audio, takes a photo and runs a CountDownTimer. When the timer finishes, onFinish bundles call
 * type, reasons, media paths and location and sends them on a new thread; onRequestFinished
 * restores the controls. Back, the big SOS button or cancelling a reason dialog route to
 * stopSosCountdown, and the shared flags isAnimRunning and isRunning block a second alarm.
 */
package de.fenrotia.handhelp.gui.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.bugsnag.android.Bugsnag;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.snackbar.Snackbar;

import de.fenrotia.handhelp.HH_Lib_AudioRecorder;
import de.fenrotia.handhelp.HH_Lib_CamPreview;
import de.fenrotia.handhelp.HH_Lib_IOModule_Account;
import de.fenrotia.handhelp.HH_Lib_IOModule_Helper;
import de.fenrotia.handhelp.HH_Lib_IOModule_Media;
import de.fenrotia.handhelp.HH_Lib_IOModule_Options;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_Logger;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.FeatureToggles;
import de.fenrotia.handhelp.app.FeatureToggles.ProductFlavor;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.bt.BTConnectionHandler;
import de.fenrotia.handhelp.bt.ButtonService;
import de.fenrotia.handhelp.bt.ButtonSettingActivity;
import de.fenrotia.handhelp.bt.itrack.ITrackScanManager;
import de.fenrotia.handhelp.gui.RecordActivity;
import de.fenrotia.handhelp.gui.SettingsHelperActivity;
import de.fenrotia.handhelp.gui.SettingsMedinfoActivity;
import de.fenrotia.handhelp.gui.SettingsProofActivity;
import de.fenrotia.handhelp.gui.StartscreenActivity;
import de.fenrotia.handhelp.gui.TrackingActivity;
import de.fenrotia.handhelp.gui.abo.AboScreenActivity;
import de.fenrotia.handhelp.gui.abo.LifeCareAboScreenActivity;
import de.fenrotia.handhelp.gui.startup.StartUpActivity2;
import de.fenrotia.handhelp.sos.SosAsyncProcessor;
import de.fenrotia.handhelp.sos.SosMessageBuilder;
import de.fenrotia.handhelp.utils.PermissionsHelper;
import de.fenrotia.handhelp.utils.PlayStoreBillingHandler;
import de.fenrotia.handhelp.utils.SecurityPercentageUtils;
import de.fenrotia.handhelp.utils.TTSUtils;
import de.fenrotia.handhelp.utils.Utils;
import de.ellebex.asyncdroid.AsyncResultListener;
import de.ellebex.asyncdroid.ResultRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Besides handling its own clicks, the activity receives the police reason choice through
 * onReasonChoosen, the send outcome through onRequestFinished, and location settings results
 * through onResult.
 */
@SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
public class MainActivity extends BaseActivity implements View.OnClickListener, AsyncResultListener,
    ChooseReasonPoliceDialog.OnReasonChoosenListener, ResultCallback<LocationSettingsResult> {

  public static final int FLIC_BUTTON_REQUEST_CODE = 11;
  // The abo screen's result reaches only the superclass, since onActivityResult here has no case
  // for this code.
  public static final int CODE_ABO_SCREEN = 99;
  // Request code handed to the Play services error dialog in checkForGooglePlayServicesOrAskForIt.
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

  private static final String TAG = "MainActivity";

  /**
   * Request code to use when launching the resolution activity
   */
  public static final int REQUEST_CHECK_SETTINGS = 100;

  // onActivityResult finishes this activity unless the start screen launched with this code
  // returns RESULT_OK.
  private final int START_SCREEN_RESULT = 1001;

  // Joins the first and second reason in onFinish. A reason X with no second reason chosen is sent
  // as X followed by the separator and an empty string.
  private static final String REASONS_SEPARATOR = " - ";

  /**
   * Views injected by ButterKnife
   */
  View asn_topmenu_button_medinfo;
  // These fields are package-private so MainActivity$$ViewInjector can assign them. Its reset sets
  // them to null, which is why setButtonsEnabled checks each one.
  View asn_topmenu_button_helper;
  View asn_topmenu_button_history;
  View asn_bottommenu_button_tracking;
  View asn_bottommenu_button_recording;
  ImageButton asn_sos_button;
  TextView mTestAlarmButton;
  View mTestModeButton;
  View mBuyButton;
  View mFlicConfigButton;
  View manageSubscription;
  View policeView;
  View firefighterView;
  ProgressBar progressBar;

  /**
   * ASN - Module References
   */
  private HH_Lib_IOModule_Account ASN_MODULE_ACCOUNT;
  // Loaded in onResume only to read the toast setting, then set back to null.
  private HH_Lib_IOModule_Options ASN_MODULE_OPTIONS;

  /**
   * ASN - Class References
   */

  private ITrackScanManager scanManager = KoinJavaComponent.get(ITrackScanManager.class);

  // Its subscription stream feeds the buy and manage buttons in onResume, the test-mode hint in
  // startSosCountdown and the wait in checkForAbo.
  private PlayStoreBillingHandler billingHandler = KoinJavaComponent.get(PlayStoreBillingHandler.class);
  private BTConnectionHandler btConnectionHandler = KoinJavaComponent.get(BTConnectionHandler.class);

  // Kept so that each batteryOptimizationCheck can dismiss a dialog an earlier resume left open
  // before showing another.
  private AlertDialog batteryOptimizationDialog = null;

  /**
   * ASN - Activity Object References
   */
  private Vibrator vibrator;
  private Animation animationSlideLeftIn;
  private Animation animationSlideRightIn;
  private HH_Lib_AudioRecorder asn_audio_recorder;

  private HH_Lib_CamPreview asn_cam_preview;

  /**
   * ASN - Variables
   */
  private boolean enableToasts = true;
  private boolean isInTestMode = false;
  // When true, onRequestFinished clears it and switches test mode off after the send completes.
  private boolean isTestAlarmWithFlicButton = false;
  // True from the moment startSosMode passes its check until stopSosCountdown or onRequestFinished
  // runs. While it is true, base-class bottom button handling is skipped, the big SOS button and
  // the back key cancel, and startSosMode emits false.
  private boolean isAnimRunning = false;
  // Set when the countdown starts and cleared together with isAnimRunning. onSosClicked starts no
  // second countdown while it is true, and back shows the exit dialog only when it is false.
  private boolean isRunning = false;
  // 0 selects the fire drawables and 1 the police ones in the touch listener; stopSosCountdown and
  // onRequestFinished return it to 0.
  private int sosType = 0;
  /**
   * ASN - Fields
   */
  private Drawable sos_pressed_0, sos_normal_0, sos_pressed_1, sos_normal_1, test_off, test_active;
  private String asn_sos_picture_path, asn_sos_audio_path;
  // Values 2 and 3 make isInGroupuserMode block the helper and history screens.
  private int asn_account_type;

  /**
   * SOS System
   */
  private String asn_sos_call, asn_sos_help, asn_sos_reason = "", asn_sos_person = "", asn_sos_second_reason = "";
  // One-shot flags for the 10 and 20 second warnings, reset just before each countdown starts.
  private boolean mHelpWarning10SecDone = false;
  private boolean mHelpWarning20SecDone = false;
  private AnimationDrawable sosButtonAnimation;
  private AnimationDrawable testButtonAnimation;
  // Null until the first countdown, so a cancel before then throws inside stopSosCountdown, where
  // the exception is caught.
  private CountDownTimer sosCountDownTimer;

  // Holds the onResume subscription and any pending onSosClicked checks. onPause clears it, which
  // disposes them but leaves the container usable for the next resume.
  private CompositeDisposable disposables = new CompositeDisposable();

  /**
   * The activity is about to become active
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window features must be requested before setContentView, which Android otherwise rejects;
    // the fullscreen flags hide the status bar.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    setContentView(R.layout.hh_gui_activity_main);

    // Assigns the view fields; every line below that touches them depends on this call.
    ButterKnife.inject(this);

    asn_bottommenu_button_tracking.setOnClickListener(this);
    asn_bottommenu_button_recording.setOnClickListener(this);
    asn_sos_button.setOnClickListener(this);
    // Swaps the pressed and normal image by sosType only while no alarm runs, so the countdown
    // animation is not overwritten. Returning false lets the click listener still receive the tap.
    asn_sos_button.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && !isAnimRunning) {
          switch (sosType) {
            case 0: // fire
              asn_sos_button.setImageDrawable(sos_pressed_0);
              break;
            case 1: // police
              asn_sos_button.setImageDrawable(sos_pressed_1);
              break;
            default:
              break;
          }
        }
        if (e.getAction() == MotionEvent.ACTION_UP && !isAnimRunning) {
          switch (sosType) {
            case 0: // fire
              asn_sos_button.setImageDrawable(sos_normal_0);
              break;
            case 1: // police
              asn_sos_button.setImageDrawable(sos_normal_1);
              break;
            default:
              break;
          }
        }
        return false;
      }
    });

    // The spinner is tinted and hidden until onFinish shows it during the send.
    Drawable progressDrawable = progressBar.getIndeterminateDrawable();
    Utils.setColorFilter(progressDrawable, 0xff23a4da);
    progressBar.setVisibility(View.GONE);

    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    // These four flavors draw the fire button blue like the police one; all others use red.
    if (FeatureToggles.productFlavor == ProductFlavor.LIFE_CARE
        || FeatureToggles.productFlavor == ProductFlavor.WIS
        || FeatureToggles.productFlavor == ProductFlavor.MYBUDDYGUARD
        || FeatureToggles.productFlavor == ProductFlavor.ERA) {
      sos_pressed_0 = getResources().getDrawable(R.drawable.button_blue_pressed);
      sos_normal_0 = getResources().getDrawable(R.drawable.button_blue_default);
    } else {
      sos_pressed_0 = getResources().getDrawable(R.drawable.button_red_pressed);
      sos_normal_0 = getResources().getDrawable(R.drawable.button_red_default);
    }
    asn_sos_button.setImageDrawable(sos_normal_0);

    sos_pressed_1 = getResources().getDrawable(R.drawable.button_blue_pressed);
    sos_normal_1 = getResources().getDrawable(R.drawable.button_blue_default);
    test_off = getResources().getDrawable(R.drawable.btn_test);
    test_active = getResources().getDrawable(R.drawable.btn_test_hl);

    animationSlideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
    animationSlideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);

    // Without an account module the startup flow is opened; the start screen below is launched in
    // either case.
    if (!HH_Lib_IOSupervisor.moduleExist("account.asn")) {
      startActivity(new Intent(this, StartUpActivity2.class));
    }

    final Intent i = new Intent(this, StartscreenActivity.class);
    startActivityForResult(i, START_SCREEN_RESULT);

    if (!HandHelpApp.isLive()) {
      makeSnackbar("DEBUG_MODE_ON");
    }
    // The big SOS button stays disabled outside a countdown; only startSosCountdown enables it.
    enableBigSosButton(false);

    policeView.setVisibility(View.VISIBLE);
    firefighterView.setVisibility(View.VISIBLE);

    policeView.startAnimation(animationSlideLeftIn);
    firefighterView.startAnimation(animationSlideRightIn);

    checkForGooglePlayServicesOrAskForIt();

    // With no bonded button or a missing permission, the check is repeated once after 5 seconds,
    // so a button or permission added meanwhile still starts ButtonService. Otherwise the service
    // starts now if Bluetooth passes verification.
    if (scanManager.getBondedDevices().size() == 0 || !PermissionsHelper.allPermissionsGranted(this)) {
      new Handler().postDelayed(() -> {
        if (scanManager.getBondedDevices().size() != 0 && PermissionsHelper.allPermissionsGranted(MainActivity.this)) {
          if (Utils.verifyBluetooth(MainActivity.this)) {
            ButtonService.startService(MainActivity.this);
          }
        }
      }, TimeUnit.SECONDS.toMillis(5));
    } else if (Utils.verifyBluetooth(this)) {
      ButtonService.startService(this);
    }

    HandHelpApp.INSTANCE.setMainActivityDestroyed(false);
    if (!PermissionsHelper.INSTANCE.checkIfBackgroundLocationGranted(this)) {
      makeSnackbar(R.string.location_not_granted);
    }
  }

  // Starts location tracking, and starts the button service only when a bonded device exists and
  // Bluetooth passes verification.
  @Override
  public void doInit() {
    super.doInit();
    HandHelpApp.tracker.startTracking();
    if (scanManager.getBondedDevices().size() != 0) {
      if (Utils.verifyBluetooth(this)) {
        ButtonService.startService(this);
      }
    }
  }

  /* bottom buttons action */
  @Override
  protected void onClickButton(final int from) {
    // While an alarm runs, the base class's bottom button handling is not invoked at all.
    if (!isAnimRunning) {
      super.onClickButton(from);
    }
  }

  // Bound by the injector to the security text area; it only shows a hint.
  public void securityTextWrapper(View view) {
    makeSnackbar(R.string.security_text_click_label);
  }

  /**
   * sos button handler
   */

  public void onSosClicked(View view) {
    // The id is read before subscribing because the lambda runs later on the main thread.
    // startSosMode emits false when an alarm is already active. On true, the me or us choice sets
    // asn_sos_help, and the fire or police choice sets sosType and the call. The empty error
    // handler drops errors.
    int id = view.getId();

    Disposable disposable = startSosMode()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(win -> {
          if (!win) return;

          switch (id) {
            case R.id.sos_police_me:
            case R.id.sos_firefighters_me:
              asn_sos_help = "me";
              break;

            case R.id.sos_police_us:
            case R.id.sos_firefighters_us:
              asn_sos_help = "us";
              break;
          }

          switch (id) {
            case R.id.sos_firefighters_me:
            case R.id.sos_firefighters_us:
              // isRunning keeps a second tap from starting a second countdown over the first.
              if (!isRunning) {
                sosType = 0;
                onCallChoosen("Fire Call");
                startSosCountdown();
              }
              break;
            case R.id.sos_police_me:
            case R.id.sos_police_us:
              if (!isRunning) {
                sosType = 1;
                onCallChoosen("Police Call");
                startSosCountdown();
              }
              break;
          }
        }, error -> {
        });

    disposables.add(disposable);
  }

  @Override
  public void onClick(final View view) {
    // Failures in any branch are logged instead of crashing. The settingsBundle passed to each
    // screen is rebuilt in every onResume.
    try {
      int id = view.getId();

      if (id == R.id.HHLayout_TopMenu_Buttons_Medinfo) {

        startActivity(new Intent(this, SettingsMedinfoActivity.class).putExtras(settingsBundle));
      } else if (id == R.id.HHLayout_TopMenu_Buttons_Helper) {
        // isInGroupuserMode shows its own message when it blocks, so nothing else is shown here.
        if (!isInGroupuserMode()) {
          startActivity(new Intent(this, SettingsHelperActivity.class).putExtras(settingsBundle));
        }
      } else if (id == R.id.HHLayout_TopMenu_Buttons_History) {
        if (!isInGroupuserMode()) {
          startActivity(new Intent(this, SettingsProofActivity.class).putExtras(settingsBundle));
        }
      } else if (id == R.id.HHLayout_BottomMenu_Buttons_Recording) {
        startActivity(new Intent(this, RecordActivity.class).putExtras(settingsBundle));
      } else if (id == R.id.HHLayout_BottomMenu_Buttons_Tracking) {
        // Tracking opens only when Play services are available; otherwise the check may show a
        // resolution dialog.
        if (checkForGooglePlayServicesOrAskForIt()) {
          startActivity(new Intent(this, TrackingActivity.class).putExtras(settingsBundle));
        }

      } else if (id == R.id.HHLayout_Sos_Button) {
        // The big button is enabled only during a countdown, when isAnimRunning is true, so a tap
        // there cancels. The startSosMode branch reports errors to Bugsnag.
        if (!isAnimRunning) {
          startSosMode()
              .subscribe(
                  isValid -> {
                  }, Bugsnag::notify);
        } else {
          stopSosCountdown();
        }
      }
    } catch (Exception e) {
      HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onClick()", e);
      e.printStackTrace();
    }
  }

  /**
   * call alerts
   */

  private Observable<Boolean> startSosMode() {
    // Emits false at once if an alarm is active. Otherwise the side effects in map run only when
    // the returned observable is subscribed, once for the single value checkForAbo emits at most.
    if (isAnimRunning) {
      return Observable.just(false);
    }
    return checkForAbo(isInTestMode)
        .observeOn(AndroidSchedulers.mainThread())
        .map(win -> {
          if (!win)
            return false;

          isAnimRunning = true; // prevent calling onClick() from the buttons
          try {
            // A failure here is only logged; the alarm proceeds with or without a camera preview.
            HH_Lib_IOModule_Media asn_module_media = (HH_Lib_IOModule_Media) HH_Lib_IOSupervisor
                .loadModule("media.asn", MainActivity.this);
            asn_cam_preview = new HH_Lib_CamPreview(MainActivity.this,
                asn_module_media.getAsn_media_photo_flash_status_value(),
                0);
            final FrameLayout preview = (FrameLayout) findViewById(R.id.HHLayout_Content_Main);
            preview.addView(asn_cam_preview);
          } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": startSosMode()", e);
            e.printStackTrace();
          }

          enableBigSosButton(false);
          // Each panel is shown again only if it is hidden, so a visible panel is not re-animated.
          if (policeView.getVisibility() != View.VISIBLE) {
            policeView.setVisibility(View.VISIBLE);
            policeView.startAnimation(animationSlideLeftIn);
          }

          if (firefighterView.getVisibility() != View.VISIBLE) {
            firefighterView.setVisibility(View.VISIBLE);
            firefighterView.startAnimation(animationSlideRightIn);
          }

          // Passing false for includingBigSosButton leaves the big button as
          // enableBigSosButton(false) just set it.
          setButtonsEnabled(false, false);
          return true;
        });
  }

  /**
   * @param dialed_call "Police Call" or "Fire Call"
   */
  private void onCallChoosen(final String dialed_call) {
    // Returns without touching state when a reason dialog already exists, so an alarm in progress
    // keeps its call type and choices.
    if (choose_reason_medic_dialog != null || choose_reason_police_dialog != null) {
      return;
    }
    asn_sos_call = dialed_call;
    // A new alarm starts without the choices and media of an earlier one.
    asn_sos_reason = asn_sos_second_reason = asn_sos_person = "";
    asn_sos_picture_path = asn_sos_audio_path = null;

    choosePearsonDialog();
  }

  private void firstDialog(String dialed_call) {
    // Keeping the dialog in a field is how onCallChoosen and the countdown tick know that a reason
    // dialog exists. The dismiss listener clears both fields so the tick can open one again later.
    Dialog dialog;
    /**
     * Emergency for the police or for the fire dept. / rescue services?
     */
    if (dialed_call.equals("Police Call")) {
      choose_reason_police_dialog = new ChooseReasonPoliceDialog(this);
      choose_reason_police_dialog.listener = this;
      dialog = choose_reason_police_dialog;
    } else {
      choose_reason_medic_dialog = new ChooseReasonMedicDialog(this);
      choose_reason_medic_dialog.listener = this;
      dialog = choose_reason_medic_dialog;
    }
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // Cancel stops the countdown only while an alarm is active; a dismiss() from onFinish does
        // not trigger this listener.
        if (isAnimRunning) {
          stopSosCountdown();
        }
      }
    });
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        choose_reason_police_dialog = null;
        choose_reason_medic_dialog = null;
      }
    });

    dialog.show();
  }

  @Override
  public void onReasonChoosen(String reason, String textToSend, int resId, boolean severe) {
    // The second-level list is found by name. getResourceName returns package:type/entry, the part
    // after the slash is kept and _send_second is appended. A reason resource named abc therefore
    // leads to the string array abc_send_second.
    asn_sos_reason = reason;

    String resName = getResources().getResourceName(resId).split("/")[1];
    int array = getResources().getIdentifier(resName + "_send_second", "array", getPackageName());

    // getIdentifier returns 0 when no such array exists.
    if (array != 0) {
      String[] cases = getResources().getStringArray(array);

      // Picking an option stores the second reason; cancelling this dialog stops the countdown
      // outright.
      ChooseReasonGenericDialog reasonDialog = new ChooseReasonGenericDialog(MainActivity.this, textToSend, cases, severe);
      reasonDialog.setOnOptionSelected(s -> {
        asn_sos_second_reason = s;
        makeSnackbar(R.string.dialog_sos_hint_to_cancel);
        return Unit.INSTANCE;
      });

      reasonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          stopSosCountdown();
        }
      });
      reasonDialog.show();
    } else {
      // Without a second-level list, the reason alone is sent; the countdown keeps running.
      makeSnackbar(R.string.dialog_sos_hint_to_cancel);
    }
  }

  // Always shown first; choosing a count stores it and opens the reason dialog for the current
  // call. The countdown tick dismisses it after 8 seconds if it is still open.
  private void choosePearsonDialog() {
    choose_persons_dialog = new ChoosePersonCountDialog(this);
    choose_persons_dialog.listener = person_count -> {
      asn_sos_person = person_count;
      Timber.d("%s SOS_Chooser: %s >> %s", TAG, asn_sos_reason, person_count);
      firstDialog(asn_sos_call);
    };

    choose_persons_dialog.show();
  }

  // Copies every frame of the drawable resource with one uniform delay, so a pass takes frame
  // count times delay. With a delay of one eighth of the countdown, an eight-frame resource spans
  // the whole countdown once.
  private AnimationDrawable createAnimationDrawable(int res, int delay) {
    AnimationDrawable sosAnimationDrawable =
        (AnimationDrawable) getResources().getDrawable(res);
    AnimationDrawable newSos = new AnimationDrawable();

    for (int i = 0; i < sosAnimationDrawable.getNumberOfFrames(); i++) {
      newSos.addFrame(sosAnimationDrawable.getFrame(i), delay);
    }
    return newSos;
  }

  private void startSosCountdown() {
    // then is the countdown length in whole seconds and delay is one eighth of it in milliseconds.
    // If the integer were 24000, then is 24, delay is 3000 and the timer ticks every 1500 ms.
    int timeInMilis = getResources().getInteger(R.integer.delay_before_sending_sos);
    long then = TimeUnit.MILLISECONDS.toSeconds(timeInMilis);
    int delay = timeInMilis / 8;

    if (asn_sos_call.equals("Police Call")) {
      sosButtonAnimation = createAnimationDrawable(R.drawable.sos_cop_anim, delay);
    } else {
      sosButtonAnimation = createAnimationDrawable(R.drawable.sos_med_anim, delay);
    }
    asn_sos_button.setImageDrawable(sosButtonAnimation);

    // isRunning is set before the try block, so it stays true if the setup below throws.
    isRunning = true;
    try {
      enableBigSosButton(true);
      // stopSosCountdown and onRequestFinished restore these negative margins to -5 dp.
      setMargin(-100, -100);

      startAudioRecording();
      if (isInTestMode) { // start testAlarm button animation

        testButtonAnimation =
            (AnimationDrawable) getResources().getDrawable(R.drawable.test_button_anim);
        mTestAlarmButton.setCompoundDrawablesWithIntrinsicBounds(null, testButtonAnimation, null, null);

        testButtonAnimation.start();

        // blockingFirst waits on the calling thread for the first subscription value. The test
        // hint is given only without a subscription, and it is spoken under TalkBack.
        if (!billingHandler.getHasSubscriptionObservable().blockingFirst()) {
          if (TTSUtils.getInstance().isTalkBackEnabled(this)) {
            TTSUtils.getInstance().say(this, R.string.test_alarm);
            TTSUtils.getInstance().say(this, Html.fromHtml(getString(R.string.test_mode_alarm_hint)));
          } else {
            makeSnackbar(Html.fromHtml(getString(R.string.test_mode_alarm_hint)));
          }
        }
      }

      // The photo is taken one second after the countdown starts. A failure is only logged, and
      // onFinish then takes whatever picturePath the preview holds.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          try {
            asn_cam_preview.shoot(MainActivity.this);
          } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": postDelayed()", e);
          }
        }
      }, 1000);

      /* count down seconds for sos bottom button */
      sosCountDownTimer = new CountDownTimer(timeInMilis, delay / 2) {

        // Ticks every delay / 2, that is one sixteenth of the countdown.
        @Override
        public void onTick(long millisUntilFinished) {
          try {
            long now = TimeUnit.MILLISECONDS
                .toSeconds(millisUntilFinished);
            if (millisUntilFinished < 10000 && !mHelpWarning10SecDone) {
              mHelpWarning10SecDone = true;
              TTSUtils.getInstance().say(getApplicationContext(), R.string.talkback_sos_10sec_warning);
            }

            // diff is the number of elapsed whole seconds. With then at 24 and 15500 ms left, now
            // is 15 and diff is 9, so the person dialog closes. A reason dialog opens if none
            // exists and no reason is set.
            long diff = then - now;

            // after 8 seconds ask for the reason if it is still missing, after 16 seconds send without it
            if (diff >= 8) {
              if (choose_persons_dialog.isShowing()) {
                choose_persons_dialog.dismiss();
              }
              if (asn_sos_reason.isEmpty() &&
                  choose_reason_police_dialog == null &&
                  choose_reason_medic_dialog == null) {
                firstDialog(asn_sos_call);
              }
              if (diff >= (8 * 2) && asn_sos_reason.isEmpty()) {
                // cancel() stops further ticks without calling onFinish, so onFinish is called
                // directly to send without a reason.
                sosCountDownTimer.cancel();
                sosCountDownTimer.onFinish();
              }

            }
            // Under TalkBack only one double pulse is given, once less than 20 seconds remain.
            // Otherwise every tick vibrates twice, with Thread.sleep blocking the calling thread
            // 100 ms between pulses.
            if (TTSUtils.getInstance().isTalkBackEnabled(MainActivity.this)) {
              if (millisUntilFinished < 20000 && !mHelpWarning20SecDone) {
                mHelpWarning20SecDone = true;
                vibrator.vibrate(50);
                Thread.sleep(100);
                vibrator.vibrate(50);
              }
            } else {
              vibrator.vibrate(50);
              Thread.sleep(100);
              vibrator.vibrate(50);
            }
          } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onTick()", e);
            e.printStackTrace();
          }
        }

        @Override
        public void onFinish() {
          // Closes any open dialog, collects the photo path and stops recording before the bundle
          // is built, since stopAudiorecording is what fills asn_sos_audio_path.
          vibrator.vibrate(500);
          // The fire image is set whatever the call type.
          asn_sos_button.setImageDrawable(sos_normal_0);
          if (choose_reason_medic_dialog != null &&
              choose_reason_medic_dialog.isShowing()) {
            choose_reason_medic_dialog.dismiss();
          }
          if (choose_reason_police_dialog != null &&
              choose_reason_police_dialog.isShowing()) {
            choose_reason_police_dialog.dismiss();
          }
          if (choose_persons_dialog != null &&
              choose_persons_dialog.isShowing()) {
            choose_persons_dialog.dismiss();
          }
          if (asn_cam_preview != null) {
            asn_sos_picture_path = asn_cam_preview.picturePath;
          }
          // The current token always matches here, so the recorder is stopped unless the scheduled
          // stop has already done it.
          stopAudiorecording(audio_recorder_timestamp_token);
          if (isInTestMode) { // stop the test button animation
            testButtonAnimation.stop();
            mTestAlarmButton.setCompoundDrawablesWithIntrinsicBounds(null, test_active, null, null);
          }
          enableBigSosButton(false);
          progressBar.setVisibility(View.VISIBLE);

          // The reason sent is the first and second reason joined by REASONS_SEPARATOR, even when
          // either is empty.
          Bundle args = SosAsyncProcessor
              .generateArgs(isInTestMode, asn_sos_picture_path, asn_sos_audio_path,
                  HandHelpApp.tracker.getCurrentLocationString(),
                  HandHelpApp.tracker.getLocationProvider(),
                  asn_sos_call, asn_sos_help, asn_sos_reason + REASONS_SEPARATOR + asn_sos_second_reason, asn_sos_person);

          // The send runs on a new thread; isAnimRunning stays true until onRequestFinished resets
          // it.
          new Thread(() -> sendSosData(args)).start();

          HH_Lib_Logger.log("SOS", asn_sos_call, "DONE", MainActivity.this);
          try {
            final FrameLayout preview = (FrameLayout) findViewById(R.id.HHLayout_Content_Main);
            preview.removeView(asn_cam_preview);
            // Nulling the references keeps a later stopSosCountdown from stopping or deleting
            // media of a finished alarm.
            asn_cam_preview = null;
            asn_audio_recorder = null;
          } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onFinish()", e);
          }
        }
      };

      sosButtonAnimation.start();
      // The warning flags are cleared before start so each alarm gives its warnings again.
      mHelpWarning10SecDone = false;
      mHelpWarning20SecDone = false;
      sosCountDownTimer.start(); // start SOS Countdown timer
    } catch (Exception e) {
      HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": startSosCountdown()", e);
      e.printStackTrace();
    }
  }

  // Runs off the main thread. The bundle keys read here must match those
  // SosAsyncProcessor.generateArgs writes, and a missing key yields false or null.
  private void sendSosData(Bundle args) {
    Timber.d("%s start Process", TAG);
    // The helper module is loaded fresh on this thread for each send.
    HH_Lib_IOModule_Helper ASN_MODULE_HELPER = (HH_Lib_IOModule_Helper) HH_Lib_IOSupervisor
        .loadModule("helper.asn", MainActivity.this);

    boolean asn_is_in_test_mode = args.getBoolean("isInTestMode");
    String asn_sos_picture_path = args.getString("picturePath");
    String asn_sos_audio_path = args.getString("audioPath");
    String locationLatLng = args.getString("locationLatLng");
    String asn_sos_location_provider = args.getString("locationProvider");
    String asn_sos_call = args.getString("emergency");
    String asn_sos_help = args.getString("help");
    String asn_sos_reason = args.getString("reason");
    String person_count = args.getString("person_count");

    // build and send the SOS message
    SosMessageBuilder sosMessageBuilder = new SosMessageBuilder(
        ASN_MODULE_HELPER,
        null,
        MainActivity.this,
        asn_is_in_test_mode,
        asn_sos_picture_path,
        asn_sos_audio_path,
        locationLatLng,
        asn_sos_location_provider,
        asn_sos_call,
        asn_sos_help,
        asn_sos_reason,
        person_count);

    sosMessageBuilder.sendSosMessage(MainActivity.this);
  }

  /**
   * @summary Record audio for the configured duration, whether the sos is sent or not
   */
  private void startAudioRecording() {

    // The token is the start time, and the delayed stop carries it. A stop scheduled for an
    // earlier alarm finds a newer token and leaves the newer recording running. For example, alarm
    // A starts at t=1000 and is cancelled, then alarm B starts at t=5000; A's stop arrives with
    // 1000, which differs from 5000, so it returns.
    asn_audio_recorder = new HH_Lib_AudioRecorder();
    final long timestampToken = audio_recorder_timestamp_token = System.currentTimeMillis();
    asn_audio_recorder.start(this);

    /* Stop recording after x sec */
    new Handler().postDelayed(
        new Runnable() {
          @Override
          public void run() {
            stopAudiorecording(timestampToken);
          }
        }, getResources().getInteger(R.integer.audio_record_sos));
  }

  private long audio_recorder_timestamp_token;

  // Does nothing when there is no recorder or the token is stale. It stops only a recorder that is
  // still recording and stores its path for onFinish.
  private void stopAudiorecording(long timestamp_token) {
    if (asn_audio_recorder == null) {
      return;
    }
    if (timestamp_token != audio_recorder_timestamp_token) {
      // the audio recorder instance has been changed since we initiated the
      // stop-job. dont stop it!
      return;
    }
    synchronized (asn_audio_recorder) {
      if (asn_audio_recorder.isRecording()) {
        try {
          asn_audio_recorder.stop(MainActivity.this, false);
          asn_sos_audio_path = asn_audio_recorder.audioPath;
          asn_audio_recorder = null;
        } catch (Exception e) {
          HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": stopAudiorecording()", e);
          e.printStackTrace();
        }
      }
    }
  }

  // Screen readers see the big button only while it is enabled, and focus is moved to it when it
  // is enabled.
  @SuppressWarnings("deprecation")
  private void enableBigSosButton(final boolean shouldEnable) {
    asn_sos_button.setEnabled(shouldEnable);
    if (shouldEnable) {
      ViewCompat.setImportantForAccessibility(asn_sos_button, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
      asn_sos_button.requestFocus();
    } else {
      ViewCompat.setImportantForAccessibility(asn_sos_button, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
  }

  private void stopSosCountdown() {
    try {
      // Before any countdown the timer is null; the exception is logged and the reset below still
      // runs.
      sosCountDownTimer.cancel();
    } catch (Exception e) {
      // the countdown may not have been started yet
      try {
        HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": stopSosCountdown()", e);
      } catch (Exception ex) {
        ex.printStackTrace();
        HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": stopSosCountdown()", ex);
        // Only a failure of the logging itself ends the method here.
        return;
      }
    }
    try {
      setButtonsEnabled(true, false);
      enableBigSosButton(false);
      setMargin(-5, -5);

      if (isInTestMode) { // stop the test button animation
        if (testButtonAnimation != null && testButtonAnimation.isRunning()) {
          testButtonAnimation.stop();
        }
        mTestAlarmButton.setCompoundDrawablesWithIntrinsicBounds(null, test_active, null, null);
      }

      asn_sos_button.setImageDrawable(sos_normal_0);
      sosType = 0;

      makeSnackbar(R.string.action_alert_toast_sos_canceled);
      isAnimRunning = false;
      isRunning = false;
      // The recorder is stopped with true here, unlike the false passed in stopAudiorecording. The
      // photo file is deleted so a cancelled alarm leaves no picture.
      try {
        if (asn_audio_recorder != null) {
          asn_audio_recorder.stop(MainActivity.this, true);
        }
        final FrameLayout preview = (FrameLayout) findViewById(R.id.HHLayout_Content_Main);
        preview.removeView(asn_cam_preview);

        if (asn_cam_preview != null && asn_cam_preview.picturePath != null) {
          File picture = new File(asn_cam_preview.picturePath);
          picture.delete();
        }
      } catch (Exception e) {
        HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": stopSosCountdown()", e);
        e.printStackTrace();
      }
      asn_audio_recorder = null;
      asn_cam_preview = null;
    } catch (Exception e) {
      e.printStackTrace();
      HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": stopSosCountdown()", e);
    }
  }

  /**
   * helper methods
   */

  private void setMargin(final int left, final int right) {
    // The dp values are converted with Utils.convertDipToPx. The left margin moves the police
    // panel and the right margin the fire panel. Layout params of another type throw, and the
    // exception is logged.
    try {
      FrameLayout.LayoutParams layoutParamsLeft = (FrameLayout.LayoutParams) policeView
          .getLayoutParams();
      layoutParamsLeft.leftMargin = Utils.convertDipToPx(this, left);
      policeView.setLayoutParams(layoutParamsLeft);

      FrameLayout.LayoutParams layoutParamsRight = (FrameLayout.LayoutParams) firefighterView
          .getLayoutParams();
      layoutParamsRight.rightMargin = Utils.convertDipToPx(this, right);
      firefighterView.setLayoutParams(layoutParamsRight);
    } catch (Exception e) {
      HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": setMargin()", e);
      e.printStackTrace();
    }
  }

  // Each field is null-checked because the injector's reset clears them. The help and options ids
  // are looked up here because findViewById returns null when the layout has no such view.
  private void setButtonsEnabled(final boolean enabled, boolean includingBigSosButton) {
    try {
      if (includingBigSosButton) {
        enableBigSosButton(enabled);
      }
      if (mTestAlarmButton != null)
        mTestAlarmButton.setEnabled(enabled);
      if (asn_topmenu_button_medinfo != null)
        asn_topmenu_button_medinfo.setEnabled(enabled);
      if (asn_topmenu_button_helper != null)
        asn_topmenu_button_helper.setEnabled(enabled);
      if (asn_topmenu_button_history != null)
        asn_topmenu_button_history.setEnabled(enabled);
      if (asn_bottommenu_button_tracking != null)
        asn_bottommenu_button_tracking.setEnabled(enabled);
      if (asn_bottommenu_button_recording != null)
        asn_bottommenu_button_recording.setEnabled(enabled);
      View b = findViewById(R.id.HHLayout_TopMenu_Buttons_Help);
      if (b != null)
        b.setEnabled(enabled);
      b = findViewById(R.id.HHLayout_TopMenu_Buttons_Options);
      if (b != null)
        b.setEnabled(enabled);
    } catch (Exception e) {
      HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": setButtonsEnabled()", e);
      e.printStackTrace();
    }
  }

  // Non-null while a dialog exists. The reason fields are cleared by their dismiss listener, while
  // the person dialog reference is kept.
  ChoosePersonCountDialog choose_persons_dialog;
  ChooseReasonMedicDialog choose_reason_medic_dialog;
  ChooseReasonPoliceDialog choose_reason_police_dialog;

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent i) {
    super.onActivityResult(requestCode, resultCode, i);
    switch (requestCode) {
      case REQUEST_CHECK_SETTINGS:
        switch (resultCode) {
          case Activity.RESULT_OK:
            // RESULT_OK means the requested location settings were changed, so tracking starts.
            HandHelpApp.tracker.startTracking();
            break;
          case Activity.RESULT_CANCELED:
            Timber.i("%s User chose not to make required location settings changes.", TAG);
            break;
        }
        break;
      case START_SCREEN_RESULT:
        if (resultCode != RESULT_OK) {
          finish();
        }
        break;
    }
  }

  // Do some background work when activity is open
  @Override
  protected void onResume() {
    super.onResume();
    // Tracking and the settings check run only when all permissions are granted.
    if (PermissionsHelper.allPermissionsGranted(MainActivity.this)) {
      HandHelpApp.tracker.startTracking();
      HandHelpApp.tracker.checkLocationSettings(this);
    }

    // Each subscription value first hides the test, buy and manage buttons. Then, for two flavors
    // only, it shows manage with a subscription or buy without one. The work is posted to the UI
    // thread because the value may arrive on another thread.
    disposables.add(
        billingHandler.getHasSubscriptionObservable()
            .doOnError(Timber::e)
            .subscribe(
                hasSubscription ->
                    runOnUiThread(() -> {
                      mTestModeButton.setVisibility(View.GONE);
                      mBuyButton.setVisibility(View.GONE);
                      manageSubscription.setVisibility(View.GONE);
                      if (FeatureToggles.productFlavor == ProductFlavor.HANDHELP || FeatureToggles.productFlavor == ProductFlavor.MYBUDDYGUARD) {
                        if (hasSubscription) {
                          manageSubscription.setVisibility(View.VISIBLE);
                          manageSubscription.setOnClickListener(view -> new AlertDialog.Builder(MainActivity.this)
                              .setTitle(R.string.subscription_dialog_title)
                              .setMessage(R.string.subscription_dialog_message)
                              .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                final Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("http://play.google.com/store/account/subscriptions?package=de.fenrotia.handhelp"));
                                startActivity(i);
                              })
                              .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                              .show());
                        } else {
                          mBuyButton.setVisibility(View.VISIBLE);
                        }
                      }
                    })
            )
    );

    Timber.d("HH_Log onResume");

    // Show over the lock screen and keep the screen on
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // With a security module, the percentage text turns grey below 80 and blue from 80 up, so 79
    // is grey and 80 is blue.
    if (HH_Lib_IOSupervisor.moduleExist("security.asn")) {

      TextView textViewSec = (TextView) findViewById(R.id.HHLayout_Fnord_Items_SecurityText);

      boolean showDialog = SecurityPercentageUtils.showSecPercentageDialog();
      int percentage = SecurityPercentageUtils.getSecurityPercentage();
      String secPercentage = String.valueOf(Math.round(percentage)) + "% " +
          getResources().getString(R.string.secure);
      textViewSec.setText(secPercentage);

      int grey = getResources().getColor(R.color.grey_100);
      int blue = getResources().getColor(R.color.blue_100);

      if (showDialog) {
        makeSnackbar(R.string.sec_percentage_100);
      }

      if (percentage < 80) {
        textViewSec.setTextColor(grey);
      } else {
        textViewSec.setTextColor(blue);
      }
    }

    // load account files and set vars
    try {
      // asn_account_type is refreshed on every resume so group mode follows the stored account.
      if (HH_Lib_IOSupervisor.moduleExist("account.asn")) {
        ASN_MODULE_ACCOUNT = (HH_Lib_IOModule_Account) HH_Lib_IOSupervisor
            .loadModule("account.asn", MainActivity.this);
        asn_account_type = ASN_MODULE_ACCOUNT
            .getAsn_account_type_value(); // set the field for group mode
      }

      if (HH_Lib_IOSupervisor.moduleExist("options.asn")) {
        ASN_MODULE_OPTIONS = (HH_Lib_IOModule_Options) HH_Lib_IOSupervisor
            .loadModule("options.asn", MainActivity.this);
        enableToasts = ASN_MODULE_OPTIONS.toastsEnabled();
        ASN_MODULE_OPTIONS = null;
      }

      // settingsBundle is rebuilt each time. If the account module has never loaded, the
      // accountType lookup throws and is logged, and the bundle carries only enableToasts.
      settingsBundle = new Bundle();

      settingsBundle.putBoolean("enableToasts", enableToasts);

      try {
        settingsBundle.putInt("accountType",
            ASN_MODULE_ACCOUNT.getAsn_account_type_value());
      } catch (Exception e) {
        HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onResume()", e);
        e.printStackTrace();
      }
    } catch (Exception e) {
      HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onResume()", e);
      e.printStackTrace();
    }

    runOnUiThread(this::batteryOptimizationCheck);
  }

  private void batteryOptimizationCheck() {
    // isBackgroundRestricted exists from API 28, and the check runs only with a Bluetooth device
    // connected. An open earlier dialog is dismissed first, so at most one is shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && btConnectionHandler.isAnyDeviceConnected()) {
      ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);

      if (activityManager.isBackgroundRestricted()) {
        if (batteryOptimizationDialog != null && batteryOptimizationDialog.isShowing()) {
          batteryOptimizationDialog.dismiss();
          batteryOptimizationDialog = null;
        }

        batteryOptimizationDialog = new AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.background_restricted_dialog_title)
            .setMessage(R.string.background_restricted_dialog_description)
            .setPositiveButton(R.string.background_restricted_dialog_go_to_settings, (dialog, which) -> {
              dialog.dismiss();
              Intent intent = new Intent();
              intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
              startActivity(intent);
            })
            .setNeutralButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
            .show();
      } else {
        if (batteryOptimizationDialog != null && batteryOptimizationDialog.isShowing()) {
          batteryOptimizationDialog.dismiss();
          batteryOptimizationDialog = null;
        }
      }
    }
  }

  // Any result other than SUCCESS returns false; an error dialog is shown only when the user can
  // resolve the problem.
  private boolean checkForGooglePlayServicesOrAskForIt() {
    GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
    int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
    if (resultCode != ConnectionResult.SUCCESS) {
      if (apiAvailability.isUserResolvableError(resultCode)) {
        apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
      }
      return false;
    }
    return true;
  }

  // Bound by the injector to the flic configuration button.
  void onBLEConfigButtonClicked() {
    startActivity(new Intent(this, ButtonSettingActivity.class));
  }

  void onTestClicked() {
    makeSnackbar(R.string.test_mode_alarm_hint);
  }

  // LIFE_CARE uses its own subscription screen; both screens are started with CODE_ABO_SCREEN.
  void onBuyAbo() {
    // Buy Abo Button
    if (FeatureToggles.productFlavor == ProductFlavor.LIFE_CARE) {
      startActivityForResult(new Intent(this, LifeCareAboScreenActivity.class), CODE_ABO_SCREEN);
    } else {
      startActivityForResult(new Intent(this, AboScreenActivity.class), CODE_ABO_SCREEN);
    }
  }

  @Override
  public void onBackPressed() {
    // During an alarm, back cancels it; with no alarm active, it asks before finishing the
    // activity.
    try {
      if (isAnimRunning) {
        stopSosCountdown();
      } else if (!isRunning) { // not running and not in active countdown.
        AlertDialog alert = new AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.action_alert_exit_title)
            .setMessage(R.string.action_alert_exit_message)
            .setPositiveButton(R.string.action_alert_button_yes,

                new DialogInterface.OnClickListener() {
                  public void onClick(final DialogInterface dialog, final int which) {
                    MainActivity.this.finish();
                  }
                })
            .setNegativeButton(R.string.action_alert_button_no, null)
            .show();
      }
    } catch (Exception e) {
      HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onBackPressed()", e);
      e.printStackTrace();
    }
  }

  @Override
  protected boolean isInGroupuserMode() {
    // account types 2 and 3 are group accounts
    if (this.asn_account_type == 2 || this.asn_account_type == 3) {
      // The snackbar is shown as a side effect whenever true is returned.
      makeSnackbar(R.string.action_alert_toast_groupuser_is_active);
      return true;
    }
    return false;
  }

  // Flips test mode; the one-argument form sets it explicitly.
  void toggleTestButton() {
    toggleTestButton(!isInTestMode);
  }

  void toggleTestButton(boolean b) {
    if (!b) {
      turnSosTestMode_OFF();
    } else {
      turnSosTestMode_ON();
    }
  }

  // The content description announces what the next tap will do, which is turning test mode off.
  private void turnSosTestMode_ON() {
    mTestAlarmButton.setContentDescription(getString(R.string.talkback_test_alarm_turn_off));
    makeSnackbar(R.string.action_alert_toast_sms_pay);

    isInTestMode = true;
    mTestAlarmButton.setCompoundDrawablesWithIntrinsicBounds(null, test_active, null, null);
    Timber.d("HH_Log onTestButtonClick, !isInTestMode");
  }

  private void turnSosTestMode_OFF() {
    isInTestMode = false;
    mTestAlarmButton.setCompoundDrawablesWithIntrinsicBounds(null, test_off, null, null);
    Timber.d("HH_Log onTestButtonClick, isInTestMode && HH_Lib_PlayStorePurchase.hasAbo(context)");

    mTestAlarmButton.setContentDescription(getString(R.string.talkback_test_alarm_turn_on));
  }

  private Observable<Boolean> checkForAbo(boolean isInTestMode) {
    // Test mode and an active alarm skip the wait. Otherwise the first subscription value is
    // awaited and mapped to true, whatever it is.
    if (isInTestMode) {
      return Observable.just(true);
    }

    if (!isAnimRunning) {
      return billingHandler.getHasSubscriptionObservable()
          .take(1)
          .subscribeOn(AndroidSchedulers.mainThread())
          .map(hasSubscription -> true);
    } else {
      return Observable.just(true);
    }
  }

  @Override
  protected void onPause() {
    Timber.d("HH_Log onPause!");
    super.onPause();

    disposables.clear();
  }

  /**
   * Callback functions for the async thread
   */

  @Override
  public void onRequestFinished(final ResultRequest req, final Bundle result) {
    // UI work is posted to the main looper because this callback may arrive from the sending
    // thread.
    Handler mHandler = new Handler(Looper.getMainLooper());
    mHandler.post(() -> {
      progressBar.setVisibility(View.GONE);

      enableBigSosButton(false);
      setMargin(-5, -5);

      setButtonsEnabled(true, false);
      sosType = 0;
      isAnimRunning = false;
      isRunning = false;

      if (result != null) {
        // A result without resultcode reads as 0, which shows the sent message; codes other than 0
        // to 3 show nothing.
        int r = result.getInt("resultcode", 0);
        switch (r) {
          case 0:
            makeSnackbar(R.string.dialog_sos_sended);
            break;
          case 1:
            makeSnackbar(R.string.toast_call_now);
            break;
          case 2:
            makeSnackbar(R.string.toast_open_now);
            break;
          case 3:
            makeSnackbar(R.string.hint_sos_dialer);
            break;
        }
      } else if (Utils.hasSim(this)) {
        makeSnackbar(R.string.action_alert_toast_sos_aborted);
      } else {
        Snackbar.make(findViewById(android.R.id.content),
            getString(
                R.string.ALERT_EMERGENCY_CALL_FAILED_MESSAGE,
                SosMessageBuilder.getEmergencyNumber(this, asn_sos_call)
            ),
            Snackbar.LENGTH_LONG).show();

      }

      if (isTestAlarmWithFlicButton) {
        isTestAlarmWithFlicButton = false;
        turnSosTestMode_OFF();
      }
    });
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (HandHelpApp.tracker != null)
      HandHelpApp.tracker.stopTracking();
  }


  // Static, so the location settings request is made at most once per process, even across
  // recreated activities.
  private static boolean alreadyAskedForLocationService = false;

  @Override
  public void onResult(LocationSettingsResult result) {
    final Status status = result.getStatus();
    switch (status.getStatusCode()) {
      case LocationSettingsStatusCodes.SUCCESS:
        HandHelpApp.tracker.startTracking();
        break;
      case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
        // Location settings are not satisfied. Show the user a dialog to
        // upgrade location settings
        Timber.i("%s Location settings are not satisfied. Show the user " +
            "a dialog to upgrade location settings ", TAG);
        // The flag is set only after startResolutionForResult succeeds, so a failed attempt is
        // tried again on the next result.
        if (alreadyAskedForLocationService) {
          break;
        }
        try {
          // Show the dialog by calling startResolutionForResult(), and check the result
          // in onActivityResult().
          status.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
          alreadyAskedForLocationService = true;
        } catch (Exception e) {
          HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onResult()", e);
          Timber.i("%s PendingIntent unable to execute request.", TAG);
        }
        break;
      case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
        // Location settings are inadequate, and cannot be fixed here. Dialog
        // not created.
        Timber.i("%s Location settings are inadequate, and cannot be " +
            "fixed here. Dialog not created.", TAG);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // The app is flagged before super.onDestroy runs.
    HandHelpApp.INSTANCE.setMainActivityDestroyed(true);
    super.onDestroy();
  }
}
