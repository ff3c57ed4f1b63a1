/*
 * Shows a full-width dialog of eight medical emergency reasons and turns a tap into a message
 * string. init wires every option to onClick, which maps the tapped view's id to a string
 * resource, resolves it, reports it to the listener as not severe and closes the dialog.
 */
package de.fenrotia.handhelp.gui.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.fenrotia.handhelp.R;

public class ChooseReasonMedicDialog extends Dialog implements View.OnClickListener{

	/**
	 * Uses the callback type declared by the police dialog, so one receiver can handle both
	 * dialogs; while it is null a tap only closes the dialog.
	 */
	ChooseReasonPoliceDialog.OnReasonChoosenListener listener;

	public ChooseReasonMedicDialog(Context context) {
		super(context, R.style.Base_Theme_AppCompat_Dialog);

		init();
	}

	private void init() {
		setContentView(R.layout.dialog_choose_reason_medic);
		// A transparent window background hides the theme's dialog frame so the layout's own
		// background shows; the width is then stretched to the screen while the height follows the
		// content.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setTitle(null);
		findViewById(R.id.chooser_reason_medic_disease).setOnClickListener(this);
		findViewById(R.id.chooser_reason_medic_fire).setOnClickListener(this);
		findViewById(R.id.chooser_reason_medic_flood).setOnClickListener(this);
		findViewById(R.id.chooser_reason_medic_gas).setOnClickListener(this);
		findViewById(R.id.chooser_reason_medic_house).setOnClickListener(this);
		findViewById(R.id.chooser_reason_medic_traffic).setOnClickListener(this);
		findViewById(R.id.chooser_reason_medic_cataclysm).setOnClickListener(this);
		findViewById(R.id.chooser_reason_medic_premature_birth).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		((TextView)v).getText().toString();

		int id = v.getId();
		// Zero means "no match", since Android never hands out zero as a resource id; a view not
		// listed below hits the early dismiss.
		int sendTextId = 0;
		if (id == R.id.chooser_reason_medic_disease) {
			sendTextId = R.string.chooser_reason_medic_disease_send;
		} else if (id == R.id.chooser_reason_medic_fire) {
			sendTextId = R.string.chooser_reason_medic_fire_send;
		} else if (id == R.id.chooser_reason_medic_flood) {
			sendTextId = R.string.chooser_reason_medic_flood_send;
		} else if (id == R.id.chooser_reason_medic_gas) {
			sendTextId = R.string.chooser_reason_medic_gas_send;
		} else if (id == R.id.chooser_reason_medic_house) {
			sendTextId = R.string.chooser_reason_medic_house_send;
		} else if (id == R.id.chooser_reason_medic_traffic) {
			sendTextId = R.string.chooser_reason_medic_traffic_send;
		} else if (id == R.id.chooser_reason_medic_premature_birth) {
			sendTextId = R.string.chooser_reason_medic_premature_birth_send;

		} else if (id == R.id.chooser_reason_medic_cataclysm) {
			sendTextId = R.string.chooser_reason_medic_cataclysm_send;
		}
		if(sendTextId == 0){
			this.dismiss();
			return;
		}

		String toSend = getContext().getResources().getString(sendTextId);
		if(listener!=null){
			// The same resolved text fills both string parameters, and false marks medical reasons
			// as not severe, unlike the police dialog.
			listener.onReasonChoosen(toSend, toSend, id, false);
		}
		this.dismiss();

	}
}
