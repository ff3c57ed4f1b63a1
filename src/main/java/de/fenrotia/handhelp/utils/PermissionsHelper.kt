/*
 * Builds the Android runtime permission lists for the running API level and checks, requests and
 * explains them for an activity. allPermissionsGranted checks each general permission and, when
 * the injected scan manager reports bonded devices, background location too. requestPermissions
 * relies on that check on API 30 and later, asking for the location set first when scanners are
 * bonded. showExplanationDialog passes the negated check to showRationale, which either opens this
 * app's system settings page or repeats the request. Every check and request dereferences the
 * activity with !!, so callers must pass a non-null one.
 */
package de.fenrotia.handhelp.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import de.fenrotia.handhelp.R
import de.fenrotia.handhelp.bt.itrack.ITrackScanManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.jvm.JvmStatic

object PermissionsHelper : KoinComponent {

    /**
     * Resolved lazily from Koin on first use and only asked for bonded devices, which decide
     * whether background location is required.
     */
    private val itrackScanManager: ITrackScanManager by inject()

    /**
     * Passed to startActivityForResult when the settings page opens, so the activity can recognise
     * the return from settings in its result handler.
     */
    const val REQUEST_CODE_SETTINGS_ACTIVITY = 43

    /**
     * Order matters: checkIfBackgroundLocationGranted reads only the first entry, which is
     * background location on API 29 and later but coarse location below it.
     */
    val PERMISSIONS_LOCATION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) else arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Built once when the object initialises. Example: the base has 8 entries; API 31–32 adds
     * Bluetooth scan and connect (10); API 33 also adds notifications and the two media
     * permissions and drops both storage ones (11).
     */
    private val PERMISSIONS = mutableSetOf(
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA,
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECORD_AUDIO,
    )
        .also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                it.add(Manifest.permission.BLUETOOTH_SCAN)
                it.add(Manifest.permission.BLUETOOTH_CONNECT)
            }

            if (Build.VERSION.SDK_INT >= 33) {
                it.add(Manifest.permission.POST_NOTIFICATIONS)
                it.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
                it.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                it.add(Manifest.permission.READ_MEDIA_IMAGES)
                it.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
        }
        .toTypedArray()

    @JvmStatic
    fun allPermissionsGranted(activity: Activity?): Boolean {
        // Holds one checkSelfPermission result per entry, in array order.
        val grantedState = IntArray(PERMISSIONS.size)
        PERMISSIONS.forEachIndexed { index, permission ->
            grantedState[index] = ContextCompat.checkSelfPermission(
                activity!!,
                permission
            )
        }

        var anyMissing = false
        // Does not stop early; a single non-granted entry sets the flag.
        for (state in grantedState) {
            if (state != PackageManager.PERMISSION_GRANTED) {
                anyMissing = true
            }
        }

        // With bonded scanners background location is needed as well
        if (!anyMissing) {
            // With every permission granted, a non-empty bonded list sets the flag only while
            // background location is missing, so callers see a false result.
            val bondedScanners = itrackScanManager.getBondedDevices()
            if (!bondedScanners.isEmpty() && !checkIfBackgroundLocationGranted(activity)) {
                anyMissing = true
            }
        }

        // Returns true only when every listed permission is granted and, with a bonded scanner,
        // background location too, because the flag is set whenever either condition fails.
        return !anyMissing
    }

    /**
     * Request all the permissions needed by the app.
     *
     *
     * The result is handled by the user, as the permissions may be requested
     * from different places.
     */
    @JvmStatic
    fun requestPermissions(activity: Activity?, requestCode: Int) {
        // With a bonded scanner, the location request is sent before the general one, and both use
        // the same request code.
        if (Build.VERSION.SDK_INT >= 30) {
            val bondedScanners = itrackScanManager.getBondedDevices()
            if (!bondedScanners.isEmpty()) {
                requestBackgroundPermissions(activity = activity, requestCode = requestCode)
            }

            // This check includes background location when scanners are bonded, so the general
            // request can still be sent even though every entry in PERMISSIONS is granted.
            if (!allPermissionsGranted(activity = activity)) {
                ActivityCompat.requestPermissions(activity!!, PERMISSIONS, requestCode)
            }
        } else {
            // Below API 30, every permission is requested unconditionally and location is never
            // requested here.
            ActivityCompat.requestPermissions(activity!!, PERMISSIONS, requestCode)
        }
    }

    fun requestBackgroundPermissions(activity: Activity?, requestCode: Int) {
        if (!checkIfBackgroundLocationGranted(activity = activity)) {
            // Requests the whole location array, not only the background entry.
            ActivityCompat.requestPermissions(activity!!, PERMISSIONS_LOCATION, requestCode)
        }
    }

    fun checkIfBackgroundLocationGranted(activity: Activity?): Boolean {
        val locationPermissions = PERMISSIONS_LOCATION.firstOrNull()
        return if (locationPermissions != null) {
            ContextCompat.checkSelfPermission(activity!!, locationPermissions) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * Show an explanation dialog, and request the permission upon confirmation.
     */
    @JvmStatic
    fun showExplanationDialog(activity: Activity, requestCode: Int) {
        // True when anything is missing, which selects the settings-page variant of the dialog.
        val mustShowRationale = !allPermissionsGranted(activity)
        showRationale(activity, mustShowRationale, requestCode)
    }

    /**
     * Show an explanation dialog, and request the permissions upon confirmation.
     */
    fun showRationale(activity: Activity, doNotShowRationale: Boolean, requestCode: Int) {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
            .setCancelable(false)
        if (doNotShowRationale) {
            dialogBuilder
                .setTitle(R.string.permissions_explained_settings_title)
                .setMessage(R.string.permissions_explained_settings_message)
                .setPositiveButton(R.string.permissions_explained_settings_button) { _, _ ->
                    val i = Intent().apply {
                        action = ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package URI points the details screen at this app.
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivityForResult(i, REQUEST_CODE_SETTINGS_ACTIVITY)
                }
        } else {
            // This branch sets no title, unlike the settings branch.
            dialogBuilder
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    requestPermissions(activity, requestCode)
                }
                .setMessage(R.string.permissions_explained_message)
        }
        dialogBuilder.show()
    }

    fun isLocationPermission(permission: String): Boolean {
        // Exact string match against the location array; below API 29 the background permission is
        // absent, so it returns false.
        PERMISSIONS_LOCATION.forEach {
            if (it == permission)
                return true
        }
        return false
    }
}
