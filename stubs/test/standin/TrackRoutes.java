/*
 * At registration, each seeded day becomes messages whose times are epoch seconds in the JVM's
 * default zone, counted back from the day the server starts. Their ids are numbered from 1 across
 * all units, and each gets a course towards the next position; the last position points at itself,
 * so its course is 0. The per-day routes read these messages through day(), which checks the token
 * and the unit and returns that date's messages sorted by time. Trips, parkings, stops and the
 * track distance are all derived from that list by sections(). The tracks route groups consecutive
 * messages of one speed colour into index ranges whose "last" is exclusive. Addresses come from
 * the nearest seeded place within 2 km.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in's track endpoints (the app's core_feature_track_report ApiInterface and
 * ApiRouteInterface) and its reverse geocoder: a unit's day of trips, parkings and stops, events
 * and track messages with colour ranges, all worked out from the positions it holds for that day;
 * a unit's messages for a period; a route between two points; the address of a point.
 * Seed data: "track_days" (per unit id, days before the server starts with their positions as
 * [local time, lat, lon, speed]), "track_places" (known addresses), "track_speed_colors" (the
 * track colour up to each speed), "track_speed_limit" (km/h, over it is a "max speed" event) and
 * "track_parking_min" (a halt this long or longer, in minutes, is a parking, shorter a stop).
 * The positions are kept as messages with times under "track_messages".
 */
public final class TrackRoutes {

    private TrackRoutes() {
    }

