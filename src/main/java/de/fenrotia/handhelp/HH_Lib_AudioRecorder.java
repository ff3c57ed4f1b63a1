package de.fenrotia.handhelp;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import de.fenrotia.handhelp.app.HandHelpApp;

import java.io.File;

/**
 * Records the microphone into a new file in the audio folder. The file is kept when the recording
 * is stopped normally and deleted when it is cancelled. The methods lock on the instance, the same
 * lock the callers take.
 */
public class HH_Lib_AudioRecorder {

    private static final String TAG = "HH_Lib_AudioRecorder";

    /**
     * Path of the recorded file; empty while no kept file exists (never null)
     */
    public String audioPath = "";

    private MediaRecorder recorder;
    private boolean recording = false;

    public HH_Lib_AudioRecorder() {
    }

    /**
     * Starts recording into a new file. If the recorder cannot start, the file is removed and
     * audioPath stays empty.
     */
    @SuppressWarnings("deprecation")
    public synchronized void start(Context context) {
        // A second start while recording keeps the current file and recorder.
        if (recording) {
            return;
        }
        // Name is time, device id and SIM serial, e.g. "<time>__device-<id>__sim-<serial>.m4a" in
        // the audio folder.
        File file = new File(HH_Lib_Vars.getExternalAudioPath() + File.separator + HH_Lib_Vars.getTimeFormatted() + "__device-" + HH_Lib_Vars.getDeviceId(context) + "__sim-" + HH_Lib_Vars.getSimSerial(context) + ".m4a");
        // Set before anything can fail, so the catch branch can delete the half-made file.
        audioPath = file.getAbsolutePath();
        try {
            // the file is created here, the recorder writes into it
            file.createNewFile();
            // From Android 12 (S) the recorder takes a Context; the older constructor is the
            // deprecated one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                recorder = new MediaRecorder(context);
            } else {
                recorder = new MediaRecorder();
            }
            // MediaRecorder needs this order (source, format, encoder, file, prepare, start), or
            // it throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            // Set only after start succeeded, so stop() never stops a recorder that did not start.
            recording = true;
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": start()", e);
            // The recorder is released before its file is deleted.
            clean();
            deleteFile();
        }
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /**
     * Stops the recording.
     *
     * @param cancel true discards the file, false keeps it and writes an AUD log entry
     */
    public synchronized void stop(Context context, boolean cancel) {
        // Read before clean() resets it; only a running recording gets a log entry.
        boolean wasRecording = recording;
        boolean failed = false;
        if (recorder != null && recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() fails when no audio data was received; the file is then unusable
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": stop()", e);
                failed = true;
            }
        }
        // Released in every case, also after a failed stop.
        clean();
        if (cancel || failed) {
            deleteFile();
        } else if (wasRecording) {
            try {
                HH_Lib_Logger.log("AUD", audioPath, "SAVED", context);
            } catch (Exception e) {
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": stop()", e);
            }
        }
    }

    /**
     * Releases the recorder; the file is left as it is.
     */
    public synchronized void clean() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception e) {
                HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": clean()", e);
            }
            recorder = null;
        }
        recording = false;
    }

    private void deleteFile() {
        if (!audioPath.isEmpty()) {
            new File(audioPath).delete();
        }
        // Empty afterwards, so a later stop neither logs nor deletes a removed file.
        audioPath = "";
    }
}
