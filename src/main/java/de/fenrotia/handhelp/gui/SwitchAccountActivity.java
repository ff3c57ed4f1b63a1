/*
 * Asks for the groupuser password before an account switch and reports the outcome to the caller
 * through the activity result. The "isGroupuser" extra picks the mode: when false, the typed
 * password becomes the new stored groupuser password; when true, it must match the stored one.
 * onCreate loads the account module from "account.asn" and wires both buttons. onClick then either
 * finishes with RESULT_OK, shows an error alert and stays open, or finishes with RESULT_CANCELED
 * on abort.
 */
package de.fenrotia.handhelp.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.fenrotia.handhelp.HH_Lib_IOModule_Account;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.utils.HH_Dialogs;

public class SwitchAccountActivity extends Activity implements View.OnClickListener {

	private Context context;
	private Button asn_button_done, asn_button_abort;
	private Bundle settingsBundle;
	private TextView asn_message;
	private EditText asn_password;
	/**
	 * Loaded once in onCreate and read or written by onClick. In the setting mode it is saved back
	 * under the same name it was loaded from.
	 */
	private HH_Lib_IOModule_Account ASN_MODULE_ACCOUNT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hh_gui_activity_switch_account);

		context = this;
		settingsBundle = this.getIntent().getExtras();
		asn_button_done = (Button) this
				.findViewById(R.id.HHLayout_IncludeForm_SwitchUser_Done);
		asn_button_abort = (Button) this
				.findViewById(R.id.HHLayout_IncludeForm_SwitchUser_Abort);
		asn_button_done.setOnClickListener(this);
		asn_button_abort.setOnClickListener(this);
		asn_password = (EditText) this
				.findViewById(R.id.HHLayout_IncludeForm_SwitchUser_Password_TextInput);
		asn_message = (TextView) this
				.findViewById(R.id.HHLayout_IncludeForm_SwitchUser_InfoText);

		// Bundle.getBoolean yields false for a missing key, so without the extra the screen acts
		// in the setting mode.
		if (!this.settingsBundle.getBoolean("isGroupuser")) {
			asn_message.setText(this.context.getResources().getString(
					R.string.switch_account_message));
		} else {
			asn_message.setText(this.context.getResources().getString(
					R.string.switch_account_message_enter_password));
		}
		
		ASN_MODULE_ACCOUNT = (HH_Lib_IOModule_Account) HH_Lib_IOSupervisor.loadModule("account.asn", context);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.HHLayout_IncludeForm_SwitchUser_Done:
			// just proceed to new account, if user insert a groupuser password
			if (!this.settingsBundle.getBoolean("isGroupuser")
					&& asn_password.getText().toString().length() >= 8) {
				// The new password is stored in the module and the whole module is written back
				// before RESULT_OK is set, so the caller finds it already saved.
				ASN_MODULE_ACCOUNT.setAsn_account_groupuser_password_value(asn_password
						.getText().toString());
				HH_Lib_IOSupervisor.saveModule(ASN_MODULE_ACCOUNT, "account.asn", context);
				this.setResult(Activity.RESULT_OK,
						new Intent());
				finish();

			} else if (!this.settingsBundle.getBoolean("isGroupuser")
					&& asn_password.getText().toString().length() <= 8) {
				// A password of exactly 8 characters meets the first condition, which is tested
				// first, so it is saved rather than rejected here.
				HH_Dialogs dialog = new HH_Dialogs();
				dialog.showAlertDialog(
						this.context,
						R.string.action_alert_error_groupuser_title,
						R.string.action_alert_error_groupuser_message, true,
						false, false);
			}
			// just proceed to new account, if user insert valid password
			if (this.settingsBundle.getBoolean("isGroupuser")) {
				// String.equals is exact and case-sensitive. On a mismatch the screen stays open
				// so the user can retype.
				if (asn_password.getText().toString().equals(ASN_MODULE_ACCOUNT.getAsn_account_groupuser_password_value())) {
					this.setResult(Activity.RESULT_OK,
							new Intent());
					finish();

				} else {
					HH_Dialogs dialog = new HH_Dialogs();
					dialog.showAlertDialog(
							this.context,
							R.string.action_alert_error_groupuser_title,
							R.string.action_alert_error_groupuser_message,
							true, false, false);
				}
			}
			break;

		case R.id.HHLayout_IncludeForm_SwitchUser_Abort:
			// Cancelling writes nothing to the account module.
			this.setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
			break;
		}

	}

}