    public static void register(StandInServer s) {
        JsonObject messages = new JsonObject();
        LocalDate today = LocalDate.now();
        long id = 1;
        for (String unit : s.data.getAsJsonObject("track_days").keySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement d : s.data.getAsJsonObject("track_days").getAsJsonArray(unit)) {
                LocalDate day = today.minusDays(d.getAsJsonObject().get("days_ago").getAsLong());
                for (JsonElement p : d.getAsJsonObject().getAsJsonArray("positions")) {
                    JsonArray a = p.getAsJsonArray();
                    JsonObject m = new JsonObject();
                    m.addProperty("id", id++);
                    m.addProperty("unit_id", Long.parseLong(unit));
                    m.addProperty("time", day.atTime(LocalTime.parse(a.get(0).getAsString()))
                            .atZone(ZoneId.systemDefault()).toEpochSecond());
                    m.addProperty("lat", a.get(1).getAsDouble());
                    m.addProperty("lon", a.get(2).getAsDouble());
                    m.addProperty("speed", a.get(3).getAsInt());
                    list.add(m);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                JsonObject m = list.get(i).getAsJsonObject(), next = list.get(Math.min(i + 1, list.size() - 1)).getAsJsonObject();
                m.addProperty("course", Math.round(bearing(m, next)));
            }
            messages.add(unit, list);
        }
        s.data.add("track_messages", messages);

        s.route("GET", "/v1/unit/(\\d+)/trips/([\\d-]+)", r -> StandInServer.json(sections(s, r, true)));
        s.route("GET", "/v1/unit/(\\d+)/parkings/([\\d-]+)", r -> StandInServer.json(sections(s, r, false)));
        s.route("GET", "/v1/unit/(\\d+)/events/([\\d-]+)", r -> {
            List<JsonObject> day = day(s, r);
            int limit = s.data.get("track_speed_limit").getAsInt();
            JsonArray events = new JsonArray();
            for (int i = 0; i < day.size(); i++) {
                int speed = day.get(i).get("speed").getAsInt();
                if (speed <= limit || (i > 0 && day.get(i - 1).get("speed").getAsInt() > limit)) continue;
                JsonObject e = new JsonObject();
                e.addProperty("id", day.get(i).get("id").getAsString());
                e.add("time", time(day.get(i).get("time").getAsLong()));
                e.addProperty("type", "event");
                e.addProperty("sub-type", "max speed");
                e.add("latlng", latLon(day.get(i)));
                e.addProperty("text", String.format(Locale.US, "Speed %d km/h, over %d km/h", speed, limit));
                e.addProperty("address", address(s, day.get(i)));
                e.addProperty("icon", "max_speed");
                events.add(e);
            }
            return StandInServer.json(events);
        });
        s.route("GET", "/v1/unit/(\\d+)/tracks/([\\d-]+)", r -> {
            List<JsonObject> day = day(s, r);
            JsonArray msgs = new JsonArray(), ranges = new JsonArray(), colors = new JsonArray();
            int maxSpeed = 0;
            for (int i = 0; i < day.size(); i++) {
                JsonObject m = day.get(i);
                maxSpeed = Math.max(maxSpeed, m.get("speed").getAsInt());
                JsonObject msg = new JsonObject();
                msg.add("time_utc", m.get("time"));
                msg.addProperty("speed", m.get("speed").getAsString());
                msg.addProperty("lat", m.get("lat").getAsString());
                msg.addProperty("lon", m.get("lon").getAsString());
                msg.add("course", m.get("course"));
                msgs.add(msg);
                String color = color(s, m.get("speed").getAsInt());
                int last = colors.size() - 1;
                if (last >= 0 && colors.get(last).getAsJsonObject().get("color").getAsString().equals(color)) {
                    ranges.get(last).getAsJsonObject().addProperty("last", i + 1);
                } else {
                    ranges.add(JsonParser.parseString("{\"first\":" + i + ",\"last\":" + (i + 1) + "}"));
                    colors.add(JsonParser.parseString("{\"color\":\"" + color + "\"}"));
                }
            }
            double distance = 0;
            for (JsonElement t : sections(s, r, true)) distance += t.getAsJsonObject().get("mileage").getAsDouble();
            JsonObject segments = new JsonObject();
            segments.addProperty("current", 0);
            segments.add("trackMessageIndexes", ranges);
            segments.add("tracks", colors);
            JsonArray trackObjects = new JsonArray();
            trackObjects.add(segments);
            long from = dayStart(r);
            JsonObject reply = new JsonObject();
            reply.addProperty("unit_id", Long.parseLong(r.param(1)));
            reply.addProperty("distance", String.format(Locale.US, "%.2f", distance));
            reply.addProperty("timeFrom", from);
            reply.addProperty("timeTo", from + 86399);
            reply.addProperty("maxSpeed", String.valueOf(maxSpeed));
            reply.add("trackObjects", trackObjects);
            reply.add("msgs", msgs);
            return StandInServer.json(reply);
        });
        // A day's report is always ready here: it is worked out when asked for.
        StandInServer.Handler report = r -> {
            day(s, r);
            return StandInServer.json(JsonParser.parseString("{\"report\":{\"statusCode\":2,\"statusText\":\"Ok\","
                    + "\"mongoReportId\":\"" + r.param(1) + "_" + date(r) + "\"}}"));
        };
        s.route("GET", "/v1/unit/(\\d+)/tracks/build()", report);
        s.route("GET", "/v1/unit/(\\d+)/tracks/([\\d-]+)/is-ready", report);
        s.route("GET", "/v1/units/lmsgs", r -> {
            s.user(r);
            JsonObject params = JsonParser.parseString(r.query.get("params")).getAsJsonObject();
            long from = params.get("from").getAsLong(), to = params.get("to").getAsLong();
            List<String> fields = List.of(params.get("fields").getAsString().split(","));
            JsonArray list = new JsonArray();
            for (JsonObject m : messages(s, params.get("id_unit").getAsString())) {
                long time = m.get("time").getAsLong();
                if (time < from || time > to) continue;
                JsonObject msg = new JsonObject();
                msg.add("id", m.get("id"));
                msg.add("unit_id", m.get("unit_id"));
                for (String f : fields) if (m.has(f)) msg.add(f, m.get(f));
                list.add(msg);
            }
            return StandInServer.json(list);
        });
        s.route("GET", "/v2/directions/driving-car", directions());
        // Only points within 2 km of a seeded place get an address here, unlike a public reverse
        // geocoder, which answers for arbitrary coordinates. Any other point gets the error object
        // with status 200.
        s.route("GET", "/reverse.php", r -> {
            JsonObject place = place(s, Double.parseDouble(r.query.get("lat")), Double.parseDouble(r.query.get("lon")));
            if (place == null) return StandInServer.json(JsonParser.parseString("{\"error\":\"Unable to geocode\"}"));
            JsonObject reply = place.deepCopy();
            reply.addProperty("lat", place.get("lat").getAsString());
            reply.addProperty("lon", place.get("lon").getAsString());
            return StandInServer.json(reply);
        });
    }

