/*
 * Extends the base helper record with a landline number for each of five persons and a public
 * Helper reference, and converts older base records into this type. upgrade hands back a record
 * that is already of this type unchanged. Otherwise it creates a fresh instance and calls
 * upgradeInternal, which copies the three gateway values and the name, email and mobile of persons
 * 1 to 5 through the base getters and setters. Landlines are then read or set one by one, or
 * gathered into a list by getAvailableLandlineNumbers.
 */
package de.fenrotia.handhelp.model;

import de.fenrotia.handhelp.HH_Lib_IOModule_Helper;

import java.util.ArrayList;
import java.util.List;

public class HH_Lib_IOModule_Helper_V2 extends HH_Lib_IOModule_Helper {

    private static final long serialVersionUID = 1L;

    /**
     * Landline numbers for persons 1 to 5. The base type has no such values, so a record produced
     * by upgrade from a plain base instance leaves all five null.
     */
    private String asn_helper_person_1_landline_value;
    private String asn_helper_person_2_landline_value;
    private String asn_helper_person_3_landline_value;
    private String asn_helper_person_4_landline_value;
    private String asn_helper_person_5_landline_value;

    /**
     * Public, and not copied by the upgradeInternal in this class, so a record converted from a
     * plain base instance has it null. The subclass override copies it when the source already
     * carries one.
     */
    public Helper interpreter;

    /**
     * Returns the argument itself, not a copy, when it is already this type (subclasses included),
     * so changes to the result reach the caller's object. Any other base record yields a new
     * instance filled by upgradeInternal. Example: upgrading a subclass instance returns that same
     * subclass instance.
     */
    public static HH_Lib_IOModule_Helper_V2 upgrade(HH_Lib_IOModule_Helper original) {
        if (original instanceof HH_Lib_IOModule_Helper_V2) {
            return (HH_Lib_IOModule_Helper_V2) original;
        }
        HH_Lib_IOModule_Helper_V2 upgraded = new HH_Lib_IOModule_Helper_V2();
        upgraded.upgradeInternal(original);
        return upgraded;
    }

    /**
     * Copies only values the base type exposes. It is protected and overridable, so a subclass
     * override can run this copy first and then add the fields introduced in this class.
     */
    protected void upgradeInternal(HH_Lib_IOModule_Helper original) {

        this.setAsn_helper_gateway_fbook_value(original.getAsn_helper_gateway_fbook_value());
        this.setAsn_helper_gateway_gplus_value(original.getAsn_helper_gateway_gplus_value());
        this.setAsn_helper_gateway_value(original.getAsn_helper_gateway_value());
        this.setAsn_helper_person_1_email_value(original.getAsn_helper_person_1_email_value());
        this.setAsn_helper_person_1_mobile_value(original.getAsn_helper_person_1_mobile_value());
        this.setAsn_helper_person_1_name_value(original.getAsn_helper_person_1_name_value());
        this.setAsn_helper_person_2_email_value(original.getAsn_helper_person_2_email_value());
        this.setAsn_helper_person_2_mobile_value(original.getAsn_helper_person_2_mobile_value());
        this.setAsn_helper_person_2_name_value(original.getAsn_helper_person_2_name_value());
        this.setAsn_helper_person_3_email_value(original.getAsn_helper_person_3_email_value());
        this.setAsn_helper_person_3_mobile_value(original.getAsn_helper_person_3_mobile_value());
        this.setAsn_helper_person_3_name_value(original.getAsn_helper_person_3_name_value());
        this.setAsn_helper_person_4_email_value(original.getAsn_helper_person_4_email_value());
        this.setAsn_helper_person_4_mobile_value(original.getAsn_helper_person_4_mobile_value());
        this.setAsn_helper_person_4_name_value(original.getAsn_helper_person_4_name_value());
        this.setAsn_helper_person_5_email_value(original.getAsn_helper_person_5_email_value());
        this.setAsn_helper_person_5_mobile_value(original.getAsn_helper_person_5_mobile_value());
        this.setAsn_helper_person_5_name_value(original.getAsn_helper_person_5_name_value());
    }

    public String getAsn_helper_person_1_landline_value() {
        return asn_helper_person_1_landline_value;
    }

    public void setAsn_helper_person_1_landline_value(String asn_helper_person_1_landline_value) {
        this.asn_helper_person_1_landline_value = asn_helper_person_1_landline_value;
    }

    public String getAsn_helper_person_2_landline_value() {
        return asn_helper_person_2_landline_value;
    }

    public void setAsn_helper_person_2_landline_value(String asn_helper_person_2_landline_value) {
        this.asn_helper_person_2_landline_value = asn_helper_person_2_landline_value;
    }

    public String getAsn_helper_person_3_landline_value() {
        return asn_helper_person_3_landline_value;
    }

    public void setAsn_helper_person_3_landline_value(String asn_helper_person_3_landline_value) {
        this.asn_helper_person_3_landline_value = asn_helper_person_3_landline_value;
    }

    public String getAsn_helper_person_4_landline_value() {
        return asn_helper_person_4_landline_value;
    }

    public void setAsn_helper_person_4_landline_value(String asn_helper_person_4_landline_value) {
        this.asn_helper_person_4_landline_value = asn_helper_person_4_landline_value;
    }

    public String getAsn_helper_person_5_landline_value() {
        return asn_helper_person_5_landline_value;
    }

    public void setAsn_helper_person_5_landline_value(String asn_helper_person_5_landline_value) {
        this.asn_helper_person_5_landline_value = asn_helper_person_5_landline_value;
    }

    /**
     * Builds a new list of the landline values in person order 1 to 5, skipping only nulls, so
     * empty strings are kept. Example: with only persons 2 and 4 set it gives a two-element list
     * with person 2's number first. With no landline set it gives an empty list, not null.
     */
    public List<String> getAvailableLandlineNumbers() {
        List<String> list = new ArrayList<>();
        if (asn_helper_person_1_landline_value != null)
            list.add(asn_helper_person_1_landline_value);
        if (asn_helper_person_2_landline_value != null)
            list.add(asn_helper_person_2_landline_value);
        if (asn_helper_person_3_landline_value != null)
            list.add(asn_helper_person_3_landline_value);
        if (asn_helper_person_4_landline_value != null)
            list.add(asn_helper_person_4_landline_value);
        if (asn_helper_person_5_landline_value != null)
            list.add(asn_helper_person_5_landline_value);
        return list;
    }

}
