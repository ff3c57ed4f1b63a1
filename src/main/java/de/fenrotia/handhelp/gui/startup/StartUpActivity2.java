/*
 * Shows the second start-screen hint with the app version and closes itself after ten seconds, or
 * earlier when the user taps the underlined skip link.
 */
package de.fenrotia.handhelp.gui.startup;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.utils.Utils;

public class StartUpActivity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActionBar() != null) {
			getActionBar().hide();
		}
		
		setContentView(R.layout.activity_first_startup2);
		// Newlines become <br> tags because HTML parsing ignores plain line breaks; compact mode
		// separates block elements by single line breaks.
		Spanned tip_text = HtmlCompat.fromHtml(
				getString(R.string.first_start_up_hint2_text).replaceAll("\n", "<br>"),
				HtmlCompat.FROM_HTML_MODE_COMPACT);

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
			// OR-ing in the underline flag leaves the view's existing paint flags set.
			finish.setPaintFlags(finish.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
	
		// Wait 10 secs before closing the activity
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the UI thread whose Handler was created in onCreate, 10000 ms after
				// posting.
				StartUpActivity2.this.finish();
			}
		}, 10000);
	}
}
