package de.fenrotia.handhelp.gui;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.gui.main.BaseActivity;

/**
 * Help screen: shows the hint texts of the intro screens in a scrolling text view. It has no
 * layout of its own.
 */
public class FAQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Newlines become <br> because HTML parsing would otherwise collapse them into spaces.
        String text = getString(R.string.first_start_up_hint) + "\n\n" + getString(R.string.first_start_up_hint2_text);

        // 16 dp in pixels, e.g. 32 px at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView textView = new TextView(this);
        textView.setPadding(padding, padding, padding, padding);
        // The strings are parsed as HTML, so markup in them is rendered.
        textView.setText(Html.fromHtml(text.replaceAll("\n", "<br>")));

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so BaseActivity's own Back handling is skipped.
        finish();
    }
}
