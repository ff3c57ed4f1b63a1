/*
 * Lets the user pick which channels Options records for transfers to helpers: SMS, WhatsApp,
 * e-mail, emergency centrals, emergency numbers, Skype video call and automatic emergency calls.
 * onCreate binds the switches and sets visibility by feature toggle and product flavor. When the
 * helper.asn module exists, loadModulSettings copies Options into the switches and attaches
 * listeners that speak the change, show hints, gate two switches on a subscription and switch off
 * conflicting channels. Nothing reaches Options until Save, where saveModulSettings writes every
 * switch back; Back drops the changes.
 */
package de.fenrotia.handhelp.gui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.FeatureToggles;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.abo.AboScreenActivity;
import de.fenrotia.handhelp.gui.main.HelperEditActivity;
import de.fenrotia.handhelp.utils.Options;
import de.fenrotia.handhelp.utils.PlayStoreBillingHandler;
import de.fenrotia.handhelp.utils.SecurityPercentageUtils;
import de.fenrotia.handhelp.utils.SkypeIntentUtils;
import de.fenrotia.handhelp.utils.TTSUtils;
import de.fenrotia.handhelp.utils.Utils;

import org.koin.java.KoinJavaComponent;

public class SettingsHelperActivity extends HelperEditActivity implements View.OnClickListener {
	private static final String		TAG								= "SettingsHelperActivity";

	private Switch                              asn_transmission_sms;
	private Switch                              asn_transmission_whatsapp;
	private Switch                              asn_transmission_email;
	private Switch                              asn_transmission_emergency_centrals;
	private Switch                              asn_transmission_emergency_numbers;
	private Switch                              autoCallEmergencySwitch;
	private Switch                              start_skype_call_switch;
	private int                                 asn_account_type;
	private ViewGroup                           autoCallContainer;

	/**
	 * Gate applied when WhatsApp is saved. onWhatsAppToggleVisibilityByAppFlavor sets it during
	 * onCreate, and while it is false the saved WhatsApp option is false whatever the switch
	 * shows.
	 */
	private boolean buildFlavorAllowsWhatsappUsage = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		//
		// Infos laden und ausgeben
		//
		// zum Layout gehoren
		setContentView(R.layout.hh_gui_activity_settings_helper);

		// Runs right after setContentView because it needs the inflated layout root.
		TTSUtils.getInstance().removeHintsIfTalkbackIsActivce(findViewById(R.id.HHLayout));

		// obere Menueleiste
		setSelectedTopItem(R.id.HHLayout_TopMenu_Buttons_Helper);
		// Account Typ lesen
		settingsBundle = getIntent().getExtras();

		// Extras may be absent. Then the account type stays 0, no intro snackbar appears, and
		// settingsBundle stays null but is still handed on by the navigation cases in onClick.
		if (settingsBundle != null) {
			asn_account_type = settingsBundle.getInt("accountType");

			if (isShowToasts()) {
				makeSnackbar(R.string.settings_helper_message);
			}
		}

		// Bottom Button Action Listener
		findViewById(R.id.HHLayout_BottomMenu_Buttons_Save).setOnClickListener(this);

		// Setze Klasenvariablen auf Layoutelemente des Skripts
		asn_transmission_sms 				= (Switch)findViewById(R.id.HHLayout_Content_Scrollview_Transmission_Sms);
		asn_transmission_whatsapp 			= (Switch)findViewById(R.id.HHLayout_Content_Scrollview_Transmission_Whatsapp);
		asn_transmission_email 				= (Switch)findViewById(R.id.HHLayout_Content_Scrollview_Transmission_Email);
		asn_transmission_emergency_centrals = (Switch)findViewById(R.id.HHLayout_Content_Scrollview_Transmission_Emergency_Centrals);
		asn_transmission_emergency_numbers = (Switch)findViewById(R.id.Transmission_Emergency_Number_CentralsContainer_Switch);
		autoCallEmergencySwitch = (Switch)findViewById(R.id.emergency_numbers_autocall_switch);
		start_skype_call_switch = (Switch)findViewById(R.id.start_skype_call_switch);
		autoCallContainer = (ViewGroup)findViewById(R.id.auto_call_helper_container);

