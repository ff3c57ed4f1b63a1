/*
 * Robolectric tests that open the recording screen from the main screen's bottom menu, tap its
 * content frame twice, and then read the app's log file to find where the picture, sound or video
 * was saved. Two shadows stand in for platform classes. The camera hands its JPEG callback a fixed
 * byte array, and the surface view returns a holder that has a real Surface, so the activity can
 * get past those steps. The method run before each test leaves the activity and its content frame
 * in fields. Each test then pulls "-- TYPE -- path -- SAVED" entries out of the log with
 * loggedPath.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_IOModule_Media;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.gui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers both shadows for every test in this class, so each Camera and SurfaceView the activity
 * creates uses them instead of Robolectric's defaults.
 */
@Config(shadows = {RecordActivityTest.CameraShootingJpeg.class, RecordActivityTest.SurfaceViewWithSurface.class})
public class RecordActivityTest extends AppTest {

    // Begins with the JPEG start marker FF D8 and ends with the end marker FF D9, so the saved
    // file can be compared byte for byte with this array.
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    /** Robolectric's camera hands over an empty picture; this one hands over JPEG bytes. */
    @Implements(Camera.class)
    public static class CameraShootingJpeg extends ShadowCamera {
        /**
         * Robolectric injects the Camera being shadowed, which is passed back to the callback as a
         * device camera would pass itself.
         */
        @RealObject private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls the JPEG callback synchronously and skips the shutter and raw callbacks, so
            // the picture exists as soon as takePicture returns; a null jpeg callback would throw
            // here.
            jpeg.onPictureTaken(JPEG, camera);
        }
    }

    /** Robolectric's surface holder has no Surface at all; a device's has one. */
    @Implements(SurfaceView.class)
    public static class SurfaceViewWithSurface extends ShadowSurfaceView {
        /**
         * One holder per shadowed view, so repeated getHolder calls return the same object and the
         * same Surface; the video test relies on this when it reads the callbacks from the holder.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface();

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // Overrides the default holder, which has no Surface, with the one above.
            return holder;
        }
    }

    // Activity under test, rebuilt before every test from the intent the main screen started.
    private RecordActivity record;
    // Content view of the record screen; the video test casts it to FrameLayout and takes its
    // first child as the camera preview.
    private View frame;

    @Before
    public void openRecordFromTheMainScreen() throws Exception {
        // Permissions and a stored user must both be in place before MainActivity is built.
        grantAllPermissions();
        saveRegisteredUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Removes the activity MainActivity starts for result during setup, so the intent read
        // after the click is the one the menu button started.
        shadowOf(main).getNextStartedActivityForResult();
        main.findViewById(R.id.HHLayout_BottomMenu_Buttons_Recording).performClick();
        // Runs posted work so the click's activity start is recorded before it is read.
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the started intent so the record screen sees whatever extras the main screen
        // put on it.
        record = Robolectric.buildActivity(RecordActivity.class, opened).setup().get();
        frame = record.findViewById(R.id.HHLayout_Content);
    }

    @Test
    public void photoModeSavesThePictureAndTheSound() throws Exception {
        // With the mode left unchanged, these two taps must leave a picture and a sound file, each
        // logged as saved.
        frame.performClick();
        frame.performClick();

        String log = new String(Files.readAllBytes(logFile().toPath()));
        File picture = new File(loggedPath(log, "PIC"));
        // getParent has no trailing separator, so it must equal the configured picture folder
        // exactly.
        assertEquals(HH_Lib_Vars.getExternalPicturePath(), picture.getParent());
        // The saved picture must hold exactly the bytes the shadow camera passed to the callback.
        assertArrayEquals(JPEG, Files.readAllBytes(picture.toPath()));
        File audio = new File(loggedPath(log, "AUD"));
        assertEquals(HH_Lib_Vars.getExternalAudioPath(), audio.getParent());
        assertTrue(audio.exists());
        // Photo mode must log no video entry.
        assertFalse(log.contains(" -- VID -- "));
    }

    @Test
    public void videoChosenOnTheSelectorIsKeptAndRecorded() throws Exception {
        // After these two presses the stored media module holds VIDEO as mode, video flash off and
        // photo flash on, as the asserts below check.
        record.findViewById(R.id.camera_mode_selector).performClick();
        record.findViewById(R.id.camera_mode_blitz_selector).performClick();
        // Reading the module back shows the choice was written to storage, not only shown on
        // screen.
        HH_Lib_IOModule_Media media = (HH_Lib_IOModule_Media) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.MEDIA, record);
        assertEquals(HH_Lib_Vars.VIDEO, media.getAsn_media_photovideo_value());
        assertFalse(media.getAsn_media_video_flash_status_value());
        assertTrue(media.getAsn_media_photo_flash_status_value());
        // The preview is the first child of the content frame.
        SurfaceView preview = (SurfaceView) ((FrameLayout) frame).getChildAt(0);
        // Calls surfaceCreated on every registered callback by hand, as a device does once the
        // surface exists; this is done before the frame taps so the preview is ready when
        // recording starts.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) preview.getHolder()).getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }

        frame.performClick();
        frame.performClick();

        String log = new String(Files.readAllBytes(logFile().toPath()));
        // The logged path must start with the video folder plus a separator, so the file lies
        // inside that folder.
        assertTrue(loggedPath(log, "VID").startsWith(HH_Lib_Vars.getExternalVideoPath() + File.separator));
        // Video mode must log neither a picture nor a sound entry.
        assertFalse(log.contains(" -- PIC -- ") || log.contains(" -- AUD -- "));
    }

    private static String loggedPath(String log, String type) {
        // The greedy group takes everything between the type and " -- SAVED" on one line; for
        // example " -- PIC -- /x/a.jpg -- SAVED" gives "/x/a.jpg".
        Matcher entry = Pattern.compile(" -- " + type + " -- (.+) -- SAVED").matcher(log);
        // Fails with the type as message when no entry exists; only the first matching entry is
        // returned.
        assertTrue(type, entry.find());
        return entry.group(1);
    }
}
