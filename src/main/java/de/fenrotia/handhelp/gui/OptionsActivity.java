package de.fenrotia.handhelp.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;

import de.fenrotia.handhelp.HH_Lib_IOModule_Options;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.gui.main.BaseActivity;

/**
 * Options screen: toasts, password protection of settings and SOS, and the group user, all kept in
 * the "options.asn" module. Each change is saved at once; the group user changes only after
 * SwitchAccountActivity returns RESULT_OK.
 */
public class OptionsActivity extends BaseActivity {
    private static final String TAG = "OptionsActivity";

    /**
     * Request code for the group user password screen.
     */
    private static final int REQUEST_CODE_SWITCH_ACCOUNT = 1;

    private Switch asn_toasts;
    private CheckBox asn_protect_settings;
    private CheckBox asn_protect_sos;
    private Switch asn_groupuser;
    /**
     * This is kept in a field so setGroupuserChecked can detach the same listener and attach it
     * again.
     */
    private CompoundButton.OnCheckedChangeListener groupuserListener;
    private HH_Lib_IOModule_Options ASN_MODULE_OPTIONS;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hh_gui_activity_bottom_options);
        context = this;

        // obere Menueleiste
        setSelectedTopItem(R.id.HHLayout_TopMenu_Buttons_Options);

        asn_toasts = (Switch) findViewById(R.id.HHLayout_Content_Scrollview_Items_Toast_Settings_Switch);
        asn_protect_settings = (CheckBox) findViewById(R.id.HHLayout_Content_Scrollview_Items_Password_Settings_Settings);
        asn_protect_sos = (CheckBox) findViewById(R.id.HHLayout_Content_Scrollview_Items_Password_Settings_Sos);
        asn_groupuser = (Switch) findViewById(R.id.HHLayout_Content_Scrollview_Items_Groupuser_Settings_Switch);

        // Lade Konfigurationen; a missing or unreadable module gives the defaults.
        ASN_MODULE_OPTIONS = (HH_Lib_IOModule_Options) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.OPTIONS, context);
        // The module has to be loaded first, because the getters below read from it.
        loadModulSettings();
    }

    /**
     * Fills the controls before their listeners are attached, so loading writes nothing.
     */
    private void loadModulSettings() {
        asn_toasts.setChecked(ASN_MODULE_OPTIONS.getAsn_options_show_toasts_status_value());
        asn_protect_settings.setChecked(ASN_MODULE_OPTIONS.getAsn_options_protect_settings_status_value());
        asn_protect_sos.setChecked(ASN_MODULE_OPTIONS.getAsn_options_protect_sos_status_value());
        asn_groupuser.setChecked(ASN_MODULE_OPTIONS.getAsn_options_enable_superuser_status_value());

        asn_toasts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ASN_MODULE_OPTIONS.setAsn_options_show_toasts_status_value(isChecked);
                // Every toggle writes the whole module, not just this one value.
                saveModulSettings();
                // Screens opened from here get the new value; MainActivity reads the module
                // again in onResume.
                if (settingsBundle == null) {
                    settingsBundle = new Bundle();
                }
                settingsBundle.putBoolean("enableToasts", isChecked);
            }
        });
        asn_protect_settings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ASN_MODULE_OPTIONS.setAsn_options_protect_settings_status_value(isChecked);
                saveModulSettings();
            }
        });
        asn_protect_sos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ASN_MODULE_OPTIONS.setAsn_options_protect_sos_status_value(isChecked);
                saveModulSettings();
            }
        });

        groupuserListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch has already flipped at this point, so the stored value is the state
                // before the tap.
                boolean isGroupuser = ASN_MODULE_OPTIONS.getAsn_options_enable_superuser_status_value();
                // The switch shows the stored value until the password screen returns RESULT_OK.
                setGroupuserChecked(isGroupuser);
                // Turning the group user on sets its password, turning it off asks for it.
                Bundle extras = new Bundle();
                extras.putBoolean("isGroupuser", isGroupuser);
                // The answer arrives in onActivityResult. Any result other than RESULT_OK leaves
                // both the stored value and the switch unchanged.
                startActivityForResult(new Intent(OptionsActivity.this, SwitchAccountActivity.class).putExtras(extras), REQUEST_CODE_SWITCH_ACCOUNT);
            }
        };
        asn_groupuser.setOnCheckedChangeListener(groupuserListener);
    }

    /**
     * Sets the group user switch without calling its listener.
     */
    private void setGroupuserChecked(boolean checked) {
        // Without detaching the listener, setChecked would call it again and open the password
        // screen a second time.
        asn_groupuser.setOnCheckedChangeListener(null);
        asn_groupuser.setChecked(checked);
        asn_groupuser.setOnCheckedChangeListener(groupuserListener);
    }

    private void saveModulSettings() {
        HH_Lib_IOSupervisor.saveModule(ASN_MODULE_OPTIONS, HH_Lib_ModuleType.OPTIONS, context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SWITCH_ACCOUNT && resultCode == RESULT_OK) {
            // This flips the stored value instead of reading the switch, which still shows the old
            // state. For example, stored false plus a confirmed password becomes true.
            boolean isGroupuser = !ASN_MODULE_OPTIONS.getAsn_options_enable_superuser_status_value();
            ASN_MODULE_OPTIONS.setAsn_options_enable_superuser_status_value(isGroupuser);
            saveModulSettings();
            // The switch is updated after the save, so it shows what was written.
            setGroupuserChecked(isGroupuser);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
