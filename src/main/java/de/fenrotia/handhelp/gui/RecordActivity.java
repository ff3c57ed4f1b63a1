/*
 * Shows a live camera view and records either a photo with sound or a video, depending on the
 * stored mode. openPreview and closePreview build and remove one camera view per mode. In video
 * mode the surface callback opens the Camera when the surface exists and releases it when the
 * surface goes. A frame tap calls startRecording, which marks the screen as recording and starts
 * the once-per-second timer only after the capture started. stopRecording resets that state and
 * ends whichever recorders exist. Mode and flash taps are ignored while recording and rebuild the
 * view.
 */
package de.fenrotia.handhelp.gui;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.fenrotia.handhelp.HH_Lib_AudioRecorder;
import de.fenrotia.handhelp.HH_Lib_CamPreview;
import de.fenrotia.handhelp.HH_Lib_IOModule_Media;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_Logger;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Record screen. The mode (photo or video) and the flash of each mode come from the "media.asn"
 * module; the two selectors change and save them. A tap on the camera view starts a recording and
 * the next tap ends it: in photo mode a picture is taken and sound is recorded, in video mode a
 * video is recorded. Every file is written to the media folders and logged (PIC, AUD, VID).
 */
public class RecordActivity extends BaseActivity {
    /**
     * Prefix of the labels under which this screen reports exceptions, e.g. "RecordActivity:
     * openPreview()".
     */
    private static final String TAG = "RecordActivity";

    /**
     * Camera index, the same MainActivity uses for its preview.
     */
    private static final int CAMERA_ID = 0;

    /**
     * Set to this activity in onCreate and used for module saving, file naming and log entries.
     */
    private Context context;
    /**
     * Holds the mode and both flash flags. isVideoMode reads it on every call, so a toggle takes
     * effect at once.
     */
    private HH_Lib_IOModule_Media ASN_MODULE_MEDIA;
    /**
     * Its click starts and stops recordings, and the current camera view is inserted into it.
     */
    private FrameLayout asn_preview_frame;
    private TextView asn_mode_selector;
    private TextView asn_flash_selector;
    /**
     * Shows the elapsed time as mm:ss; only timeUpdater writes it.
     */
    private TextView asn_record_time;
    /**
     * Visible only between a successful start and stopRecording.
     */
    private ProgressBar asn_record_progress;

    // photo mode
    private HH_Lib_CamPreview asn_cam_preview;
    /**
     * Non-null only while a photo-mode sound recording runs; stopRecording stops it only when it
     * is set.
     */
    private HH_Lib_AudioRecorder asn_audio_recorder;
    // video mode
    private SurfaceView asn_video_preview;
    /**
     * Opened in surfaceCreated and released on surface loss, after each recording and in
     * closePreview. It is null whenever no camera is held, which startVideo checks.
     */
    private Camera asn_video_camera;
    /**
     * Non-null only during a video recording, so stopRecording calls stopVideo just when one was
     * started.
     */
    private MediaRecorder asn_video_recorder;
    /**
     * Path of the current video, kept so stopVideo can log it or delete it.
     */
    private String asn_video_path;

