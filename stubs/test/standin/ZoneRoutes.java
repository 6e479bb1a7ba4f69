package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Geozones and zone groups: the lists, adding a zone (answering its new id), editing and deleting
 * one. Zones are kept in data.geozones in the form the list sends them (radius as text, points as
 * [lat, lon] pairs); groups in data.geozone_groups, each with the ids of its zones.
 */
final class ZoneRoutes {

    private ZoneRoutes() {
    }

    static void register(StandInServer s) {
        s.route("GET", "/v1/geozones", r -> {
            s.user(r);
            return StandInServer.json(s.data.getAsJsonArray("geozones"));
        });
        s.route("GET", "/v1/geozones-groups", r -> {
            s.user(r);
            return StandInServer.json(s.data.getAsJsonArray("geozone_groups"));
        });
        s.route("POST", "/v1/geozones", r -> {
            s.user(r);
            JsonObject body = r.json();
            long id = 0;
            for (JsonElement z : s.data.getAsJsonArray("geozones")) {
                id = Math.max(id, z.getAsJsonObject().get("id").getAsLong());
            }
            id++;
            JsonObject zone = new JsonObject();
            zone.addProperty("id", id);
            zone.addProperty("type", body.has("type") ? body.get("type").getAsString() : "circle");
            copy(body, zone);
            s.data.getAsJsonArray("geozones").add(zone);
            JsonArray groups = body.has("id_groups") ? body.getAsJsonArray("id_groups") : new JsonArray();
            if (body.has("id_group")) groups.add(body.get("id_group"));
            for (JsonElement g : groups) {
                JsonObject group = find(s.data.getAsJsonArray("geozone_groups"), g.getAsLong());
                if (group != null) group.getAsJsonArray("zones").add(id);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", id);
            return StandInServer.json(answer);
        });
        s.route("PATCH", "/v1/geozones/(\\d+)", r -> {
            s.user(r);
            JsonObject zone = find(s.data.getAsJsonArray("geozones"), Long.parseLong(r.param(1)));
            if (zone == null) return StandInServer.error(404, 10, "Geozone not found");
            copy(r.json(), zone);
            return result();
        });
        s.route("DELETE", "/v1/geozones/(\\d+)", r -> {
            s.user(r);
            long id = Long.parseLong(r.param(1));
            JsonArray zones = s.data.getAsJsonArray("geozones");
            JsonObject zone = find(zones, id);
            if (zone == null) return StandInServer.error(404, 10, "Geozone not found");
            zones.remove(zone);
            for (JsonElement g : s.data.getAsJsonArray("geozone_groups")) {
                JsonArray members = g.getAsJsonObject().getAsJsonArray("zones");
                for (int i = members.size() - 1; i >= 0; i--) {
                    if (members.get(i).getAsLong() == id) members.remove(i);
                }
            }
            return result();
        });
    }

    /** Copies name, points and radius from a request; the radius is kept as text, as the list sends it. */
    private static void copy(JsonObject from, JsonObject zone) {
        if (from.has("name")) zone.add("name", from.get("name"));
        if (from.has("points")) zone.add("points", from.get("points"));
        if (from.has("radius")) zone.addProperty("radius", from.get("radius").getAsString());
    }

    private static JsonObject find(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static StandInServer.Reply result() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        return StandInServer.json(answer);
    }
}
