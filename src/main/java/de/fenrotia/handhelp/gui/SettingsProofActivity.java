/*
 * Binds five switches to the log flags of the history module. The switches are filled from the
 * loaded module first and only then get one shared listener. On any change, that listener copies
 * all five switch states back into the module and saves it. A button opens the log view and passes
 * the settings bundle on.
 */
package de.fenrotia.handhelp.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import de.fenrotia.handhelp.HH_Lib_IOModule_History;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.gui.main.BaseActivity;

/**
 * Settings screen for the proof log: the master switch and one switch per logged feature, kept in
 * the "history.asn" module. Each change is saved at once. The log view button opens the log.
 */
public class SettingsProofActivity extends BaseActivity {
    private static final String TAG = "SettingsProofActivity";

    /**
     * Master switch of the log, stored as its own flag next to the four per-feature flags.
     */
    private Switch asn_log_status;
    private Switch asn_log_settings;
    private Switch asn_log_sos;
    private Switch asn_log_tracking;
    private Switch asn_log_record;
    /**
     * Loaded once in onCreate. Each save writes all five flags, so after any toggle the stored
     * module matches the switches.
     */
    private HH_Lib_IOModule_History ASN_MODULE_HISTORY;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hh_gui_activity_settings_history);
        context = this;

        // obere Menueleiste
        setSelectedTopItem(R.id.HHLayout_TopMenu_Buttons_History);

        asn_log_status = (Switch) findViewById(R.id.HHLayout_Content_Scrollview_Items_LogOptions_Switch);
        asn_log_settings = (Switch) findViewById(R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Settings);
        asn_log_sos = (Switch) findViewById(R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Sos);
        asn_log_tracking = (Switch) findViewById(R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Tracking);
        asn_log_record = (Switch) findViewById(R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Record);

        // Passes settingsBundle on when it is set, otherwise an empty bundle.
        findViewById(R.id.HHLayout_Content_Scrollview_Items_LogFeatures_LogView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = settingsBundle != null ? settingsBundle : new Bundle();
                startActivity(new Intent(SettingsProofActivity.this, LogViewActivity.class).putExtras(extras));
            }
        });

        // Lade Konfigurationen; a missing or unreadable module gives the defaults (all on).
        ASN_MODULE_HISTORY = (HH_Lib_IOModule_History) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.HISTORY, context);
        loadModulSettings();
    }

    /**
     * Fills the switches before their listener is attached, so loading writes nothing.
     */
    private void loadModulSettings() {
        asn_log_status.setChecked(ASN_MODULE_HISTORY.getAsn_log_status_value());
        asn_log_settings.setChecked(ASN_MODULE_HISTORY.getAsn_log_settings_status_value());
        asn_log_sos.setChecked(ASN_MODULE_HISTORY.getAsn_log_sos_status_value());
        asn_log_tracking.setChecked(ASN_MODULE_HISTORY.getAsn_log_tracking_status_value());
        asn_log_record.setChecked(ASN_MODULE_HISTORY.getAsn_log_record_status_value());

        // One listener serves all five switches. It ignores which switch fired and isChecked,
        // since saveModulSettings reads every switch.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveModulSettings();
            }
        };
        asn_log_status.setOnCheckedChangeListener(listener);
        asn_log_settings.setOnCheckedChangeListener(listener);
        asn_log_sos.setOnCheckedChangeListener(listener);
        asn_log_tracking.setOnCheckedChangeListener(listener);
        asn_log_record.setOnCheckedChangeListener(listener);
    }

    private void saveModulSettings() {
        // Copies every state, so one toggle rewrites all flags: turning only SOS off saves SOS as
        // false and the other four as shown.
        ASN_MODULE_HISTORY.setAsn_log_status_value(asn_log_status.isChecked());
        ASN_MODULE_HISTORY.setAsn_log_settings_status_value(asn_log_settings.isChecked());
        ASN_MODULE_HISTORY.setAsn_log_sos_status_value(asn_log_sos.isChecked());
        ASN_MODULE_HISTORY.setAsn_log_tracking_status_value(asn_log_tracking.isChecked());
        ASN_MODULE_HISTORY.setAsn_log_record_status_value(asn_log_record.isChecked());
        // Each change is written to storage at once; there is no separate save step.
        HH_Lib_IOSupervisor.saveModule(ASN_MODULE_HISTORY, HH_Lib_ModuleType.HISTORY, context);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes; each toggle has already been saved.
        finish();
    }
}
