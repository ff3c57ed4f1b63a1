/*
 * Supplies app-wide Koin bindings: the Bluetooth system service, the adapter taken from it, and
 * one shared billing handler.
 */
package de.fenrotia.handhelp.di

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import de.fenrotia.handhelp.utils.PlayStoreBillingHandler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val mainModule = module {
    factory { androidContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager }

    // The adapter is read once on first request, then reused.
    single<BluetoothAdapter> { get<BluetoothManager>().adapter }

    single { PlayStoreBillingHandler() }
}
