/*
 * Stand-in for osmbonuspack's org.osmdroid.bonuspack.location.GeocoderNominatim (osmbonuspack is
 * served by no registry): reverse geocoding only, the one use the app makes of it. It asks a
 * Nominatim-style service, set with setService (the app passes its geocoder_url setting), for
 * {service}reverse.php?format=json&lat=..&lon=.. and builds Android Addresses from the answer.
 */
package org.osmdroid.bonuspack.location;

import android.location.Address;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocoderNominatim {
    protected final Locale mLocale;
    protected final String mUserAgent;
    protected String mServiceUrl;

    public GeocoderNominatim(Locale locale, String userAgent) {
        mLocale = locale;
        mUserAgent = userAgent;
    }

    /** The service's base address, ending with '/'. */
    public void setService(String serviceUrl) {
        mServiceUrl = serviceUrl;
    }

    /** The address at the point, or none when the service knows none. Blocks on the network. */
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // osmbonuspack's GeocoderNominatim starts out with the public Nominatim service address,
        // but here no service is set until setService is called, so without it every lookup fails
        // with this IOException.
        if (mServiceUrl == null) throw new IOException("No geocoder service set");
        URL url = new URL(String.format(Locale.US, "%sreverse.php?format=json&accept-language=%s&lat=%.6f&lon=%.6f&addressdetails=1",
                mServiceUrl, mLocale.getLanguage(), latitude, longitude));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", mUserAgent);
        JsonObject json;
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(in).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("Geocoder answer is not an address: " + e);
        } finally {
            connection.disconnect();
        }
        List<Address> list = new ArrayList<>();
        if (json.has("error") || maxResults < 1) return list;
        list.add(buildAddress(json));
        return list;
    }

    protected Address buildAddress(JsonObject json) {
        Address address = new Address(mLocale);
        address.setLatitude(json.get("lat").getAsDouble());
        address.setLongitude(json.get("lon").getAsDouble());
        JsonObject parts = json.has("address") ? json.getAsJsonObject("address") : new JsonObject();
        String road = part(parts, "road"), number = part(parts, "house_number"), postcode = part(parts, "postcode");
        String city = part(parts, "city") != null ? part(parts, "city")
                : part(parts, "town") != null ? part(parts, "town") : part(parts, "village");
        int line = 0;
        if (road != null) address.setAddressLine(line++, number != null ? number + " " + road : road);
        if (city != null) address.setAddressLine(line++, postcode != null ? postcode + " " + city : city);
        if (part(parts, "country") != null) address.setAddressLine(line, part(parts, "country"));
        address.setThoroughfare(road);
        address.setSubThoroughfare(number);
        address.setPostalCode(postcode);
        address.setLocality(city);
        address.setSubLocality(part(parts, "suburb"));
        address.setSubAdminArea(part(parts, "county"));
        address.setAdminArea(part(parts, "state"));
        address.setCountryName(part(parts, "country"));
        String code = part(parts, "country_code");
        address.setCountryCode(code != null ? code.toUpperCase(Locale.US) : null);
        Bundle extras = new Bundle();
        if (json.has("display_name")) extras.putString("display_name", json.get("display_name").getAsString());
        address.setExtras(extras);
        return address;
    }

    private static String part(JsonObject parts, String key) {
        return parts.has(key) ? parts.get(key).getAsString() : null;
    }
}
