/*
 * A property delegate that stores any serializable value as JSON text in SharedPreferences under
 * the property's name, writing synchronously with commit.
 */
package de.fenrotia.handhelp.preferences

import android.content.SharedPreferences
import kotlin.reflect.KProperty
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class JsonPrefsDelegate {
    /**
     * Inline with a reified T so kotlinx.serialization can pick the serializer for the declared
     * type. A missing key or an empty string yields null, and text that does not decode as T
     * throws.
     */
    inline operator fun <reified T : Any> getValue(
        thisRef: SharedPreferences?,
        property: KProperty<*>
    ): T? {
        if (thisRef == null) throw RuntimeException("$thisRef cannot be null")
        return thisRef.getString(property.name, null)
            ?.takeIf { it.isNotEmpty() }
            ?.let { Json.decodeFromString<T>(it) }
    }

    inline operator fun <reified T : Any> setValue(
        thisRef: SharedPreferences?,
        property: KProperty<*>,
        value: T?
    ) {
        if (thisRef == null) throw RuntimeException("$thisRef cannot be null")
        // A null value stores no text, which removes the key, so reading it gives null again.
        val toSave = value?.let { Json.encodeToString(it) }

        thisRef.edit()
            .putString(property.name, toSave)
            .commit()
    }
}
