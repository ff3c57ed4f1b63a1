/*
 * Wraps android.util.Log for info, warning and error output. Overloads without a clazz argument
 * take the tag from the caller's source file name, found through a stack trace. Those with a
 * message only also prefix the caller's method and line. Overloads with a clazz argument use its
 * string form as the tag. Tags and messages pass through getStringRepresentation, and the debug
 * and verbose overloads discard their arguments.
 */
package de.fenrotia.handhelp.utils;

import android.util.Log;

import java.util.Arrays;

public final class L {
    public static void i(Object msg) {
	    final Throwable t = new Throwable();
	    final StackTraceElement[] methodCallers = t.getStackTrace();
	    final String clazz = methodCallers[1].getFileName();
        final String method = methodCallers[1].getMethodName() + ": " +methodCallers[1].getLineNumber();

        Log.i(clazz, "[" + method + "] " + getStringRepresentation(msg));
    }

	/**
	 * A Class passed as clazz yields a tag like class a.b.C from Class.toString, while a String is
	 * used as is.
	 */
	public static void i(Object clazz, Object msg) {
		Log.i(getStringRepresentation(clazz), getStringRepresentation(msg));
	}

	/**
	 * Java picks this overload over i(Object, Object) whenever the second argument's static type
	 * is a Throwable; unlike i(Object), it adds no method and line prefix.
	 */
	public static void i(Object msg, Throwable tr) {
		final Throwable t = new Throwable();
		final StackTraceElement[] methodCallers = t.getStackTrace();
		final String clazz = methodCallers[1].getFileName();

		Log.i(clazz, getStringRepresentation(msg), tr);
	}

	public static void i(Object clazz, Object msg, Throwable tr) {
		Log.i(getStringRepresentation(clazz), getStringRepresentation(msg), tr);
	}

	public static void e(Object msg) {
		final Throwable t = new Throwable();
		final StackTraceElement[] methodCallers = t.getStackTrace();
		final String clazz = methodCallers[1].getFileName();
		final String method = methodCallers[1].getMethodName() + ": " +methodCallers[1].getLineNumber();

		Log.e(clazz, "[" + method + "] " + getStringRepresentation(msg));
	}

	public static void w(Object msg) {
		final Throwable t = new Throwable();
		final StackTraceElement[] methodCallers = t.getStackTrace();
		final String clazz = methodCallers[1].getFileName();
		final String method = methodCallers[1].getMethodName() + ": " +methodCallers[1].getLineNumber();

		Log.w(clazz, "[" + method + "] " + getStringRepresentation(msg));
	}

	public static void w(Object clazz, Object msg) {
		Log.w(getStringRepresentation(clazz), getStringRepresentation(msg));
	}

	public static void w(Object msg, Throwable tr) {
		final Throwable t = new Throwable();
		final StackTraceElement[] methodCallers = t.getStackTrace();
		final String clazz = methodCallers[1].getFileName();

		Log.w(clazz, getStringRepresentation(msg), tr);
	}

	public static void w(Object clazz, Object msg, Throwable tr) {
		Log.w(getStringRepresentation(clazz), getStringRepresentation(msg), tr);
	}

	public static void e(Object clazz, Object msg) {
		Log.e(getStringRepresentation(clazz), getStringRepresentation(msg));
	}

	public static void e(Object msg, Throwable tr) {
		final Throwable t = new Throwable();
		final StackTraceElement[] methodCallers = t.getStackTrace();
		final String clazz = methodCallers[1].getFileName();

		Log.e(clazz, getStringRepresentation(msg), tr);
	}

	public static void e(Object clazz, Object msg, Throwable tr) {
		Log.e(getStringRepresentation(clazz), getStringRepresentation(msg), tr);
	}

	private static String getStringRepresentation(Object obj) {
		// A null tag or message becomes the literal text null instead of throwing.
		if (obj == null)
			return "null";

		// Arrays of objects are listed; a primitive array such as int[] falls through to toString().
		if (obj instanceof Object[])
			return Arrays.asList((Object[]) obj).toString();

		return obj.toString();

	}

	/**
	 * The debug and verbose overloads have empty bodies, so those calls produce no log output.
	 */
	public static void d(Object clazz, Object msg, Throwable tr) {}

	public static void d(Object msg, Throwable tr) {}

    public static void d(Object clazz, Object msg) { }

    public static void d(Object msg) {}

    public static void v(Object clazz, Object msg, Throwable tr) { }

    public static void v(Object msg, Throwable tr) {}

    public static void v(Object clazz, Object msg) { }

    public static void v(Object msg) {}
}
