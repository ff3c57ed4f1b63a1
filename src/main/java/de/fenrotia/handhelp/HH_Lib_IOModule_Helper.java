/*
 * Holds the helper-tab settings as a serializable bean: one gateway value plus two further gateway
 * strings, a name, mobile and email for five fixed person slots, and four transmission switches
 * that all start as true. Plain getters and setters fill this state, and three derived methods
 * then read the five slots in order 1 to 5. getAvailablePhoneNumbers and getAvailableEmailAdresses
 * return only the filled entries, while createHelpersArray keeps one JSON object for every slot.
 * Each derived call builds a new list or array from the fields as they stand, so it reflects the
 * setters called before it, and a later setter call does not change a result already returned.
 */
package de.fenrotia.handhelp;

import de.fenrotia.handhelp.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HH_Lib_IOModule_Helper implements Serializable{


	/**
	 * Fixed at 1 so that Java serialization accepts streams written by builds whose value matches;
	 * a different value makes it reject streams written with the old one.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Helper Tab Data
	 *
	 */
	private String asn_helper_gateway_value;
	/**
	 * The gateway strings are only stored and returned; none of the derived methods below reads
	 * them.
	 */
	private String asn_helper_gateway_gplus_value;
	private String asn_helper_gateway_fbook_value;

	/**
	 * Each person slot is a name, mobile and email triple, and any of the three may stay null. The
	 * derived methods check each slot on its own, so slot 3 can be filled while slots 1 and 2 are
	 * empty.
	 */
	private String asn_helper_person_1_name_value;
	private String asn_helper_person_1_mobile_value;
	/**
	 * Emails start as null, and both derived email paths treat null and the literal "~e" alike as
	 * no address for that slot.
	 */
	private String asn_helper_person_1_email_value = null;

	private String asn_helper_person_2_name_value;
	private String asn_helper_person_2_mobile_value;
	private String asn_helper_person_2_email_value = null;

	private String asn_helper_person_3_name_value;
	private String asn_helper_person_3_mobile_value;
	private String asn_helper_person_3_email_value = null;

	private String asn_helper_person_4_name_value;
	private String asn_helper_person_4_mobile_value;
	private String asn_helper_person_4_email_value = null;

	private String asn_helper_person_5_name_value;
	private String asn_helper_person_5_mobile_value;
	private String asn_helper_person_5_email_value = null;

	/**
	 * A fresh instance has all four transmission switches on until a setter turns one off. No
	 * method in this class consults them when building lists or the JSON array.
	 */
	private boolean asn_transmission_sms_value = true;
	private boolean asn_transmission_email_value = true;
	private boolean asn_transmission_medinfo_value = true;
	private boolean asn_transmission_social_value = true;
	
	

	public String getAsn_helper_gateway_value() {
		return asn_helper_gateway_value;
	}

	public void setAsn_helper_gateway_value(String asn_helper_gateway_value) {
		this.asn_helper_gateway_value = asn_helper_gateway_value;
	}

	public String getAsn_helper_gateway_gplus_value() {
		return asn_helper_gateway_gplus_value;
	}

	public void setAsn_helper_gateway_gplus_value(
			String asn_helper_gateway_gplus_value) {
		this.asn_helper_gateway_gplus_value = asn_helper_gateway_gplus_value;
	}

	public String getAsn_helper_gateway_fbook_value() {
		return asn_helper_gateway_fbook_value;
	}

	public void setAsn_helper_gateway_fbook_value(
			String asn_helper_gateway_fbook_value) {
		this.asn_helper_gateway_fbook_value = asn_helper_gateway_fbook_value;
	}

	public String getAsn_helper_person_1_name_value() {
		return asn_helper_person_1_name_value;
	}

	public void setAsn_helper_person_1_name_value(
			String asn_helper_person_1_name_value) {
		this.asn_helper_person_1_name_value = asn_helper_person_1_name_value;
	}

	public String getAsn_helper_person_1_mobile_value() {
		return asn_helper_person_1_mobile_value;
	}

	public void setAsn_helper_person_1_mobile_value(
			String asn_helper_person_1_mobile_value) {
		this.asn_helper_person_1_mobile_value = asn_helper_person_1_mobile_value;
	}

	public String getAsn_helper_person_1_email_value() {
		return asn_helper_person_1_email_value;
	}

	public void setAsn_helper_person_1_email_value(
			String asn_helper_person_1_email_value) {
		this.asn_helper_person_1_email_value = asn_helper_person_1_email_value;
	}

	public String getAsn_helper_person_2_name_value() {
		return asn_helper_person_2_name_value;
	}

	public void setAsn_helper_person_2_name_value(
			String asn_helper_person_2_name_value) {
		this.asn_helper_person_2_name_value = asn_helper_person_2_name_value;
	}

	public String getAsn_helper_person_2_mobile_value() {
		return asn_helper_person_2_mobile_value;
	}

	public void setAsn_helper_person_2_mobile_value(
			String asn_helper_person_2_mobile_value) {
		this.asn_helper_person_2_mobile_value = asn_helper_person_2_mobile_value;
	}

	public String getAsn_helper_person_2_email_value() {
		return asn_helper_person_2_email_value;
	}

	public void setAsn_helper_person_2_email_value(
			String asn_helper_person_2_email_value) {
		this.asn_helper_person_2_email_value = asn_helper_person_2_email_value;
	}

	public String getAsn_helper_person_3_name_value() {
		return asn_helper_person_3_name_value;
	}

	public void setAsn_helper_person_3_name_value(
			String asn_helper_person_3_name_value) {
		this.asn_helper_person_3_name_value = asn_helper_person_3_name_value;
	}

	public String getAsn_helper_person_3_mobile_value() {
		return asn_helper_person_3_mobile_value;
	}

	public void setAsn_helper_person_3_mobile_value(
			String asn_helper_person_3_mobile_value) {
		this.asn_helper_person_3_mobile_value = asn_helper_person_3_mobile_value;
	}

	public String getAsn_helper_person_3_email_value() {
		return asn_helper_person_3_email_value;
	}

	public void setAsn_helper_person_3_email_value(
			String asn_helper_person_3_email_value) {
		this.asn_helper_person_3_email_value = asn_helper_person_3_email_value;
	}

	public String getAsn_helper_person_4_name_value() {
		return asn_helper_person_4_name_value;
	}

	public void setAsn_helper_person_4_name_value(
			String asn_helper_person_4_name_value) {
		this.asn_helper_person_4_name_value = asn_helper_person_4_name_value;
	}

	public String getAsn_helper_person_4_mobile_value() {
		return asn_helper_person_4_mobile_value;
	}

	public void setAsn_helper_person_4_mobile_value(
			String asn_helper_person_4_mobile_value) {
		this.asn_helper_person_4_mobile_value = asn_helper_person_4_mobile_value;
	}

	public String getAsn_helper_person_4_email_value() {
		return asn_helper_person_4_email_value;
	}

	public void setAsn_helper_person_4_email_value(
			String asn_helper_person_4_email_value) {
		this.asn_helper_person_4_email_value = asn_helper_person_4_email_value;
	}

	public String getAsn_helper_person_5_name_value() {
		return asn_helper_person_5_name_value;
	}

	public void setAsn_helper_person_5_name_value(
			String asn_helper_person_5_name_value) {
		this.asn_helper_person_5_name_value = asn_helper_person_5_name_value;
	}

	public String getAsn_helper_person_5_mobile_value() {
		return asn_helper_person_5_mobile_value;
	}

	public void setAsn_helper_person_5_mobile_value(
			String asn_helper_person_5_mobile_value) {
		this.asn_helper_person_5_mobile_value = asn_helper_person_5_mobile_value;
	}

	public String getAsn_helper_person_5_email_value() {
		return asn_helper_person_5_email_value;
	}

	public void setAsn_helper_person_5_email_value(
			String asn_helper_person_5_email_value) {
		this.asn_helper_person_5_email_value = asn_helper_person_5_email_value;
	}
	
	public boolean getAsn_transmission_sms_value() {
		return asn_transmission_sms_value;
	}

	public void setAsn_transmission_sms_value(boolean asn_transmission_sms_value) {
		this.asn_transmission_sms_value = asn_transmission_sms_value;
	}
	
	public boolean getAsn_transmission_email_value() {
		return asn_transmission_email_value;
	}

	public void setAsn_transmission_email_value(boolean asn_transmission_email_value) {
		this.asn_transmission_email_value = asn_transmission_email_value;
	}
	
	public boolean getAsn_transmission_medinfo_value() {
		return asn_transmission_medinfo_value;
	}

	public void setAsn_transmission_medinfo_value(boolean asn_transmission_medinfo_value) {
		this.asn_transmission_medinfo_value = asn_transmission_medinfo_value;
	}
	
	public boolean getAsn_transmission_social_value() {
		return asn_transmission_social_value;
	}

	public void setAsn_transmission_social_value(boolean asn_transmission_social_value) {
		this.asn_transmission_social_value = asn_transmission_social_value;
	}

	/**
	 * Collects slot mobiles in slot order, skipping any that Strings.isBlank reports as blank, so
	 * list positions do not match slot numbers. With only slots 2 and 5 set, the result is
	 * [mobile2, mobile5] and index 0 belongs to slot 2. Duplicate numbers are kept, and the result
	 * is an empty list, not null, when no slot has a number.
	 */
	public List<String> getAvailablePhoneNumbers() {

		List<String> availablePhoneNumbers = new ArrayList<String>();
		if (!Strings.isBlank(asn_helper_person_1_mobile_value))
			availablePhoneNumbers.add(asn_helper_person_1_mobile_value);
		if (!Strings.isBlank(asn_helper_person_2_mobile_value))
			availablePhoneNumbers.add(asn_helper_person_2_mobile_value);
		if (!Strings.isBlank(asn_helper_person_3_mobile_value))
			availablePhoneNumbers.add(asn_helper_person_3_mobile_value);
		if (!Strings.isBlank(asn_helper_person_4_mobile_value))
			availablePhoneNumbers.add(asn_helper_person_4_mobile_value);
		if (!Strings.isBlank(asn_helper_person_5_mobile_value))
			availablePhoneNumbers.add(asn_helper_person_5_mobile_value);

		return availablePhoneNumbers;
	}
  
	/**
	 * Always returns five objects in slot order, so index i is slot i+1, and an empty slot yields
	 * {} rather than being dropped. Only the email is tested against "~e"; phone and name are only
	 * tested for null, so a blank mobile is sent here although getAvailablePhoneNumbers leaves it
	 * out. Example: slot 1 with name "A", email "~e" and mobile null gives {"name":"A"}.
	 */
	public JSONArray createHelpersArray() throws JSONException{
		JSONArray recipients = new JSONArray();
		JSONObject helper1 = new JSONObject();
		// Uses the same test as getAvailableEmailAdresses, so the email list and this array agree
		// on which slots carry an address.
		if(asn_helper_person_1_email_value != null && !asn_helper_person_1_email_value.equals("~e"))
			helper1.put("email", asn_helper_person_1_email_value);
		if(asn_helper_person_1_mobile_value != null)
			helper1.put("phone", asn_helper_person_1_mobile_value);
		if(asn_helper_person_1_name_value != null)
			helper1.put("name", asn_helper_person_1_name_value);
		// Appended even when helper1 has no keys, which keeps each slot at a fixed index in the
		// array.
		recipients.put(helper1);
		JSONObject helper2 = new JSONObject();
		if(asn_helper_person_2_email_value != null && !asn_helper_person_2_email_value.equals("~e"))
			helper2.put("email", asn_helper_person_2_email_value);
		if(asn_helper_person_2_mobile_value != null)
			helper2.put("phone", asn_helper_person_2_mobile_value);
		if(asn_helper_person_2_name_value != null)
			helper2.put("name", asn_helper_person_2_name_value);
		recipients.put(helper2);
		JSONObject helper3 = new JSONObject();
		if(asn_helper_person_3_email_value != null && !asn_helper_person_3_email_value.equals("~e"))
			helper3.put("email", asn_helper_person_3_email_value);
		if(asn_helper_person_3_mobile_value != null)
			helper3.put("phone", asn_helper_person_3_mobile_value);
		if(asn_helper_person_3_name_value != null)
			helper3.put("name", asn_helper_person_3_name_value);
		recipients.put(helper3);
		JSONObject helper4 = new JSONObject();
		if(asn_helper_person_4_email_value != null && !asn_helper_person_4_email_value.equals("~e"))
			helper4.put("email", asn_helper_person_4_email_value);
		if(asn_helper_person_4_mobile_value != null)
			helper4.put("phone", asn_helper_person_4_mobile_value);
		if(asn_helper_person_4_name_value != null)
			helper4.put("name", asn_helper_person_4_name_value);
		recipients.put(helper4);
		JSONObject helper5 = new JSONObject();
		if(asn_helper_person_5_email_value != null && !asn_helper_person_5_email_value.equals("~e"))
			helper5.put("email", asn_helper_person_5_email_value);
		if(asn_helper_person_5_mobile_value != null)
			helper5.put("phone", asn_helper_person_5_mobile_value);
		if(asn_helper_person_5_name_value != null)
			helper5.put("name", asn_helper_person_5_name_value);
		recipients.put(helper5);
		return recipients;
	}

	/**
	 * Collects slot emails in slot order, skipping only null and the literal "~e". An empty or
	 * whitespace-only string is therefore added, unlike the phone list, which applies
	 * Strings.isBlank. Duplicates are kept, and the result is an empty list, not null, when no
	 * slot has an address.
	 */
	public List<String> getAvailableEmailAdresses() {

		List<String> availableEmailAdresses = new ArrayList<String>();

		if(asn_helper_person_1_email_value != null && !asn_helper_person_1_email_value.equals("~e"))
			availableEmailAdresses.add(asn_helper_person_1_email_value);
		if(asn_helper_person_2_email_value != null && !asn_helper_person_2_email_value.equals("~e"))
			availableEmailAdresses.add(asn_helper_person_2_email_value);
		if(asn_helper_person_3_email_value != null && !asn_helper_person_3_email_value.equals("~e"))
			availableEmailAdresses.add(asn_helper_person_3_email_value);
		if(asn_helper_person_4_email_value != null && !asn_helper_person_4_email_value.equals("~e"))
			availableEmailAdresses.add(asn_helper_person_4_email_value);
		if(asn_helper_person_5_email_value != null && !asn_helper_person_5_email_value.equals("~e"))
			availableEmailAdresses.add(asn_helper_person_5_email_value);

		return availableEmailAdresses;
	}
}
