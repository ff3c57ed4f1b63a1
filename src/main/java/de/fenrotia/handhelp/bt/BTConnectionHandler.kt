/*
 * Keeps at most one Bluetooth button connection, persists its address in ITrackPrefs and publishes
 * each new connector to observers. Creating a connector goes through a private helper that saves
 * the address and assigns the current button, whose setter pushes the value into a state flow.
 * Connect and disconnect return cold flows, so their work finishes only when a caller collects
 * them. The status getters block the calling thread to read the connector's first state.
 */
package de.fenrotia.handhelp.bt

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import de.fenrotia.handhelp.app.HandHelpApp
import de.fenrotia.handhelp.bt.itrack.ITrackPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BTConnectionHandler(private val bluetoothAdapter: BluetoothAdapter) {

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Assigning this launches a coroutine on the IO scope that copies the value held when it runs
     * into the availability flow.
     */
    private var currentButton: BTButtonConnector? = null
        set(value) {
            field = value
            scope.launch {
                buttonAvailableMutableFlow.update { currentButton }
            }
        }

    private val buttonAvailableMutableFlow: MutableStateFlow<BTButtonConnector?> =
        MutableStateFlow(null)
    /**
     * Nulls are filtered out, so clearing the button on disconnect never reaches observers, and
     * repeats of the same connector are dropped.
     */
    val buttonAvailableFlow = buttonAvailableMutableFlow
        .asStateFlow().filterNotNull().distinctUntilChanged()

    init {
        // A saved address means construction recreates that button's connector at once, subject to
        // the permission check.
        if (ITrackPrefs.bondedDevices.isNotEmpty()) {
            createButtonConnection(ITrackPrefs.bondedDevices)
        }
    }


    val isConnected: Boolean
        get() = runBlocking {
            currentButton
                ?.state
                ?.first() == BTButtonConnector.State.Connected
        }

    val isDisconnected: Boolean
        get() = runBlocking {
            // No connector at all counts as disconnected.
            if (currentButton == null) return@runBlocking true
            currentButton
                ?.state
                ?.first() == BTButtonConnector.State.Disconnected
        }

    val bondedAddress: String?
        get() = currentButton?.deviceAddress

    suspend fun connect(buttonAddress: String = ITrackPrefs.bondedDevices): Flow<BTButtonConnector?> {
        if (permissionCheck()) return flowOf(null)

        // Reconnecting to the same address while it is not disconnected reuses the live connector
        // instead of building a new one.
        if (currentButton?.deviceAddress == buttonAddress) {
            if (!isDisconnected)
                return flowOf(currentButton)
        }
        // An empty address, such as after a bond-removing disconnect, yields null.
        if (buttonAddress.isEmpty()) return flowOf(null)

        if (currentButton != null && !isDisconnected) {
            // The old link is dropped without clearing the saved address, and collecting with
            // first() waits until that disconnect completes.
            disconnect(removeBond = false).first()
        }
        createButtonConnection(buttonAddress)

        return flow {
            emit(
                currentButton?.connected?.first()
            )
        }.flowOn(Dispatchers.IO)
    }

    fun isAnyDeviceConnected(): Boolean {
        return currentButton != null
    }

    private fun createButtonConnection(
        buttonAddress: String
    ): Boolean {
        if (permissionCheck()) return false

        // The address is saved before the connector exists, so a later construction reconnects to
        // it.
        ITrackPrefs.bondedDevices = buttonAddress
        currentButton = BTButtonConnector(buttonAddress, bluetoothAdapter)
        return true
    }

    // Returns true when a required Bluetooth permission is missing.
    @SuppressLint("MissingPermission")
    private fun permissionCheck(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (
                ActivityCompat.checkSelfPermission(
                    HandHelpApp.INSTANCE,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(
                    HandHelpApp.INSTANCE,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        }
        return false
    }

    suspend fun disconnect(removeBond: Boolean = true): Flow<BTButtonConnector.State> {
        // Clearing the saved address happens at once, while the actual disconnect waits until the
        // returned flow is collected.
        if (removeBond) ITrackPrefs.bondedDevices = ""

        return flow {
            currentButton
                ?.disconnect()
                ?.first()

            // This runs only after the connector's disconnect flow emits once.
            currentButton = null
            emit(
                BTButtonConnector.State.Disconnected
            )
        }.flowOn(Dispatchers.IO)
    }
}
