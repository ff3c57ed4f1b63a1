/*
 * Displays one logged item full screen: either a recorded tracking route on a map or a stored
 * picture, chosen by which path key the launching intent's extras contain. For a route, showMap
 * waits for the map asynchronously. It then loads an HH_Lib_TrackingPackage from the file by Java
 * deserialization, limited to an allow-list of class names, and falls back to reading the same
 * file as semicolon-separated text when that fails. The loaded coordinates are drawn as a polyline
 * with markers at the first and last point, and the camera then moves to the last point. For a
 * picture, showImage decodes the file into an ImageView.
 */
package de.fenrotia.handhelp.gui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import de.fenrotia.handhelp.HH_Lib_TrackingPackage;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;

public class LogContentViewerActivity extends FragmentActivity {

    private static final String TAG = "LogContentViewerActivit";

    private Context context;
    private Bundle settingsBundle;
    /**
     * Shared by every polyline call while the route is drawn; points are appended to it and never
     * removed, so it always holds the whole route drawn so far.
     */
    private PolylineOptions polyLineOptions;
    private GoogleMap asn_map;


    private final String CSV_KEY_LATITUDE  = "latitude";
    private final String CSV_KEY_LONGITUDE = "longitude";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hh_gui_activity_tracking_log);

        context = this;

        // Lines are five pixels wide in a fixed colour; geodesic(false) draws straight segments
        // between points rather than great-circle arcs.
        polyLineOptions = new PolylineOptions().width(5).color(Color.parseColor("#23A4DA")).geodesic(false);

        FrameLayout mapLayout = (FrameLayout) findViewById(R.id.HHLayout_MapFrame);
        FrameLayout imageLayout = (FrameLayout) findViewById(R.id.HHLayout_ImageFrame);
        Button asn_back_button = (Button) findViewById(R.id.HHLayout_Content_TrackingLog_BackButton);

        asn_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        settingsBundle = new Bundle();
        settingsBundle = getIntent().getExtras();

        // Only one of the two views is filled. If the extras hold both keys the route wins, and
        // with neither key nothing is loaded.
        if (settingsBundle.containsKey("trackingRouteFilePath")) {
            mapLayout.setVisibility(View.VISIBLE);
            showMap();
        } else if (settingsBundle.containsKey("imageFilePath")) {
            imageLayout.setVisibility(View.VISIBLE);
            showImage();
        }

    }

    /**
     * Zeigt die gespeicherte Tracking-Route auf der Karte an.
     */
    private void showMap() {

        // Loading starts only while no map is held; asn_map is assigned inside the callback, so
        // the route file is read only once the map is ready.
        if (asn_map == null) {
            // Map starten
            SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFrag.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    asn_map = googleMap;
                    asn_map.getUiSettings().setZoomControlsEnabled(false);

                    // Überprüfung ob die Map verfügbar ist
                    if (asn_map != null) {
                        asn_map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } else {
                        return;
                    }

                    HH_Lib_TrackingPackage hhltp;
                    FileInputStream fi = null;

                    // Karte automatisch auf eine Übersicht von Deutschland einstellen
                    LatLng location = new LatLng(51.158623, 10.445938);
                    float zoom = 5.2f;  //smaller == less detail
                    CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(location, zoom);
                    // This first camera move gives an initial wide view; if route points load, a
                    // later move re-centres on the last point.
                    asn_map.animateCamera(camera);

                    try {
                        // Standort Tracking Route lesen
                        fi = new FileInputStream(settingsBundle.getString("trackingRouteFilePath"));
                        // Every class descriptor in the stream passes through isTrackingFileClass
                        // before it is loaded. A rejected name throws InvalidClassException, which
                        // the catch below turns into the CSV fallback.
                        ObjectInputStream oi = new ObjectInputStream(fi) {
                            @Override
                            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                if (!isTrackingFileClass(desc.getName())) {
                                    throw new InvalidClassException(desc.getName(), "Unexpected class in tracking file");
                                }
                                return super.resolveClass(desc);
                            }
                        };

                        // Read objects
                        hhltp = (HH_Lib_TrackingPackage) oi.readObject();
                        oi.close();
                    } catch (Exception ex) {
                        // Any failure here is logged and the same path is then re-read as CSV
                        // text. This includes a missing file, a rejected class, or an object that
                        // cannot be cast to HH_Lib_TrackingPackage.
                        HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onMapReady()", ex);
                        ex.printStackTrace();

                        // Wenn die Track-Datei nicht als Objekt-Datei gelesen werden kann, wird aus der CSV-Datei gelesen
                        hhltp = readLocationDataByCSV(settingsBundle.getString("trackingRouteFilePath"));
                    } finally {
                        // Closes the underlying stream whichever path was taken; on the success
                        // path oi.close() has already closed it as well.
                        try {
                            if (fi != null) {
                                fi.close();
                            }
                        } catch (IOException ex) {
                            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onMapReady()", ex);
                        }
                    }

                    // Ohne Daten lädt die Map nicht
                    if (hhltp == null || hhltp.longitude.isEmpty())
                        return;

                    // After the loop, point holds the last coordinate, which the end marker and
                    // the final camera move use. The empty-list return above keeps it from staying
                    // null.
                    LatLng point = null;
                    boolean startPosition = true;
                    // The loop is bounded by the longitude list and reads latitude at the same
                    // index, so the latitude list must be at least as long.
                    for (int counter = 0; counter < hhltp.longitude.size(); ++counter) {

                        // Erster Geopunkt von Track
                        if (startPosition) {
                            point = new LatLng(hhltp.latitude.get(counter), hhltp.longitude.get(counter));
                            startPosition = false;
                            // Start-Marker einsetzen
                            asn_map.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.defaultMarker(198.0f)));
                        } else {
                            // Nachfolgende Geopunkte von Track
                            point = new LatLng(hhltp.latitude.get(counter), hhltp.longitude.get(counter));
                        }
                        // Each pass appends the current point twice to the shared options and adds
                        // a new polyline from them, so every pass draws a line through all points
                        // read so far.
                        asn_map.addPolyline(polyLineOptions.add(point, point));
                    }

                    // End-Marker einsetzen; der letzte Punkt, der in point gespeichert ist, ist gleichzeitig der Endpunkt
                    asn_map.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.defaultMarker(198.0f)));
                    // Zoom 14.8 is far closer than the initial 5.2, so the view ends tightly
                    // around the route's end point.
                    float zoom2 = 14.8f;  //smaller == less detail
                    CameraUpdate camera2 = CameraUpdateFactory.newLatLngZoom(point, zoom2);
                    asn_map.animateCamera(camera2);
                }
            });
        }
    }

    /**
     * Allows primitives, arrays of them, and classes under java.lang, java.util and
     * de.fenrotia.handhelp. Example: "[[I" strips to "I" and passes as a primitive;
     * "[Ljava.util.ArrayList;" strips to "java.util.ArrayList" and passes.
     */
    private static boolean isTrackingFileClass(String name) {
        String n = name;
        while (n.startsWith("[")) {
            n = n.substring(1);
        }
        if (n.length() == 1) {
            return true;
        }
        if (n.startsWith("L") && n.endsWith(";")) {
            n = n.substring(1, n.length() - 1);
        }
        // Plain class names arrive without brackets or the L...; wrapping and are matched
        // directly. A name such as java.io.File matches none of the three prefixes and is
        // rejected.
        return n.startsWith("java.lang.") || n.startsWith("java.util.") || n.startsWith("de.fenrotia.handhelp.");
    }

    /**
     * Reads a header line and then data rows, all split on semicolons. Example: header
     * time;latitude;longitude and row 12;51.1;10.4 give latitude index 1 and longitude index 2, so
     * 51.1 and 10.4 are added. Returns null when no data row is reached, for example when the file
     * is missing, holds only a header, or lacks a latitude or longitude column; the caller treats
     * null as no route.
     */
    private HH_Lib_TrackingPackage readLocationDataByCSV(String filePath) {
        HH_Lib_TrackingPackage hhltp = null;
        FileInputStream istream = null;
        try {
            istream = new FileInputStream(filePath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(istream));
            String thisLine;
            String[] lineItems;
            HashMap<String, Integer> fieldIndexes = new HashMap<>();

            while ((thisLine = reader.readLine()) != null) {
                lineItems = thisLine.split(";");

                // The map is empty only before the first line is read, so that line alone becomes
                // the header. A repeated column name keeps the index of its last occurrence.
                if (fieldIndexes.size() == 0) {
                    // Field-Indizes initialisieren
                    for (int i = 0; i < lineItems.length; ++i) {
                        fieldIndexes.put(lineItems[i], i);
                    }
                } else if (fieldIndexes.containsKey(CSV_KEY_LONGITUDE) && fieldIndexes.containsKey(CSV_KEY_LATITUDE)) {
                    if (hhltp == null) {
                        hhltp = new HH_Lib_TrackingPackage();
                    }

                    Double lat;
                    Double lng;
                    try {
                        lat = Double.valueOf(lineItems[fieldIndexes.get(CSV_KEY_LATITUDE)]);
                        lng = Double.valueOf(lineItems[fieldIndexes.get(CSV_KEY_LONGITUDE)]);
                        hhltp.addLocation(null, lat, lng);
                    } catch (NumberFormatException ex) {
                        HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": readLocationDataByCSV()", ex);
                    }
                }
            }
        } catch (IOException ex) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": readLocationDataByCSV()", ex);
        } finally {
            try {
                if (istream != null) {
                    istream.close();
                }
            } catch (IOException ex) {
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": readLocationDataByCSV()", ex);
            }
        }

        return hhltp;
    }

    private void showImage() {
        ImageView imageView = (ImageView) findViewById(R.id.HHLayout_Content_PictureLog_ImageView);
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, which leaves
        // the ImageView empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(settingsBundle.getString("imageFilePath")));
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
