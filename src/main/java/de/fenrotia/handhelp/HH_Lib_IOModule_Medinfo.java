/*
 * Holds one person's contact, insurance and medical details as serializable fields and turns them
 * into an HTML table for an email body. The setters and getters only store and return values.
 * getMedinfo reads the fields and writes one table row for each filled field, with labels looked
 * up through the resources of HandHelpApp.INSTANCE. The three slots each for diseases,
 * disabilities, allergies and medicaments collapse into a single row of bullet entries, and a
 * group whose three slots are all empty gets no row. Gender, blood group, rhesus, hearing and
 * spectacle values are stored but never written into the HTML.
 */
package de.fenrotia.handhelp;

import de.fenrotia.handhelp.app.HandHelpApp;

import java.io.Serializable;

public class HH_Lib_IOModule_Medinfo implements Serializable{
	
	/**
	 * Fixed at 1 so the class check in Java serialization passes. Changing it makes data
	 * serialized under the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	// Gender
	private int asn_medinfo_gender_value;
	// Name
	private String asn_medinfo_name_value = "";
	// Birthday
	private String asn_medinfo_birthday_value = "";
	// Street
	private String asn_medinfo_street_value = "";
	// Addition
	private String asn_medinfo_addition_value = "";
	// City
	private String asn_medinfo_city_value = "";
	// Insurance name
	private String asn_medinfo_insurance_value = "";
	// Insurance number
	private String asn_medinfo_insurance_number_value = "";
	// Bloodtype
	private int asn_medinfo_bloodgroup_value;	
	// Rhesus
	private int asn_medinfo_rhesus_value;
	// Diseases
	private String asn_medinfo_disease_1_value = "";
	/**
	 * Every String field starts as "" rather than null because getMedinfo calls length() on each
	 * one. A setter passed null would make that call throw NullPointerException.
	 */
	private String asn_medinfo_disease_2_value = "";
	private String asn_medinfo_disease_3_value = "";
	// Allergies
	private String asn_medinfo_allergy_1_value = "";
	private String asn_medinfo_allergy_2_value = "";
	private String asn_medinfo_allergy_3_value = "";
	// Medicaments
	private String asn_medinfo_medicament_1_value = "";
	private String asn_medinfo_medicament_2_value = "";
	private String asn_medinfo_medicament_3_value = "";
	// Disabilities
	private String asn_medinfo_disability_1_value = "";
	private String asn_medinfo_disability_2_value = "";
	private String asn_medinfo_disability_3_value = "";
	// Hearing
	private String asn_medinfo_hearing = "";
	// Spectacle
	private String asn_medinfo_spectacle = "";
	
	public String getAsn_medinfo_hearing() {
		return asn_medinfo_hearing;
	}
	
	/**
	 * Unlike the other setters, this one returns this so calls can be chained. getMedinfo never
	 * reads this field.
	 */
	public HH_Lib_IOModule_Medinfo setAsn_medinfo_hearing(String hearing) {
		this.asn_medinfo_hearing = hearing;
		return this;
	}
	
	public String getAsn_medinfo_spectacle() {
		return asn_medinfo_spectacle;
	}
	
	/**
	 * Also returns this for chaining, and its value is likewise left out of getMedinfo's HTML.
	 */
	public HH_Lib_IOModule_Medinfo setAsn_medinfo_spectacle(String spectacle) {
		this.asn_medinfo_spectacle = spectacle;
		return this;
	}
	
	public int getAsn_medinfo_gender_value() {
		return asn_medinfo_gender_value;
	}
	
	/**
	 * Any int is accepted and kept as given, because nothing here checks the range of the code.
	 * The same holds for the blood group and rhesus setters.
	 */
	public void setAsn_medinfo_gender_value(int gender_value) {
		this.asn_medinfo_gender_value = gender_value;
	}	
	
	public String getAsn_medinfo_name_value() {
		return asn_medinfo_name_value;
	}
	
