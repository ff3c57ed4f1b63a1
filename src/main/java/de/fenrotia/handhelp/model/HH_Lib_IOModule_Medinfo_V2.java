/*
 * Holds an extended personal and medical profile whose fields default to empty strings and empty
 * arrays, and converts a legacy medinfo record into it. upgrade returns an instance of this type
 * unchanged. Otherwise it gathers the non-empty numbered allergy, disease, disability and
 * medication slots into arrays, copies name, street, city, gender, insurance, birthday, hearing
 * and spectacle values, and maps the numeric blood group and rhesus codes to text.
 * checkIfCompleted and hasAdditionalAddress then test the profile's string fields after trimming.
 */
package de.fenrotia.handhelp.model;

import android.text.TextUtils;
import android.util.Log;

import de.fenrotia.handhelp.HH_Lib_IOModule_Medinfo;

import java.util.ArrayList;
import java.util.Locale;

public class HH_Lib_IOModule_Medinfo_V2 extends HH_Lib_IOModule_Medinfo {

    public static final int MALE = 1;
    public static final int FEMALE = 2;

    private static final long serialVersionUID = 466910075842633483L;

    /**
     * -1 means not set; checkIfCompleted accepts 0 to 3 (diverse).
     */
    public int gender = -1;

    public String first_name = "";
    public String last_name = "";
    public String email = "";
    /**
     * Taken from the device's default locale when the object is constructed; upgrade does not
     * change it.
     */
    public Locale nationality = Locale.getDefault();
    public String birthday = "";

    public String private_address_street = "";
    public String private_address_street_nr = "";
    public String private_address_postal_code = "";
    public String private_address_city = "";
    public String private_address_country = "";
    public String private_address_building = "";
    public String private_address_floor = "";

    public String work_address_street = "";
    public String work_address_street_nr = "";
    public String work_address_postal_code = "";
    public String work_address_city = "";
    public String work_address_country = "";
    public String work_company_name = "";
    public String work_address_building = "";
    public String work_address_floor = "";

    public String additional_address_street = "";
    public String additional_address_street_nr = "";
    public String additional_address_postal_code = "";
    public String additional_address_city = "";
    public String additional_address_country = "";
    public String additional_company_name = "";
    public String additional_address_building = "";
    public String additional_address_floor = "";

    public String hearing = "";
    public String spectacle = "";
    public String insurance = "";
    public String insurance_number = "";

    /**
     * Start as empty arrays. upgrade replaces allergy, disability, disease and medical with the
     * filled legacy slots, while more_disability keeps its empty default.
     */
    public String[] allergy = new String[0];
    public String[] disability = new String[0];
    public String[] more_disability = new String[0];

    public String[] disease = new String[0];
    public String[] medical = new String[0];

    public String bloodType = "";
    public String rhesus = "";
    public String bodySize = "";
    public String bodyWeight = "";
    /**
     * This field and the five below have no initializer, so they are null on a new or upgraded
     * instance.
     */
    public String pregnant;

    public String organDonorCard;
    public String doorKeyOrCode;
    public String implants;
    public String careLevel;
    public String livingWill;