    /** The route: a straight line between the two points, cut into ten legs, driven at 50 km/h. */
    private static StandInServer.Handler directions() {
        // Unlike a road routing service, whose geometry follows the road network, this answer is
        // the straight segment sampled at eleven evenly spaced points. Its distance is the
        // great-circle length, and its duration assumes a constant 50 km/h, so 1000 m gives 72.0
        // s. A missing or unparsable start or end gets the fixed 400 body.
        return r -> {
            double[] start, end;
            try {
                start = lonLat(r.query.get("start"));
                end = lonLat(r.query.get("end"));
            } catch (RuntimeException e) {
                return StandInServer.json(400, JsonParser.parseString(
                        "{\"error\":{\"code\":2003,\"message\":\"Parameter 'start' or 'end' has incorrect value\"}}"));
            }
            JsonArray coordinates = new JsonArray();
            for (int i = 0; i <= 10; i++) {
                double[] p = {start[0] + (end[0] - start[0]) * i / 10, start[1] + (end[1] - start[1]) * i / 10};
                coordinates.add(JsonParser.parseString("[" + p[0] + "," + p[1] + "]"));
            }
            double distance = meters(start[1], start[0], end[1], end[0]);
            double duration = distance / (50 / 3.6);
            String bbox = "[" + Math.min(start[0], end[0]) + "," + Math.min(start[1], end[1]) + ","
                    + Math.max(start[0], end[0]) + "," + Math.max(start[1], end[1]) + "]";
            String sum = String.format(Locale.US, "\"distance\":%.1f,\"duration\":%.1f", distance, duration);
            return StandInServer.json(JsonParser.parseString("{\"type\":\"FeatureCollection\",\"bbox\":" + bbox
                    + ",\"features\":[{\"type\":\"Feature\",\"bbox\":" + bbox + ",\"properties\":{\"segments\":[{" + sum
                    + ",\"steps\":[{" + sum + ",\"type\":11,\"instruction\":\"Head to the destination\",\"name\":\"-\","
                    + "\"way_points\":[0,10]}]}],\"summary\":{" + sum + "},\"way_points\":[0,10]},"
                    + "\"geometry\":{\"type\":\"LineString\",\"coordinates\":" + coordinates + "}}]}"));
        };
    }

    /**
     * The day's trips (driving) or halts (parking, stop). A trip is a run of moving positions with
     * the halted positions either side; a halt is a run of halted positions that lasts.
     */
    private static JsonArray sections(StandInServer s, StandInServer.Request r, boolean trips) {
        List<JsonObject> day = day(s, r);
        JsonArray out = new JsonArray();
        int i = 0;
        while (i < day.size()) {
            boolean moving = day.get(i).get("speed").getAsInt() > 0;
            int j = i;
            while (j + 1 < day.size() && (day.get(j + 1).get("speed").getAsInt() > 0) == moving) j++;
            int first = moving ? Math.max(i - 1, 0) : i, last = moving ? Math.min(j + 1, day.size() - 1) : j;
            long start = day.get(first).get("time").getAsLong(), end = day.get(last).get("time").getAsLong();
            if (moving == trips && end > start) {
                double km = 0;
                int max = 0;
                for (int k = first; k < last; k++) {
                    km += meters(day.get(k).get("lat").getAsDouble(), day.get(k).get("lon").getAsDouble(),
                            day.get(k + 1).get("lat").getAsDouble(), day.get(k + 1).get("lon").getAsDouble()) / 1000;
                    max = Math.max(max, day.get(k).get("speed").getAsInt());
                }
                String type = moving ? "driving"
                        : end - start >= s.data.get("track_parking_min").getAsLong() * 60 ? "parking" : "stop";
                JsonObject t = new JsonObject();
                t.addProperty("id", r.param(1) + "-" + day.get(first).get("id").getAsString());
                t.addProperty("object_id", Long.parseLong(r.param(1)));
                t.add("coord_start", latLon(day.get(first)));
                t.add("coord_end", latLon(day.get(last)));
                t.addProperty("address_start", address(s, day.get(first)));
                t.addProperty("address_end", address(s, day.get(last)));
                t.add("time_start", time(start));
                t.add("time_end", time(end));
                JsonObject duration = new JsonObject();
                duration.addProperty("sec", end - start);
                duration.addProperty("formated", String.format(Locale.US, "%02d:%02d", (end - start) / 3600, (end - start) / 60 % 60));
                t.add("duration", duration);
                t.addProperty("type", type);
                t.addProperty("mileage", String.format(Locale.US, "%.2f", km));
                t.addProperty("speed_avg", String.valueOf(Math.round(km * 3600 / (end - start))));
                t.addProperty("speed_max", String.valueOf(max));
                out.add(t);
            }
            i = j + 1;
        }
        return out;
    }

