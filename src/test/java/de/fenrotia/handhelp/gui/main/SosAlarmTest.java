/*
 * Robolectric tests of the SOS flow on the main screen, where the police-for-me button leads
 * through a person-count dialog, then a reason dialog, then a second-choice list. After the reason
 * is chosen, a countdown runs; tests move the main looper 31 seconds ahead to get past it. They
 * then check the alarm.json stored by the test backend, the texts recorded in SentSms and the
 * snackbar result. They also cover cancelling with the SOS button, test mode, a missing location
 * fix, a reason given straight to onReasonChoosen, and a second alarm after a cancel.
 */
package de.fenrotia.handhelp.gui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.SentSms;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class SosAlarmTest extends AppTest {

    private MainActivity main;
    /**
     * Number of alarms the backend held before the test, so the alarm a test raises is read at
     * this index.
     */
    private int storedBefore;

    @Before
    public void mainScreenOfARegisteredUser() throws Exception {
        grantAllPermissions();
        saveRegisteredUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
        // Answers the activity the main screen starts for a result with RESULT_OK and an empty
        // intent, so the SOS buttons can be used.
        shadowOf(main).receiveResult(gate.intent, Activity.RESULT_OK, new Intent());
        storedBefore = backend.storedAlarms().size();
    }

    /** Police for me, one person, burglary: up to the running countdown. */
    private void raisePoliceAlarm() throws Exception {
        click(main.findViewById(R.id.sos_police_me));
        // The person-count dialog is waited for because it does not show at once after the click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePersonCountDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chooser_one_person));
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons instanceof ChooseReasonPoliceDialog);
        click(reasons.findViewById(R.id.chooser_reason_burglary));
    }

    @Test
    public void alarmIsSentAfterTheCountdownAndTheResultShown() throws Exception {
        feedLocationFix(50.11, 8.68);
        raisePoliceAlarm();
        // After burglary is picked, the latest dialog is the second-choice list; the text of its
        // first row is kept for the expected reason.
        Dialog secondReasons = ShadowDialog.getLatestDialog();
        RecyclerView list = secondReasons.findViewById(R.id.reasonList);
        String secondReason = ((TextView) list.getChildAt(0)).getText().toString();
        click(list.getChildAt(0));
        // The SOS button stays enabled during the countdown; the cancel test uses that button to
        // stop the alarm.
        assertTrue(main.findViewById(R.id.HHLayout_Sos_Button).isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Waits for a new stored alarm, at least three recorded texts and the open-now snackbar,
        // because sending finishes asynchronously.
        waitFor(() -> backend.storedAlarms().size() > storedBefore && SentSms.texts.size() >= 3
                && main.getString(R.string.toast_open_now).equals(snackbarText()));

        JSONObject alarm = new JSONObject(new String(Files.readAllBytes(
                new File(backend.storedAlarms().get(storedBefore), "alarm.json").toPath())));
        // The expected reason is the burglary send string, then " - ", then the second choice.
        String reason = main.getString(R.string.chooser_reason_burglary_send) + " - " + secondReason;
        assertEquals(reason, alarm.getString("what"));
        assertEquals(main.getString(R.string.chooser_one_person), alarm.getString("persons"));
        assertEquals("50.11,8.68", alarm.getString("location"));
        assertEquals("me", alarm.getString("subject"));
        // The text at index 1 is expected to start with this number prefix and carry the full
        // reason.
        assertTrue(SentSms.texts.get(1).startsWith("+4915100000001: "));
        assertTrue(SentSms.texts.get(1).contains(reason));
    }

    @Test
    public void alarmCancelledDuringTheCountdownSendsNothing() throws Exception {
        raisePoliceAlarm();
        // Dismissing the second-choice dialog without a pick still leaves the countdown for the
        // SOS button to cancel.
        ShadowDialog.getLatestDialog().dismiss();

        click(main.findViewById(R.id.HHLayout_Sos_Button));
        assertEquals(main.getString(R.string.action_alert_toast_sos_canceled), snackbarText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // A short real sleep and idle let any background work that might still send finish before
        // the checks that nothing was stored or texted.
        Thread.sleep(500);
        idle();

        assertEquals(storedBefore, backend.storedAlarms().size());
        assertTrue(SentSms.texts.isEmpty());
    }

    @Test
    public void testAlarmTextsTheTestMessage() throws Exception {
        feedLocationFix(50.11, 8.68);
        // Pressing the test button before raising the alarm is expected to set testMode in the
        // stored JSON.
        click(main.findViewById(R.id.HHLayout_Fnord_Items_ButtonTest));
        raisePoliceAlarm();
        click(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.reasonList)).getChildAt(0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> backend.storedAlarms().size() > storedBefore && SentSms.texts.size() >= 3
                && main.getString(R.string.toast_open_now).equals(snackbarText()));

        JSONObject alarm = new JSONObject(new String(Files.readAllBytes(
                new File(backend.storedAlarms().get(storedBefore), "alarm.json").toPath())));
        assertTrue(alarm.getBoolean("testMode"));
        // Keeps only the part of the test message before its first % placeholder, so it can be
        // matched without filling in the format arguments.
        String testText = main.getString(R.string.sms_ice_test).split("%")[0];
        assertTrue(SentSms.texts.get(1).contains(testText));
    }

    @Test
    public void alarmWithoutALocationEndsWithTheErrorResultAndUploadsNothing() throws Exception {
        // No fix is fed in this test, so the alarm has no location; it must end with the dialer
        // hint snackbar and store nothing.
        raisePoliceAlarm();
        click(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.reasonList)).getChildAt(0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> main.getString(R.string.hint_sos_dialer).equals(snackbarText()));

        assertEquals(storedBefore, backend.storedAlarms().size());
    }

    @Test
    public void aReasonWithoutSecondChoicesKeepsTheCountdownAndIsSent() throws Exception {
        feedLocationFix(50.11, 8.68);
        click(main.findViewById(R.id.sos_police_me));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePersonCountDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chooser_one_person));
        // The reason dialog is dismissed and the choice is handed straight to onReasonChoosen,
        // standing for a reason that has no second-choice list.
        ShadowDialog.getLatestDialog().dismiss();
        String reason = main.getString(R.string.chooser_reason_burglary_send);

        main.onReasonChoosen(reason, reason, R.id.chooser_one_person, true);
        idle();
        assertTrue(main.findViewById(R.id.HHLayout_Sos_Button).isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> backend.storedAlarms().size() > storedBefore
                && main.getString(R.string.toast_open_now).equals(snackbarText()));
        JSONObject alarm = new JSONObject(new String(Files.readAllBytes(
                new File(backend.storedAlarms().get(storedBefore), "alarm.json").toPath())));
        // With no second choice, "what" ends in the separator followed by nothing.
        assertEquals(reason + " - ", alarm.getString("what"));
    }

    @Test
    public void aSecondAlarmAsksForItsOwnReason() throws Exception {
        raisePoliceAlarm();
        click(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.reasonList)).getChildAt(0));
        // Cancels the first alarm with the SOS button during its countdown.
        click(main.findViewById(R.id.HHLayout_Sos_Button));

        click(main.findViewById(R.id.sos_police_me));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePersonCountDialog && ShadowDialog.getLatestDialog().isShowing());
        // No person is chosen; after ten seconds on the looper, the police reason dialog is
        // expected to be the latest dialog and showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseReasonPoliceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Clicks and then idles, so work the click posted runs before the next step.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Returns null while no snackbar has been added to the window.
     */
    private String snackbarText() {
        TextView text = main.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
