/*
 * A property delegate that reads and writes raw SharedPreferences entries keyed by the property
 * name.
 */
package de.fenrotia.handhelp.preferences

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class PrefsDelegate<Z>(val defaultValue: Z? = null) {

    inline operator fun <reified T : Any> getValue(
        thisRef: SharedPreferences?,
        property: KProperty<*>
    ): T {
        if (thisRef == null) throw RuntimeException("$thisRef cannot be null")
        // The cast is checked against the reified T, so a stored value of the wrong type, such as
        // a Long read as Boolean, falls back to defaultValue just as a missing key does.
        return (thisRef.all[property.name] as? T) ?: defaultValue as T
    }

    operator fun <T : Any> setValue(thisRef: SharedPreferences?, property: KProperty<*>, value: T?) {
        if (thisRef == null) throw RuntimeException("$thisRef cannot be null")
        // Only String, Boolean and Long are written, through asynchronous apply; any other type,
        // null included, throws.
        when (value) {
            is String -> thisRef.edit().putString(property.name, value)
            is Boolean -> thisRef.edit().putBoolean(property.name, value)
            is Long -> thisRef.edit().putLong(property.name, value)
            else -> throw RuntimeException("Settings type not handled")
        }.apply()
    }
}
