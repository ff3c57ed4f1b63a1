/*
 * Shows a full-screen form where the user types a key and returns the outcome to the caller as an
 * activity result. Done compares the typed text with the dev_key string resource: a match sets
 * RESULT_OK and closes, while a mismatch shows an error dialog through HH_Dialogs and empties the
 * field. Abort first asks for confirmation, and only the positive answer sets RESULT_CANCELED and
 * closes. Both results carry an empty Intent, so the caller gets nothing beyond the result code.
 */
package de.fenrotia.handhelp.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.utils.HH_Dialogs;

public class KeyCheckActivity extends Activity  implements View.OnClickListener {

	private Context context;
	private Button asn_button_done, asn_button_abort;
	private EditText asn_key_input;
		
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hh_gui_activity_key_check);
		context = this;

				
		//Elemente definieren
	    asn_button_done = (Button) findViewById(R.id.HHLayout_IncludeForm_KeyCheck_Done);
	    asn_button_abort = (Button) findViewById(R.id.HHLayout_IncludeForm_KeyCheck_Abort);
	    asn_button_done.setOnClickListener(this);
	    asn_button_abort.setOnClickListener(this);
	    asn_key_input = (EditText) findViewById(R.id.HHLayout_IncludeForm_KeyCheck_Key_TextInput);

	}

	/**
	 * Both buttons share this listener, so the branch is chosen by the clicked view's id; a click
	 * from any other view matches neither id and does nothing.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.HHLayout_IncludeForm_KeyCheck_Abort) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
			alertDialog.setTitle(R.string.action_alert_exit_title);
			alertDialog.setMessage(R.string.action_alert_exit_message);
			alertDialog.setPositiveButton(R.string.action_alert_button_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent KeyCheck_data = new Intent();
					setResult(Activity.RESULT_CANCELED, KeyCheck_data);
					finish();
				}});

			// A null listener means the negative button only dismisses the dialog, leaving the
			// activity open and the typed input unchanged.
			alertDialog.setNegativeButton(R.string.action_alert_button_no, null);
			alertDialog.show();

		} else if(id == R.id.HHLayout_IncludeForm_KeyCheck_Done) {
			/*
			 * Hier erfolgt die Überprüfung des eingegebenen Key
			 */
			String Key;
			Key = asn_key_input.getText().toString();
			String checkKey = getResources().getString(R.string.dev_key);
			// The comparison is exact and case-sensitive with no trimming, so an otherwise correct
			// key with a trailing space fails.
			if(Key.equals(checkKey)) {
				//Key ist richtig - Activity wird beendet
				Intent KeyCheck_data = new Intent();
				setResult(Activity.RESULT_OK, KeyCheck_data);
				finish();
			} else {
				//Key wurde falsch eingegeben - Benutzerführung
				HH_Dialogs Dialog = new HH_Dialogs();
				Dialog.showAlertDialog(context, R.string.action_alert_error_message_title, R.string.key_check_wrong_key, true, false, false);
				// Emptying the field after a failed attempt means each retry starts from a blank
				// input.
				asn_key_input.setText("");
			}
		}			
	}

}
