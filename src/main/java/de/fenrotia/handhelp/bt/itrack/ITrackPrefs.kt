package de.fenrotia.handhelp.bt.itrack

import android.content.Context
import android.content.SharedPreferences
import de.fenrotia.handhelp.app.HandHelpApp
import de.fenrotia.handhelp.preferences.JsonPrefsDelegate
import de.fenrotia.handhelp.preferences.PrefsDelegate

/**
 * All members read and write the "iTrackPref" preferences file through this delegation, so every
 * instance shares one store.
 */
object ITrackPrefs : SharedPreferences by (HandHelpApp.INSTANCE.getSharedPreferences("iTrackPref", Context.MODE_PRIVATE)) {

    /**
     * connected bluetooth devices, separated by commas
     */
    var bondedDevices: String by PrefsDelegate("")

    /**
     * map with device names ( model of device) for every device address
     */
    var deviceNameMap: MutableMap<String, String>? by JsonPrefsDelegate()
}
