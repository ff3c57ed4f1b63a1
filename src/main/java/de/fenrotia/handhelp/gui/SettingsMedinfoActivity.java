package de.fenrotia.handhelp.gui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.BaseActivity;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Medinfo_V2;
import de.fenrotia.handhelp.utils.MediInfoUtils;

/**
 * Settings screen for the medical information form. The form is filled from and saved to the
 * "medinfo.asn" module through MediInfoUtils.
 */
public class SettingsMedinfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SettingsMedinfoActivity";

    private HH_Lib_IOModule_Medinfo_V2 ASN_MODULE_MEDINFO;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The keyboard stays hidden on entry even though the form has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.hh_gui_activity_settings_medinfo);
        context = this;

        // obere Menueleiste
        setSelectedTopItem(R.id.HHLayout_TopMenu_Buttons_Medinfo);

        // Bottom Button Action Listener
        View asn_bottommenu_button_save = findViewById(R.id.HHLayout_BottomMenu_Buttons_Save);
        // The save listener is attached only if the layout contains the button. Without it the
        // form cannot be saved.
        if (asn_bottommenu_button_save != null) {
            asn_bottommenu_button_save.setOnClickListener(this);
        }

        // Lade Konfigurationen; a missing or unreadable module gives an empty one.
        ASN_MODULE_MEDINFO = (HH_Lib_IOModule_Medinfo_V2) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.MEDINFO, context);
        // If setup or loading throws, the error is logged and the screen stays open with whatever
        // was filled by then.
        try {
            // The pickers and yes/no listeners go in first, so loading can rely on them.
            MediInfoUtils.setUpMediInfoFields(this, ASN_MODULE_MEDINFO, false);
            MediInfoUtils.loadModulSettings(this, ASN_MODULE_MEDINFO);
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onCreate()", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is the listener for the save button, so only this id acts.
        if (v.getId() == R.id.HHLayout_BottomMenu_Buttons_Save) {
            // An incomplete form is not saved and the screen stays open.
            if (!MediInfoUtils.saveModulSettings(this, ASN_MODULE_MEDINFO)) {
                makeSnackbar(R.string.mediinfo_not_completed);
            } else {
                finish();
            }
        }
    }

    /**
     * Back leaves without saving; only the Save button writes the module.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
