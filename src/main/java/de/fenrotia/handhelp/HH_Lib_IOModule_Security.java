/*
 * Holds six percentage weights, one for each app section, and adds them into a single total. The
 * constructor sets fixed defaults, the setters replace single weights, and getSecurityPercentage
 * sums whatever values are present at the time of the call.
 */
package de.fenrotia.handhelp;

import java.io.Serializable;

public class HH_Lib_IOModule_Security implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	// Percentage field values
	private double asn_helper_security_percentage;
	private double asn_location_security_percentage;
	private double asn_media_security_percentage;
	private double asn_medinfo_security_percentage;
	private double asn_history_security_percentage;
	private double asn_options_security_percentage;
	
	/**
	 * The defaults add up to 9 + 40 + 3 + 0 + 5 + 2 = 59, so a fresh object reports a total of 59.
	 */
	public HH_Lib_IOModule_Security() {
		asn_helper_security_percentage = 9;
		asn_location_security_percentage = 40;
		asn_media_security_percentage = 3;
		asn_medinfo_security_percentage = 0;
		asn_history_security_percentage = 5;
		asn_options_security_percentage = 2;
	}

	public double getAsn_helper_security_percentage() {
		return asn_helper_security_percentage;
	}

	/**
	 * Each setter takes any double, including negative values or values over 100, and nothing
	 * clamps them.
	 */
	public void setAsn_helper_security_percentage(
			double asn_helper_security_percentage) {
		this.asn_helper_security_percentage = asn_helper_security_percentage;
	}

	public double getAsn_location_security_percentage() {
		return asn_location_security_percentage;
	}

	public void setAsn_location_security_percentage(
			double asn_location_security_percentage) {
		this.asn_location_security_percentage = asn_location_security_percentage;
	}

	public double getAsn_media_security_percentage() {
		return asn_media_security_percentage;
	}

	public void setAsn_media_security_percentage(
			double asn_media_security_percentage) {
		this.asn_media_security_percentage = asn_media_security_percentage;
	}

	public double getAsn_medinfo_security_percentage() {
		return asn_medinfo_security_percentage;
	}

	public void setAsn_medinfo_security_percentage(
			double asn_medinfo_security_percentage) {
		this.asn_medinfo_security_percentage = asn_medinfo_security_percentage;
	}

	public double getAsn_history_security_percentage() {
		return asn_history_security_percentage;
	}

	public void setAsn_history_security_percentage(
			double asn_history_security_percentage) {
		this.asn_history_security_percentage = asn_history_security_percentage;
	}

	public double getAsn_options_security_percentage() {
		return asn_options_security_percentage;
	}

	public void setAsn_options_security_percentage(
			double asn_options_security_percentage) {
		this.asn_options_security_percentage = asn_options_security_percentage;
	}
	
	/**
	 * Sums the six fields with no bounds check, so the total can rise above 100 or drop below 0.
	 * For example, a fresh object with the medinfo weight set to 20 gives 59 + 20 = 79.
	 */
	public double getSecurityPercentage() {
		
		return this.asn_helper_security_percentage +
			   this.asn_location_security_percentage +
			   this.asn_media_security_percentage +
			   this.asn_medinfo_security_percentage +
			   this.asn_history_security_percentage +
			   this.asn_options_security_percentage;
	}
}
