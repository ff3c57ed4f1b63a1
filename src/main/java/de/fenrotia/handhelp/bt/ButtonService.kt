/*
 * Runs as a foreground service that keeps a paired Bluetooth button connected and turns its single
 * click, double click and hold into SOS alerts. onCreate may start a device scan whose collector
 * in runCheckJob reconnects when the bonded address comes into range, and setButtonListener
 * subscribes to each connector's state, click events and battery level. A click goes through
 * handleButtonClick, which waits briefly for a location fix and then calls one of the alarm
 * methods. Each alarm method sends a first SOS message at once and a second one, under the same
 * message id, carrying the audio and pictures from startRecordings. Send results come back through
 * onRequestFinished, which replaces all notifications with a success or error notification.
 */
package de.fenrotia.handhelp.bt

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast

import androidx.core.app.ActivityCompat

import de.fenrotia.handhelp.HH_Lib_AudioRecorder
import de.fenrotia.handhelp.HH_Lib_CamPreview
import de.fenrotia.handhelp.HH_Lib_IOModule_Helper
import de.fenrotia.handhelp.HH_Lib_IOSupervisor
import de.fenrotia.handhelp.R
import de.fenrotia.handhelp.app.HandHelpApp
import de.fenrotia.handhelp.bt.itrack.ITrackPrefs
import de.fenrotia.handhelp.bt.itrack.ITrackScanManager
import de.fenrotia.handhelp.sos.SosMessageBuilder
import de.fenrotia.handhelp.utils.NotificationUtils
import de.fenrotia.handhelp.utils.Notifications
import de.fenrotia.handhelp.utils.Utils
import de.fenrotia.handhelp.utils.ViewUtils
import de.ellebex.asyncdroid.AsyncResultListener
import de.ellebex.asyncdroid.ResultRequest

import java.util.UUID
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

import org.koin.android.ext.android.inject

import timber.log.Timber

class ButtonService : Service(), AsyncResultListener {
    companion object {
        /**
         * Used as the prefix of the messages passed to logExceptionToAppCenter in the alarm
         * methods.
         */
        val TAG = "ButtonService"
        private const val FOREGROUND_CHANNEL_ID = "foreground_channel_id"
        private const val SERVICE_NOTIFICATION_ID = 42
        private const val RECONNECTION_TIME_IN_SEC = 20L
        /**
         * A battery reading at or below this value, for example 20 or 15, triggers the low-battery
         * notification.
         */
        private const val BATTERY_LEVEL_MIN = 20
        private const val DOUBLE_CLICK_WAIT_TIME = 1000L
        @JvmStatic
        fun startService(context: Context) {
            // The service starts only when ITrackPrefs holds at least one bonded device; otherwise
            // the call only logs.
            if (!ITrackPrefs.bondedDevices.isEmpty()) {
                Timber.d("FlicService - startService")
                // startService on apps higher android version than Oreo(API=26) needs to call startForegroundService
                // because startService can not be used when android goes into background
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    // A service started this way must call startForeground soon afterwards, which
                    // onStartCommand does on every start.
                    context.startForegroundService(Intent(context, ButtonService::class.java))
                else
                    context.startService(Intent(context, ButtonService::class.java))
            }else{
                Timber.d("bonded devices empty")
            }
        }
    }

