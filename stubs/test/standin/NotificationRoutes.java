/*
 * Both routes check the bearer token first, then filter a deep copy, so the seeded items keep
 * plain epoch-second times. A missing or non-numeric query parameter throws and comes back as the
 * server's 500 reply.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A unit's notifications (data.notifications) and events (data.events) within a period. Both are
 * stored with "time" in epoch seconds; the answer carries the time object the app reads
 * ({"utc", "date", "formated"}). filter[unit_id] below 0 means every unit; start-time and
 * end-time are inclusive.
 */
final class NotificationRoutes {

    private NotificationRoutes() {
    }

    static void register(StandInServer s) {
        s.route("GET", "/v1/notifications-events", r -> {
            s.user(r);
            return StandInServer.json(select(s.data.getAsJsonArray("notifications"), r));
        });
        s.route("GET", "/v1/events", r -> {
            s.user(r);
            return StandInServer.json(select(s.data.getAsJsonArray("events"), r));
        });
    }

    private static JsonArray select(JsonArray all, StandInServer.Request r) {
        long unit = Long.parseLong(r.query.get("filter[unit_id]"));
        long from = Long.parseLong(r.query.get("start-time"));
        long to = Long.parseLong(r.query.get("end-time"));
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            JsonObject item = e.getAsJsonObject();
            long time = item.get("time").getAsLong();
            if ((unit < 0 || item.get("unit_id").getAsLong() == unit) && time >= from && time <= to) {
                JsonObject out = item.deepCopy();
                out.add("time", time(time));
                found.add(out);
            }
        }
        return found;
    }

    private static JsonObject time(long utc) {
        Date date = new Date(utc * 1000);
        JsonObject formated = new JsonObject();
        formated.addProperty("datetime", format("dd.MM.yyyy HH:mm:ss", date));
        formated.addProperty("date-medium", format("dd MMM yyyy", date));
        formated.addProperty("time-s", format("HH:mm:ss", date));
        JsonObject time = new JsonObject();
        time.addProperty("utc", utc);
        time.addProperty("date", format("yyyy-MM-dd HH:mm:ss", date));
        time.add("formated", formated);
        return time;
    }

    private static String format(String pattern, Date date) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }
}
