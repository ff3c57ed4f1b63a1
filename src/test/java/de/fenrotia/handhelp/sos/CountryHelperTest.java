/*
 * Tests CountryHelper's lookup of a country entry in the helpline raw resource by ISO code. A
 * listed code gives an object with police and firefighter numbers, while an unknown code or an
 * empty string gives null.
 */
package de.fenrotia.handhelp.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.fenrotia.handhelp.AppTest;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;

import org.json.JSONObject;
import org.junit.Test;

public class CountryHelperTest extends AppTest {

    @Test
    public void findsTheNumbersOfAListedCountryAndNoneForOthers() throws Exception {
        JSONObject germany = CountryHelper.getJSONObjectFromCountryISO(HandHelpApp.INSTANCE, R.raw.helpline, "DE");
        assertEquals("110", germany.getString("police"));
        assertEquals("112", germany.getString("firefighters"));

        assertNull(CountryHelper.getJSONObjectFromCountryISO(HandHelpApp.INSTANCE, R.raw.helpline, "XX"));
        assertNull(CountryHelper.getJSONObjectFromCountryISO(HandHelpApp.INSTANCE, R.raw.helpline, ""));
    }
}
