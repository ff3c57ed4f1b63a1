package de.fenrotia.handhelp.sos;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Looks up a country's emergency numbers in a raw JSON table keyed by ISO country code.
 */
public class CountryHelper {

    /**
     * The entry with "police" and "firefighters" for the country, or null when it has none.
     */
    public static JSONObject getJSONObjectFromCountryISO(Context context, int rawRes, String iso) throws Exception {
        if (iso == null || iso.isEmpty()) {
            return null;
        }
        // The table is read and parsed again on every call.
        JSONObject table = new JSONObject(readRaw(context, rawRes));
        // Keys are upper case, so "de" and "DE" match. Locale.ROOT keeps the case mapping
        // independent of the device language. A missing key gives null.
        return table.optJSONObject(iso.toUpperCase(Locale.ROOT));
    }

    private static String readRaw(Context context, int rawRes) throws IOException {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, and 0 cannot occur with a non-empty
            // buffer.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
