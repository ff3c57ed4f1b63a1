/*
 * Registers Koin singletons for the Bluetooth connection handler and the iTrack scan manager,
 * resolving the BluetoothAdapter from mainModule, which must be loaded too.
 */
package de.fenrotia.handhelp.bt.itrack.di

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import de.fenrotia.handhelp.bt.BTConnectionHandler
import de.fenrotia.handhelp.bt.itrack.ITrackScanManager
import org.koin.dsl.module

@SuppressLint("HardwareIds")
val iTrackModule = module {
    single { BTConnectionHandler(bluetoothAdapter = get<BluetoothAdapter>()) }

    // Receives the same shared handler instance.
    single {
        ITrackScanManager(
            adapter = get<BluetoothAdapter>(),
            btConnectionHandler = get<BTConnectionHandler>()
        )
    }
}
