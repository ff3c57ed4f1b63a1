/*
 * Appends timestamped lines to log.txt in the external app folder. A line is written only when the
 * history module's master log switch is on, together with the switch for the entry's type. log
 * first builds the line into the shared static field, and writeOut then appends that field, so the
 * field must be set before writeOut runs.
 */
package de.fenrotia.handhelp;

import android.content.Context;
import android.util.Log;

import de.fenrotia.handhelp.app.HandHelpApp;

import java.io.FileWriter;

public class HH_Lib_Logger {

    /**
     * Resolved once, at class load; getExternalAppPath also creates the folder.
     */
    private static final String logPath = HH_Lib_Vars.getExternalAppPath() + "log.txt";

    private static String log;

    @SuppressWarnings("unused")
    private static final String TAG = "HH_Lib_Logger";

    public static void log(String logType, String who, String content, Context context) {

        // The line is the time with its "__" separator turned into a space, then type, source and
        // content joined by " -- ", ending in a newline.
        log = HH_Lib_Vars.getTimeFormatted().replace("__", " ") + " -- " + logType + " -- " + who + " -- " + content + "\n";
        // The history module is decrypted from disk on every call. If that fails, loadModule
        // returns a default history object.
        final HH_Lib_IOModule_History history = (HH_Lib_IOModule_History) HH_Lib_IOSupervisor.loadModule(HH_Lib_ModuleType.HISTORY, context);
        if (history.getAsn_log_status_value()) {
            if ("SET".equals(logType) && history.getAsn_log_settings_status_value()) {
                writeOut();
            } else if ("SOS".equals(logType) && history.getAsn_log_sos_status_value() || "MSG".equals(logType) && history.getAsn_log_sos_status_value() || "EML".equals(logType) && history.getAsn_log_sos_status_value()) {
                writeOut();
            } else if ("TRK".equals(logType) && history.getAsn_log_tracking_status_value()) {
                writeOut();
            } else if ("VID".equals(logType) && history.getAsn_log_record_status_value() || "PIC".equals(logType) && history.getAsn_log_record_status_value() || "AUD".equals(logType) && history.getAsn_log_record_status_value()) {
                writeOut();
            }
            // LOC is written whenever the master switch is on, since no earlier branch matches it.
            // Any type not named here is dropped.
            if ("LOC".equals(logType)) {
                writeOut();
            }
        }
    }

    private static void writeOut() {
        try {
            // The true argument opens the file in append mode, creating it if absent.
            final FileWriter writer = new FileWriter(logPath, true);
            writer.write(log);
            writer.close();
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter("HH_Lib_Logger: writeOut()", e);
            Log.d("HH_Log", e.toString());
        }
    }
}
