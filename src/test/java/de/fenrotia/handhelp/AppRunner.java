/*
 * Walks the app's screens inside Robolectric, starting at the launcher activity. Each activity is
 * built from its intent and set up, the main looper drained, its window drawn into a numbered PNG
 * and its visible texts printed. A showing dialog is captured too; for an AlertDialog every
 * requested permission is granted and the positive button pressed. Activity starts into this app's
 * package are queued breadth-first and handled the same way, and the walk stops before the next
 * screen once count reaches ten.
 */
package de.fenrotia.handhelp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.fenrotia.handhelp.app.HandHelpApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command's host (not a test of a job): with the backend stand-in running, it fires the
 * manifest's launcher intent as a phone would, follows each screen the app opens, saves a PNG of
 * it under target/screens and prints its texts. Dialogs on a screen are shown and accepted.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner extends AppTest {

    /**
     * Relative path, resolved against the JVM's working directory.
     */
    private static final File SCREENS = new File("target/screens");
    private int count;

    @Test
    public void run() throws Exception {
        SCREENS.mkdirs();
        System.out.println("Backend stand-in: " + backend.baseUrl());
        Intent launcher = HandHelpApp.INSTANCE.getPackageManager().getLaunchIntentForPackage(HandHelpApp.INSTANCE.getPackageName());
        Deque<Intent> intents = new ArrayDeque<>();
        intents.add(launcher);
        // count grows in show, so a screen with a dialog uses two; with count at 9 one more screen
        // and its dialog still run, giving up to 11 files.
        while (!intents.isEmpty() && count < 10) {
            Intent intent = intents.poll();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs the activity through create, start, resume and visible, so its first
            // layout and callbacks have happened.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            show(screen.getSimpleName(), activity.getWindow().getDecorView());
            // The latest dialog may have been created by an earlier screen; isShowing leaves out
            // dismissed ones.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(screen.getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                if (dialog instanceof android.app.AlertDialog) {
                    // Permissions are granted before the click so whatever the positive button
                    // starts finds them already held.
                    grantAllPermissions();
                    ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
                    idle();
                }
            }
            // Drains every activity start this screen recorded, including those from the dialog
            // click; intents without a component or for another package are dropped.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(HandHelpApp.INSTANCE.getPackageName())) {
                    intents.add(next);
                }
            }
        }
    }

    /**
     * Lays the view out exactly 720 px wide and up to 1280 px tall, then draws it into a bitmap.
     */
    private void show(String name, View root) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // The height is kept at least 1 because a bitmap cannot have zero height.
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Two-digit running number first: the third capture, of a screen named Start, becomes
        // 03-Start.png.
        File png = new File(SCREENS, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + png + ")");
        printTexts(root);
    }

    /**
     * Depth-first over the view tree; a view that is not visible skips its whole subtree, and line
     * breaks are flattened so each text prints on one line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace("\n", " "));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
