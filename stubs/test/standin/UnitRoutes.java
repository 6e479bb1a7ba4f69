package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's unit endpoints (the app's core_feature_objects ApiInterface): units with their
 * last messages, unit groups, device types, add, rename, delete, one unit and commands. Seed data
 * under "units" (each with its last message under "lmsg", whose time_ago and time_speed_ago are
 * seconds before the server starts), "unit_groups" and "unit_types"; accepted commands are kept
 * under "unit_commands".
 */
public final class UnitRoutes {

    private UnitRoutes() {
    }

    public static void register(StandInServer s) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement u : s.data.getAsJsonArray("units")) {
            JsonObject lmsg = u.getAsJsonObject().getAsJsonObject("lmsg");
            if (lmsg == null) continue;
            lmsg.addProperty("time", now - lmsg.remove("time_ago").getAsLong());
            lmsg.addProperty("time_speed", now - lmsg.remove("time_speed_ago").getAsLong());
        }
        s.data.add("unit_commands", new JsonArray());

        s.route("GET", "/v1/units", r -> {
            s.user(r);
            JsonArray list = new JsonArray();
            for (JsonElement u : units(s)) list.add(withoutLmsg(u.getAsJsonObject()));
            return StandInServer.json(list);
        });
        s.route("GET", "/v1/units/last-messages", r -> {
            s.user(r);
            boolean address = "true".equals(r.query.get("address"));
            JsonArray list = new JsonArray();
            for (JsonElement u : units(s)) {
                JsonObject lmsg = u.getAsJsonObject().getAsJsonObject("lmsg");
                if (lmsg == null) continue;
                JsonObject m = lmsg.deepCopy();
                m.addProperty("unit_id", u.getAsJsonObject().get("id").getAsLong());
                if (!address) m.remove("address");
                list.add(m);
            }
            return StandInServer.json(list);
        });
        s.route("GET", "/v1/units-groups", r -> {
            s.user(r);
            return StandInServer.json(s.data.getAsJsonArray("unit_groups"));
        });
        s.route("GET", "/v1/units/types", r -> {
            s.user(r);
            return StandInServer.json(s.data.getAsJsonArray("unit_types"));
        });
        s.route("POST", "/v1/units", r -> {
            s.user(r);
            JsonObject body = r.json();
            long id = 0;
            for (JsonElement u : units(s)) {
                if (u.getAsJsonObject().get("hw_id").getAsString().equals(body.get("hw_id").getAsString()))
                    return StandInServer.fieldError("hw_id", "Hw_ID has already been taken.");
                id = Math.max(id, u.getAsJsonObject().get("id").getAsLong());
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("id", id + 1);
            for (String key : new String[]{"name", "hw_id", "hw_type", "phone"}) {
                if (body.has(key)) unit.add(key, body.get(key));
            }
            unit.add("inputs", new JsonArray());
            unit.add("outputs", new JsonArray());
            units(s).add(unit);
            return StandInServer.json(unit);
        });
        s.route("GET", "/v1/unit/(\\d+)", r -> {
            s.user(r);
            return StandInServer.json(withoutLmsg(unit(s, r)));
        });
        s.route("PATCH", "/v1/unit/(\\d+)", r -> {
            s.user(r);
            JsonObject unit = unit(s, r);
            unit.add("name", r.json().get("name"));
            return StandInServer.json(withoutLmsg(unit));
        });
        s.route("DELETE", "/v1/unit/(\\d+)", r -> {
            s.user(r);
            JsonObject unit = unit(s, r);
            units(s).remove(unit);
            for (JsonElement g : s.data.getAsJsonArray("unit_groups")) {
                g.getAsJsonObject().getAsJsonArray("units").remove(unit.get("id"));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", true);
            return StandInServer.json(reply);
        });
        s.route("POST", "/v1/unit/(\\d+)/commands", r -> {
            s.user(r);
            JsonObject unit = unit(s, r);
            String command = r.json().get("command").getAsString();
            String[] parts = command.split(" ");
            boolean known = false;
            for (JsonElement o : unit.getAsJsonArray("outputs")) {
                known |= o.getAsJsonObject().get("id").getAsString().equals(parts[0]);
            }
            if (!known || parts.length != 2 || !(parts[1].equals("on") || parts[1].equals("off")))
                return StandInServer.error(400, 29, "The unit has no such command: " + command);
            JsonObject sent = new JsonObject();
            sent.add("unit_id", unit.get("id"));
            sent.addProperty("command", command);
            sent.addProperty("time", System.currentTimeMillis() / 1000);
            s.data.getAsJsonArray("unit_commands").add(sent);
            JsonObject reply = new JsonObject();
            reply.addProperty("error", false);
            reply.addProperty("message", "Command sent");
            return StandInServer.json(reply);
        });
    }

    /** Moves a unit, as its tracker would report: a new last message at this time. */
    public static void move(StandInServer s, long unitId, double lat, double lon, int speed, String address) {
        synchronized (s) {
            for (JsonElement u : units(s)) {
                JsonObject unit = u.getAsJsonObject();
                if (unit.get("id").getAsLong() != unitId) continue;
                JsonObject lmsg = unit.getAsJsonObject("lmsg");
                long now = System.currentTimeMillis() / 1000;
                double course = Math.toDegrees(Math.atan2(lon - lmsg.get("lon").getAsDouble(), lat - lmsg.get("lat").getAsDouble()));
                lmsg.addProperty("id", lmsg.get("id").getAsLong() + 1);
                lmsg.addProperty("time", now);
                if (speed > 0) lmsg.addProperty("time_speed", now);
                lmsg.addProperty("lat", lat);
                lmsg.addProperty("lon", lon);
                lmsg.addProperty("speed", speed);
                lmsg.addProperty("course", Math.round((course + 360) % 360));
                lmsg.addProperty("address", address);
            }
        }
    }

    private static JsonArray units(StandInServer s) {
        return s.data.getAsJsonArray("units");
    }

    private static JsonObject unit(StandInServer s, StandInServer.Request r) {
        for (JsonElement u : units(s)) {
            if (u.getAsJsonObject().get("id").getAsString().equals(r.param(1))) return u.getAsJsonObject();
        }
        throw new StandInServer.Refusal(StandInServer.error(404, 9, "No such unit: " + r.param(1)));
    }

    private static JsonObject withoutLmsg(JsonObject unit) {
        JsonObject copy = unit.deepCopy();
        copy.remove("lmsg");
        return copy;
    }
}
