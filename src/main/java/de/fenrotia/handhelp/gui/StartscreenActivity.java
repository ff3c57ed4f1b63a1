package de.fenrotia.handhelp.gui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.gui.main.BaseActivity;
import de.fenrotia.handhelp.gui.register.NewAccountActivity;
import de.fenrotia.handhelp.utils.Utils;

/**
 * Start gate opened by MainActivity for a result. Without an account module it runs the
 * registration and hands its result on; with an account it returns RESULT_OK at once.
 */
public class StartscreenActivity extends BaseActivity {

    private static final String TAG = "StartscreenActivity";

    /**
     * Request code for the registration screen.
     */
    private static final int REQUEST_CODE_NEW_ACCOUNT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hh_gui_activity_startscreen);

        // Set version info
        TextView version = (TextView) findViewById(R.id.ASNViewPortVersion);
        // The version text is set only if the layout has this view.
        if (version != null) {
            version.setText(Utils.getAppVersion());
        }

        // On recreation the registration screen is already open and its result still arrives.
        if (savedInstanceState != null) {
            return;
        }

        // Only the presence of the account module decides whether registration runs.
        if (!HH_Lib_IOSupervisor.moduleExist(HH_Lib_ModuleType.ACCOUNT)) {
            Bundle extras = new Bundle();
            extras.putBoolean("isNewAccount", true);
            startActivityForResult(new Intent(this, NewAccountActivity.class).putExtras(extras), REQUEST_CODE_NEW_ACCOUNT);
        } else {
            // No account work is needed, so the start gate passes at once with an empty Intent.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any code, including RESULT_CANCELED, is handed on unchanged.
        if (requestCode == REQUEST_CODE_NEW_ACCOUNT) {
            // The registration result is the result of the start gate.
            setResult(resultCode, new Intent());
            finish();
        }
    }

    /**
     * Back closes the gate without an account, so MainActivity closes as well.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
