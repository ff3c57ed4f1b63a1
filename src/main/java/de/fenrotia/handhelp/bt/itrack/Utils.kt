package de.fenrotia.handhelp.bt.itrack

import android.os.ParcelUuid
import java.util.UUID

/**
 * bytesToHexString gives "" for null or empty input; negative bytes print unsigned, e.g. -1 gives
 * "FF".
 */
object Utils {
    // The button's own protocol (vendor service 0xFFE0): key presses and the password check
    val CHARACTERISTIC_KEY_PRESS_UUID: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    val CHARACTERISTIC_CUSTOM_VERIFIED: UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb")

    // Bluetooth SIG: Battery Level characteristic, Client Characteristic Configuration descriptor
    val CHARACTERISTIC_BATT_LEVEL: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    /**
     * Writing 01-00 to this descriptor turns on notifications for its characteristic.
     */
    val CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    // Bluetooth SIG: Immediate Alert service, which the buttons advertise
    val PARCE_UUID_IMMEDIATE_ALERT_SERVICE: ParcelUuid = ParcelUuid.fromString("00001802-0000-1000-8000-00805f9b34fb")

    /**
     * Bare hex digits, two per byte, e.g. [0x5A] gives "5A".
     */
    fun bytesToHexString(bytes: ByteArray?): String =
        bytes?.joinToString("") { String.format("%02X", it) } ?: ""
}
