/*
 * Runs a Bluetooth LE scan that is filtered to the immediate alert service UUID, and matches each
 * result's advertised name against a resource string array. For a match it records the address and
 * name in ITrackPrefs, then publishes the address on one of two shared flows, chosen by one byte
 * of the raw scan record. Found addresses are collected in a companion set that all instances
 * share. Bonded devices are read back from a comma-separated preference string.
 */
package de.fenrotia.handhelp.bt.itrack

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import de.fenrotia.handhelp.R
import de.fenrotia.handhelp.app.HandHelpApp
import de.fenrotia.handhelp.app.HandHelpKotlinApp
import de.fenrotia.handhelp.bt.BTConnectionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.Executors

class ITrackScanManager(
        private val adapter: BluetoothAdapter,
        private val btConnectionHandler: BTConnectionHandler
) {

    var isScanning = false
        private set

    private val scope = CoroutineScope(Executors.newCachedThreadPool().asCoroutineDispatcher())
    /**
     * With no replay or buffer, emit suspends until every current subscriber has taken the value,
     * and an address emitted while nobody collects is dropped.
     */
    private val _newDeviceFoundFlow = MutableSharedFlow<String>()
    private val _newDeviceInPairingFlow = MutableSharedFlow<String>()


    val newDeviceFoundFlow = _newDeviceFoundFlow.asSharedFlow()
    val newDeviceInParingFound = _newDeviceInPairingFlow.asSharedFlow()

    private val leScanner = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result?.device?.let { device ->
                supportedDevices.forEach { supportedDevice ->
                    if (supportedDevice == device.name) {
                        // A missing stored map starts out empty, and the map is assigned back so
                        // that the property setter runs with the new entry.
                        val map = ITrackPrefs.deviceNameMap?: mutableMapOf()
                        map[device.address] = device.name
                        ITrackPrefs.deviceNameMap = map
                        // The pairing flow is chosen only when the byte at index 2 of the raw
                        // record equals 5, for example bytes [x, y, 5, ...] gives true.
                        val inPairingMode = result.scanRecord?.bytes?.takeIf { result.scanRecord != null } ?.get(2) == 5.toByte()
                        handleNewDevice(device, inPairingMode)
                        // Returns from onScanResult after the first matching name, so each result
                        // is handled at most once.
                        return
                    }
                }
            }
        }
    }

    private fun handleNewDevice(
        device: BluetoothDevice,
        isParingMode: Boolean
    ) {
        // If the needed permission is denied, the result is dropped without being added to devices
        // or emitted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    HandHelpApp.INSTANCE,
                    "android.permission.BLUETOOTH_CONNECT"
                ) == PackageManager.PERMISSION_DENIED
            ) {
                return
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    HandHelpApp.INSTANCE,
                    "android.permission.BLUETOOTH"
                ) == PackageManager.PERMISSION_DENIED
            ) {
                return
            }
        }
        // The set ignores repeat addresses, but the emit below still runs for every result that
        // passes.
        devices.add(device.address)
        // emit suspends, so it runs in a coroutine because the scan callback cannot suspend.
        scope.launch {
            if (isParingMode) {
                _newDeviceInPairingFlow.emit(device.address)
            } else {
                _newDeviceFoundFlow.emit(device.address)
            }
        }
    }

    /**
     * On API 31 and above, a denied scan or connect permission returns without changing
     * isScanning.
     */
    fun startScan() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    HandHelpApp.INSTANCE,
                    "android.permission.BLUETOOTH_CONNECT"
                ) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(
                    HandHelpApp.INSTANCE,
                    "android.permission.BLUETOOTH_SCAN"
                ) == PackageManager.PERMISSION_DENIED
            ) {
                return
            }
        }
        val scanner = adapter.bluetoothLeScanner
        // Set only when the adapter has an LE scanner, so that a scan actually starts.
        isScanning = scanner != null
        scanner?.let {
            // Stops any earlier scan on the same callback before a new one is registered.
            scanner.stopScan(leScanner)

            val filters: MutableList<ScanFilter> = ArrayList()
            val scanFilter = ScanFilter.Builder().apply{
                setServiceUuid(Utils.PARCE_UUID_IMMEDIATE_ALERT_SERVICE)
            }.build()
            filters.add(scanFilter)

            // Balanced scan mode: a trade-off between power use and scan latency
            val scanSettings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                    .build()
            scanner.startScan(filters, scanSettings, leScanner)
        }

    }

    fun stopScan() {
        isScanning = false
        adapter.bluetoothLeScanner?.stopScan(leScanner)
    }

    fun clearBondedDevices() {
        ITrackPrefs.bondedDevices = ""
    }

    /**
     * Empty pieces are dropped, so "a,,b" gives [a, b] and "" gives an empty list.
     */
    fun getBondedDevices(): List<String> {
        return ITrackPrefs.bondedDevices.split(",").filter { it.isNotEmpty() }.map {
            Timber.d("bonded device $it" )
            it
        }.toList()
    }

    /**
     * Read from resources on every access, so each scan result reloads the array.
     */
    private val supportedDevices: Array<String>
        get() {
            return HandHelpKotlinApp.instance.resources
                .getStringArray(R.array.bluetooth_device_support)
        }

    fun clearDevicesAndDisconnect() {
        // Only empties the shared address set; the scan and the flows are left as they are.
        devices.clear()
    }

    /**
     * Lives in the companion, so found addresses are kept across instances of this class.
     */
    companion object {
        /**
         * Contains the addresses of all found devices that support the tracker service
         */
        private val devices = mutableSetOf<String>()
    }

}
