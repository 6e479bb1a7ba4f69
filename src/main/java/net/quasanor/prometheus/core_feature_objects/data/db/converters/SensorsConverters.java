/*
 * Room picks a converter pair by the list type of an entity field, DBSensor, DBSensorInfo or
 * DBCommandTemplate, and every pair writes with the shared Gson and reads back through fromJson.
 */
package net.quasanor.prometheus.core_feature_objects.data.db.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBCommandTemplate;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBSensor;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBSensorInfo;

/**
 * Stores the sensor, sensor-info and command lists as JSON text; a NULL column reads as an empty
 * list.
 */
public class SensorsConverters {

    private static final Gson gson = new Gson();

    /**
     * The TypeToken keeps the element type, so Gson builds element objects rather than generic
     * maps; both a NULL column and the stored text null end as a new empty list.
     */
    private static <T> ArrayList<T> fromJson(String json, TypeToken<ArrayList<T>> type) {
        ArrayList<T> list = json == null ? null : gson.fromJson(json, type.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Given a null list, Gson writes the text null, which jsonToList reads back as an empty list,
     * so null does not survive a round trip.
     */
    @TypeConverter
    public static String listToJson(ArrayList<DBSensor> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<DBSensor> jsonToList(String json) {
        return fromJson(json, new TypeToken<ArrayList<DBSensor>>() {});
    }

    @TypeConverter
    public static String listToJsonI(ArrayList<DBSensorInfo> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<DBSensorInfo> jsonToListI(String json) {
        return fromJson(json, new TypeToken<ArrayList<DBSensorInfo>>() {});
    }

    @TypeConverter
    public static String listToJsonC(ArrayList<DBCommandTemplate> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<DBCommandTemplate> jsonToListC(String json) {
        return fromJson(json, new TypeToken<ArrayList<DBCommandTemplate>>() {});
    }
}
