/*
 * Integer codes 0 through 7 name the kinds of package, from STATUS to VERIFY, and each value is
 * distinct.
 */
package de.fenrotia.handhelp;

public class HH_Lib_IOPackageType {
	public static final int STATUS = 0;
	public static final int EMAIL = 1;
	public static final int SMS = 2;
	public static final int DBUPDATE = 3;
	public static final int DEBUG = 4;
	public static final int APPUPDATE = 5;
	public static final int LOGIN = 6;
	public static final int VERIFY = 7;
}