    /**
     * Set only after a start succeeded and cleared first in stopRecording, so later stop calls
     * from onPause or surfaceDestroyed do nothing.
     */
    private boolean isRecording = false;
    /**
     * Start time in milliseconds, the base of the displayed time.
     */
    private long recordingStart;
    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so timeUpdater
     * may set view text.
     */
    private final Handler handler = new Handler();
    /**
     * Reposts itself every 1000 ms until stopRecording removes it.
     */
    private final Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            // Integer division drops the fraction: 125400 ms elapsed gives 125 s.
            long seconds = (System.currentTimeMillis() - recordingStart) / 1000;
            // 125 s shows as "02:05". Minutes are not capped, so 6000 s shows as "100:00".
            asn_record_time.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hh_gui_activity_bottom_record);
        context = this;


        asn_preview_frame = (FrameLayout) findViewById(R.id.HHLayout_Content);
        asn_mode_selector = (TextView) findViewById(R.id.camera_mode_selector);
        asn_flash_selector = (TextView) findViewById(R.id.camera_mode_blitz_selector);
        asn_record_time = (TextView) findViewById(R.id.HHLayout_Content_Scrollview_Items_RecordTime);
        asn_record_progress = (ProgressBar) findViewById(R.id.HHLayout_Content_Scrollview_Items_RecordProgressBar);
        // Hidden until a recording starts.
        asn_record_progress.setVisibility(View.GONE);

        // Lade Konfigurationen; a missing or unreadable module gives the defaults.
        ASN_MODULE_MEDIA = (HH_Lib_IOModule_Media) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.MEDIA, context);
        // The selectors show the loaded state before any tap.
        showSelectors();

        asn_mode_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMode();
            }
        });
        asn_flash_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlash();
            }
        });
        // One tap toggles: it starts when idle and stops while recording.
        asn_preview_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is built here and removed in onPause, so the camera is held only while
        // the screen is in front.
        openPreview();
    }

    @Override
    protected void onPause() {
        // Leaving the screen ends a running recording, so its files are kept and logged.
        stopRecording();
        // Runs after stopRecording, so the recorders finish before their camera and view are
        // released.
        closePreview();
        super.onPause();
    }

    private boolean isVideoMode() {
        // Any value other than HH_Lib_Vars.VIDEO counts as photo mode.
        return ASN_MODULE_MEDIA.getAsn_media_photovideo_value() == HH_Lib_Vars.VIDEO;
    }

    /**
     * The selectors show their state as selected: the mode selector for video, the flash selector
     * for the flash of the current mode.
     */
    private void showSelectors() {
        asn_mode_selector.setSelected(isVideoMode());
        // Only the current mode's flash flag is shown; the other mode keeps its flag unchanged.
        asn_flash_selector.setSelected(isVideoMode()
                ? ASN_MODULE_MEDIA.getAsn_media_video_flash_status_value()
                : ASN_MODULE_MEDIA.getAsn_media_photo_flash_status_value());
    }

    private void toggleMode() {
        // Changing the mode mid-recording would close the camera that is recording, so the tap is
        // ignored.
        if (isRecording) {
            return;
        }
        // Flips the stored mode, e.g. PHOTO becomes VIDEO, and saves it before the view is rebuilt
        // for the new mode.
        ASN_MODULE_MEDIA.setAsn_media_photovideo_value(isVideoMode() ? HH_Lib_Vars.PHOTO : HH_Lib_Vars.VIDEO);
        HH_Lib_IOSupervisor.saveModule(ASN_MODULE_MEDIA, HH_Lib_ModuleType.MEDIA, context);
        // The old view and its camera go first, so the camera is free when the new view opens it.
        closePreview();
        openPreview();
        showSelectors();
    }

    private void toggleFlash() {
        if (isRecording) {
            return;
        }
        // Only the flag of the current mode flips.
        if (isVideoMode()) {
            ASN_MODULE_MEDIA.setAsn_media_video_flash_status_value(!ASN_MODULE_MEDIA.getAsn_media_video_flash_status_value());
        } else {
            ASN_MODULE_MEDIA.setAsn_media_photo_flash_status_value(!ASN_MODULE_MEDIA.getAsn_media_photo_flash_status_value());
        }
        HH_Lib_IOSupervisor.saveModule(ASN_MODULE_MEDIA, HH_Lib_ModuleType.MEDIA, context);
        // The photo flash is given to the camera view when it is made, so the view is made again.
        closePreview();
        openPreview();
        showSelectors();
    }

    /**
     * Puts the camera view of the current mode under the other content of the frame.
     */
    private void openPreview() {
        try {
            // In video mode only the surface is added here; the camera opens later, in
            // surfaceCreated.
            if (isVideoMode()) {
                asn_video_preview = new SurfaceView(this);
                asn_video_preview.getHolder().addCallback(videoSurfaceCallback);
                asn_preview_frame.addView(asn_video_preview, 0);
            } else {
                // The photo view takes the photo flash flag when it is built.
                asn_cam_preview = new HH_Lib_CamPreview(this, ASN_MODULE_MEDIA.getAsn_media_photo_flash_status_value(), CAMERA_ID);
                asn_preview_frame.addView(asn_cam_preview, 0);
            }
        } catch (Exception e) {
            // When building the view throws, the error is reported and the screen stays without a
            // camera view.
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": openPreview()", e);
            e.printStackTrace();
        }
    }

    private void closePreview() {
        try {
            // Each view is cleaned and removed, and its field set to null, so a second call does
            // nothing.
            if (asn_cam_preview != null) {
                asn_cam_preview.clean();
                asn_preview_frame.removeView(asn_cam_preview);
                asn_cam_preview = null;
            }
            if (asn_video_preview != null) {
                asn_preview_frame.removeView(asn_video_preview);
                asn_video_preview = null;
            }
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": closePreview()", e);
            e.printStackTrace();
        }
        // Outside the try, so the video camera is released even when removing a view throws.
        releaseVideoCamera();
    }

    /**
     * Ties the video camera to the surface: it is opened when the surface is created, and the
     * recording is stopped and the camera released when the surface is destroyed.
     */
    private final SurfaceHolder.Callback videoSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openVideoCamera(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The recording ends before the camera is released, because the recorder uses that
            // camera.
            stopRecording();
            releaseVideoCamera();
        }
    };

    private void openVideoCamera(SurfaceHolder holder) {
        try {
            // Camera.open throws when the camera is busy or missing; the catch then releases
            // anything half opened.
            asn_video_camera = Camera.open(CAMERA_ID);
            asn_video_camera.setPreviewDisplay(holder);
            asn_video_camera.startPreview();
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": openVideoCamera()", e);
            e.printStackTrace();
            releaseVideoCamera();
        }
    }

    private void releaseVideoCamera() {
        // Does nothing when no camera is held.
        if (asn_video_camera != null) {
            try {
                asn_video_camera.stopPreview();
                asn_video_camera.release();
            } catch (Exception e) {
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": releaseVideoCamera()", e);
                e.printStackTrace();
            }
            // Set to null even when stopping or releasing throws, so the next open starts fresh.
            asn_video_camera = null;
        }
    }

    private void startRecording() {
        // The mode picks the capture. A false result leaves all state untouched, so the next tap
        // tries again.
        boolean started = isVideoMode() ? startVideo() : startPhotoAndAudio();
        if (!started) {
            return;
        }
        isRecording = true;
        recordingStart = System.currentTimeMillis();
        asn_record_progress.setVisibility(View.VISIBLE);
        // The first tick is posted at once, so "00:00" appears right away.
        handler.post(timeUpdater);
    }

    private void stopRecording() {
        // This guard lets onPause and surfaceDestroyed both call this method, and only the first
        // call acts.
        if (!isRecording) {
            return;
        }
        // The flag, timer and progress are reset first, even if stopping a recorder then fails.
        isRecording = false;
        handler.removeCallbacks(timeUpdater);
        asn_record_progress.setVisibility(View.GONE);

        // Each recorder is stopped only if it was started; in photo mode only the sound recorder
        // can exist.
        if (asn_video_recorder != null) {
            stopVideo();
        }
        if (asn_audio_recorder != null) {
            try {
                // The recorder keeps the file and writes the AUD log entry.
                asn_audio_recorder.stop(context, false);
            } catch (Exception e) {
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": stopRecording()", e);
                e.printStackTrace();
            }
            asn_audio_recorder = null;
        }
    }

    /**
     * Takes the picture and starts the sound recording; either may fail on its own.
     */
    private boolean startPhotoAndAudio() {
        // Without a photo view, for example after it failed to build, nothing starts.
        if (asn_cam_preview == null) {
            return false;
        }
        try {
            // The camera view saves the picture and writes the PIC log entry.
            asn_cam_preview.shoot(context);
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": startPhotoAndAudio()", e);
            e.printStackTrace();
        }
        // Sound starts even if the picture failed. Its own failure sets the recorder to null so
        // stopRecording skips it, and the method still returns true, so the timer runs either way.
        try {
            asn_audio_recorder = new HH_Lib_AudioRecorder();
            asn_audio_recorder.start(context);
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": startPhotoAndAudio()", e);
            e.printStackTrace();
            asn_audio_recorder = null;
        }
        return true;
    }

    private boolean startVideo() {
        // Needs both the camera opened in surfaceCreated and the surface, so a tap before the
        // surface exists does nothing.
        if (asn_video_camera == null || asn_video_preview == null) {
            return false;
        }
        // The file name joins the timestamp, device id and SIM serial with the "__device-" and
        // "__sim-" separators, ends in .mp4 and lies in the external video folder.
        asn_video_path = HH_Lib_Vars.getExternalVideoPath() + File.separator + HH_Lib_Vars.getTimeFormatted() + "__device-" + HH_Lib_Vars.getDeviceId(context) + "__sim-" + HH_Lib_Vars.getSimSerial(context) + ".mp4";
        try {
            // The torch is set only when the video flash flag is on and the device lists torch
            // among its flash modes. Otherwise the video is recorded without light.
            if (ASN_MODULE_MEDIA.getAsn_media_video_flash_status_value()) {
                Camera.Parameters params = asn_video_camera.getParameters();
                List<String> flashModes = params.getSupportedFlashModes();
                if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    asn_video_camera.setParameters(params);
                }
            }
            // unlock() hands the camera to MediaRecorder and must come before setCamera.
            asn_video_camera.unlock();
            asn_video_recorder = new MediaRecorder();
            asn_video_recorder.setCamera(asn_video_camera);
            // MediaRecorder needs this order: sources, output format, encoders, output file,
            // preview, then prepare and start. Any other order throws IllegalStateException.
            asn_video_recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            asn_video_recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            asn_video_recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            asn_video_recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            asn_video_recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            asn_video_recorder.setOutputFile(asn_video_path);
            asn_video_recorder.setPreviewDisplay(asn_video_preview.getHolder().getSurface());
            asn_video_recorder.prepare();
            asn_video_recorder.start();
            return true;
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": startVideo()", e);
            e.printStackTrace();
            // The recorder is null if the failure came before it was made.
            if (asn_video_recorder != null) {
                asn_video_recorder.release();
                asn_video_recorder = null;
            }
            // The camera view is made again, which also turns the light off.
            restartVideoCamera();
            return false;
        }
    }

    private void stopVideo() {
        try {
            // stop() completes the file, and only then is the VID entry logged with its path.
            asn_video_recorder.stop();
            HH_Lib_Logger.log("VID", asn_video_path, "SAVED", context);
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded; the empty file is removed.
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": stopVideo()", e);
            new File(asn_video_path).delete();
        }
        // Release and restart run in both cases, so the recorder is freed and the camera opened
        // again for the view.
        asn_video_recorder.release();
        asn_video_recorder = null;
        restartVideoCamera();
    }

    /**
     * Releases the camera after recording and opens it again while the camera view is shown.
     */
    private void restartVideoCamera() {
        releaseVideoCamera();
        // Reopens only while the surface is valid. Once the surface is gone, surfaceCreated opens
        // the camera again.
        if (asn_video_preview != null && asn_video_preview.getHolder().getSurface().isValid()) {
            openVideoCamera(asn_video_preview.getHolder());
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes; onPause still runs and ends any recording.
        finish();
    }
}