	public void setAsn_medinfo_name_value(String name_value) {
		this.asn_medinfo_name_value = name_value;
	}
	
	public String getAsn_medinfo_birthday_value() {
		return asn_medinfo_birthday_value;
	}
	
	public void setAsn_medinfo_birthday_value(String birthday_value) {
		this.asn_medinfo_birthday_value = birthday_value;
	}
	
	public String getAsn_medinfo_street_value() {
		return asn_medinfo_street_value;
	}
	
	public void setAsn_medinfo_street_value(String street_value) {
		this.asn_medinfo_street_value = street_value;
	}
	
	public String getAsn_medinfo_addition_value() {
		return asn_medinfo_addition_value;
	}
	
	public void setAsn_medinfo_addition_value(String addition_value) {
		this.asn_medinfo_addition_value = addition_value;
	}
	
	public String getAsn_medinfo_city_value() {
		return asn_medinfo_city_value;
	}
	
	public void setAsn_medinfo_city_value(String city_value) {
		this.asn_medinfo_city_value = city_value;
	}

	public String getAsn_medinfo_insurance_value() {
		return asn_medinfo_insurance_value;
	}

	public void setAsn_medinfo_insurance_value(String insurance_value) {
		this.asn_medinfo_insurance_value = insurance_value;
	}

	public String getAsn_medinfo_insurance_number_value() {
		return asn_medinfo_insurance_number_value;
	}

	/**
	 * The number is kept as text, so leading zeros or letters are shown exactly as entered.
	 */
	public void setAsn_medinfo_insurance_number_value(
			String insurance_number_value) {
		this.asn_medinfo_insurance_number_value = insurance_number_value;
	}
	
	public int getAsn_medinfo_bloodgroup_value() {
		return asn_medinfo_bloodgroup_value;
	}
	
	public void setAsn_medinfo_bloodgroup_value(int bloodgroup_value) {
		this.asn_medinfo_bloodgroup_value = bloodgroup_value;
	}
	
	public int getAsn_medinfo_rhesus_value() {
		return asn_medinfo_rhesus_value;
	}
	
	public void setAsn_medinfo_rhesus_value(int rhesus_value) {
		this.asn_medinfo_rhesus_value = rhesus_value;
	}

	public String getAsn_medinfo_disease_1_value() {
		return asn_medinfo_disease_1_value;
	}

	/**
	 * Slots are filled independently, so slot 1 may be empty while slot 2 or 3 holds text.
	 * getMedinfo still lists the filled slots in slot order.
	 */
	public void setAsn_medinfo_disease_1_value(String disease_1_value) {
		this.asn_medinfo_disease_1_value = disease_1_value;
	}

	public String getAsn_medinfo_disease_2_value() {
		return asn_medinfo_disease_2_value;
	}

	public void setAsn_medinfo_disease_2_value(String disease_2_value) {
		this.asn_medinfo_disease_2_value = disease_2_value;
	}

	public String getAsn_medinfo_disease_3_value() {
		return asn_medinfo_disease_3_value;
	}

	public void setAsn_medinfo_disease_3_value(String disease_3_value) {
		this.asn_medinfo_disease_3_value = disease_3_value;
	}
	
	public String getAsn_medinfo_allergy_1_value() {
		return asn_medinfo_allergy_1_value;
	}
	
	public void setAsn_medinfo_allergy_1_value(String allergy_1_value) {
		this.asn_medinfo_allergy_1_value = allergy_1_value;
	}
	
	public String getAsn_medinfo_allergy_2_value() {
		return asn_medinfo_allergy_2_value;
	}
	
	public void setAsn_medinfo_allergy_2_value(String allergy_2_value) {
		this.asn_medinfo_allergy_2_value = allergy_2_value;
	}
	
	public String getAsn_medinfo_allergy_3_value() {
		return asn_medinfo_allergy_3_value;
	}
	
	public void setAsn_medinfo_allergy_3_value(String allergy_3_value) {
		this.asn_medinfo_allergy_3_value = allergy_3_value;
	}
	
