/*
 * Opens the help screen from MainActivity's help button and checks that it shows the first-start
 * hints as formatted text, with the toast extra passed along.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.gui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FAQActivityTest extends AppTest {

    @Test
    public void helpButtonShowsTheHelpText() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.HHLayout_TopMenu_Buttons_Help).performClick();
        idle();
        Intent help = shadowOf(main).getNextStartedActivity();
        // Started intents are skipped until the one for FAQActivity comes up.
        while (!help.getComponent().getClassName().equals(FAQActivity.class.getName())) {
            help = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(help.hasExtra("enableToasts"));

        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, help).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) faq.findViewById(android.R.id.content)).getChildAt(0);
        String shown = ((TextView) scroll.getChildAt(0)).getText().toString();
        // For each hint resource, only its last line after splitting on newlines must appear in
        // the shown text.
        for (int hint : new int[] {R.string.first_start_up_hint, R.string.first_start_up_hint2_text}) {
            String[] lines = faq.getString(hint).split("\n");
            assertTrue(shown.contains(lines[lines.length - 1]));
        }
        // A literal <b> in the shown text would mean the markup was displayed instead of applied.
        assertFalse(shown.contains("<b>"));
    }
}
