/*
 * Holds the location-tab settings as a serializable bean of six boolean switches, with plain
 * getters and setters and no derived logic. A fresh instance has GPS, cell ID, the helper and
 * social recipients, and tracking mode switched on, and the emergency recipient switched off.
 * Nothing here checks combinations, so callers may switch all six off at once, or switch off both
 * location sources while recipients remain on.
 */
package de.fenrotia.handhelp;

import java.io.Serializable;

public class HH_Lib_IOModule_Location implements Serializable{


	/**
	 * Fixed at 1 so that Java serialization accepts streams written by builds whose value matches.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Location Tab Data
	 *
	 */

	private boolean asn_location_gps_status_value = true;
	/**
	 * The two location-source switches are independent of each other; no code here requires at
	 * least one of them to stay on.
	 */
	private boolean asn_location_cellid_status_value = true;

	/**
	 * The emergency recipient is the only switch that defaults to false, so a new instance targets
	 * helpers and social but not emergency until the setter turns it on.
	 */
	private boolean asn_location_recipient_emergency_value = false;
	private boolean asn_location_recipient_helpers_value = true;
	private boolean asn_location_recipient_social_value = true;
	
	/**
	 * Tracking mode defaults on and is stored apart from the source switches, so it can stay on
	 * while both sources are off.
	 */
	private boolean asn_location_tracking_mode_value = true;

	

	public boolean getAsn_location_gps_status_value() {
		return asn_location_gps_status_value;
	}

	public void setAsn_location_gps_status_value(
			boolean asn_location_gps_status_value) {
		this.asn_location_gps_status_value = asn_location_gps_status_value;
	}

	public boolean getAsn_location_cellid_status_value() {
		return asn_location_cellid_status_value;
	}

	public void setAsn_location_cellid_status_value(
			boolean asn_location_cellid_status_value) {
		this.asn_location_cellid_status_value = asn_location_cellid_status_value;
	}

	public boolean getAsn_location_recipient_emergency_value() {
		return asn_location_recipient_emergency_value;
	}

	public void setAsn_location_recipient_emergency_value(
			boolean asn_location_recipient_emergency_value) {
		this.asn_location_recipient_emergency_value = asn_location_recipient_emergency_value;
	}

	public boolean getAsn_location_recipient_helpers_value() {
		return asn_location_recipient_helpers_value;
	}

	public void setAsn_location_recipient_helpers_value(
			boolean asn_location_recipient_helpers_value) {
		this.asn_location_recipient_helpers_value = asn_location_recipient_helpers_value;
	}

	public boolean getAsn_location_recipient_social_value() {
		return asn_location_recipient_social_value;
	}

	public void setAsn_location_recipient_social_value(
			boolean asn_location_recipient_social_value) {
		this.asn_location_recipient_social_value = asn_location_recipient_social_value;
	}
	
	public boolean getAsn_location_tracking_mode_value() {
		return asn_location_tracking_mode_value;
	}

	public void setAsn_location_tracking_mode_value(
			boolean asn_location_tracking_mode_value) {
		this.asn_location_tracking_mode_value = asn_location_tracking_mode_value;
	}
	


	
}
