package de.fenrotia.handhelp.bt.itrack.di

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import de.fenrotia.handhelp.bt.BTConnectionHandler
import de.fenrotia.handhelp.bt.itrack.ITrackScanManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import org.koin.dsl.module

@ExperimentalUnsignedTypes
@SuppressLint("HardwareIds")
@InternalCoroutinesApi
@DelicateCoroutinesApi
val iTrackModule = module {
    single { BTConnectionHandler(bluetoothAdapter = get<BluetoothAdapter>()) }

    single {
        ITrackScanManager(
            bluetoothAdapter = get<BluetoothAdapter>(),
            btConnectionHandler = get<BTConnectionHandler>()
        )
    }
}
