/*
 * Manages one BLE connection to a button at a fixed address. The constructor opens the GATT
 * connection, and the callbacks then discover services, write the verification password, and set
 * up the battery and key-press characteristics. Connection state, button events and battery level
 * are exposed as flows, fed from coroutines on an IO scope. Setup reads and descriptor writes go
 * through a request channel that runs one lambda at a time and waits for the matching UUID on
 * characteristicChangeFulfilled, which the read and descriptor callbacks feed. disconnect() marks
 * the connection closed, so the next disconnected callback closes the GATT object.
 */
package de.fenrotia.handhelp.bt

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

import de.fenrotia.handhelp.app.HandHelpApp
import de.fenrotia.handhelp.bt.itrack.Utils

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*

import timber.log.Timber

// Password sent to the Bluetooth button
internal val PASSWORD = byteArrayOf(0x00, 0x00, 0x00, 0x00)


@SuppressLint("MissingPermission")
class BTButtonConnector(
    val deviceAddress: String,
    mBluetoothAdapter: BluetoothAdapter
) : BluetoothGattCallback() {

    // Every state update, event send and queue step in this class is launched on this scope, so
    // the GATT callbacks return without waiting.
    private val scope = CoroutineScope(Dispatchers.IO)

    // Starts as Connecting because the constructor begins connecting at once; it is updated only
    // from onConnectionStateChange.
    private val connectionState = MutableStateFlow<State>(State.Connecting)
    val state = connectionState.asStateFlow()

    // Emits this connector each time state turns Connected; a collector that starts later still
    // gets it while the current state is Connected, since state is a StateFlow.
    val connected = state.whenConnected()

    // Conflated: while nobody collects, only the latest button event is kept, and receiveAsFlow
    // hands each event to just one collector.
    private val eventChannel = Channel<BTButtonEvent>(Channel.CONFLATED)
    val eventFlow = eventChannel.receiveAsFlow()

    private val batteryLevelState = MutableStateFlow<Int?>(null)
    // filterNotNull hides the initial null until the first reading, and distinctUntilChanged drops
    // repeats of the same level.
    val batteryLevel = batteryLevelState.asStateFlow().filterNotNull().distinctUntilChanged()
    // Set synchronously in handleBatteryLevelRead, so it can be read without collecting the flow;
    // it stays null until the first reading.
    var currentBatteryLevel : Int? = null
        private set

    private val appContext: Context = HandHelpApp.INSTANCE
    private var gattServer: BluetoothGatt? = null
    // Set by disconnect(); it decides whether a DISCONNECTED callback also closes the GATT object.
    private var connectionClosed = false

    // Each request is a lambda that starts one GATT operation and returns the UUID whose
    // completion must be awaited; unlimited capacity means send never suspends.
    private val characteristicChangeRequest = Channel<() -> UUID>(Channel.UNLIMITED)
    // Receives completed UUIDs from onCharacteristicRead, onDescriptorRead and onDescriptorWrite;
    // the loop started in init consumes them.
    internal val characteristicChangeFulfilled = Channel<UUID>(Channel.UNLIMITED)

    /** On init, start to connect */
    init {
        // getRemoteDevice throws for a malformed address; that case is only logged, no GATT is
        // opened and state stays Connecting.
        runCatching {
            mBluetoothAdapter.getRemoteDevice(deviceAddress)
        }.onSuccess {
            // Connect to the device
            gattServer =
                it.connectGatt(appContext, false, this).also { gatt -> gatt.connect() }
            // Queue loop: it runs one request, then collects fulfilled UUIDs until one equals that
            // request's UUID. takeWhile stops on the match, and any other UUIDs that arrive
            // meanwhile are dropped. For example, a battery read returns the battery UUID, and the
            // loop waits until onCharacteristicRead reports it.
            scope.launch {
                // Run characteristic change requests one at a time, waiting until each is fulfilled
                characteristicChangeRequest.receiveAsFlow().collect { request ->
                    val uuid = request()
                    Timber.d("Characteristics change request $uuid")
                    characteristicChangeFulfilled.receiveAsFlow().buffer(1).takeWhile { it != uuid }
                        .collect()
                    Timber.d("unblocked $uuid")
                }
            }
        }.onFailure {
            Timber.e(it)
        }

        Timber.d("Trying to connect to device $deviceAddress")
    }

    // Ignores callbacks for other addresses; each new state is pushed into connectionState from a
    // coroutine.
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        if (permissionCheck()) Timber.d("Not enough permission on state change")
        if (gatt?.device?.address != deviceAddress) {
            Timber.d("Device address does not match ${gatt?.device?.address}")
            return
        }
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                Timber.d("Connected $deviceAddress")
                scope.launch {
                    connectionState.update { State.Connected }
                    // Runs in the same coroutine after the update, so state is already Connected
                    // when service discovery starts.
                    handleConnected(gatt)
                }
            }
            BluetoothProfile.STATE_CONNECTING -> {
                Timber.d("Connecting $deviceAddress")
                scope.launch {
                    connectionState.update { State.Connecting }
                }
            }
            BluetoothProfile.STATE_DISCONNECTING -> {
                Timber.d("Disconnecting $deviceAddress")
                scope.launch {
                    connectionState.update { State.Disconnecting }
                }
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                Timber.d("Disconnected $deviceAddress")
                // Only a disconnect requested through disconnect() closes the GATT object; other
                // disconnects leave it open.
                if (connectionClosed) {
                    gatt.close()
                }
                scope.launch {
                    connectionState.update { State.Disconnected }
                }
            }
        }
        super.onConnectionStateChange(gatt, status, newState)
    }

    private fun handleConnected(gatt: BluetoothGatt) {
        // permissionCheck() returns true when permissions are missing, so in that case service
        // discovery is skipped.
        if (permissionCheck()) {
            Timber.w("Missing permission")
            return
        }
        gatt.discoverServices()
    }

    // Finds the first service that has the verified characteristic and writes PASSWORD to it; the
    // callback for that write then triggers configuration.
    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        if (permissionCheck()) Timber.d("Not enough permission while reading characteristic")
        // Write the iTrack verification password
        gatt?.services?.firstOrNull { s ->
            s.characteristics.any { it.uuid == Utils.CHARACTERISTIC_CUSTOM_VERIFIED }
        }?.characteristics?.first { it.uuid == Utils.CHARACTERISTIC_CUSTOM_VERIFIED }?.let { characteristic ->
            Timber.d("Writing iTrack pass")
            characteristic.value = PASSWORD
            gatt.writeCharacteristic(characteristic)
        }
        super.onServicesDiscovered(gatt, status)
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        // Reports the UUID as fulfilled before the address and null checks, so the queue loop is
        // unblocked even for reads this method then ignores.
        scope.launch {
            val uuid = characteristic?.uuid ?: return@launch
            characteristicChangeFulfilled.send(uuid)
        }
        if (gatt?.device?.address != deviceAddress) {
            Timber.d("Device address does not match ${gatt?.device?.address}")
            return
        }
        if (characteristic == null) {
            Timber.d("Characteristic is null")
            return
        }

        if (permissionCheck()) {
            Timber.d("Unable to write characteristics")
            throw Exception()
        }
        Timber.d("read characteristic ${characteristic?.uuid} value: ${characteristic?.value}")
        // Battery reads requested in configureCharacteristics arrive here.
        if (characteristic?.uuid == Utils.CHARACTERISTIC_BATT_LEVEL) {
            handleBatteryLevelRead(characteristic)
        }
        super.onCharacteristicRead(gatt, characteristic, status)
    }

    // The hex string from Utils.bytesToHexString is parsed as base 16, so a string "4B" gives 75;
    // both currentBatteryLevel and the flow are updated.
    private fun handleBatteryLevelRead(characteristic: BluetoothGattCharacteristic) {
        val batteryLevel =
            Utils.bytesToHexString(characteristic.value).toInt(16)
        currentBatteryLevel = batteryLevel
        Timber.d("Battery level $batteryLevel")
        scope.launch {
            batteryLevelState.update { batteryLevel }
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        if (permissionCheck()) Timber.d("Not enough permission while writing characteristic")
        Timber.d("onCharacteristicWrite ${characteristic?.uuid} $status")
        if (gatt?.device?.address != deviceAddress) {
            Timber.d("Device address does not match ${gatt?.device?.address}")
            return
        }
        if (characteristic == null) {
            Timber.d("Characteristic is null")
            return
        }

        // Only the password write leads on to configuration; writes to other characteristics are
        // just logged. This callback sends nothing to characteristicChangeFulfilled.
        if (characteristic.uuid == Utils.CHARACTERISTIC_CUSTOM_VERIFIED) {
            Timber.d("Password written status 0")
            scope.launch {
                configureCharacteristics(gatt)
            }
        }
        super.onCharacteristicWrite(gatt, characteristic, status)
    }

    // Walks every characteristic of every discovered service and queues setup requests for the
    // battery and key-press UUIDs; all other UUIDs are skipped.
    private suspend fun configureCharacteristics(gatt: BluetoothGatt) {
        if (permissionCheck()) Timber.d("Not enough permission while configuring characteristic")
        gatt.services?.flatMap {
            it.characteristics
        }?.forEach { characteristic ->
            when (characteristic.uuid) {
                Utils.CHARACTERISTIC_BATT_LEVEL -> {
                    Timber.d("Requesting battery level")
                    characteristicChangeRequest.send {
                        gatt.readCharacteristic(characteristic)
                        characteristic.uuid
                    }
                    // Called right after queuing and outside the queue, so it can run before the
                    // queued read has started; unlike the key-press branch, no descriptor write
                    // follows.
                    gatt.setCharacteristicNotification(characteristic, true)
                }
                Utils.CHARACTERISTIC_KEY_PRESS_UUID -> {
                    // The lambda returns the notification descriptor's uuid, so the queue waits
                    // for onDescriptorWrite to report that descriptor.
                    characteristicChangeRequest.send {
                        gatt.setCharacteristicNotification(characteristic, true).also {
                            Timber.d("Button click notification enable status: $it")
                        }
                        characteristic.getDescriptor(Utils.CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID)
                            .apply {
                                value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                gatt.writeDescriptor(this)
                            }.uuid
                    }
                }
            }
        }
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        scope.launch {
            val uuid = descriptor?.uuid ?: return@launch
            characteristicChangeFulfilled.send(uuid)
        }
        super.onDescriptorRead(gatt, descriptor, status)
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        // Both descriptor callbacks feed the queue loop; a null descriptor sends nothing, so a
        // waiting request stays blocked.
        scope.launch {
            val uuid = descriptor?.uuid ?: return@launch
            characteristicChangeFulfilled.send(uuid)
        }
        super.onDescriptorWrite(gatt, descriptor, status)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        Timber.d("onCharacteristicChanged ${characteristic?.uuid}")

        // Read the state of the iTrack
        when (characteristic?.uuid) {
            Utils.CHARACTERISTIC_KEY_PRESS_UUID -> {
                // Reads the first byte as unsigned 8-bit; a null result is logged and dropped
                // without an event.
                val buttonPress = characteristic?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
                Timber.d("Button press $buttonPress")
                if (buttonPress == null) {
                    Timber.e("Key pressed valued is null")
                    return
                }
                // 2 maps to a long click, 8 to a single click, and every other value, including 0,
                // to a double click.
                val event = when (buttonPress) {
                    2 -> BTButtonEvent.OnLongClick()
                    8 -> BTButtonEvent.OnSingleClick()
                    else -> BTButtonEvent.OnDoubleClick()
                }
                scope.launch {
                    eventChannel.send(event)
                }
            }
            Utils.CHARACTERISTIC_BATT_LEVEL -> {
                if (characteristic == null) return
                handleBatteryLevelRead(characteristic)
            }
        }
        super.onCharacteristicChanged(gatt, characteristic)
    }

    /**
     * Disconnect from the gatt server
     */
    fun disconnect(): Flow<State> {
        // With permissions missing, it returns an already-Disconnected flow without touching the
        // GATT object or setting connectionClosed.
        if (permissionCheck()) {
            Timber.w("Missing permission")
            return flowOf(State.Disconnected)
        }
        gattServer?.disconnect()
        connectionClosed = true
        // The returned flow emits when state becomes Disconnected, immediately if it already is,
        // and does not complete on its own.
        return state.filter { it is State.Disconnected }
    }

    // True only on API 31 and higher when neither BLUETOOTH_CONNECT nor BLUETOOTH_SCAN is granted;
    // granting either one, or running on an older API level, gives false.
    private fun permissionCheck() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
            HandHelpApp.INSTANCE,
            Manifest.permission.BLUETOOTH_CONNECT
        ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
            HandHelpApp.INSTANCE,
            Manifest.permission.BLUETOOTH_SCAN
        ) != PackageManager.PERMISSION_GRANTED

    private fun StateFlow<State>.whenConnected() =
        filter { it == State.Connected }.map { this@BTButtonConnector }

    // Each state is an object, so the == check in whenConnected matches the single Connected
    // instance.
    sealed class State {
        object Connected: State()
        object Disconnected: State()
        object Connecting: State()
        object Disconnecting: State()
    }

}
