package de.fenrotia.handhelp.utils;

import android.app.AlertDialog;
import android.content.Context;

import de.fenrotia.handhelp.R;

/**
 * Wraps AlertDialog construction so callers pass only string resource ids and button switches.
 */
public class HH_Dialogs {
	
	/**
	 * Only show_ok_button is read; the cancel and focus flags have no effect on the dialog built
	 * here. A dialog without the OK button can be cancelled.
	 */
	public void showAlertDialog(Context context, int title_ResId, int message_ResId, boolean show_ok_button, boolean show_cancel_button, boolean make_input_focused){		

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);		
		alertDialogBuilder.setTitle(title_ResId);
		alertDialogBuilder.setMessage(message_ResId);
		// Not cancelable while it has its OK button; without one, back dismisses it.
		alertDialogBuilder.setCancelable(!show_ok_button);	
		
		if (show_ok_button){			
			alertDialogBuilder.setPositiveButton(R.string.action_alert_button_ok, null);
					
		}
		alertDialogBuilder.show();		
	}
	
}
