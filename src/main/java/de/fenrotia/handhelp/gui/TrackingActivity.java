/*
 * Records a route from GPS and network fixes, draws it on a Google map and saves every recorded
 * fix as a semicolon-separated CSV file. onCreate requests the map asynchronously and registers
 * listeners for the providers enabled in the location module loaded from "location.asn". It warns
 * when none is enabled or the device GPS is off. Each listener stores its fix in the tracking
 * package, updates its provider's newest position and accuracy, and calls startTracking, which
 * decides whether draw extends the route. While GPS awaits a fix a timer blinks a search label;
 * Save writes the CSV, and onDestroy stops listeners and timer.
 */
package de.fenrotia.handhelp.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import de.fenrotia.handhelp.HH_Lib_IOModule_Location;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_Logger;
import de.fenrotia.handhelp.HH_Lib_TrackingPackage;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.BaseFragmentActivity;
import de.fenrotia.handhelp.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Timer;
import java.util.TimerTask;

public class TrackingActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private LocationManager asn_location_manager;
	private LocationListener gpsListener, networkListener;
	private ProgressBar progressBar;
	private TextView asn_textview_precision, asn_textview_gps;
	private String locationPath;
	private Context context;
	private Timer trackingTimer, pendingTimer, circleTimer;
	/**
	 * Provider of the last handled change: 0 for GPS, 1 for network, as set in startTracking. It
	 * starts at 0, so the first GPS fix draws from oldGpsLocation without an accuracy comparison.
	 */
	private int precision, gpsTimestamp, networkTimestamp, lastProvider;
	private GoogleMap asn_map;
	private int asn_account_type;
	private CircleOptions circleOptions = new CircleOptions().radius(0)
			.strokeWidth(0).strokeColor(Color.parseColor("#23A4DA"));
	/**
	 * Shared by every draw call. Each call appends two points to this same options object, so each
	 * polyline added to the map runs through every point appended so far.
	 */
	private PolylineOptions polyLineOptions = new PolylineOptions().width(5)
			.color(Color.parseColor("#23A4DA")).geodesic(false);
	/**
	 * All four start at the coordinate the camera first shows in setUpMap. startTracking compares
	 * new against old, so a first fix anywhere else counts as a change.
	 */
	private LatLng oldGpsLocation = new LatLng(51.158623, 10.445938),
			oldNetworkLocation = new LatLng(51.158623, 10.445938),
			newGpsLocation = new LatLng(51.158623, 10.445938),
			newNetworkLocation = new LatLng(51.158623, 10.445938);
	private CameraUpdate asn_cam_update;
	/**
	 * gpsIsEnabled is set only by the GPS listener's provider callbacks; gpsIsPending is true
	 * while the search blink timer runs.
	 */
	private boolean gpsIsEnabled, gpsIsRunning, gpsIsPending;
	private Marker currentMarker, startMarker;
	/**
	 * Toggles between 0 and 1 on each blink tick to alternate the label colour.
	 */
	private int blinkState = 0;
	private Circle circle1, circle2, circle3;
	private HH_Lib_TrackingPackage ASN_TRACKING_PACKAGE;
	/**
	 * Accuracy in metres of each provider's latest fix, from Location.getAccuracy. Both start at
	 * 100000, so any real accuracy compares as smaller than that of a provider that has not
	 * reported yet.
	 */
	private double gpsRadius = 100000;
	private double networkRadius = 100000;
	private static final String TAG = "TrackingActivity";
	/**
	 * firstDraw makes the first draw place markers and the circle instead of a route segment.
	 */
	private boolean firstStart = true, firstDraw = true;
	private HH_Lib_IOModule_Location ASN_MODULE_LOCATION;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.hh_gui_activity_bottom_tracking);

		context = this;
		// Expects extras: enableToasts and accountType are read here, and the whole bundle is
		// passed on to every activity started from this screen.
		settingsBundle = this.getIntent().getExtras();
		if (settingsBundle.getBoolean("enableToasts")) {
			makeSnackbar(R.string.dialog_navi_hint);
		}
		// Account types 2 and 3 count as groupuser mode in isInGroupuserMode.
		asn_account_type = settingsBundle.getInt("accountType");
		this.findViewById(R.id.HHLayout_BottomMenu_Buttons_Save)
				.setOnClickListener(this);
		// set color of ProgressBar
		this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
		// 0xff23A4DA is the fully opaque form of the #23A4DA used for the route and circle.
		Utils.setColorFilter(
				this.progressBar.getIndeterminateDrawable(),
				0xff23A4DA);
		asn_textview_gps = (TextView) this
				.findViewById(R.id.HHLayout_Content_Scrollview_Items_Gps);
		asn_textview_precision = (TextView) this
				.findViewById(R.id.HHLayout_Content_Scrollview_Items_TrackingPrecision);

		asn_location_manager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);

		ASN_TRACKING_PACKAGE = new HH_Lib_TrackingPackage();
		
		ASN_MODULE_LOCATION = (HH_Lib_IOModule_Location) HH_Lib_IOSupervisor.loadModule("location.asn", context);

		// The map is requested before providers start; a fix that arrives before getMapAsync
		// delivers the map is recorded but not drawn.
		setUpMap();
		// With neither provider enabled the screen cannot track. Both buttons finish it, and yes
		// first opens the app's location settings with the same extras.
		if (ASN_MODULE_LOCATION.getAsn_location_gps_status_value()
				|| ASN_MODULE_LOCATION.getAsn_location_cellid_status_value()) {
			setUpProvider();
		} else {
			// show alert if there are NO location support activated in the
			// settings menu
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.action_alert_error_message_title)
					.setMessage(R.string.no_gps)
					.setPositiveButton(R.string.action_alert_button_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// start direct location settings
									startActivity(new Intent(
											TrackingActivity.this,
											SettingsLocationActivity.class)
											.putExtras(settingsBundle));
									finish();
								}
							})
					.setNegativeButton(R.string.action_alert_button_no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									finish();
								}
							}).show();
		}

		// check if GPS of device is enabled, show alert message if not
		if (!asn_location_manager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& ASN_MODULE_LOCATION.getAsn_location_gps_status_value()) {
			// Runs in addition to the check above, when GPS is wanted but the device provider is
			// off. Yes opens the system location settings and keeps this screen open; no closes it
			// only when network tracking is also off.
			gpsIsRunning = false;
			asn_textview_gps.setVisibility(View.GONE);

			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.action_alert_gps_is_disabled_title)
					.setMessage(R.string.action_alert_gps_is_disabled_message)
					.setPositiveButton(R.string.action_alert_button_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									startActivity(new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS));
								}
							})
					.setNegativeButton(R.string.action_alert_button_no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// finish activity if no cellid available
									if (!ASN_MODULE_LOCATION.getAsn_location_cellid_status_value()) {
										finish();
									}

								}
							}).show();
		}
	}

	/**
	 * Registers GPS updates every 5000 ms with no minimum distance, and network updates every
	 * 10000 ms or 10 m. Both registrations share one try block, so an exception in the GPS call,
	 * such as a SecurityException without location permission, also skips the network one; it is
	 * logged and not rethrown.
	 */
	private void setUpProvider() {
		try {
			if (ASN_MODULE_LOCATION.getAsn_location_gps_status_value()) {
				// start pending timer for termination alert
				startPendingTimer();

				asn_location_manager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 5000, 0,
						gpsListener = new LocationListener() {
							@Override
							public void onProviderDisabled(String provider) {
								gpsIsEnabled = false;

								// Stops the search blink when GPS is switched off while still
								// waiting for a fix.
								if (gpsIsPending) {
									pendingTimer.cancel();
								}

								asn_textview_gps.setVisibility(View.GONE);
								gpsIsRunning = false;
							}

							@Override
							public void onProviderEnabled(String provider) {
								gpsIsEnabled = true;

								startPendingTimer();

								// animation from searching gps to active gps
								asn_textview_gps.setVisibility(View.VISIBLE);

								Log.d("HH_Log", "onProviderEnabled");
							}

							@Override
							public void onLocationChanged(Location location) {
								Log.d("HH_Log",
										"GPS_PROVIDER --- Location changed!");
								// Every fix is recorded here, whether or not startTracking draws
								// it; saveLocations writes these records.
								ASN_TRACKING_PACKAGE.addLocation(
										HH_Lib_Vars.getTimeFormatted(),
										location.getLatitude(),
										location.getLongitude());

								// First fix after a search: the label switches to the found-GPS
								// text and the blink stops.
								if (gpsIsPending) {
									// animation from searching gps to active
									// gps
									asn_textview_gps.setText(R.string.get_gps);
									asn_textview_gps.setTextColor(getResources()
											.getColor(R.color.blue_100));
									pendingTimer.cancel();
									gpsIsPending = false;

									gpsIsRunning = true;
								}

								newGpsLocation = new LatLng(
										location.getLatitude(), location
												.getLongitude());
								// In metres. It drives the circle radius, the accuracy text and
								// the provider comparison in startTracking.
								gpsRadius = location.getAccuracy();
								startTracking();

							}

							@Override
							public void onStatusChanged(String provider, int status,
									Bundle extras) {

							}

						});
			}

			if (ASN_MODULE_LOCATION.getAsn_location_cellid_status_value()) {
				asn_location_manager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 10000, 10,
						networkListener = new LocationListener() {
							@Override
							public void onLocationChanged(Location location) {
								Log.d("HH_Log",
										"NETWORK_PROVIDER --- Location changed!");
								// Recorded like GPS fixes, so the CSV holds both providers' fixes
								// in arrival order.
								ASN_TRACKING_PACKAGE.addLocation(
										HH_Lib_Vars.getTimeFormatted(),
										location.getLatitude(),
										location.getLongitude());
								newNetworkLocation = new LatLng(
										location.getLatitude(), location
												.getLongitude());
								networkRadius = location.getAccuracy();
								startTracking();

							}

							@Override
							public void onProviderDisabled(String provider) {

							}

							@Override
							public void onProviderEnabled(String provider) {

							}

							@Override
							public void onStatusChanged(String provider, int status,
									Bundle extras) {

							}

						});
			}

		} catch (Exception e) {
			
			HandHelpApp.INSTANCE.logExceptionToAppCenter("TrackingActivity: setUpProvider()", e);

			e.printStackTrace();
		}

	}

	/**
	 * Compares each provider's newest position with its last handled one by exact double equality,
	 * so a repeated fix at identical coordinates counts as no movement.
	 */
	private void startTracking() {
		firstStart = false;
		
		// GPS location has changed since the last update
		if (newGpsLocation.latitude != oldGpsLocation.latitude 
				|| newGpsLocation.longitude != oldGpsLocation.longitude) {
			Log.d("HH_Log", "newGpsLocation != oldGPSLocation");
			// Example: a GPS fix with 10 m accuracy draws from oldGpsLocation. A following network
			// fix with 50 m is not drawn, since 50 is not below 10, but it becomes
			// oldNetworkLocation with lastProvider 1. The next GPS fix then draws from that
			// network point, because 10 is below 50.
			if (lastProvider == 0) {
				this.draw(oldGpsLocation, newGpsLocation, 0, gpsRadius);
			} else {
				if (lastProvider != 0) {
					// On a switch of provider a segment is drawn only when the new fix is more
					// accurate than the other provider's last one. Either way this fix becomes the
					// start of the next segment.
					if (gpsRadius < networkRadius) {
						this.draw(oldNetworkLocation, newGpsLocation, 0,
								gpsRadius);
					}
				}
			}

			oldGpsLocation = newGpsLocation;
			lastProvider = 0;

		} else if (newNetworkLocation.latitude != oldNetworkLocation.latitude 
				|| newNetworkLocation.longitude != oldNetworkLocation.longitude) {
			Log.d("HH_Log", "newNetworkLocation != oldNetworkLocation");
			if (lastProvider == 1) {
				this.draw(oldNetworkLocation, newNetworkLocation, 1,
						networkRadius);
			} else {
				if (lastProvider != 1) {
					if (networkRadius < gpsRadius) {
						
						this.draw(oldGpsLocation, newNetworkLocation, 1,
								networkRadius);
					}
				}
			}

			oldNetworkLocation = newNetworkLocation;
			lastProvider = 1;
			

		}else if (!gpsIsPending) {
			if (gpsIsEnabled) {
				// start pending timer for termination alert
				this.startPendingTimer();
			}
		}

	}

	/**
	 * Timer tasks run on a background thread, so the label change is posted with runOnUiThread.
	 * The first tick comes after 1000 ms and then every 800 ms; alternating blue and transparent
	 * text makes one full blink last 1600 ms.
	 */
	private void startPendingTimer() {
		gpsIsPending = true;
		pendingTimer = new Timer();

		final TimerTask timerTask_blink = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						asn_textview_gps.setText(R.string.search_signal);
						if (blinkState == 1) {
							asn_textview_gps.setTextColor(getResources()
									.getColor(R.color.blue_100));
							blinkState = 0;
						} else {
							asn_textview_gps.setTextColor(getResources()
									.getColor(R.color.transparent));
							blinkState = 1;
						}
					}
				});
			}
		};

		pendingTimer.scheduleAtFixedRate(timerTask_blink, 1000, 800);
	}

	private void draw(LatLng oldLocation, LatLng newLocation, int provider,
			double radius) {
		// Returns early until the map arrives, while startTracking still advances the old
		// positions, so the first drawn fix starts the route.
		if (asn_map == null) {
			return;
		}
		// The first call only places a start marker, a current marker and the circle at the new
		// fix; later calls add the segment from oldLocation. Both markers use the same
		// default-marker hue.
		if (this.firstDraw) {
			// remove progressBar if it's the first draw
			this.progressBar.setVisibility(View.GONE);
			startMarker = asn_map.addMarker(new MarkerOptions()
					.position(newLocation).icon(
							BitmapDescriptorFactory.defaultMarker(198)));
			currentMarker = asn_map.addMarker(new MarkerOptions()
					.position(newLocation).icon(
							BitmapDescriptorFactory.defaultMarker(198)));
			circle3 = asn_map.addCircle(new CircleOptions()
					.center(newLocation));
			firstDraw = false;
		} else {
			asn_map.addPolyline(this.polyLineOptions.add(oldLocation,
					newLocation));
		}

		// show current accuracy in the TextView
		String accuracy = this.getResources().getString(
				R.string.current_accuracy);
		if (provider == 0) {
			// The shown value is the provider's radius truncated to whole metres, so 12.7 becomes
			// 12m.
			this.asn_textview_precision.setText(accuracy
					+ String.valueOf((int) gpsRadius) + "m "
					+ this.getResources().getString(R.string.via_gps));
		} else if (provider == 1) {
			this.asn_textview_precision.setText(accuracy
					+ String.valueOf((int) networkRadius) + "m "
					+ this.getResources().getString(R.string.via_network));
		}

		// circle3 is created in the first call with default options, so its radius and colours are
		// set on every call. It and currentMarker follow the newest fix, while startMarker stays
		// at the first one.
		circle3.setRadius(radius);
		circle3.setStrokeWidth(3);
		// Alpha 0x30 gives a translucent fill in the route colour.
		circle3.setFillColor(0x3023A4DA);
		circle3.setStrokeColor(Color.parseColor("#23A4DA"));

		// Each drawn fix recentres the camera at zoom 16.
		asn_cam_update = CameraUpdateFactory.newLatLngZoom(newLocation, 16);
		circle3.setCenter(newLocation);
		currentMarker.setPosition(newLocation);
		asn_map.animateCamera(asn_cam_update);
	}

	/**
	 * function to load map. If map is not created it will create it for you
	 * */
	private void setUpMap() {
		if (asn_map == null) {
			SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			// The callback runs later on the main thread, and until then asn_map stays null. It
			// disables the zoom buttons and animates to the start coordinate at zoom 5.2, an
			// overview shown before the first drawn fix zooms to 16.
			mapFrag.getMapAsync(map -> {
				asn_map = map;
				//disable zoom control buttons (+ / -)
				asn_map.getUiSettings().setZoomControlsEnabled(false);

				// check if map is created successfully or not
				if (asn_map != null) {
					asn_map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					asn_cam_update = CameraUpdateFactory.newLatLngZoom(
							new LatLng(51.158623, 10.445938), 5.2f);

					asn_map.animateCamera(asn_cam_update);
				}
			});
		}
	}
	
	public boolean saveLocations() {
		try {
			
		// The file name joins the external location path, the formatted time, the device id and
		// the SIM serial.
		String filePath = HH_Lib_Vars.getExternalLocationPath()+File.separator+HH_Lib_Vars.getTimeFormatted()+"__device-"+HH_Lib_Vars.getDeviceId(context)+"__sim-"+HH_Lib_Vars.getSimSerial(context)+".csv";

		this.locationPath = String.format(filePath, System.currentTimeMillis());
		
		FileOutputStream fileOutputStream = new FileOutputStream(locationPath);
		PrintStream printStream = new PrintStream(fileOutputStream);

		// The header matches the rows: a stored date of the form day__time splits into day and
		// time columns through the replace below.
		printStream.append("day;time;latitude;longitude\n");

		// date, latitude and longitude are parallel collections read at the same index, and the
		// date count bounds the loop. With no recorded fix only the header is written.
		for (int i = 0; i < ASN_TRACKING_PACKAGE.date.size(); i++) {
			printStream.append(ASN_TRACKING_PACKAGE.date.elementAt(i)
					.replace("__", ";")
					+ ";"
					+ String.valueOf(ASN_TRACKING_PACKAGE.latitude
							.elementAt(i))
					+ ";"
					+ String.valueOf(ASN_TRACKING_PACKAGE.longitude
							.elementAt(i)) + "\n");

		}
		// Close the print stream
		printStream.close();
		
		//write proof to logfile
		HH_Lib_Logger.log("TRK", locationPath, "SAVED", context);

		Log.d("HH_Log", "Locations has been saved on external storage!");
		return true;
		} catch (Exception e) {
			
			// Any failure, such as the file not opening, is logged and reported by snackbar; false
			// keeps the screen open.
			HandHelpApp.INSTANCE.logExceptionToAppCenter("TrackingActivity: saveLocations()", e);
			
			e.printStackTrace();

			makeSnackbar(R.string.tracking_not_saved);
			return false;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.HHLayout_TopMenu_Buttons_Medinfo:
			startActivity(new Intent(this, SettingsMedinfoActivity.class)
					.putExtras(settingsBundle));
			finish();
			break;
		// Helper and History are refused in groupuser mode, where isInGroupuserMode shows the
		// explaining snackbar; Medinfo has no such check.
		case R.id.HHLayout_TopMenu_Buttons_Helper:
			if (!this.isInGroupuserMode()) {
				startActivity(new Intent(this, SettingsHelperActivity.class)
						.putExtras(settingsBundle));
				finish();
			}
			break;
		case R.id.HHLayout_TopMenu_Buttons_History:
			if (!this.isInGroupuserMode()) {
				startActivity(new Intent(this, SettingsProofActivity.class)
						.putExtras(settingsBundle));
				finish();
			}
			break;
		case R.id.HHLayout_BottomMenu_Buttons_Save:
			// Saving happens before finishing; after a failed save the screen stays open with the
			// recorded route, so the user can try again.
			if (this.saveLocations()) {
				finish();
			}
			break;

		}

	}

	@Override
	public void onBackPressed() {
		try {
			// trackingTimer is never assigned here, so this throws; the catch logs it and finish
			// still runs. onDestroy removes the location listeners.
			trackingTimer.cancel();
			asn_location_manager = null;
		} catch (Exception e) {
			HandHelpApp.INSTANCE.logExceptionToAppCenter("TrackingActivity: onBackPressed()", e);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// However the screen is left, the location updates and the search blink end with it.
		if (gpsListener != null) {
			asn_location_manager.removeUpdates(gpsListener);
		}
		if (networkListener != null) {
			asn_location_manager.removeUpdates(networkListener);
		}
		if (pendingTimer != null) {
			pendingTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected boolean isInGroupuserMode() {
		// The snackbar is a side effect of every positive check, so each refused click shows it
		// once.
		if (this.asn_account_type == 2
				|| this.asn_account_type == 3) {
			makeSnackbar(R.string.action_alert_toast_groupuser_is_active);
			return true;
		}
		return false;
	}
}
