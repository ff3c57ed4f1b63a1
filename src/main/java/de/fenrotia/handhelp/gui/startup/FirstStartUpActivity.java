/*
 * Shows a start-screen hint with the app version and closes itself after ten seconds, or earlier
 * when the user taps the underlined skip link.
 */
package de.fenrotia.handhelp.gui.startup;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.utils.Utils;

public class FirstStartUpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActionBar() != null) {
			getActionBar().hide();
		}
		
		setContentView(R.layout.hh_gui_activity_startscreen);
		// HTML parsing collapses plain line breaks, so each newline becomes a <br> tag first to
		// keep the hint's line layout.
		Spanned tip_text = Html.fromHtml(getString(R.string.first_start_up_hint).replaceAll("\n", "<br>"));

		TextView tip_view = (TextView) findViewById(R.id.ASNViewPortTip);
		// Set text correctly
		tip_view.setText(tip_text);
	
		
		// Set version info
		TextView version = (TextView) findViewById(R.id.ASNViewPortVersion);
		if (version != null) {
			version.setText(Utils.getAppVersion());
		}
		
		TextView finish = (TextView) findViewById(R.id.next_button);
		
		//Skip long intro
		if (finish != null) {
			finish.setOnClickListener(v -> this.finish());
			// OR-ing in the underline flag keeps the view's other paint flags.
			finish.setPaintFlags(finish.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
	
		// Wait 10 secs before closing the activity
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the thread that created the Handler, here the UI thread in onCreate,
				// 10000 ms after posting.
				FirstStartUpActivity.this.finish();				
			}
		}, 10000);
	}
	
}
