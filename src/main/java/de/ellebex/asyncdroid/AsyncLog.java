package de.ellebex.asyncdroid;

import android.util.Log;

/**
 * convenience log to be able to disable the android log output via a single
 * boolean variable.
 * 
 */
class AsyncLog {
    /**
     * Shared by every manager in the process, so enabling debug on one enables it for all.
     */
    private static boolean log = false;

    /**
     * default is {@code false}
     * 
     * @param log
     */
    public static void setEnableLog(boolean log) {
        // Not synchronized or volatile; a change made on one thread may not be seen at once by
        // another.
        AsyncLog.log = log;
    }

    /**
     * @see Log#d
     */
    public static void d(String tag, String msg) {
        // Checked on every call, so a message is dropped entirely while logging is off.
        if (log) {
            Log.d(tag, msg);
        }
    }

    /**
     * @see Log#v
     */
    public static void v(String tag, String msg) {
        if (log) {
            Log.v(tag, msg);
        }
    }

    /**
     * @see Log#i
     */
    public static void i(String tag, String msg) {
        if (log) {
            Log.i(tag, msg);
        }
    }

    /**
     * @see Log#i
     */
    public static void i(String tag, String msg, Throwable tr) {
        if (log) {
            Log.i(tag, msg, tr);
        }
    }

    /**
     * @see Log#w
     */
    public static void w(String tag, String msg) {
        if (log) {
            Log.w(tag, msg);
        }
    }

    /**
     * @see Log#w
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (log) {
            Log.w(tag, msg, tr);
        }
    }

    /**
     * @see Log#e
     */
    public static void e(String tag, String msg) {
        if (log) {
            Log.e(tag, msg);
        }
    }

    /**
     * @see Log#e
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (log) {
            Log.e(tag, msg, tr);
        }
    }
}
