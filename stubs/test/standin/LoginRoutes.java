package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Sign-in and profile: a token for a known login and password (data.json "users"), the signed-in
 * user's profile with brand images that this server also serves, and the token timeout.
 */
public final class LoginRoutes {

    private LoginRoutes() {
    }

    public static void register(StandInServer s) {
        s.route("POST", "/v1/auth/token", r -> token(s, r));
        s.route("GET", "/v1/user", r -> profile(s, r));
        s.route("GET", "/brand/([^/]+)/(logo|bg)\\.png", r -> brandImage(s, r.param(1), r.param(2)));
    }

    /** Times out every token issued so far: the next request with one gets code 39. */
    public static void expireTokens(StandInServer s) {
        s.expired.addAll(s.tokens.keySet());
    }

    /** The user with this login in data.json, or null. */
    public static JsonObject user(StandInServer s, String login) {
        for (JsonElement u : s.data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("login").getAsString().equals(login)) return u.getAsJsonObject();
        }
        return null;
    }

    private static StandInServer.Reply token(StandInServer s, StandInServer.Request r) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : r.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject user = user(s, form.get("login"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            return StandInServer.fieldError("password", "Incorrect username or password.");
        }
        String token = UUID.randomUUID().toString();
        s.tokens.put(token, form.get("login"));
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token);
        body.addProperty("expires_in_time", 3600);
        body.addProperty("refresh_token", UUID.randomUUID().toString());
        body.addProperty("refresh_expires_in_time", 86400);
        return StandInServer.json(body);
    }

    private static StandInServer.Reply profile(StandInServer s, StandInServer.Request r) {
        String login = s.user(r);
        JsonObject user = user(s, login);
        JsonObject body = new JsonObject();
        for (String key : new String[] {"id", "login", "phone", "mail", "settings"}) body.add(key, user.get(key));
        JsonObject brand = user.getAsJsonObject("brand");
        for (String part : new String[] {"logo", "bg"}) {
            JsonObject image = new JsonObject();
            image.addProperty("url", "http://127.0.0.1:" + s.port() + "/brand/" + login + "/" + part + ".png");
            image.add("hash", brand.getAsJsonObject(part).get("hash"));
            body.add("brand_" + part, image);
        }
        return StandInServer.json(body);
    }

    /** The brand image: a square of the colour that data.json gives it. */
    private static StandInServer.Reply brandImage(StandInServer s, String login, String part) throws Exception {
        JsonObject user = user(s, login);
        if (user == null) return StandInServer.error(404, 1, "No such user");
        Color color = Color.decode(user.getAsJsonObject("brand").getAsJsonObject(part).get("color").getAsString());
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StandInServer.Reply(200, "image/png", out.toByteArray());
    }
}
