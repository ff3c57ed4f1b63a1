/*
 * Drives a screen that either creates a new account in three steps or logs into an existing one,
 * chosen by the "isNewAccount" intent extra. In step 1 the user verifies a phone number by SMS
 * code or local check, or verifies an email by code. Step 2 collects medical info and step 3 saves
 * the account and medical info modules and finishes with RESULT_OK. The step field, changed only
 * through switchToStep, together with the isNewAccount flag, decides what onNextStep and
 * onBackClicked do. Server replies arrive through Retrofit callbacks, and the local number check
 * returns through onRequestFinished. Both paths feed verifiedBy and then call onNextStep.
 */
package de.fenrotia.handhelp.gui.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.fenrotia.handhelp.HH_Lib_CustomContactPicker;
import de.fenrotia.handhelp.HH_Lib_IOModule_Account;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.api.ApiClient;
import de.fenrotia.handhelp.api.VerifyNumberProcessor;
import de.fenrotia.handhelp.api.response.StatusResponse;
import de.fenrotia.handhelp.app.FeatureToggles;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.OptionalPhoneFieldActivity;
import de.fenrotia.handhelp.gui.startup.FirstStartUpActivity;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Medinfo_V2;
import de.fenrotia.handhelp.utils.ContactUtils;
import de.fenrotia.handhelp.utils.HH_Dialogs;
import de.fenrotia.handhelp.utils.MediInfoUtils;
import de.fenrotia.handhelp.utils.Options;
import de.fenrotia.handhelp.utils.PermissionsHelper;
import de.fenrotia.handhelp.utils.Strings;
import de.fenrotia.handhelp.utils.TTSUtils;
import de.fenrotia.handhelp.utils.Utils;
import de.fenrotia.handhelp.utils.ViewUtils;
import de.ellebex.asyncdroid.AsyncResultListener;
import de.ellebex.asyncdroid.ResultRequest;

import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements AsyncResultListener so that the local number check started in
 * onVerifyPhoneNumberClicked reports back to onRequestFinished.
 */
public class NewAccountActivity extends OptionalPhoneFieldActivity implements AsyncResultListener {

	private static final String TAG = "NewAccountActivity";
	/**
	 * Request code that routes the VerifyNumberProcessor result to the matching case in
	 * onRequestFinished.
	 */
	private static final int CODE_NUMBER_VERIFICATION = 42;
	private Context context;
	private Bundle settingsBundle;
	private HH_Lib_IOModule_Account ASN_MODULE_ACCOUNT;

	LinearLayout asn_layout_step1;
	LinearLayout asn_layout_step2;
	LinearLayout asn_layout_step3;
    Button asn_button_done;
	Button asn_button_back;
	Button asn_button_step1_verify;
	EditText asn_edittext_step1_uname;
	TextView asn_textview_step1_nameinfo;
	ProgressBar asn_progressBar;

    EditText emailEditText;

	private TextView doneButton;

