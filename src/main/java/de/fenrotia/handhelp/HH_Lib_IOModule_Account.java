/*
 * Plain value object without logic. A new instance starts with empty strings and account type 1
 * until the setters fill it.
 */
package de.fenrotia.handhelp;

import java.io.Serializable;

/**
 * Serializable holder for the account: the user's own number as user name, password, device ids,
 * account type (1 single user, 2 and 3 group user) and the group user password.
 */
public class HH_Lib_IOModule_Account implements Serializable{


	/**
	 * Fixed serialized version. Changing it makes instances serialized under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String asn_account_uname_value = "";
	private String asn_account_password_value = "";
	private String asn_account_hardwareid_value = "";
	private String asn_account_simid_value = "";
	private int asn_account_type_value = 1;
	private String asn_account_groupuser_password_value = "";



	/**
	 * Only getters are declared for the user name and password. The hardware and SIM ids have only
	 * setters, and the type and group user password have both.
	 */
	public String getAsn_account_uname_value() {
		return asn_account_uname_value;
	}

	public String getAsn_account_password_value() {
		return asn_account_password_value;
	}

	public void setAsn_account_hardwareid_value(
			String asn_account_hardwareid_value) {
		this.asn_account_hardwareid_value = asn_account_hardwareid_value;
	}

	public void setAsn_account_simid_value(String asn_account_simid_value) {
		this.asn_account_simid_value = asn_account_simid_value;
	}

	public int getAsn_account_type_value() {
		return asn_account_type_value;
	}

	public void setAsn_account_type_value(int asn_account_type_value) {
		this.asn_account_type_value = asn_account_type_value;
	}

	public String getAsn_account_groupuser_password_value() {
		return asn_account_groupuser_password_value;
	}

	public void setAsn_account_groupuser_password_value(
			String asn_account_groupuser_password_value) {
		this.asn_account_groupuser_password_value = asn_account_groupuser_password_value;
	}
}
