/*
 * Value object with five boolean switches, all true by default, so a fresh instance leaves every
 * kind of logging on. The getters and setters only read and write the fields. This class does not
 * combine the master switch with the per-feature ones.
 */
package de.fenrotia.handhelp;

import java.io.Serializable;

/**
 * Serializable holder for the history tab: the master log switch and one switch per logged feature.
 */
public class HH_Lib_IOModule_History implements Serializable{


	/**
	 * Fixed serialized version, so stored instances stay readable after compatible class changes.
	 * Changing it makes old instances fail with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These defaults apply only to new objects. A deserialized instance takes its stored values,
	 * because Java deserialization does not run field initializers of a Serializable class.
	 */
	private boolean asn_log_status_value = true;
	private boolean asn_log_settings_status_value = true;
	private boolean asn_log_sos_status_value = true;
	private boolean asn_log_tracking_status_value = true;
	private boolean asn_log_record_status_value = true;



	public boolean getAsn_log_status_value() {
		return asn_log_status_value;
	}

	public void setAsn_log_status_value(boolean asn_log_status_value) {
		this.asn_log_status_value = asn_log_status_value;
	}

	public boolean getAsn_log_settings_status_value() {
		return asn_log_settings_status_value;
	}

	public void setAsn_log_settings_status_value(
			boolean asn_log_settings_status_value) {
		this.asn_log_settings_status_value = asn_log_settings_status_value;
	}

	public boolean getAsn_log_sos_status_value() {
		return asn_log_sos_status_value;
	}

	public void setAsn_log_sos_status_value(boolean asn_log_sos_status_value) {
		this.asn_log_sos_status_value = asn_log_sos_status_value;
	}

	public boolean getAsn_log_tracking_status_value() {
		return asn_log_tracking_status_value;
	}

	public void setAsn_log_tracking_status_value(
			boolean asn_log_tracking_status_value) {
		this.asn_log_tracking_status_value = asn_log_tracking_status_value;
	}

	public boolean getAsn_log_record_status_value() {
		return asn_log_record_status_value;
	}

	public void setAsn_log_record_status_value(
			boolean asn_log_record_status_value) {
		this.asn_log_record_status_value = asn_log_record_status_value;
	}
}