    /** The unit's messages on the request's date, in time order; refuses unknown units. */
    private static List<JsonObject> day(StandInServer s, StandInServer.Request r) {
        s.user(r);
        boolean known = false;
        for (JsonElement u : s.data.getAsJsonArray("units")) known |= u.getAsJsonObject().get("id").getAsString().equals(r.param(1));
        if (!known) throw new StandInServer.Refusal(StandInServer.error(404, 9, "No such unit: " + r.param(1)));
        long from = dayStart(r);
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject m : messages(s, r.param(1))) {
            long time = m.get("time").getAsLong();
            if (time >= from && time < from + 86400) day.add(m);
        }
        day.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        return day;
    }

    private static long dayStart(StandInServer.Request r) {
        return LocalDate.parse(date(r)).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The date in the path, or in the query of the build request. */
    private static String date(StandInServer.Request r) {
        return r.param(2).isEmpty() ? r.query.get("date") : r.param(2);
    }

    private static List<JsonObject> messages(StandInServer s, String unit) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray held = s.data.getAsJsonObject("track_messages").getAsJsonArray(unit);
        if (held != null) for (JsonElement m : held) list.add(m.getAsJsonObject());
        return list;
    }

    /** The nearest known place within 2 km, or null. */
    private static JsonObject place(StandInServer s, double lat, double lon) {
        JsonObject best = null;
        double bestMeters = 2000;
        for (JsonElement p : s.data.getAsJsonArray("track_places")) {
            double m = meters(lat, lon, p.getAsJsonObject().get("lat").getAsDouble(), p.getAsJsonObject().get("lon").getAsDouble());
            if (m < bestMeters) {
                bestMeters = m;
                best = p.getAsJsonObject();
            }
        }
        return best;
    }

    private static String address(StandInServer s, JsonObject m) {
        JsonObject place = place(s, m.get("lat").getAsDouble(), m.get("lon").getAsDouble());
        return place == null ? "" : place.get("display_name").getAsString();
    }

    private static String color(StandInServer s, int speed) {
        for (JsonElement c : s.data.getAsJsonArray("track_speed_colors")) {
            if (speed <= c.getAsJsonObject().get("max").getAsInt()) return c.getAsJsonObject().get("color").getAsString();
        }
        return "000000";
    }

    private static JsonObject time(long utc) {
        JsonObject t = new JsonObject();
        t.addProperty("utc", utc);
        t.addProperty("date", Instant.ofEpochSecond(utc).atZone(ZoneId.systemDefault()).toLocalDate().toString());
        JsonObject f = new JsonObject();
        f.addProperty("datetime", "");
        f.addProperty("date-medium", "");
        f.addProperty("time-s", "");
        t.add("formated", f);
        return t;
    }

    private static JsonArray latLon(JsonObject m) {
        JsonArray a = new JsonArray();
        a.add(m.get("lat"));
        a.add(m.get("lon"));
        return a;
    }

    private static double[] lonLat(String value) {
        String[] parts = value.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static double bearing(JsonObject a, JsonObject b) {
        double course = Math.toDegrees(Math.atan2(b.get("lon").getAsDouble() - a.get("lon").getAsDouble(),
                b.get("lat").getAsDouble() - a.get("lat").getAsDouble()));
        return (course + 360) % 360;
    }

    /** The great-circle distance in metres. */
    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
