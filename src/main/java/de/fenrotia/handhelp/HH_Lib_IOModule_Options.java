/*
 * Keeps five on/off app settings in a serializable object, with defaults set by the constructor
 * and plain getters and setters to change them. Two accessor pairs differ from their field names:
 * the superuser pair reads and writes the group user flag, and the save-password getter ignores
 * its field.
 */
package de.fenrotia.handhelp;

import java.io.Serializable;

public class HH_Lib_IOModule_Options implements Serializable{

	private static final long serialVersionUID = 1L;
	
	// Login data status
	private boolean asn_options_protect_settings_status_value;
	private boolean asn_options_protect_sos_status_value;
	private boolean asn_options_save_pass_status_value;
	// Toasts
	private boolean asn_options_show_toasts_status_value;
	// Support user
	private boolean asn_options_enable_groupuser_status_value;	
	
	/**
	 * Defaults are settings protection and SOS protection on, toasts on, and password saving and
	 * group user off.
	 */
	public HH_Lib_IOModule_Options() {
		
		asn_options_protect_settings_status_value = true;
		asn_options_protect_sos_status_value = true;		
		asn_options_save_pass_status_value = false;
		asn_options_show_toasts_status_value = true;
		asn_options_enable_groupuser_status_value = false;
	}
	
	/**
	 * Reads asn_options_enable_groupuser_status_value, because no separate superuser field exists.
	 */
	public boolean getAsn_options_enable_superuser_status_value() {
		return asn_options_enable_groupuser_status_value;
	}
	
	public void setAsn_options_enable_superuser_status_value(boolean groupuser_status) {
		this.asn_options_enable_groupuser_status_value = groupuser_status;
	}	
	
	public boolean getAsn_options_show_toasts_status_value() {
		return asn_options_show_toasts_status_value;
	}
	
	public void setAsn_options_show_toasts_status_value(boolean toasts_status) {
		this.asn_options_show_toasts_status_value = toasts_status;
	}	
	
	// Saving the password is always reported as disabled, whatever was stored
	public boolean getAsn_options_save_pass_status_value() {
		return false;
	}
	
	/**
	 * Stores the flag, but no getter here reads it back.
	 */
	public void setAsn_options_save_pass_status_value(boolean save_pass_status) {
		this.asn_options_save_pass_status_value = save_pass_status;
	}
	
	public boolean getAsn_options_protect_settings_status_value() {
		return asn_options_protect_settings_status_value;
	}
	
	public void setAsn_options_protect_settings_status_value(boolean protect_settings_status) {
		this.asn_options_protect_settings_status_value = protect_settings_status;
	}

	public boolean getAsn_options_protect_sos_status_value() {
		return asn_options_protect_sos_status_value;
	}

	public void setAsn_options_protect_sos_status_value(boolean protect_sos_status_value) {
		this.asn_options_protect_sos_status_value = protect_sos_status_value;
	}	
	
	/**
	 * Gives the same result as getAsn_options_show_toasts_status_value.
	 */
	public boolean toastsEnabled() {
		return asn_options_show_toasts_status_value == true;
	}
}
