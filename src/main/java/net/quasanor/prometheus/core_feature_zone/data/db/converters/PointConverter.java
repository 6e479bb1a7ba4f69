/*
 * Room type converter that stores a list of DBPoint as one string and rebuilds it. Only latitude
 * and longitude are kept: each is scaled by 1e5, rounded, and written as its difference from the
 * previous point in 5-bit chunks offset by 63. Decoded points get 0.0 as their third constructor
 * argument. Precision is therefore 1e-5 degrees, and an empty list round-trips through an empty
 * string.
 */
package net.quasanor.prometheus.core_feature_zone.data.db.converters;

import androidx.room.TypeConverter;

import java.util.ArrayList;

import kotlin.jvm.JvmStatic;

import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBPoint;

public class PointConverter {


    @TypeConverter
    @JvmStatic
    public static String fromPoints(ArrayList<DBPoint> points) {
        return PointConverter.encode(points);
    }

    @TypeConverter
    @JvmStatic
    public static ArrayList<DBPoint> toPoints(String data) {
        return decode(data);
    }

    public static ArrayList<DBPoint> decode(final String encodedPath) {
        int len = encodedPath.length();
        ArrayList<DBPoint> path = new ArrayList<>();

        int index = 0;
        int lat = 0, lng = 0;

        while (index < len) {
            // result starts at 1, and each character minus 64 is one less than its chunk value;
            // the extra 31<<shift of every continuation chunk cancels with that 1. For example,
            // '@' gives b 0 and result 1, an odd value, so the coordinate moves by ~0 = -1.
            int result = 1;
            int shift = 0;
            int b = 0;

            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += (b << shift);
                shift += 5;
            } while (b >= 0x1f);

            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            result = 1;
            shift = 0;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += (b << shift);
                shift += 5;
            } while (b >= 0x1f);

            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            path.add(new DBPoint((lat * 1e-5), (lng * 1e-5),0.0));
        }

        return path;
    }

    public static String encode(final ArrayList<DBPoint> path) {

        StringBuffer result = new StringBuffer();
        long lastLat = 0;
        long lastLng = 0;

        for (DBPoint point : path) {
            // For example, latitude 55.75583 becomes 5575583, and only its change from the
            // previous point is written.
            long lat = Math.round(point.getLat() * 1e5);
            long lng = Math.round(point.getLon() * 1e5);

            long dLat = lat - lastLat;
            long dLng = lng - lastLng;

            encode(dLat, result);
            encode(dLng, result);

            lastLat = lat;
            lastLng = lng;
        }
        return result.toString();
    }

    private static void encode(long v, StringBuffer result) {
        // Sign folding puts the sign in the low bit: -1 becomes ~(-2) = 1 and 3 becomes 6.
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            // Every chunk except the last carries the 0x20 continuation bit, so a value of 6
            // becomes the single character 69.
            result.append(Character.toChars((int) ((0x20 | (v & 0x1f)) + 63)));
            v >>= 5;
        }
        result.append(Character.toChars((int) (v + 63)));
    }

}
