/*
 * Builds a log with a picture, a missing picture, a route and an SOS entry, opens LogViewActivity
 * on it and checks which rows open which viewer. The picture row shows the stored image, the route
 * row draws markers and a polyline through every point, and an empty serialized route opens a map
 * without markers. The log button moves the log into the archive folder and closes the screen.
 */
package de.fenrotia.handhelp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.HH_Lib_Logger;
import de.fenrotia.handhelp.HH_Lib_TrackingPackage;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

public class LogViewActivityTest extends AppTest {

    private Activity logView;
    private ListView list;

    @Before
    public void logWithPictureRouteAndAlarm() throws Exception {
        grantAllPermissions();
        // A 24 by 16 JPEG, whose width is checked later in the picture viewer.
        File picture = new File(HH_Lib_Vars.getExternalPicturePath(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File route = new File(HH_Lib_Vars.getExternalLocationPath(), "route.csv");
        // A semicolon-separated route with a header and three points, from 50.1/8.6 to 50.3/8.8,
        // matching the list checked in the route test.
        Files.write(route.toPath(), ("day;time;latitude;longitude\n2024-05-01;10.00.00;50.1;8.6\n"
                + "2024-05-01;10.00.05;50.2;8.7\n2024-05-01;10.00.10;50.3;8.8\n").getBytes());
        HH_Lib_Logger.log("PIC", picture.getPath(), "SAVED", HandHelpApp.INSTANCE);
        // An entry for a file that doesn't exist, next to the one for the real picture.
        HH_Lib_Logger.log("PIC", picture.getPath() + ".gone", "SAVED", HandHelpApp.INSTANCE);
        HH_Lib_Logger.log("TRK", route.getPath(), "SAVED", HandHelpApp.INSTANCE);
        HH_Lib_Logger.log("SOS", "Police Call", "DONE", HandHelpApp.INSTANCE);
        // the logger keeps the folder of the JVM's first app; the screen reads this app's folder
        Files.copy(logFile().toPath(), Paths.get(HH_Lib_Vars.getExternalAppPath(), "log.txt"), StandardCopyOption.REPLACE_EXISTING);
        logView = Robolectric.buildActivity(LogViewActivity.class, new Intent().putExtras(new Bundle())).setup().get();
        list = logView.findViewById(R.id.HHLayout_Content_Scrollview_Items_LogView_ListView);
    }

    @Test
    public void rowsOpenThePictureAndTheWholeRoute() {
        // Four entries were logged but three rows are shown; row 0 opens the picture and row 1 the
        // route.
        assertEquals(3, list.getAdapter().getCount());

        FragmentActivity picture = openRow(0);
        ImageView image = picture.findViewById(R.id.HHLayout_Content_PictureLog_ImageView);
        assertEquals(24, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        GoogleMap map = mapOf(openRow(1));
        List<LatLng> route = Arrays.asList(new LatLng(50.1, 8.6), new LatLng(50.2, 8.7), new LatLng(50.3, 8.8));
        // The first and last markers sit on the first and last route points, and the last polyline
        // passes through all three.
        assertEquals(route.get(0), map.getMarkers().get(0).getPosition());
        assertEquals(route.get(2), map.getMarkers().get(map.getMarkers().size() - 1).getPosition());
        assertTrue(map.getPolylines().get(map.getPolylines().size() - 1).getPoints().containsAll(route));
    }

    @Test
    public void aRouteWithoutPointsOpensTheEmptyMap() throws Exception {
        // A serialized empty tracking package, which the viewer reads from the
        // trackingRouteFilePath extra.
        File route = new File(HH_Lib_Vars.getExternalLocationPath(), "empty.trk");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(route))) {
            out.writeObject(new HH_Lib_TrackingPackage());
        }

        FragmentActivity viewer = Robolectric.buildActivity(LogContentViewerActivity.class,
                new Intent().putExtra("trackingRouteFilePath", route.getPath())).setup().get();
        idle();

        assertTrue(mapOf(viewer).getMarkers().isEmpty());
    }

    @Test
    public void logButtonArchivesTheLog() throws Exception {
        // Read before the click, so the archived copy can be compared with the log as it was.
        String log = new String(Files.readAllBytes(logFile().toPath()));

        logView.findViewById(R.id.HHLayout_Content_Scrollview_Items_LogView_LogButton).performClick();
        idle();

        // Afterwards the list is empty, the screen is finishing and the archive folder holds one
        // file that starts with the old log.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(logView.isFinishing());
        File[] archived = new File(HH_Lib_Vars.getExternalLogPath()).listFiles();
        assertEquals(1, archived.length);
        assertTrue(new String(Files.readAllBytes(archived[0].toPath())).startsWith(log));
    }

    /**
     * Clicks a row, checks that it launched LogContentViewerActivity, and builds that activity
     * from the recorded intent, because Robolectric only records the start.
     */
    private FragmentActivity openRow(int position) {
        list.performItemClick(null, position, 0);
        Intent viewer = shadowOf(logView).getNextStartedActivity();
        assertEquals(LogContentViewerActivity.class.getName(), viewer.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(LogContentViewerActivity.class, viewer).setup().get();
        idle();
        return activity;
    }

    /**
     * Asks the map fragment for its map and runs pending work with idle so the callback fills the
     * array; it returns null if the callback never fires.
     */
    static GoogleMap mapOf(FragmentActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }
}