	public String getAsn_medinfo_medicament_1_value() {
		return asn_medinfo_medicament_1_value;
	}

	public void setAsn_medinfo_medicament_1_value(String medicament_1_value) {
		this.asn_medinfo_medicament_1_value = medicament_1_value;
	}

	public String getAsn_medinfo_medicament_2_value() {
		return asn_medinfo_medicament_2_value;
	}

	public void setAsn_medinfo_medicament_2_value(String medicament_2_value) {
		this.asn_medinfo_medicament_2_value = medicament_2_value;
	}

	public String getAsn_medinfo_medicament_3_value() {
		return asn_medinfo_medicament_3_value;
	}

	public void setAsn_medinfo_medicament_3_value(String medicament_3_value) {
		this.asn_medinfo_medicament_3_value = medicament_3_value;
	}

	public String getAsn_medinfo_disability_1_value() {
		return asn_medinfo_disability_1_value;
	}
	
	public void setAsn_medinfo_disability_1_value(String disability_1_value) {
		this.asn_medinfo_disability_1_value = disability_1_value;
	}
	
	public String getAsn_medinfo_disability_2_value() {
		return asn_medinfo_disability_2_value;
	}
	
	public void setAsn_medinfo_disability_2_value(String disability_2_value) {
		this.asn_medinfo_disability_2_value = disability_2_value;
	}
	
	public String getAsn_medinfo_disability_3_value() {
		return asn_medinfo_disability_3_value;
	}
	
	public void setAsn_medinfo_disability_3_value(String disability_3_value) {
		this.asn_medinfo_disability_3_value = disability_3_value;
	}
	
