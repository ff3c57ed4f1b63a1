package de.fenrotia.handhelp.bt

// Password sent to the Bluetooth button
internal val PASSWORD = byteArrayOf(0x00, 0x00, 0x00, 0x00)
