/*
 * Checks KeyCheckActivity against the build's dev_key string. A wrong entry is cleared and
 * answered with an alert while the screen stays open; the exact key finishes the screen with
 * RESULT_OK.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class KeyCheckActivityTest extends AppTest {

    @Test
    public void onlyTheBuildsKeyPassesTheCheck() {
        KeyCheckActivity screen = Robolectric.buildActivity(KeyCheckActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.HHLayout_IncludeForm_KeyCheck_Key_TextInput);
        String key = screen.getString(R.string.dev_key);

        // The key with one trailing space counts as wrong, so the entry is compared without
        // trimming.
        input.setText(key + " ");
        screen.findViewById(R.id.HHLayout_IncludeForm_KeyCheck_Done).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("", input.getText().toString());
        assertEquals(screen.getString(R.string.key_check_wrong_key), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The same key without the space passes the check.
        input.setText(key);
        screen.findViewById(R.id.HHLayout_IncludeForm_KeyCheck_Done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
