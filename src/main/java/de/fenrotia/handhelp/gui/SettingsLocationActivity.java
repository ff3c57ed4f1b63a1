/*
 * Shows four location checkboxes: GPS, cell ID, helper recipients and emergency recipients. It
 * fills them from the location.asn module when that module exists. On Save it writes them into a
 * new module object that HH_Lib_IOSupervisor saves under the same name. The top-menu cases pass
 * the intent extras to the sibling settings screens and close this one; Back closes without
 * saving.
 */
package de.fenrotia.handhelp.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import de.fenrotia.handhelp.HH_Lib_IOModule_Location;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.BaseActivity;

public class SettingsLocationActivity extends BaseActivity implements View.OnClickListener {
	private static final String		TAG						= "SettingsLocationActivit";

	private CheckBox                                asn_location_gps;
	private CheckBox                                asn_location_cid;
	private CheckBox                                asn_trackingoptions_hidden;
	private CheckBox                                asn_recipients_helper;
	private CheckBox                                asn_recipients_emergency;
	private CheckBox                                asn_recipients_social;
	private HH_Lib_IOModule_Location                ASN_MODULE_LOCATION;
	private int                                     asn_account_type;
	private View                                    asn_bottommenu_button_save;
	private Context								context;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		//
		// Infos laden und ausgeben
		//
		setContentView(R.layout.hh_gui_activity_settings_location);
		// This activity, used as the context for loadModule and saveModule.
		context = this;

		// Account Typ lesen
		settingsBundle = getIntent().getExtras();

		// Extras may be absent. Then the account type stays 0 and no snackbar appears, but
		// navigation still passes the null bundle on.
		if (settingsBundle != null) {
			asn_account_type = settingsBundle.getInt("accountType");

			if (isShowToasts()) {
				makeSnackbar(R.string.settings_location_message);
			}
		}
		// Bottom Button Action Listener
		asn_bottommenu_button_save = findViewById(R.id.HHLayout_BottomMenu_Buttons_Save);
		asn_bottommenu_button_save.setOnClickListener(this);
		// Setze Klaseevariablen auf Layoutelemente der Seite
		asn_location_gps = (CheckBox)findViewById(R.id.HHLayout_Content_Scrollview_Items_Location_Gps);
		asn_location_cid = (CheckBox)findViewById(R.id.HHLayout_Content_Scrollview_Items_Location_Cid);

		asn_recipients_helper = (CheckBox)findViewById(R.id.HHLayout_Content_Scrollview_Items_Recipients_Helper);
		asn_recipients_emergency = (CheckBox)findViewById(R.id.HHLayout_Content_Scrollview_Items_Recipients_Emergency);

		// Lade Konfigurationen
		if (HH_Lib_IOSupervisor.moduleExist("location.asn")) {
			// The loaded module is cast to the location type. loadModulSettings reads from it, so
			// it runs only after this load; without the module, the checkboxes keep their layout
			// defaults.
			ASN_MODULE_LOCATION = (HH_Lib_IOModule_Location)HH_Lib_IOSupervisor.loadModule("location.asn", context);
			loadModulSettings();
		}
	}

	private void loadModulSettings() {
		try {
			// An exception from any getter is logged and leaves the remaining checkboxes at their
			// layout defaults.
			asn_location_gps.setChecked(ASN_MODULE_LOCATION.getAsn_location_gps_status_value());
			asn_location_cid.setChecked(ASN_MODULE_LOCATION.getAsn_location_cellid_status_value());
			asn_recipients_helper.setChecked(ASN_MODULE_LOCATION.getAsn_location_recipient_helpers_value());
			asn_recipients_emergency.setChecked(ASN_MODULE_LOCATION.getAsn_location_recipient_emergency_value());
		} catch (Exception e) {
			HandHelpApp.INSTANCE.logExceptionToAppCenter("SettingsLocationActivit: loadModulSettings()", e);
			e.printStackTrace();
		}
	}

	private void saveModulSettings() {
		// A fresh module object replaces the loaded one, so the values written come from the four
		// checkboxes and not from the loaded module. Saving also works when no module existed at
		// start.
		try {
			// Neues Plugin Objekt erstellen
			ASN_MODULE_LOCATION = new HH_Lib_IOModule_Location();
			// Trage Daten im Plugin ein
			ASN_MODULE_LOCATION.setAsn_location_gps_status_value(asn_location_gps.isChecked());
			ASN_MODULE_LOCATION.setAsn_location_cellid_status_value(asn_location_cid.isChecked());

			ASN_MODULE_LOCATION.setAsn_location_recipient_emergency_value(asn_recipients_emergency.isChecked());
			ASN_MODULE_LOCATION.setAsn_location_recipient_helpers_value(asn_recipients_helper.isChecked());
			// Serialisiere Plugin
			HH_Lib_IOSupervisor.saveModule(ASN_MODULE_LOCATION, "location.asn", context);
		} catch (Exception e) {
			// A failure is only logged. The Save case still finishes, so the screen closes even
			// when nothing was stored.
			HandHelpApp.INSTANCE.logExceptionToAppCenter("SettingsLocationActivit: saveModulSettings()", e);
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.HHLayout_TopMenu_Buttons_Medinfo:
				startActivity(new Intent(this, SettingsMedinfoActivity.class).putExtras(settingsBundle));
				finish();
				break;
			case R.id.HHLayout_TopMenu_Buttons_Helper:
				startActivity(new Intent(this, SettingsHelperActivity.class).putExtras(settingsBundle));
				finish();
				break;
			case R.id.HHLayout_TopMenu_Buttons_History:
				startActivity(new Intent(this, SettingsProofActivity.class).putExtras(settingsBundle));
				finish();
				break;
			case R.id.HHLayout_BottomMenu_Buttons_Save:
				// Speicher alle Daten dieser Datenpkte
				saveModulSettings();
				
				// Finishes after saving, so the screen closes whether or not the save succeeded.
				finish();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes without saving, so checkbox changes are discarded.
		finish();
	}
}
