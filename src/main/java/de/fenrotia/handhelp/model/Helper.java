/*
 * Serializable contact record with four nullable strings. It is turned into a JSON object that
 * omits null fields, and toString returns that JSON as text.
 */
package de.fenrotia.handhelp.model;

import de.fenrotia.handhelp.app.HandHelpApp;

import java.io.Serializable;

import org.json.JSONObject;

public class Helper implements Serializable {

    private static final String TAG = "Helper";

    private static final long serialVersionUID = 1L;

    public String email;
    public String name;
    public String landline;
    public String mobile;

    /**
     * Null fields are left out entirely rather than written as JSON null. Example: with only name
     * and mobile set, the object has exactly those two keys. If a put throws, the exception is
     * reported through the application instance and printed, and the keys added before it are
     * returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.email != null)
                json.put("email", this.email);
            if (this.name != null)
                json.put("name", this.name);
            if (this.landline != null)
                json.put("landline", this.landline);
            if (this.mobile != null)
                json.put("mobile", this.mobile);
        } catch (Exception ex) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": toJson()", ex);
            ex.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // Builds a new JSON object on every call.
        return toJson().toString();
    }
}