		// The auto-call section is made visible only when this toggle is on; otherwise it keeps
		// the visibility given in the layout.
		if (FeatureToggles.AUTOCALL_HELPERS) {
			autoCallContainer.setVisibility(View.VISIBLE);
		}

		onWhatsAppToggleVisibilityByAppFlavor();

		// Clears the stored WhatsApp option before loadModulSettings reads it, so the switch
		// starts unchecked whenever the package is missing, even if WhatsApp was enabled before.
		if (!isWhatsAppInstalled()) {
			Options.setTransferToWhatsapp(false);
		}

		// The LIFE_CARE flavor hides the emergency-centrals row, but its switch is still bound and
		// its state is still saved.
		if (FeatureToggles.productFlavor == FeatureToggles.ProductFlavor.LIFE_CARE) {
			findViewById(R.id.Transmission_Emergency_CentralsContainer).setVisibility(View.GONE);
		}

		// Lade Konfigurationen
		if (HH_Lib_IOSupervisor.moduleExist("helper.asn")) {
			// Runs only when helper.asn exists. Without it the switches keep their layout defaults
			// and get no listeners, yet Save still writes those defaults to Options.
			loadModulSettings();
		}
	}

	/**
	 * Marks WhatsApp as allowed and shows its toggle row; the null check tolerates a layout
	 * without that container.
	 */
	private void onWhatsAppToggleVisibilityByAppFlavor() {
		buildFlavorAllowsWhatsappUsage = true;
		ViewGroup whatsAppToggleContainer = (ViewGroup)findViewById(R.id.whatsapp_toggle_container);

		if (whatsAppToggleContainer != null) {
			whatsAppToggleContainer.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Checks whether the WhatsApp app is installed.
	 * @return true if the WhatsApp package was found
	 */
	private boolean isWhatsAppInstalled() {
		boolean isWhatsAppInstalled = false;

		// Check if whatsapp package exists
		try
		{
			// getPackageInfo throws NameNotFoundException for an absent package, so reaching the
			// next line means it is installed; the absent case is logged and the method returns
			// false.
			getPackageManager().getPackageInfo(WHATSAPP_PACKAGE, 0);
			isWhatsAppInstalled = true;
		}
		catch(PackageManager.NameNotFoundException exception)
		{
			HandHelpApp.INSTANCE.logExceptionToAppCenter("SettingsHelperActivity: isWhatsAppInstalled()", exception);
			exception.printStackTrace();
		}

		return isWhatsAppInstalled;
	}

	/**
	 * Used both for the install check and for the store link opened when WhatsApp is missing.
	 */
	private final String WHATSAPP_PACKAGE = "com.whatsapp";
	private void loadModulSettings() {
		try {
			// Each switch gets its stored value before its listener is attached, so loading does
			// not trigger speech, snackbars or billing checks.
			asn_transmission_sms.setChecked(Options.isTransferPerSMS());
			asn_transmission_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_sms_activated);
					} else {
						TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_sms_deactivated);
					}

					if (isChecked && isShowToasts()) {
						makeSnackbar(R.string.transport_sms_hint);
					}
				}
			});

			asn_transmission_whatsapp
				.setChecked(Options.isTransferPerWhatsApp());
			asn_transmission_whatsapp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						if (!isWhatsAppInstalled()) {
							// setChecked(false) re-enters this listener with false, which speaks
							// the deactivated message. The user is then sent to the store page and
							// shown the install hint.
							asn_transmission_whatsapp.setChecked(false);
							Utils.goToMarket(SettingsHelperActivity.this, Uri.parse("market://details?id=" + WHATSAPP_PACKAGE));
							Toast.makeText(SettingsHelperActivity.this, R.string.hint_install_whatsapp, Toast.LENGTH_LONG).show();
							return;
						}

						TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_whatsapp_activated);
					} else {
						TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_whatsapp_deactivated);
					}

					if (isChecked && isShowToasts()) {
						makeSnackbar(R.string.transport_whatsapp_hint);
					}

					// Turning WhatsApp on switches Skype and emergency numbers off. Their
					// listeners then fire with false, so emergency numbers speaks its own
					// deactivated message. The other two listeners do the same for their pair.
					if (isChecked) {
						start_skype_call_switch.setChecked(false);
						asn_transmission_emergency_numbers.setChecked(false);
					}
				}
			});
			asn_transmission_email.setChecked(Options.isTransferPerMail());
			asn_transmission_email
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_email_activated);
						} else {
							TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_email_deactivated);
						}

						if (isChecked && isShowToasts()) {
							makeSnackbar(R.string.transport_email_hint);
						}
					}
				});

			autoCallEmergencySwitch.setChecked(Options.isAutoEmergencyCalls());
			autoCallEmergencySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Gets the billing handler from Koin and blocks until the subscription
					// observable emits its first value.
					PlayStoreBillingHandler playStoreBillingHandler = KoinJavaComponent.get(PlayStoreBillingHandler.class);
					Boolean hasSubscription = playStoreBillingHandler
						.getHasSubscriptionObservable()
						.blockingFirst();

					if (!hasSubscription) {
						// Without a subscription, the switch goes back to the stored value while
						// detached, so the revert does not re-run this check. Here this is the
						// listener itself, which is reattached before the subscription screen
						// opens.
						autoCallEmergencySwitch.setOnCheckedChangeListener(null);
						autoCallEmergencySwitch.setChecked(Options.isAutoEmergencyCalls());
						autoCallEmergencySwitch.setOnCheckedChangeListener(this);
						Intent startInAppBilling = new Intent(SettingsHelperActivity.this, AboScreenActivity.class);
						startActivity(startInAppBilling);
					} else {

						// With a subscription, only a hint is shown; the new state stays in the
						// switch until Save.
						if (isChecked && isShowToasts()) {
							makeSnackbar(R.string.transport_autocall_emergency_centrals_hint);
						}
					}
				}
			});

			asn_transmission_emergency_centrals.setChecked(Options.isTransferToEmergencyCentrals());
			asn_transmission_emergency_centrals.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					PlayStoreBillingHandler playStoreBillingHandler = KoinJavaComponent.get(PlayStoreBillingHandler.class);
					Boolean hasSubscription = playStoreBillingHandler
							.getHasSubscriptionObservable()
							.blockingFirst();

					if (!hasSubscription) {
						// Same subscription gate as auto-call: revert to the stored value with the
						// listener detached, then open the subscription screen. The speech output
						// happens only when a subscription exists.
						asn_transmission_emergency_centrals.setOnCheckedChangeListener(null);
						asn_transmission_emergency_centrals.setChecked(Options.isTransferToEmergencyCentrals());
						asn_transmission_emergency_centrals.setOnCheckedChangeListener(this);
						Intent startInAppBilling = new Intent(SettingsHelperActivity.this, AboScreenActivity.class);
						startActivity(startInAppBilling);
					} else {
						if (isChecked) {
							TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_centrals_activated);
						} else {
							TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_centrals_deactivated);
						}

						if (isChecked && isShowToasts()) {
							makeSnackbar(R.string.transport_emergency_centrals_hint);
						}
					}

				}
			});

			asn_transmission_emergency_numbers.setChecked(Options.isEmergencyNumbersEnabled.get());
			asn_transmission_emergency_numbers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_emergency_numbers_activated);
					} else {
						TTSUtils.getInstance().say(SettingsHelperActivity.this, R.string.settings_emergency_numbers_deactivated);
					}

					if (isChecked && isShowToasts()) {

						int emergency_numbers_info_id = R.string.settings_button_emergency_numbers_handhelp;
						// The snackbar text depends on the flavor: LIFE_CARE uses the general
						// text, other flavors the variant for this app.
						if (FeatureToggles.productFlavor == FeatureToggles.ProductFlavor.LIFE_CARE){
							emergency_numbers_info_id = R.string.settings_button_emergency_numbers;
						}
						makeSnackbar(emergency_numbers_info_id);
					}

					if (isChecked) {
						start_skype_call_switch.setChecked(false);
						asn_transmission_whatsapp.setChecked(false);
					}

				}
			});

			start_skype_call_switch.setChecked(Options.isSkypeVideoCallEnabled.get());
			start_skype_call_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					// Same install gate as WhatsApp. The re-entered call with false does nothing
					// here, because every branch below needs isChecked.
					if (isChecked && !SkypeIntentUtils.isSkypeClientInstalled(SettingsHelperActivity.this)) {
							start_skype_call_switch.setChecked(false);
							Utils.goToMarket(SettingsHelperActivity.this, Uri.parse("market://details?id=com.skype.raider"));
							Toast.makeText(SettingsHelperActivity.this, R.string.hint_install_skype, Toast.LENGTH_LONG).show();
						return;
					}

					if (isChecked && isShowToasts()) {
						// The Skype ID comes from the inherited edit field. Spaces are trimmed
						// first, so "  " becomes "" and prompts the user to add an ID.
						String skypeId = editSkypeVideoCallIdEditText.getText().toString().trim();
						if (TextUtils.isEmpty(skypeId)){
							makeSnackbar(R.string.hint_add_skype_id);
						}
					}

					if(isChecked){
						asn_transmission_emergency_numbers.setChecked(false);
						asn_transmission_whatsapp.setChecked(false);
					}
				}
			});

		} catch (Exception e) {
			// An exception stops binding at that point, so the switches after it keep no stored
			// value and get no listener.
			HandHelpApp.INSTANCE.logExceptionToAppCenter("SettingsHelperActivity: loadModulSettings()", e);
			e.printStackTrace();
		}
	}

	private void saveModulSettings() {
		try {
			// Hole aktuelle Einstellungen ab
			Options.setTransferToEmergencyCentrals(asn_transmission_emergency_centrals.isChecked());
			Options.setTransferToSMS(asn_transmission_sms.isChecked());
			// WhatsApp is stored as on only when the flavor gate and the switch are both true.
			Options.setTransferToWhatsapp(buildFlavorAllowsWhatsappUsage && asn_transmission_whatsapp.isChecked());
			Options.setTransferToMail(asn_transmission_email.isChecked());

			Options.isSkypeVideoCallEnabled.set(start_skype_call_switch.isChecked());
			Options.isEmergencyNumbersEnabled.set(asn_transmission_emergency_numbers.isChecked());
			Options.setAutoEmergencyCalls(autoCallEmergencySwitch.isChecked());
			// saveHelper is inherited and runs after every option above has been written.
			saveHelper();

		} catch (Exception e) {
			HandHelpApp.INSTANCE.logExceptionToAppCenter("SettingsHelperActivity: saveModulSettings()", e);
			e.printStackTrace();
		}
		// This sits outside the try, so the security percentage is invalidated even when saving
		// threw.
		SecurityPercentageUtils.invalidateSecurityPercentage();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			// Each navigation case passes the extras on and finishes this screen, so the settings
			// screens replace one another instead of stacking.
			case R.id.HHLayout_TopMenu_Buttons_Medinfo:
				startActivity(new Intent(this, SettingsMedinfoActivity.class).putExtras(settingsBundle));
				finish();
				break;
			case R.id.HHLayout_TopMenu_Buttons_History:
				startActivity(new Intent(this, SettingsProofActivity.class).putExtras(settingsBundle));
				finish();
				break;
			case R.id.HHLayout_BottomMenu_Buttons_Save:
				// Saves before finishing; this is the only path that writes the switches to
				// Options.
				saveModulSettings();
				finish();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes without saving, so all switch changes are discarded.
		finish();
	}
}