    public static HH_Lib_IOModule_Medinfo_V2 upgrade(HH_Lib_IOModule_Medinfo original) {

        if (original instanceof HH_Lib_IOModule_Medinfo_V2) {
            return (HH_Lib_IOModule_Medinfo_V2) original;
        }

        HH_Lib_IOModule_Medinfo_V2 upgraded = new HH_Lib_IOModule_Medinfo_V2();

        // One list is reused for each group and cleared in between. toArray copies the elements
        // into a new array, so clearing does not touch arrays already assigned. Null or empty
        // slots are skipped and slot order is kept. Example: allergies set only in slots 1 and 3
        // give a two-element array.
        ArrayList<String> listAll = new ArrayList<>();

        if (!TextUtils.isEmpty(original.getAsn_medinfo_allergy_1_value()))
            listAll.add(original.getAsn_medinfo_allergy_1_value());

        if (!TextUtils.isEmpty(original.getAsn_medinfo_allergy_2_value()))
            listAll.add(original.getAsn_medinfo_allergy_2_value());

        if (!TextUtils.isEmpty(original.getAsn_medinfo_allergy_3_value()))
            listAll.add(original.getAsn_medinfo_allergy_3_value());

        String[] result = listAll.toArray(new String[listAll.size()]);

        upgraded.allergy = result;

        listAll.clear();

        if (!TextUtils.isEmpty(original.getAsn_medinfo_disease_1_value()))
            listAll.add(original.getAsn_medinfo_disease_1_value());

        if (!TextUtils.isEmpty(original.getAsn_medinfo_disease_2_value()))
            listAll.add(original.getAsn_medinfo_disease_2_value());

        if (!TextUtils.isEmpty(original.getAsn_medinfo_disease_3_value()))
            listAll.add(original.getAsn_medinfo_disease_3_value());

        result = listAll.toArray(new String[listAll.size()]);

        upgraded.disease = result;

        listAll.clear();

        if (!TextUtils.isEmpty(original.getAsn_medinfo_disability_1_value()))
            listAll.add(original.getAsn_medinfo_disability_1_value());

        if (!TextUtils.isEmpty(original.getAsn_medinfo_disability_2_value()))
            listAll.add(original.getAsn_medinfo_disability_2_value());

        if (!TextUtils.isEmpty(original.getAsn_medinfo_disability_3_value()))
            listAll.add(original.getAsn_medinfo_disability_3_value());

        result = listAll.toArray(new String[listAll.size()]);

        upgraded.disability = result;

        listAll.clear();

        // Only the city and street of the private address are filled; every other address part
        // keeps its empty default.
        upgraded.private_address_city = original.getAsn_medinfo_city_value();
        // Copied as the raw legacy integer, without mapping to MALE or FEMALE.
        upgraded.gender = original.getAsn_medinfo_gender_value();
        upgraded.insurance_number = original.getAsn_medinfo_insurance_number_value();
        upgraded.insurance = original.getAsn_medinfo_insurance_value();

        if (!TextUtils.isEmpty(original.getAsn_medinfo_medicament_1_value()))
            listAll.add(original.getAsn_medinfo_medicament_1_value());

        if (!TextUtils.isEmpty(original.getAsn_medinfo_medicament_2_value()))
            listAll.add(original.getAsn_medinfo_medicament_2_value());

        if (!TextUtils.isEmpty(original.getAsn_medinfo_medicament_3_value()))
            listAll.add(original.getAsn_medinfo_medicament_3_value());

        result = listAll.toArray(new String[listAll.size()]);

        upgraded.medical = result;
        // The single legacy name goes wholly into first_name. last_name and email stay empty, so
        // checkIfCompleted returns false for a freshly upgraded record until both are filled.
        upgraded.first_name = original.getAsn_medinfo_name_value();
        upgraded.private_address_street = original.getAsn_medinfo_street_value();
        upgraded.birthday = original.getAsn_medinfo_birthday_value();

        // Legacy codes 0 to 3 map to A, B, AB and the text 0; any other code gives unknown.
        // Example: code 2 yields AB.
        switch (original.getAsn_medinfo_bloodgroup_value()) {
            case 1:
                upgraded.bloodType = "B";
                break;

            case 2:
                upgraded.bloodType = "AB";
                break;

            case 0:
                upgraded.bloodType = "A";
                break;

            case 3:
                upgraded.bloodType = "0";
                break;

            default:
                upgraded.bloodType = "unknown";
                break;
        }

        // Code 1 becomes positiv and 2 becomes negativ; anything else, including 0, becomes
        // unknown.
        switch (original.getAsn_medinfo_rhesus_value()) {
            case 1:
                upgraded.rhesus = "positiv";
                break;

            case 2:
                upgraded.rhesus = "negativ";
                break;

            default:
                upgraded.rhesus = "unknown";
                break;
        }

        upgraded.hearing = original.getAsn_medinfo_hearing();
        upgraded.spectacle = original.getAsn_medinfo_spectacle();

        return upgraded;
    }

    /**
     * True only when first name, last name, birthday and email contain more than whitespace and
     * gender is 0 to 3 (diverse). A null field throws on trim.
     */
    public boolean checkIfCompleted() {

        boolean erg = true;

        // Indexes 0 to 3 hold first name, last name, birthday and email. The debug log prints the
        // index of the first blank field, then the loop stops.
        String[] arCheck = new String[4];

        arCheck[0] = this.first_name;
        arCheck[1] = this.last_name;
        arCheck[2] = this.birthday;
        arCheck[3] = this.email;

        for (int i = 0; i < 4; i++) {

            if (TextUtils.isEmpty(arCheck[i].trim())) {
                Log.d("CheckIfCompleted", i + " isEmpty");
                erg = false;
                break;
            }
        }

        // Checked even after the loop has already failed, but it can only clear erg. Example:
        // gender -1 with all four texts filled still returns false.
        if (!((this.gender >= 0) && (this.gender <= 3))) erg = false;

        return erg;
    }

    /**
     * True as soon as any of the eight additional-address fields holds a non-whitespace character.
     * With the default empty strings it returns false, and a field holding only spaces does not
     * count. A null field throws on trim, as in checkIfCompleted.
     */
    public boolean hasAdditionalAddress() {

        boolean erg = false;

        String[] arCheck = new String[8];

        arCheck[0] = this.additional_address_building;
        arCheck[1] = this.additional_address_city;
        arCheck[2] = this.additional_address_country;
        arCheck[3] = this.additional_address_floor;
        arCheck[4] = this.additional_address_postal_code;
        arCheck[5] = this.additional_address_street;
        arCheck[6] = this.additional_address_street_nr;
        arCheck[7] = this.additional_company_name;

        for (int i = 0; i < 8; i++) {

            if (!TextUtils.isEmpty(arCheck[i].trim())) {
                erg = true;
                break;
            }
        }

        return erg;
    }

}