	/**
	 * How the user was verified. It is set by a successful email or SMS check, cleared when the
	 * email field no longer matches, and stored through Options.setVerifiedBy using its
	 * numericIdentifier.
	 */
	private VerifiedBy verifiedBy = null;
	/**
	 * Holds the SIM's number at first, and later the last verified or saved number. A typed number
	 * equal to it skips the SMS round trip.
	 */
	private String detectedPhoneNumber = null;
	/**
	 * The email that passed code validation. onNextStep compares the email field with it to decide
	 * whether verification is still valid.
	 */
	private String verifiedEmail = null;
	private int verifyCount = 3;
	List<ContactUtils.Contact> contactList;
	private HH_Lib_CustomContactPicker contactPicker;
	/**
	 * Stays 0 until the first switchToStep call, so on the login path it never equals any
	 * ACCOUNT_STEP constant.
	 */
	private int step;
	private HH_Lib_IOModule_Medinfo_V2 ASN_MODULE_MEDINFO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Window features must be requested before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.hh_gui_activity_newaccount);

            // The layout may not contain next_button, so every later use of doneButton is
            // null-checked.
            doneButton = (TextView) findViewById(R.id.next_button);
            if (doneButton != null) {
                doneButton.setOnClickListener(v -> onNextStep());
            }
            asn_button_back = (Button) findViewById(R.id.HHLayout_IncludeForm_NewUser_Back);
            if (asn_button_back != null) {
                asn_button_back.setOnClickListener(v -> onBackClicked());
            }

            // Must run before any asn_ field or emailEditText is used. Everything below depends on
            // the injected views.
            ButterKnife.inject(this);
            contacts_helper_interpreter.setVisibility(View.GONE);
            this.context = this;
            this.settingsBundle = getIntent().getExtras();
            findViewById(R.id.mediinfo_optionals).setVisibility(View.GONE);

            TTSUtils.getInstance().removeHintsIfTalkbackIsActivce(asn_layout_step2);

            TextView asn_textview_stepinfo = (TextView) findViewById(R.id.HHLayout_IncludeForm_NewUser_InfoText_Step1);
            loadHelper();
            Utils.setColorFilter(asn_progressBar.getIndeterminateDrawable(), 0xff23a4da);
            asn_progressBar.setVisibility(View.GONE);
            // New account: start at step 1 and attach a formatter that formats the phone number as
            // the user types, following the device locale's rules.
            if (settingsBundle.getBoolean("isNewAccount")) {
                switchToStep(ACCOUNT_STEP_1);
                asn_layout_step1.setVisibility(View.VISIBLE);
                asn_layout_step2.setVisibility(View.GONE);
                asn_layout_step3.setVisibility(View.GONE);
                PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher();
                asn_edittext_step1_uname.addTextChangedListener(
                        phoneNumberFormattingTextWatcher);
                asn_edittext_step1_uname.setText("");
            }
            if (!settingsBundle.getBoolean("isNewAccount")) {

                // Login path: the existing account is loaded from storage rather than created; the
                // medical info module only takes the fields' values and is not saved here.
                ASN_MODULE_ACCOUNT = (HH_Lib_IOModule_Account) HH_Lib_IOSupervisor
                        .loadModule("account.asn", context);
                ASN_MODULE_MEDINFO = new HH_Lib_IOModule_Medinfo_V2();
                asn_textview_stepinfo.setText(R.string.please_login);
                asn_textview_step1_nameinfo.setText("");
                asn_button_step1_verify.setVisibility(View.GONE);
                asn_button_done.setText(getResources().getString(R.string.switch_account_button));
            } else {
                ASN_MODULE_ACCOUNT = new HH_Lib_IOModule_Account();
                ASN_MODULE_MEDINFO = new HH_Lib_IOModule_Medinfo_V2();
            }
            // The email verification block is shown only when the feature toggle is on.
            if (FeatureToggles.EMAIL_VERIFICATION) {
                findViewById(R.id.register_step1_verifiy_email_container).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.register_step1_verifiy_email_container).setVisibility(View.GONE);
            }
            // Without email verification, step 1 is skipped at once. A new account goes straight
            // to step 2, while the login path reaches the password check branch of onNextStep.
            if (!FeatureToggles.EMAIL_VERIFICATION) {
                onNextStep();
            }
            // Restores any earlier verification state.
            verifiedBy = loadVerifiedEnum();
        } catch (Exception e) {
        	HandHelpApp.INSTANCE.logExceptionToAppCenter("NewAccountActivity: onCreate()", e);
            e.printStackTrace();
        }
        // With all permissions granted, the delayed init runs now. Otherwise it is left for a
        // later doInitDelayed call.
        if (PermissionsHelper.allPermissionsGranted(this)){
        	doInitDelayed();
		}
        // FirstStartUpActivity is started on every onCreate, whatever the path or permission
        // state, on top of this screen.
        startActivity(new Intent(this, FirstStartUpActivity.class));
    }

	/**
	 * Can run after onCreate returns, so it relies on settingsBundle and the views already being
	 * set.
	 */
	@Override
	public void doInitDelayed(){
		// Fills the medical info fields from ASN_MODULE_MEDINFO, so that module must already have
		// been created in onCreate.
		MediInfoUtils.setUpMediInfoFields(this, ASN_MODULE_MEDINFO, false);
		if (settingsBundle.getBoolean("isNewAccount")) {
			setPhoneNumberBySimcard();
		}
		Utils.hasSim(this);
		// The phone verification container is always hidden once this runs.
		findViewById(R.id.register_step1_verifiy_phone_container).setVisibility(View.GONE);
	}

	/**
	 * Prefills the number field from the SIM. Reading the line number can throw without the phone
	 * permission, so the exception is logged and the field keeps its current text.
	 */
	private void setPhoneNumberBySimcard() {
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if ((manager != null)) {
			String simPhoneNumber = "";
			try {
				simPhoneNumber = manager.getLine1Number();
			} catch (Exception e) {
				HandHelpApp.INSTANCE.logExceptionToAppCenter("NewAccountActivity: setPhoneNumberBySimcard()", e);
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(simPhoneNumber)) {
				asn_edittext_step1_uname.setText(simPhoneNumber);
			}
			// Assigned even when empty or null, and onVerifyPhoneNumberClicked checks it for null
			// before comparing.
			detectedPhoneNumber = simPhoneNumber;
		}
	}

	/**
	 * If the typed number, once converted by getSendablePhoneNumber, equals the SIM's number, the
	 * check runs locally through VerifyNumberProcessor and ends in onRequestFinished. Otherwise
	 * the server is asked to send an SMS key, and the code dialog opens on success.
	 */
	public void onVerifyPhoneNumberClicked() {
		asn_button_step1_verify.setEnabled(false);
		asn_progressBar.setVisibility(View.VISIBLE);
		TTSUtils.getInstance().say(this, R.string.register_step1_verify_number_wait);

		if ((detectedPhoneNumber != null) && getSendablePhoneNumber(asn_edittext_step1_uname.getText().toString()).equals(getSendablePhoneNumber(detectedPhoneNumber))) {
			ResultRequest request = new ResultRequest(VerifyNumberProcessor.class, CODE_NUMBER_VERIFICATION, null);
			HandHelpApp.sosAsyncManager.execute(request, this);
		} else {
			ApiClient.getService().phoneRegistrationKey(getSendablePhoneNumber(
					asn_edittext_step1_uname.getText().toString()),
					Locale.getDefault().getLanguage().toUpperCase(Locale.US), new Callback<StatusResponse>() {
						@Override public void success(StatusResponse loginResponse, Response response) {
							if (loginResponse.ok) {
								showProgress(false);
								showDialogToVerifySmsCode();
							} else {
								// A reply with ok false goes through the same failure handling,
								// with a null error.
								failure(null);
							}
						}

						@Override
						public void failure(RetrofitError error) {
							showProgress(false);
							// Re-enables the verify button and hides the spinner so the user can
							// try again.
							dialogCanceled();
							makeSnackbar(R.string.register_step1_verify_error);
						}
					});
		}
    }

	public void onVerifyEmailAddressClicked() {
		String email = emailEditText.getText().toString();
		if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			showProgress(true);
			ApiClient.getService().emailRegistrationKey(email,
					Locale.getDefault().getLanguage().toUpperCase(Locale.US), new Callback<StatusResponse>() {
				@Override
				public void success(StatusResponse loginResponse, Response response) {
					if (loginResponse.ok) {
						showProgress(false);
						showDialogToVerifyEmailCode();
					} else {
						failure(null);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					showProgress(false);
					makeSnackbar(R.string.register_step1_verify_error);
				}
			});
		} else {
			makeSnackbar(R.string.register_step1_verify_invalid);
		}
	}

	private void showDialogToVerifyEmailCode() {
		// Showing a dialog on an activity that is no longer running would fail, so the prompt is
		// skipped.
		if (!isRunning()) {
			return;
		}
		AlertDialog.Builder builder = Utils.createAlertDialogBuilder(this);
		builder.setTitle(R.string.register_step1_verify_dialog_title);
		builder.setMessage(R.string.register_step1_verify_email_dialog_message);
		FrameLayout container = new FrameLayout(this);
		final EditText input = new EditText(this);
		input.setBackgroundResource(R.drawable.bg_edittext_hl);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		int dp10 = Utils.convertDipToPx(this, 10);
		params.setMargins(dp10, dp10, dp10, dp10);
		container.addView(input, params);
		builder.setView(container);

		builder.setPositiveButton(R.string.action_alert_button_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String code = input.getText().toString();
				// A null phone tells registerValidation that this is the email branch.
				registerValidation(emailEditText.getText().toString(), null, code);
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				NewAccountActivity.this.dialogCanceled();
				dialog.cancel();
			}
		});
		// Back and outside touches cannot dismiss the dialog, so one of the two buttons always
		// runs.
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Same prompt as the email one, but it validates the phone number with a null email.
	 */
	private void showDialogToVerifySmsCode() {
		if (isFinishing() || isDestroyed()) {
			return;
		}
		AlertDialog.Builder builder = Utils.createAlertDialogBuilder(this);
		builder.setTitle(R.string.register_step1_verify_dialog_title);
		FrameLayout container = new FrameLayout(this);
		final EditText input = new EditText(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		int dp10 = Utils.convertDipToPx(this, 10);
		params.setMargins(dp10, dp10, dp10, dp10);
		container.addView(input, params);
		builder.setView(container);

		builder.setPositiveButton(R.string.action_alert_button_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String code = input.getText().toString();
				// The number is converted the same way as when the key was requested, so the
				// server sees the same value.
				registerValidation(null, getSendablePhoneNumber(asn_edittext_step1_uname.getText().toString()), code);
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				NewAccountActivity.this.dialogCanceled();
				dialog.cancel();
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Restores the step-1 verify controls after a cancel or an error.
	 */
	private void dialogCanceled(){
		asn_button_step1_verify.setEnabled(true);
		asn_progressBar.setVisibility(View.GONE);
	}

	/**
	 * Callers pass exactly one of email or phone, and the success branch is chosen by whether
	 * email is null. On success it records and stores the verification, then advances with
	 * onNextStep. On failure it reopens the matching code dialog so the user can retry.
	 */
	public void registerValidation(final String email, final String phone, String code){
		showProgress(true);
		ApiClient.getService().registerValidation(email, phone, code, new Callback<StatusResponse>() {
			@Override
			public void success(StatusResponse loginResponse, Response response) {
				if (loginResponse.ok) {
					showProgress(false);
					if (email != null) {
						makeSnackbar(R.string.register_step1_verify_email);
						// Must be set before onNextStep below. Otherwise the email check there
						// would find a mismatch and open the dialog again.
						verifiedEmail = email;
						ASN_MODULE_MEDINFO.email = email;
						ViewUtils.setText(NewAccountActivity.this, R.id.mediinfo_email, ASN_MODULE_MEDINFO.email);
						verifiedBy = VerifiedBy.MAIL;
					} else {
						// The number that passed SMS validation becomes the reference number and
						// is stored as the user's own number.
						detectedPhoneNumber = getSendablePhoneNumber(asn_edittext_step1_uname.getText().toString());
						findViewById(R.id.register_step1_verifiy_email_container).setVisibility(View.GONE);
						Options.setMyPhoneNumber(detectedPhoneNumber);
						dialogCanceled();
						verifiedBy = VerifiedBy.SMS;
					}
					if (doneButton != null) {
						doneButton.setVisibility(View.VISIBLE);
					}
					asn_button_done.setEnabled(true);
					// Both branches above assign verifiedBy, so it is not null here.
					Options.setVerifiedBy(verifiedBy.numericIdentifier);
					onNextStep();
				} else {
					failure(null);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				showProgress(false);
				if (email != null) {
					showDialogToVerifyEmailCode();
				} else {
					showDialogToVerifySmsCode();
				}
				makeSnackbar(R.string.register_step1_verify_error);
			}
		});
	}

	/**
	 * Advances by isNewAccount and step. Step 1 records device data and moves to step 2. Step 2
	 * checks and saves the medical info and moves to step 3. Step 3 writes everything and
	 * finishes. On the login path it finishes only if the stored password is at least 8 characters
	 * long and the typed name matches.
	 */
	public void onNextStep() {
		// With email verification on, a changed or not-yet-verified email field blocks every step
		// of a new account and clears the verified state; the login path needs no email.
		if (FeatureToggles.EMAIL_VERIFICATION && settingsBundle.getBoolean("isNewAccount")
				&& !emailEditText.getText().toString().equals(verifiedEmail)) {
			verifiedBy = null;
			verifiedEmail = null;
			asn_button_done.setEnabled(false);
			showDialogToVerifyEmailCode();
			return;
		}
		if (settingsBundle.getBoolean("isNewAccount") && this.step == ACCOUNT_STEP_1) {
			// Device and SIM identifiers and account type 1 are stored on the account module
			// before it is saved in step 3.
			ASN_MODULE_ACCOUNT.setAsn_account_hardwareid_value(HH_Lib_Vars.getDeviceId(this.context));
			ASN_MODULE_ACCOUNT.setAsn_account_simid_value(HH_Lib_Vars.getSimSerial(this.context));
			ASN_MODULE_ACCOUNT.setAsn_account_type_value(1);
			switchToStep(ACCOUNT_STEP_2);
			asn_button_done.setText(getResources().getString(R.string.inputmessage_account_new_button_step3));
			if (asn_button_back != null) {
				if (FeatureToggles.EMAIL_VERIFICATION) {
					asn_button_back.setVisibility(View.VISIBLE);
				} else {
					asn_button_back.setVisibility(View.GONE);
				}
			}
			asn_layout_step1.setVisibility(View.GONE);
			asn_layout_step2.setVisibility(View.VISIBLE);
			initOptionalPhoneField(true);
		} else if (settingsBundle.getBoolean("isNewAccount") && this.step == ACCOUNT_STEP_2) {
			EditText phoneEditText = (EditText) findViewById(R.id._mediinfo_phone);
			// The short-circuit means saveModulSettings is not called when the visible phone field
			// is blank. Either failure keeps the user on step 2.
			if ((phoneEditText.getVisibility() == View.VISIBLE && Strings.isBlank(phoneEditText.getText().toString()))
					|| !MediInfoUtils.saveModulSettings(this, ASN_MODULE_MEDINFO)) {
				makeSnackbar(R.string.mediinfo_not_completed);
			} else {
				switchToStep(ACCOUNT_STEP_3);
				asn_button_done.setText(getResources().getString(R.string.inputmessage_account_new_button));
				asn_layout_step2.setVisibility(View.GONE);
				asn_layout_step3.setVisibility(View.VISIBLE);
				// The step-2 phone entry replaces the earlier reference number and is stored as
				// the user's own number.
				detectedPhoneNumber = getSendablePhoneNumber(phoneEditText.getText().toString());
				Options.setMyPhoneNumber(detectedPhoneNumber);
			}
		} else if (settingsBundle.getBoolean("isNewAccount") && this.step == ACCOUNT_STEP_3) {
			// Storage and folders are created before the two modules are written, then the screen
			// closes with RESULT_OK.
			HH_Lib_IOSupervisor.createNewAccountModules(this.context);
			HH_Lib_IOSupervisor.createExternalDirectorys(this.context);
			HH_Lib_IOSupervisor.saveModule(ASN_MODULE_ACCOUNT, "account.asn", context);
			HH_Lib_IOSupervisor.saveModule(ASN_MODULE_MEDINFO, "medinfo.asn", context);
			saveHelper();
			setResult(RESULT_OK, new Intent());
			finish();
		} else if (!settingsBundle.getBoolean("isNewAccount")
				   && ASN_MODULE_ACCOUNT.getAsn_account_password_value().length() >= 8) {
			if (asn_edittext_step1_uname.getText().toString()
					.equals(ASN_MODULE_ACCOUNT.getAsn_account_uname_value())) {
				setResult(RESULT_OK, new Intent());
				finish();
			} else {
				// The name does not match the stored account, so an alert is shown and the screen
				// stays open.
				new HH_Dialogs().showAlertDialog(this.context,
						R.string.action_alert_accounttype_title,
						R.string.action_alert_accounttype_message, true, false,false);
			}
		}
	}

	/**
	 * Goes back one step from step 2 or 3 and restores that step's button label and layout. On
	 * step 1, or on the login path, it does nothing.
	 */
	public void onBackClicked() {
		switch (this.step) {
			case ACCOUNT_STEP_2: {
				switchToStep(ACCOUNT_STEP_1);
				asn_button_done.setText(getResources().getString(R.string.inputmessage_account_new_button_step2));
				if (asn_button_back != null) {
					asn_button_back.setVisibility(View.GONE);
				}
				asn_layout_step1.setVisibility(View.VISIBLE);
				asn_layout_step2.setVisibility(View.GONE);
				break;
			}
			case ACCOUNT_STEP_3: {
				switchToStep(ACCOUNT_STEP_2);
				asn_button_done.setText(getResources().getString(R.string.inputmessage_account_new_button_step3));
				asn_layout_step2.setVisibility(View.VISIBLE);
				asn_layout_step3.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * The step is stored before the UI is changed. Step 2 re-enables done and sets the back button
	 * visibility by the toggle, step 3 announces its info text, and any other value, for example
	 * 1, speaks the step_d format with the number.
	 */
	private void switchToStep(int step) {
		this.step = step;
		switch (step) {
			case ACCOUNT_STEP_2:
				asn_button_done.setEnabled(true);
				if (doneButton != null) {
					doneButton.setVisibility(View.VISIBLE);
				}
				if (asn_button_back != null) {
					if (FeatureToggles.EMAIL_VERIFICATION) {
						asn_button_back.setVisibility(View.VISIBLE);
					} else {
						asn_button_back.setVisibility(View.GONE);
					}
				}
				break;
			case ACCOUNT_STEP_3:
				TTSUtils.getInstance().say(this, getString(R.string.inputmessage_account_new_step3_info));
				break;
			default:
				TTSUtils.getInstance().say(this, getString(R.string.step_d, step));
		}
	}

	/**
	 * Resets the verify controls, like dialogCanceled, and shows the verify error. It is called
	 * when the local number check fails.
	 */
	public void varifyFailed() {
		asn_progressBar.setVisibility(View.GONE);
		asn_button_step1_verify.setEnabled(true);
		makeSnackbar(R.string.action_alert_toast_verify_error);
	}

	/**
	 * Leaving needs confirmation. "Yes" finishes with RESULT_CANCELED, and "no" only closes the
	 * dialog.
	 */
	@Override public void onBackPressed() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.action_alert_exit_title)
				.setMessage(R.string.action_alert_exit_message)
				.setPositiveButton(R.string.action_alert_button_yes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent sholdBack = new Intent();
								setResult(RESULT_CANCELED, sholdBack);
								finish();
							}
						})
				.setNegativeButton(R.string.action_alert_button_no, null);
		alertBuilder.show();
	}

	/**
	 * Step values used by switchToStep. 0, the field's default, means no step has been entered
	 * yet.
	 */
	private static final int ACCOUNT_STEP_1 = 1;
	private static final int ACCOUNT_STEP_2 = 2;
	private static final int ACCOUNT_STEP_3 = 3;

	@Override
	public void onRequestFinished(ResultRequest resultRequest, Bundle resultData) {
		// Only the number verification request code is handled, and results with any other code
		// are ignored.
		switch (resultRequest.getRequestCode()) {
			case CODE_NUMBER_VERIFICATION:
				// On success the email block is hidden, the verified number is stored and marked
				// as SMS-verified, and the field is filled with that number before done is
				// enabled.
				if (VerifyNumberProcessor.wasSuccessFull(resultData)) {
					findViewById(R.id.register_step1_verifiy_email_container).setVisibility(View.GONE);
					Options.setMyPhoneNumber(VerifyNumberProcessor.getPhoneNumber(resultData));
					verifiedBy = VerifiedBy.SMS;
					Options.setVerifiedBy(verifiedBy.numericIdentifier);
					asn_button_step1_verify.setVisibility(View.GONE);
					asn_edittext_step1_uname.setVisibility(View.VISIBLE);
					asn_button_done.setEnabled(true);
					asn_edittext_step1_uname.setText(VerifyNumberProcessor.getPhoneNumber(resultData));

					asn_textview_step1_nameinfo.setText(getResources().getString(R.string.inputmessage_account_new_step1_username_tip));
					asn_progressBar.setVisibility(View.GONE);
					TTSUtils.getInstance().say(NewAccountActivity.this, getString(R.string.number_verified, VerifyNumberProcessor.getPhoneNumber(resultData)));
				} else {
					varifyFailed();
				}
				break;
		}
	}
}
