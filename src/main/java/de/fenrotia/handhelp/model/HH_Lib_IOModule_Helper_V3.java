/*
 * Adds a string-keyed map of extra Helper entries to the landline-capable helper record, and
 * upgrades older records into this type. upgrade returns an instance of this type unchanged, or
 * fills a new one through the overridden upgradeInternal. That override first brings the source up
 * to the parent type, so base values, landlines and interpreter are all copied.
 */
package de.fenrotia.handhelp.model;

import de.fenrotia.handhelp.HH_Lib_IOModule_Helper;

import java.util.Collection;
import java.util.HashMap;

public class HH_Lib_IOModule_Helper_V3 extends HH_Lib_IOModule_Helper_V2 {

    private static final long serialVersionUID = 1L;

    /**
     * String constants whose values equal their own names; setHelper and getHelper accept any key,
     * not only these.
     */
    public static final String HELPER_FIREFIGHTER = "HELPER_FIREFIGHTER";
    public static final String HELPER_POLICE = "HELPER_POLICE";

    /**
     * Starts empty and is not filled by upgradeInternal, so every converted record begins with no
     * extra helpers.
     */
    private HashMap<String, Helper> moreHelpers = new HashMap<>();

    public static HH_Lib_IOModule_Helper_V3 upgrade(HH_Lib_IOModule_Helper original) {
        if (original instanceof HH_Lib_IOModule_Helper_V3) {
            return (HH_Lib_IOModule_Helper_V3) original;
        }
        HH_Lib_IOModule_Helper_V3 upgraded = new HH_Lib_IOModule_Helper_V3();
        upgraded.upgradeInternal(original);
        return upgraded;
    }

    public Helper getHelper(String key) {
        return this.moreHelpers.get(key);
    }

    /**
     * A null helper removes the key instead of storing null, so a null from getHelper means the
     * key is absent.
     */
    public void setHelper(String key, Helper helper) {
        if (helper == null) {
            this.moreHelpers.remove(key);
        } else {
            this.moreHelpers.put(key, helper);
        }
    }

    /**
     * Returns the map's values view, not a copy, so it reflects later setHelper calls; its
     * iteration order follows the HashMap, not insertion order.
     */
    public Collection<Helper> getMoreHelpers() {
        return this.moreHelpers.values();
    }

    @Override
    protected void upgradeInternal(HH_Lib_IOModule_Helper original) {

        // A source that is only a base record is first converted with the parent's upgrade, whose
        // landlines and interpreter are null, so those arrive here as null.
        HH_Lib_IOModule_Helper_V2 helper_v2 = original instanceof HH_Lib_IOModule_Helper_V2 ? (HH_Lib_IOModule_Helper_V2) original : HH_Lib_IOModule_Helper_V2.upgrade(original);

        super.upgradeInternal(helper_v2);

        this.setAsn_helper_person_1_landline_value(helper_v2.getAsn_helper_person_1_landline_value());
        this.setAsn_helper_person_2_landline_value(helper_v2.getAsn_helper_person_2_landline_value());
        this.setAsn_helper_person_3_landline_value(helper_v2.getAsn_helper_person_3_landline_value());
        this.setAsn_helper_person_4_landline_value(helper_v2.getAsn_helper_person_4_landline_value());
        this.setAsn_helper_person_5_landline_value(helper_v2.getAsn_helper_person_5_landline_value());

        // Copies the reference, so both records share the same Helper object.
        this.interpreter = helper_v2.interpreter;
    }

}