	/**
	 * Builds the HTML by string concatenation in a fixed order: name, birthday, street, addition,
	 * city, insurance and insurance number, then the diseases, disabilities, allergies and
	 * medicaments groups. Each row has a label cell 180px wide and a value cell, and a field whose
	 * string is empty adds nothing. With every field empty, the result is just the opening table
	 * tag followed by </table>. Labels come from Android string resources, so HandHelpApp.INSTANCE
	 * must be set up before this is called.
	 */
	public String getMedinfo() {
		
		// html_tag holds the resource id for the name label only. The other rows pass their ids
		// directly.
		int name_length = asn_medinfo_name_value.length(),
			html_tag = R.string.email_medinfo_name;
		// html_data gathers the bullet entries of one list group at a time. The disease group
		// relies on its starting value of "", and each later group clears it before use.
		String html_data = "",
			   html;
		
		// Start html email
		html = "<table style='width: 420px; border: 0px; padding-top: 20px;'>";
		
		// <! ---------- MEDINFO ---------- !>
		// Name
		if (name_length > 0) {
			// Only the label goes through String.format, and the value is appended afterwards.
			// This way a % character in user text is never read as a format specifier.
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(html_tag));
			html += asn_medinfo_name_value + "</td></tr>";
		}
		// Birthday
		if (asn_medinfo_birthday_value.length() > 0) {
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_birth_date));
			html += asn_medinfo_birthday_value + "</td></tr>";
		}
		// Street
		if (asn_medinfo_street_value.length() > 0) {
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_address));
			html += asn_medinfo_street_value + "</td></tr>";
		}	
		// Addition
		if (asn_medinfo_addition_value.length() > 0) {
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_address_2));
			html += asn_medinfo_addition_value + "</td></tr>";
		}
		// City
		if (asn_medinfo_city_value.length() > 0) {
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_address_plz));
			html += asn_medinfo_city_value + "</td></tr>";
		}	
		// Insurance
		if (asn_medinfo_insurance_value.length() > 0) {
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_insurance));
			html += asn_medinfo_insurance_value + "</td></tr>";
		}		
		// Insurance Number
		if (asn_medinfo_insurance_number_value.length() > 0) {
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_insurance_number));
			html += asn_medinfo_insurance_number_value + "</td></tr>";
		}	
		// Diseases
		if ((asn_medinfo_disease_1_value.length() > 0) || (asn_medinfo_disease_2_value.length() > 0) || (asn_medinfo_disease_3_value.length() > 0)) {
			// The group's label cell is written once when any of its three slots holds text. After
			// that, only the filled slots add entries.
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_diseases));
			
			// Disease 1
			if (asn_medinfo_disease_1_value.length() > 0) {
				// Each entry becomes "&bull; value</br>". Example: slots "A", "", "C" give "&bull;
				// A</br>&bull; C</br>".
				html_data += "&bull; " + asn_medinfo_disease_1_value;
				html_data += "</br>";
			}
			// Disease 2
			if (asn_medinfo_disease_2_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_disease_2_value;
				html_data += "</br>";
			}			
			// Disease 3
			if (asn_medinfo_disease_3_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_disease_3_value;
				html_data += "</br>";
			}
			// The gathered entries go into the value cell in slot order, and then the cell and row
			// are closed.
			html += html_data;
			html += "</td></tr>";
		}
		// Disability
		if ((asn_medinfo_disability_1_value.length() > 0) || (asn_medinfo_disability_2_value.length() > 0) || (asn_medinfo_disability_3_value.length() > 0)) {
			// Cleared before reuse, because otherwise the disease entries still in html_data would
			// be repeated in the disability row.
			html_data = "";
			
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_disability));
			
			// Disability 1
			if (asn_medinfo_disability_1_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_disability_1_value;
				html_data += "</br>";
			}
			// Disability 2
			if (asn_medinfo_disability_2_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_disability_2_value;
				html_data += "</br>";
			}			
			// Disability 3
			if (asn_medinfo_disability_3_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_disability_3_value;
				html_data += "</br>";
			}
			html += html_data;
			html += "</td></tr>";
		}
		// Allergies
		if ((asn_medinfo_allergy_1_value.length() > 0) || (asn_medinfo_allergy_2_value.length() > 0) || (asn_medinfo_allergy_3_value.length() > 0)) {
			// Same reset as for disabilities, so this row holds only allergy entries.
			html_data = "";
			
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_allergy));
			
			// Allergie 1
			if (asn_medinfo_allergy_1_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_allergy_1_value;
				html_data += "</br>";
			}
			// Allergie 2
			if (asn_medinfo_allergy_2_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_allergy_2_value;
				html_data += "</br>";
			}			
			// Allergie 3
			if (asn_medinfo_allergy_3_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_allergy_3_value;
				html_data += "</br>";
			}
			html += html_data;
			html += "</td></tr>";
		}
		// Medicaments
		if ((asn_medinfo_medicament_1_value.length() > 0) || (asn_medinfo_medicament_2_value.length() > 0) || (asn_medinfo_medicament_3_value.length() > 0)) {
			// Reset again so that no allergy or earlier entries leak into the medicament row.
			html_data = "";
			
			html += String.format("<tr style='padding-bottom: 10px;'>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='180px'>%s</td>" +
								  "<td style='padding-bottom: 10px; vertical-align: top; text-align: left; font-size: 18px;' width='*'>", 
								  HandHelpApp.INSTANCE.getResources().getString(R.string.email_medinfo_medicament));
			
			// Medicament 1
			if (asn_medinfo_medicament_1_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_medicament_1_value;
				html_data += "</br>";
			}
			// Medicament 2
			if (asn_medinfo_medicament_2_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_medicament_2_value;
				html_data += "</br>";
			}			
			// Medicament 3
			if (asn_medinfo_medicament_3_value.length() > 0) {
				html_data += "&bull; " + asn_medinfo_medicament_3_value;
				html_data += "</br>";
			}
			html += html_data;
			html += "</td></tr>";
		}
		
		// Finish HTML email
		html += "</table>";
		
		// Nothing is cached, so each call rebuilds the table from the current field values and the
		// resource strings.
		return html;				
	}
}
