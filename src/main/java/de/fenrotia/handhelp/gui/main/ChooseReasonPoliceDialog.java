/*
 * Shows a full-width dialog of eight police emergency reasons and declares the callback that both
 * reason dialogs use to report a choice. init wires each option to onClick, which maps the tapped
 * view's id to its string resource, resolves the text, reports it with the severe flag set and
 * dismisses the dialog.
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

public class ChooseReasonPoliceDialog extends Dialog implements View.OnClickListener{

	/**
	 * Stays null unless assigned from outside the class; without it a tap still closes the dialog.
	 */
	OnReasonChoosenListener listener;

	public ChooseReasonPoliceDialog(Context context) {
		super(context, R.style.Base_Theme_AppCompat_Dialog);

		init();
	}

	private void init() {
		setContentView(R.layout.dialog_choose_reason);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setTitle(null);
		findViewById(R.id.chooser_reason_bodyinjury).setOnClickListener(this);
		findViewById(R.id.chooser_reason_burglary).setOnClickListener(this);
		findViewById(R.id.chooser_reason_domestic_violence).setOnClickListener(this);
		findViewById(R.id.chooser_reason_killing_spree).setOnClickListener(this);
		findViewById(R.id.chooser_reason_rape).setOnClickListener(this);
		findViewById(R.id.chooser_reason_murder).setOnClickListener(this);
		findViewById(R.id.chooser_reason_kidnapping).setOnClickListener(this);
		findViewById(R.id.chooser_reason_assault).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		((TextView)v).getText().toString();

		int id = v.getId();
		// Zero means "no match", because Android never uses zero as a resource id, so an unlisted
		// view ends in the early dismiss.
		int sendTextId = 0;
		if (id == R.id.chooser_reason_rape) {
			sendTextId = R.string.chooser_reason_rape_send;
		} else if (id == R.id.chooser_reason_burglary) {
			sendTextId = R.string.chooser_reason_burglary_send;
		} else if (id == R.id.chooser_reason_domestic_violence) {
			sendTextId = R.string.chooser_reason_domestic_violence_send;
		} else if (id == R.id.chooser_reason_killing_spree) {
			sendTextId = R.string.chooser_reason_killing_spree_send;
		} else if (id == R.id.chooser_reason_bodyinjury) {
			sendTextId = R.string.chooser_reason_bodyinjury_send;
		} else if (id == R.id.chooser_reason_murder) {
			sendTextId = R.string.chooser_reason_murder_send;
		} else if (id == R.id.chooser_reason_kidnapping) {
			sendTextId = R.string.chooser_reason_kidnapping_send;
		} else if (id == R.id.chooser_reason_assault) {
			sendTextId = R.string.chooser_reason_assault_send;
		}
		if(sendTextId == 0){
			this.dismiss();
			return;
		}

		String toSend = getContext().getResources().getString(sendTextId);
		if(listener!=null){
			// true flags police reasons as severe, while the medic dialog passes false; the
			// resolved text is given as both button text and text to send.
			listener.onReasonChoosen(toSend, toSend, id, true);
		}
		this.dismiss();

	}

	/**
	 * Receives a chosen reason: id is the tapped view's id, so the receiver can tell the options
	 * apart, and severe tells which dialog sent it.
	 */
	public interface OnReasonChoosenListener {

		public void onReasonChoosen(String buttonText, String textToSend, int id, boolean severe);
	}

}
