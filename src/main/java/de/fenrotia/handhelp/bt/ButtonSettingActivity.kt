package de.fenrotia.handhelp.bt

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import de.fenrotia.handhelp.R
import de.fenrotia.handhelp.bt.itrack.ITrackPrefs
import de.fenrotia.handhelp.bt.itrack.ITrackScanManager
import de.fenrotia.handhelp.databinding.BtButtonListBinding
import de.fenrotia.handhelp.databinding.BtButtonListBindingImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.inject

/**
 * Settings screen of the Bluetooth button. While it is shown it scans for supported buttons and
 * lists them together with the bonded one. A tap on a button pairs it and starts the button
 * service; a tap on the bonded button unpairs it. Each row shows the name, the connection state
 * and the battery level. The screen has no layout of its own; only its rows use bt_button_list.
 */
class ButtonSettingActivity : Activity() {

    companion object {
        /**
         * How long unpair waits for the button to report the disconnection before clearing the
         * bond anyway.
         */
        private const val DISCONNECT_TIMEOUT_MS = 5000L
    }

    private val scanManager: ITrackScanManager by inject()
    private val connectionHandler: BTConnectionHandler by inject()

    /**
     * Main dispatcher so list and adapter are only touched on the main thread; SupervisorJob so
     * one failing child leaves the others running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var listenJob: Job? = null
    private var pairJob: Job? = null
    /**
     * True only when this screen started the scan, so onPause stops no scan of the button service.
     */
    private var startedScan = false

    /**
     * Rows keep the order of discovery; none is removed while the screen lives.
     */
    private val addresses = mutableListOf<String>()
    private var connector: BTButtonConnector? = null
    private var pairingAddress: String? = null

    private lateinit var scanProgress: ProgressBar
    private val adapter = ButtonAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        scanProgress = ProgressBar(this).apply { isIndeterminate = true }
        val listView = ListView(this)
        listView.adapter = adapter
        // The position indexes addresses, as the adapter does.
        listView.setOnItemClickListener { _, _, position, _ -> onButtonClicked(addresses[position]) }

        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(
            scanProgress,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER_HORIZONTAL }
        )
        root.addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        // The bonded button is listed at once, before any scan result.
        scanManager.getBondedDevices().forEach { addDevice(it) }
    }

    override fun onResume() {
        super.onResume()
        // Started in each onResume and cancelled in onPause, so nothing collects while the screen
        // is hidden.
        listenJob = scope.launch {
            launch { scanManager.newDeviceFoundFlow.collect { addDevice(it) } }
            launch { scanManager.newDeviceInParingFound.collect { addDevice(it) } }
            // collectLatest cancels the collectors of the previous button, the battery one
            // included, when a new button arrives.
            connectionHandler.buttonAvailableFlow.collectLatest { button ->
                connector = button
                addDevice(button.deviceAddress)
                // Launched in the collectLatest block's scope, so it ends with it.
                launch { button.batteryLevel.collect { adapter.notifyDataSetChanged() } }
                button.state.collect { adapter.notifyDataSetChanged() }
            }
        }
        // A scan the button service already runs for reconnecting is left to it.
        if (!scanManager.isScanning) {
            scanManager.startScan()
            // startScan may not get a scan going; only a running scan is counted as ours.
            startedScan = scanManager.isScanning
        }
        scanProgress.visibility = if (scanManager.isScanning) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        listenJob?.cancel()
        if (startedScan) {
            scanManager.stopScan()
            startedScan = false
        }
        super.onPause()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun addDevice(address: String) {
        if (!addresses.contains(address)) {
            addresses.add(address)
        }
        adapter.notifyDataSetChanged()
    }

    private fun onButtonClicked(address: String) {
        // The bond is checked at tap time, not taken from the list.
        if (scanManager.getBondedDevices().contains(address)) {
            unpair()
        } else {
            pair(address)
        }
    }

    private fun pair(address: String) {
        // A new tap cancels the earlier pairing, so only the new address shows progress.
        pairJob?.cancel()
        pairingAddress = address
        adapter.notifyDataSetChanged()
        pairJob = scope.launch {
            // Stores the bond and waits until the button is connected.
            val button = connectionHandler.connect(address).first()
            pairingAddress = null
            adapter.notifyDataSetChanged()
            if (button != null) {
                ButtonService.startService(this@ButtonSettingActivity)
            }
        }
    }

    private fun unpair() {
        pairJob?.cancel()
        pairingAddress = null
        scope.launch {
            // The bond is removed at once; the button may never report the disconnection, e.g.
            // when it is out of range.
            withTimeoutOrNull(DISCONNECT_TIMEOUT_MS) {
                connectionHandler.disconnect(true).first()
            }
            // Also runs on timeout, as withTimeoutOrNull returns null instead of throwing.
            scanManager.clearBondedDevices()
            scanManager.clearDevicesAndDisconnect()
            // With no connector, no row shows a state or battery level.
            connector = null
            adapter.notifyDataSetChanged()
        }
    }

    private inner class ButtonAdapter : BaseAdapter() {

        override fun getCount(): Int = addresses.size

        override fun getItem(position: Int): Any = addresses[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: layoutInflater.inflate(R.layout.bt_button_list, parent, false)
            // The binding is kept under an id, because the plain tag holds the layout tag.
            var binding = row.getTag(R.id.deviceName) as BtButtonListBinding?
            if (binding == null) {
                // The data binding compiler tags the root of a data binding layout; the binding
                // finds its root by that tag. DataBindingUtil is not used, as it needs a
                // generated mapper.
                if (row.tag == null) row.tag = "layout/bt_button_list_0"
                // null component: the app declares no binding adapters.
                binding = BtButtonListBindingImpl(null, row)
                row.setTag(R.id.deviceName, binding)
            }

            val address = addresses[position]
            // Only the connected button's row shows its state and battery level.
            val button = connector?.takeIf { it.deviceAddress == address }
            val state = button?.state?.value

            // Without a stored name, or without the map, the address is shown.
            binding.deviceName.text = ITrackPrefs.deviceNameMap?.get(address) ?: address
            binding.batteryLevel.text = button?.currentBatteryLevel?.let { "$it%" } ?: ""
            binding.progress.visibility =
                if (address == pairingAddress
                    || state == BTButtonConnector.State.Connecting
                    || state == BTButtonConnector.State.Disconnecting
                ) View.VISIBLE else View.GONE
            binding.deviceConnected.visibility =
                if (state == BTButtonConnector.State.Connected) View.VISIBLE else View.INVISIBLE
            return row
        }
    }
}
