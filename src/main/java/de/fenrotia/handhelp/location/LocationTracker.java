/*
 * Keeps a recent device position by combining the Play services fused provider, reached through a
 * GoogleApiClient, with the platform GPS and network providers of LocationManager. init seeds the
 * last known fixes and connects the client; onConnected then builds a high accuracy request and
 * calls startTracking, whose listeners only overwrite the shared fields fusedLocationApiLocation,
 * gpsLocationLatLng and networkLocationLatLng. getCurrentLocation reads those fields in priority
 * order, accepting only fixes younger than 30 seconds, and can fall back to the newest older fix.
 * getAddress, getCountryCode and getLocationProvider build on that result, and stopTracking
 * unregisters the listeners again.
 */
package de.fenrotia.handhelp.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import de.fenrotia.handhelp.HH_Lib_IOModule_Location;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.app.HandHelpApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own connection callback and failure listener, so a successful connection of the
 * client is what starts tracking after init.
 */
public class LocationTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "LocationTracker";
    private LocationListener asn_gpsLocation_listener;
    private LocationListener asn_networkLocation_listener;
    /**
     * Latest fixes per source, written from listener callbacks and read by getCurrentLocation;
     * each stays null until a fix arrives or a last known location is loaded.
     */
    private Location fusedLocationApiLocation = null;
    private Location gpsLocationLatLng = null;
    private Location networkLocationLatLng = null;
    private static final String JSON_LOCATION_PROVIDER_GPS = "gps";
    private static final String JSON_LOCATION_PROVIDER_NETWORK = "network";
    /**
     * Reported by getLocationProvider when both platform providers are enabled.
     */
    private static final String JSON_LOCATION_PROVIDER_GPS_AND_NETWORK = "fused";
    private LocationManager asn_location_manager;
    private Address address;
    /**
     * Makes init run once per instance, so the client is built and connected only once.
     */
    private boolean isInitialized = false;
    private boolean isTracking = false;
    /**
     * Set true in startTracking only when the matching listener is registered and never set back
     * to false here; stopTracking removes a listener only when its flag is set.
     */
    private boolean networkEnabled;
    private boolean gpsEnabled;
    /**
     * 60*1000/2 = 30000 ms; isLocationValid rejects fixes at or above this age.
     */
    private static final int MAX_LOCATION_AGE_MS = 60*1000/2; //max 30sec old
    /**
     * Milliseconds, used both as the platform minimum time between updates and as the fused
     * request interval.
     */
    private static final int UPDATE_INTERVAL = 500;           //request update every 500ms
    private Context context;
    protected com.google.android.gms.location.LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    private HH_Lib_IOModule_Location ASN_MODULE_LOCATION;
    GoogleApiClient mGoogleApiClient;
    private com.google.android.gms.location.LocationListener googleApiLocationListener;


    /**
     * On any failure to load the module stored as "location.asn", the exception is logged, a new
     * module is created and saved back, so ASN_MODULE_LOCATION is set after construction either
     * way.
     */
    public LocationTracker(Context c) {
        this.context = c;
        try {
            this.ASN_MODULE_LOCATION = (HH_Lib_IOModule_Location) HH_Lib_IOSupervisor.loadModule("location.asn", c);
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(""+TAG+": LocationTracker()",e);
            e.printStackTrace();
            this.ASN_MODULE_LOCATION = new HH_Lib_IOModule_Location();
            HH_Lib_IOSupervisor.saveModule(this.ASN_MODULE_LOCATION, "location.asn", c);
        }
    }



    //call init to start tracking the location in this class. Methods are still usable without initialization.
    public void init(){
        if(!this.isInitialized){

            this.initLocation();
            this.initGoogleApiClient();

            this.isInitialized=true;
        }
    }


    private void initLocation(){
        // Without both permissions the manager stays null; startTracking and getLocationProvider
        // fetch it themselves later.
        if(!this.checkLocationPermission())
            return;

        this.asn_location_manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // The network slot is seeded from the passive provider's last known fix.
        this.gpsLocationLatLng = this.asn_location_manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        this.networkLocationLatLng = this.asn_location_manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
    }
    private void initGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this.context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Connecting is asynchronous: the result arrives later through onConnected or
        // onConnectionFailed, which is where fused updates get requested.
        mGoogleApiClient.connect();
    }

    public boolean isTracking(){
        return this.isTracking;
    }

    public void startTracking(){
        // Returns without setting isTracking when permission is missing.
        if(!this.checkLocationPermission())
            return;

        this.isTracking = true;

        //init LocationListener
        //Use Google API Client to receive Location.
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected() && mLocationRequest != null){
            // Removing the previous fused listener before replacing it keeps repeated calls, such
            // as a manual call followed by onConnected, from leaving several subscriptions active.
            if(googleApiLocationListener!=null)
                LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient,
                        googleApiLocationListener);

            googleApiLocationListener = new com.google.android.gms.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    LocationTracker.this.fusedLocationApiLocation = location;
                }
            };

            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    mLocationRequest,
                    this.googleApiLocationListener
            );
        }


        if(this.asn_location_manager ==null)
            this.asn_location_manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);

        //GPS Location Provider (locationManager.requestLocationUpdates)
        if (this.asn_location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && (this.asn_gpsLocation_listener==null)){
            this.gpsEnabled =true;
            // Define a listener that responds to location updates
            this.asn_gpsLocation_listener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    LocationTracker.this.gpsLocationLatLng =location;
                }
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
                public void onProviderEnabled(String provider) {
                }
                public void onProviderDisabled(String provider) {
                }
            };
            this.asn_location_manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LocationTracker.UPDATE_INTERVAL, 0,this.asn_gpsLocation_listener);
        }

        //Network Location Provider (locationManager.requestLocationUpdates

        if (this.asn_location_manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && (this.asn_networkLocation_listener==null)){
            this.networkEnabled =true;
            // Define a listener that responds to location updates
            this.asn_networkLocation_listener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    LocationTracker.this.networkLocationLatLng =location;
                }
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
                public void onProviderEnabled(String provider) {
                }
                public void onProviderDisabled(String provider) {
                }
            };

            this.asn_location_manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LocationTracker.UPDATE_INTERVAL, 0,this.asn_networkLocation_listener);

        }


        // The passive provider reuses an existing listener, so passively received fixes go to the
        // network slot when that listener exists, otherwise to the GPS slot; with neither listener
        // no passive updates are requested.
        if(this.asn_networkLocation_listener!= null){
            this.asn_location_manager.requestLocationUpdates(
                    LocationManager.PASSIVE_PROVIDER,
                    LocationTracker.UPDATE_INTERVAL,
                    0,
                    this.asn_networkLocation_listener);
        }
        else if(this.asn_gpsLocation_listener!= null){
            this.asn_location_manager.requestLocationUpdates(
                    LocationManager.PASSIVE_PROVIDER,
                    LocationTracker.UPDATE_INTERVAL,
                    0,
                    this.asn_gpsLocation_listener);
        }

    }

    /**
     * Produces "latitude,longitude", for example "52.52,13.405", or null when not even an older
     * fix is known.
     */
    public String getCurrentLocationString(){
            Location loc = this.getCurrentLocation(true);
            if(loc==null) return null;
            return loc.getLatitude() + "," + loc.getLongitude();
        }


    public Location getCurrentLocation(){
        return this.getCurrentLocation(true);
    }

    /**
     * With queryLastLocation false, fixes older than 30 seconds are ignored and the result is null
     * when none is fresh.
     */
    public Location getCurrentLocation(boolean queryLastLocation){
        //Use following sources with priority to get a recent location:
        //1. FusedLocationApi
        //2. Last location of FusedLocationApi
        //3. GPS Provider
        //4. Network Provider
        //Otherwise (if queryLastLocation) the newest of all last known locations
        if(this.isLocationValid(this.fusedLocationApiLocation))
            return this.fusedLocationApiLocation;

        // getLastLocation answers at once from the connected client, unlike the listener which has
        // to wait for an update.
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected() && this.checkLocationPermission()){
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if(this.isLocationValid(lastLocation)){
                return lastLocation;
            }
        }

        if(this.isLocationValid(this.gpsLocationLatLng))
            return this.gpsLocationLatLng;

        if(this.isLocationValid(this.networkLocationLatLng))
            return this.networkLocationLatLng;

        if(queryLastLocation) {

            //check last known locations
            if (this.checkLocationPermission()) {
                if (this.asn_location_manager != null) {
                    // Refreshes the stored fixes only when a manager exists, that is after init
                    // with permission or while tracking.
                    this.gpsLocationLatLng = this.asn_location_manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    this.networkLocationLatLng = this.asn_location_manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }
            }

            List<Location> loc_list = new ArrayList<>();
            if (this.fusedLocationApiLocation != null) loc_list.add(this.fusedLocationApiLocation);
            if (this.gpsLocationLatLng != null) loc_list.add(this.gpsLocationLatLng);
            if (this.networkLocationLatLng != null) loc_list.add(this.networkLocationLatLng);


            if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && this.checkLocationPermission()) {
                Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if (lastLocation != null)
                    loc_list.add(lastLocation);
            }

            // Sorts newest first by each fix's getTime: fixes with times 1000 and 5000 put 5000 at
            // index 0. Unlike isLocationValid, this compares wall clock times and applies no age
            // limit.
            Collections.sort(loc_list, (o1, o2) -> Long.compare(o2.getTime(), o1.getTime()));
            if (loc_list.size() > 0)
                return loc_list.get(0);

            return null;
        }
        else
            return null;

    }

    private boolean isLocationValid(Location loc){
        if(loc == null)
            return false;
        else {
            // Age uses the boot-relative clock, so wall clock changes do not affect it; integer
            // division truncates to whole ms. A fix 45 s old gives 45000, which is not below
            // 30000, so it is rejected, while 29999 passes.
            long locationAgeMs = (SystemClock.elapsedRealtimeNanos() - loc.getElapsedRealtimeNanos()) / 1000000;
            return locationAgeMs < LocationTracker.MAX_LOCATION_AGE_MS;
        }
    }


    /**
     * Asks the geocoder for at most one result and keeps the first in the address field; the
     * position used comes from the second getCurrentLocation call, and an IOException from
     * geocoding is passed to the caller.
     */
    public synchronized Address getAddress() throws IOException {
        if(this.getCurrentLocation()!=null){
            Location location = this.getCurrentLocation();
            GeoCoderWrapper geocoder = new GeoCoderWrapper(this.context);
            java.util.List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if(addresses!=null && addresses.size()!=0){
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                this.address = addresses.get(0);
                return this.address;
            }
            return null;
        }
        return null;
    }

    /**
     * Check the location permission
     *
     * @return true if the Fine and Coarse Location are granted, otherwise false
     */
    private boolean checkLocationPermission() {
        // Both fine and coarse permissions must be granted; either alone yields false.
        return ActivityCompat.checkSelfPermission(this.context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this.context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Falls back to the telephony network country when no address or an empty code is found, then
     * uppercases with Locale.US so "de" becomes "DE" whatever the device locale is.
     */
    public String getCountryCode() throws IOException {
        String ret_code;
        TelephonyManager tm =(TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
        Address current_gps_address = this.getAddress();
        ret_code = current_gps_address!=null? current_gps_address.getCountryCode(): null;
        if(ret_code==null || ret_code.trim().equals(""))
            ret_code = tm.getNetworkCountryIso();
        ret_code = ret_code.toUpperCase(Locale.US);

        return ret_code;
    }


    /**
     * Maps enabled providers to a label: both gives "fused", GPS only "gps", network only
     * "network", and neither gives the fix's own provider name. It reflects which providers are
     * enabled, not which one produced the fix; null when there is no location or no manager.
     */
    public String getLocationProvider(){
        String ret_provider = null;
        Location loc = this.getCurrentLocation();

        if(loc!=null) {
            LocationManager provider_lm = this.asn_location_manager;
            if (provider_lm == null) provider_lm = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            if (provider_lm == null) return null;


            // Read into locals, so the flags that stopTracking uses to decide which listeners to
            // remove stay as startTracking set them.
            boolean networkEnabled = provider_lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = provider_lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            ret_provider = JSON_LOCATION_PROVIDER_NETWORK;

            if (networkEnabled && gpsEnabled)
                ret_provider = JSON_LOCATION_PROVIDER_GPS_AND_NETWORK;
            else {
                if (gpsEnabled) ret_provider = JSON_LOCATION_PROVIDER_GPS;
                else if (!networkEnabled) {
                    ret_provider = loc.getProvider();
                }
            }
        }

        return ret_provider;
    }

    /**
     * Clearing the listeners and the manager lets the next startTracking register fresh listeners
     * and fetch the manager again. The fused listener is unregistered but its reference is kept,
     * and the client stays connected.
     */
    public void stopTracking() {
        this.isTracking = false;
        if(this.asn_location_manager ==null)
            return;

        if(this.gpsEnabled)
            if(this.asn_gpsLocation_listener !=null)
                this.asn_location_manager.removeUpdates(this.asn_gpsLocation_listener);

        if(this.networkEnabled)
            if(this.asn_networkLocation_listener !=null)
                this.asn_location_manager.removeUpdates(this.asn_networkLocation_listener);

        this.asn_gpsLocation_listener = null;
        this.asn_networkLocation_listener = null;
        this.asn_location_manager = null;

        //remove google api listener
        if(mGoogleApiClient != null && googleApiLocationListener!=null)
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, googleApiLocationListener);


    }

    /**
     * Runs once the client connects: builds a high accuracy request every 500 ms, keeps a settings
     * request for checkLocationSettings, then calls startTracking, so tracking starts even if the
     * caller never requested it.
     */
    @Override
    public void onConnected(Bundle bundle) {
        mLocationRequest = com.google.android.gms.location.LocationRequest.create();
        mLocationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(LocationTracker.UPDATE_INTERVAL);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
        this.startTracking();
    }

    /**
     * Does nothing, and never invokes resultCallback, unless the client is connected and
     * onConnected has built the settings request.
     */
    public void checkLocationSettings(ResultCallback<LocationSettingsResult> resultCallback){
        if(mGoogleApiClient != null && mLocationSettingsRequest != null && mGoogleApiClient.isConnected())
            LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, this.mLocationSettingsRequest).setResultCallback(resultCallback);
    }

    /**
     * Nothing changes on suspension; fields keep their last values and stale fused fixes simply
     * fail the age check.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }
    /**
     * On failure no fused request is ever made, so getCurrentLocation depends on the platform
     * providers alone.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