    private val iTrackScan: ITrackScanManager by inject()
    private var scanJob : Job?= null
    /**
     * Each scope has its own executor. serviceScope runs the scan check job, listenerScope runs
     * the button listeners, and recordingScope runs sendAlert on one thread.
     */
    private val serviceScope= CoroutineScope(Executors.newCachedThreadPool().asCoroutineDispatcher())
    private val listenerScope= CoroutineScope(Executors.newCachedThreadPool().asCoroutineDispatcher())
    private val recordingScope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    internal val connectionHandler : BTConnectionHandler by inject()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Scanning starts at creation only when the handler is not connected but
        // isAnyDeviceConnected reports true; the listener is set up in every case.
        if (!connectionHandler.isConnected && connectionHandler.isAnyDeviceConnected())
            startButtonSearch()
        setButtonListener()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Calling this on every start command keeps the service in the foreground after
        // startForegroundService and after the restart in onConfigurationChanged.
        startForeground()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startButtonSearch(){
        Timber.d("startButtonSearch")
        // The check job is replaced before scanning so that only one collector reacts to found
        // devices.
        runCheckJob()
        //restart scan job if connection lost
        if(!iTrackScan.isScanning)
            // The scan is started only when it is not already running, so repeated disconnects do
            // not restart an active scan.
            iTrackScan.startScan()
    }
    private fun runCheckJob(){
        Timber.d("running check job")
        // Cancelling the previous job keeps one collector at a time when startButtonSearch runs
        // again.
        scanJob?.cancel()
        scanJob= serviceScope.launch {
            iTrackScan.newDeviceFoundFlow.collect{
                Timber.d("Button in range $it")
                // permissionCheck returns true when permissions are missing, so a true result
                // skips this device.
                if(permissionCheck()) {
                    Timber.d("Permission not granted in check job")
                    return@collect
                }
                if(!connectionHandler.isAnyDeviceConnected()){
                    Timber.d("No button connected in check job")
                    return@collect
                }
                // Only a found device whose address equals bondedAddress triggers connect; any
                // other device is ignored.
                if (connectionHandler.bondedAddress==it) {
                    Timber.d("Matching button in range reconnecting")
                    connectionHandler.connect()
                }
            }
        }
    }
    private fun setButtonListener(){
        Timber.d("Preparing button")
        listenerScope.launch {
            // On each emission, connect() is awaited until its first non-null connector. The three
            // launches below start inside the outer listener coroutine, because the apply block's
            // receiver is the connector, so listenerScope.cancel in onDestroy stops them.
            connectionHandler.buttonAvailableFlow.collect {
                connectionHandler.connect()
                    .filterNotNull()
                    .first()
                    .apply {
                        launch {
                            Timber.d("Setting up state listener")
                            state.collect {
                                // Only Connected and Disconnected are acted on; any other state is
                                // ignored.
                                if (it == BTButtonConnector.State.Connected) handleConnected()
                                else if (it == BTButtonConnector.State.Disconnected) handleDisconnected()
                            }
                        }
                        launch {
                            Timber.d("Setting up button event listener")
                            eventFlow.collect {
                                Timber.d("received button event ${it.javaClass.name}")
                                // Each event type sets exactly one of the three flags, while
                                // wasQueued and timeDiff pass through unchanged.
                                when (it) {
                                    is BTButtonEvent.OnLongClick -> {
                                        Timber.d("onLong")
                                        handleButtonClick(
                                            it.wasQueued,
                                            it.timeDiff,
                                            isHold = true
                                        )
                                    }
                                    is BTButtonEvent.OnSingleClick -> {
                                        Timber.d("onSingle")
                                        handleButtonClick(
                                            it.wasQueued,
                                            it.timeDiff,
                                            isSingleClick = true
                                        )
                                    }
                                    is BTButtonEvent.OnDoubleClick -> {
                                        Timber.d("onDouble")
                                        handleButtonClick(
                                            it.wasQueued,
                                            it.timeDiff,
                                            isDoubleClick = true
                                        )
                                    }
                                }
                            }
                        }
                        launch {
                            batteryLevel.collect { battery ->
                                if (battery <= BATTERY_LEVEL_MIN) {
                                    NotificationUtils.getInstance()
                                        .display(Notifications.BATTERY_LOW)
                                }
                            }
                        }
                    }
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Below Android 12, a configuration change drops foreground state and restarts through the
        // companion startService, which again requires a bonded device; the resulting
        // onStartCommand restores foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            stopForeground(true)
            startService(HandHelpApp.INSTANCE.applicationContext)
        }
    }

    override fun onDestroy() {
        // Teardown stops the scan, then the check job, then both listener scopes.
        iTrackScan.stopScan()
        scanJob?.cancel()
        scanJob = null
        listenerScope.cancel()
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * This method creates a foreground notification for the service and starts the service
     * in foreground.
     *
     * Note: Notification Channels are needed from Android API 26 (Oreo)
     */
    private fun startForeground() {
        Timber.d("Button service started in foreground")
        // The same text is used on both branches; only the builder setup differs by API level.
        val forgroundText = getString(R.string.flic_foreground_notification_text)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so calling
            // this on every start is harmless.
            val mChannel = NotificationChannel(FOREGROUND_CHANNEL_ID, getString(R.string.flic_foreground_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(mChannel)
            val notification = Notification.Builder(this, FOREGROUND_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification_help)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(forgroundText)
                    .build()
            startForeground(SERVICE_NOTIFICATION_ID, notification)
        } else {
            // Before Oreo there are no channels, so priority is set on the notification itself.
            val notification = Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification_help)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(forgroundText)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .build()
            startForeground(SERVICE_NOTIFICATION_ID, notification)
        }
    }

    /**
     * Toasts are posted through this main-thread handler because handleButtonClick runs on a
     * listenerScope thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun handleButtonClick(wasQueued: Boolean, timeDiff: Int, isSingleClick : Boolean= false, isDoubleClick : Boolean = false, isHold : Boolean = false){
        Timber.d("FlicService: onButtonSingleOrDoubleClickOrHold")
        // While the app is in the foreground, a click only shows a toast asking the user to close
        // the app, and no alarm is sent.
        if (Utils.isAppProcessesInForeground(HandHelpApp.INSTANCE)) {
            handler.post({
                Toast.makeText(this, getString(R.string.flic_toast_pls_close_app), Toast.LENGTH_LONG).show()
            })
            return

        }
        // Ignore queued clicks whose time difference is above 1
        if (wasQueued && timeDiff > 1) {
            return
        }else
            ViewUtils.turnOnScreen(this)
        // The click notification appears first. awaitValidTrackingPosition then blocks this
        // coroutine's thread for up to about 3.5 seconds before the alarm is raised.
        GlobalScope.launch {
            if (isSingleClick) {
                NotificationUtils.getInstance().display(Notifications.ONE_CLICK_NOTIFICATION)
            } else if (isDoubleClick) {
                NotificationUtils.getInstance().display(Notifications.DOUBLE_CLICK_NOTIFICATION)
            } else if (isHold) {
                NotificationUtils.getInstance().display(Notifications.HOLD_NOTIFICATION)
            }
            awaitValidTrackingPosition()
            if (isSingleClick) {
                alarmTest()
            } else if (isDoubleClick) {
                alarmFirefighters()
            } else if (isHold) {
                alarmPolice()
            }
        }
    }

    /**
     * Blocks the caller for 500 ms, then polls up to 15 times at 200 ms, so 3.5 s at most, and
     * stops at the first non-null location. The location is not returned, because sendAlert reads
     * the tracker again. Tracking is started and stopped on the main thread only when it was not
     * already running, so tracking the app already has stays untouched.
     */
    internal fun awaitValidTrackingPosition() {
        val tracking = HandHelpApp.tracker.isTracking()

        //force tracking and wait for position
        if (!tracking) Handler(Looper.getMainLooper()).post { HandHelpApp.tracker.startTracking() }
        SystemClock.sleep(500)
        val maxPolls=15
        for (i in 0 until maxPolls) {
            SystemClock.sleep(200)
            val location = HandHelpApp.tracker.getCurrentLocation(false)
            if (location!=null) {
                break
            }

        }
        if (!tracking) Handler(Looper.getMainLooper()).post { HandHelpApp.tracker.stopTracking() }
    }

    internal fun handleConnected () {
        // The lost-connection notification is removed before the established one is shown, so both
        // never appear together.
        NotificationUtils.getInstance().delete(Notifications.CONNECTION_LOST)
        NotificationUtils.getInstance()
            .display(Notifications.CONNECTION_ESTABLISHED)
    }

    internal fun handleDisconnected() {
        Timber.d("button disconnected")
        // When isAnyDeviceConnected still reports true, scanning resumes so runCheckJob can
        // reconnect; otherwise the service only leaves the foreground.
        if (connectionHandler.isAnyDeviceConnected()) {
            startButtonSearch()
            NotificationUtils.getInstance().display(Notifications.CONNECTION_LOST)
        } else {
            stop()
        }
    }

    private fun stop() {
        // Passing true also removes the foreground notification before connection-lost is shown.
        stopForeground(true)
        NotificationUtils.getInstance().display(Notifications.CONNECTION_LOST)
    }

    internal fun alarmTest() {
        Timber.d("alarm test")
        HandHelpApp.INSTANCE.logExceptionToAppCenter("$TAG: Flic button pressed once", null)
        recordingScope.launch{
            // A single click sends a "Fire Call" alert with testAlert set to true.
            sendAlert("Fire Call", true)
        }
    }

    internal fun alarmFirefighters(){
        Timber.d("alarmFirefighters")
        HandHelpApp.INSTANCE.logExceptionToAppCenter("$TAG: Flic button pressed twice", null)
        recordingScope.launch {
            sendAlert("Fire Call")
        }
    }

    internal fun alarmPolice() {
        Timber.d("alarmPolice" )
        HandHelpApp.INSTANCE.logExceptionToAppCenter("$TAG: Flic button pressed with hold", null)
        recordingScope.launch {
            sendAlert("Police Call")
        }
    }

    /**
     * Emitted once by startRecordings. picturePath can be empty when the camera was not set up or
     * no shot finished.
     */
    data class RecordingFinished(val audioPath: String, val picturePath: Set<String>)

    /**
     * Location, texts and messageID are read once and shared by both messages, so the second
     * message carries the same id and location as the first.
     */
    private suspend fun sendAlert(emergency: String, testAlert: Boolean = false) {

        /**
         * The helper module is loaded again for every alert.
         */
        val mHelpLib = HH_Lib_IOSupervisor.loadModule("helper.asn",
            this@ButtonService
        ) as HH_Lib_IOModule_Helper

        val mInfoLoc: String? = HandHelpApp.tracker.getCurrentLocationString()
        val mLocationProvider: String? = HandHelpApp.tracker.getLocationProvider()

        val mDisease: String= resources.getString(R.string.chooser_reason_medic_disease_send)
        val mVictims: String= resources.getString(R.string.chooser_one_person)
        val mHelp: String="me"

        val messageID = UUID.randomUUID().toString()

        Timber.d("sending initial message")
        SosMessageBuilder(
            mHelpLib,
            null,
            this@ButtonService,
            testAlert,
            null,
            null,
            mInfoLoc,
            mLocationProvider,
            emergency,
            mHelp,
            mDisease,
            mVictims,
            messageID
        ).sendSosMessage(this@ButtonService)


        Timber.d("starting background recorings")
        /**
         * startRecordings emits exactly once, so the media message is sent once, after roughly 9
         * to 10.5 seconds of recording.
         */
        startRecordings().collect {
            Timber.d("capturing background recordings completed sending")

            SosMessageBuilder(
                mHelpLib,
                null,
                this@ButtonService,
                testAlert,
                null,
                it.audioPath,
                mInfoLoc,
                mLocationProvider,
                emergency,
                mHelp,
                mDisease,
                mVictims,
                messageID,
                false,
                it.picturePath.toList()
            ).sendSosMessage(this@ButtonService)
        }

    }

    /**
     * A cold flow, so recording starts on each collect. Audio records for the whole picture
     * sequence, and each of the 3 shots waits 3 s plus up to 5 × 100 ms.
     */
    fun startRecordings() = flow {
        val audioRecorder = HH_Lib_AudioRecorder()
        audioRecorder.start(this@ButtonService)
        //take 3 pictures
        val camPreview = HH_Lib_CamPreview(this@ButtonService, false, 1)
        camPreview.isBackground = true
        camPreview.initCamera(null)
        val picturePaths = mutableSetOf<String>()
        // When camera parameters cannot be set, no picture is taken, but the audio result is still
        // emitted.
        if (camPreview.setCameraParams()) {
            repeat(3){
                Timber.d("taking background picture")
                camPreview.shoot(this@ButtonService)
                delay(3000)
                var loopCounter = 0
                //wait for finished picture
                while (camPreview.isTaking && loopCounter < 5) {
                    loopCounter++
                    delay(100)
                }
                // A shot still in progress after the wait is skipped, and an empty or null path is
                // not added.
                if (!camPreview.isTaking) {
                    val picPath = camPreview.picturePath

                    if (!picPath.isNullOrEmpty()) {
                        picturePaths.add(picPath)
                    }
                }
            }
        }
        // Cleanup errors are logged and not rethrown, so the result is still emitted and the
        // second message is still sent. A camera error does not keep the recorder running.
        try {
            runCatching { camPreview.clean() }.onFailure { Timber.e(it) }
            audioRecorder.stop(this@ButtonService,false)
            audioRecorder.clean()
        } catch (e: Exception) {
            Timber.e(e)
        }

        // audioPath is read after stop and clean, so the emitted path is the one the recorder
        // holds at this point.
        emit(RecordingFinished(audioRecorder.audioPath,picturePaths))
    }


    /**
     * Checks the Bluetooth connect and scan permissions
     *
     * @return true if both permissions are not granted
     */
    internal fun permissionCheck()= Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(HandHelpApp.INSTANCE, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(HandHelpApp.INSTANCE, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED

    /**
     * Runs on the main thread and clears every notification first. A missing resultcode reads as
     * 0, and any code not listed below leaves no notification shown.
     */
    override fun onRequestFinished(resultRequest: ResultRequest?, result: Bundle) {
        Handler(Looper.getMainLooper()).post {
            NotificationUtils.deleteAllNotifications()
            when (result.getInt("resultcode", 0)) {
                SosMessageBuilder.RESULT_CODE_SUCCESS, SosMessageBuilder.RESULT_CODE_SUCCESS_AND_CALL, SosMessageBuilder.RESULT_CODE_SUCCESS_AND_OPEN -> NotificationUtils.getInstance()
                    .display(Notifications.SOS_SENT_NOTIFICATION)
                SosMessageBuilder.RESULT_CODE_ERROR ->
                    NotificationUtils.getInstance()
                        .display(Notifications.SOS_SENT_ERROR_NOTIFICATION)
            }
        }
    }

}
