// Stands in for the app's web API's wine endpoints that the watch service calls: the user's wines,
// ratings, details, vintage change, junk photos, tasting notes, delete, photo upload and matching,
// and the label images. It keeps a small catalogue and the user's wines in memory; a photo is
// matched to a catalogue wine by the SHA-256 of its bytes, which the catalogue keeps per label photo.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WineApi {
    /** Folder of the catalogue's label photos (relative to the project root). */
    public static final File PHOTOS = new File("stubs/photos");

    private static final Pattern USER_WINE = Pattern.compile("/api/users/me/wines(?:/(\\d+)(/tasting_notes)?)?");
    private static final Pattern RATINGS = Pattern.compile("/api/wines/([^/]+)/ratings");
    private static final Pattern PHOTO = Pattern.compile("/api/photos(?:/(\\d+)/(match|junk))?");

    static final class Wine {
        final String id, name, winery, type, country, region, label;
        final Map<String, Integer> vintages = new LinkedHashMap<>();
        final List<Float> ratings = new ArrayList<>();
        final List<String[]> notes = new ArrayList<>();
        Float userRating;

        Wine(String id, String name, String winery, String type, String country, String region, String label) {
            this.id = id;
            this.name = name;
            this.winery = winery;
            this.type = type;
            this.country = country;
            this.region = region;
            this.label = label;
        }
    }

    /** One of the user's wines, made from an uploaded photo; wine stays null while it isn't matched. */
    static final class UserWine {
        final long id;
        Wine wine;
        String vintageId = "";

        UserWine(long id) {
            this.id = id;
        }
    }

    private final ApiServer api;
    private final Map<String, Wine> catalogue = new LinkedHashMap<>();
    private final Map<String, Wine> byDigest = new HashMap<>();
    private final Map<Long, UserWine> userWines = new LinkedHashMap<>();
    /** Photo id -> user wine id; a photo's id is the id of the user wine made from it. */
    private final Map<Long, UserWine> photos = new HashMap<>();
    private final List<Long> queue = new ArrayList<>();
    private long lastId;

    private WineApi(ApiServer api) throws IOException {
        this.api = api;
        Wine w = wine("w1", "Rosso di Prova", "Cantina Esempio", "red", "Italy", "Toscana", "red-label.png");
        w.vintages.put("101", 2015);
        w.vintages.put("102", 2016);
        w.vintages.put("103", 2018);
        w.ratings.add(4.0f);
        w.ratings.add(3.5f);
        w.notes.add(new String[] {"Anna", "4.0", "Cherries and leather, soft finish."});
        w.notes.add(new String[] {"Bo", "3.5", "Young, a bit tannic."});
        w = wine("w2", "Bianco Chiaro", "Weingut Muster", "white", "Germany", "Mosel", "green-label.png");
        w.vintages.put("201", 2019);
        w.vintages.put("202", 2020);
        w.ratings.add(4.5f);
        w.notes.add(new String[] {"Carla", "4.5", "Green apple, crisp."});
        w = wine("w3", "Azul Reserva", "Bodega Ejemplo", "red", "Spain", "Rioja", "blue-label.png");
        w.vintages.put("301", 2014);
        w.vintages.put("302", 2017);
        // The user starts with one wine
        UserWine first = newUserWine();
        first.wine = catalogue.get("w1");
        first.vintageId = "101";
    }

    /** Adds the wine endpoints and the label images to the API stand-in. */
    public static WineApi install(ApiServer api) throws IOException {
        final WineApi wines = new WineApi(api);
        api.server().createContext("/api/users/me/wines", wines::handle);
        api.server().createContext("/api/wines/", wines::handle);
        api.server().createContext("/api/photos", wines::handle);
        api.server().createContext("/images/", wines::image);
        return wines;
    }

    private Wine wine(String id, String name, String winery, String type, String country, String region,
            String label) throws IOException {
        Wine wine = new Wine(id, name, winery, type, country, region, label);
        catalogue.put(id, wine);
        byDigest.put(ApiServer.digest("SHA-256", Files.readAllBytes(new File(PHOTOS, label).toPath())), wine);
        return wine;
    }

    private UserWine newUserWine() {
        UserWine userWine = new UserWine(++lastId);
        userWines.put(userWine.id, userWine);
        photos.put(userWine.id, userWine);
        return userWine;
    }

    /** The user's wines as the API lists them. */
    public synchronized JsonArray userWines() {
        JsonArray list = new JsonArray();
        for (UserWine userWine : userWines.values()) {
            list.add(json(userWine));
        }
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!api.authorized(ex)) {
                ApiServer.sendError(ex, 401, "unauthorized");
                return;
            }
            synchronized (this) {
                route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath());
            }
        } catch (RuntimeException e) {
            ApiServer.sendError(ex, 400, String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path) throws IOException {
        Matcher m;
        if ((m = USER_WINE.matcher(path)).matches()) {
            if (m.group(1) == null) {
                ApiServer.sendJson(ex, 200, userWines());
                return;
            }
            UserWine userWine = userWines.get(Long.parseLong(m.group(1)));
            if (userWine == null) {
                ApiServer.sendError(ex, 404, "no such wine: " + m.group(1));
            } else if (m.group(2) != null && "GET".equals(method)) {
                ApiServer.sendJson(ex, 200, notes(userWine));
            } else if (m.group(2) == null && "GET".equals(method)) {
                ApiServer.sendJson(ex, 200, json(userWine));
            } else if (m.group(2) == null && "PUT".equals(method)) {
                String vintageId = body(ex).get("vintage_id").getAsString();
                if (userWine.wine == null || !userWine.wine.vintages.containsKey(vintageId)) {
                    ApiServer.sendError(ex, 400, "vintage " + vintageId + " is not one of this wine's");
                    return;
                }
                userWine.vintageId = vintageId;
                ApiServer.sendJson(ex, 200, json(userWine));
            } else if (m.group(2) == null && "DELETE".equals(method)) {
                userWines.remove(userWine.id);
                queue.remove(userWine.id);
                ApiServer.sendJson(ex, 200, json(userWine));
            } else {
                ApiServer.sendError(ex, 405, method + " not allowed");
            }
        } else if ((m = RATINGS.matcher(path)).matches() && "POST".equals(method)) {
            Wine wine = catalogue.get(m.group(1));
            float rating = body(ex).get("rating").getAsFloat();
            if (wine == null) {
                ApiServer.sendError(ex, 404, "no such wine: " + m.group(1));
            } else if (rating < 1 || rating > 5) {
                ApiServer.sendError(ex, 400, "rating must be from 1 to 5");
            } else {
                wine.userRating = rating;
                JsonObject rated = new JsonObject();
                rated.addProperty("wine_id", wine.id);
                rated.addProperty("own_rate", rating);
                rated.addProperty("avg_rate", average(wine));
                ApiServer.sendJson(ex, 200, rated);
            }
        } else if ((m = PHOTO.matcher(path)).matches()) {
            if (m.group(1) == null && "POST".equals(method)) {
                upload(ex);
                return;
            }
            UserWine userWine = m.group(1) == null ? null : photos.get(Long.parseLong(m.group(1)));
            if (userWine == null) {
                ApiServer.sendError(ex, 404, "no such photo: " + m.group(1));
            } else if ("match".equals(m.group(2)) && "GET".equals(method)) {
                ApiServer.sendJson(ex, 200, json(userWine));
            } else if ("junk".equals(m.group(2)) && "POST".equals(method)) {
                photos.remove(userWine.id);
                userWines.remove(userWine.id);
                queue.remove(userWine.id);
                ApiServer.sendJson(ex, 200, new JsonObject());
            } else {
                ApiServer.sendError(ex, 405, method + " not allowed");
            }
        } else {
            ApiServer.sendError(ex, 404, "no such endpoint: " + method + " " + path);
        }
    }

    /** A new user wine from the photo: matched when its digest is a label's, else queued. */
    private void upload(HttpExchange ex) throws IOException {
        byte[] photo = multipartFile(ex, "photo");
        if (photo == null) {
            ApiServer.sendError(ex, 400, "no photo part");
            return;
        }
        UserWine userWine = newUserWine();
        userWine.wine = byDigest.get(ApiServer.digest("SHA-256", photo));
        int wait = 0;
        if (userWine.wine == null) {
            queue.add(userWine.id);
            wait = queue.size();
        } else {
            for (String vintageId : userWine.wine.vintages.keySet()) {
                userWine.vintageId = vintageId; // the newest vintage
            }
        }
        JsonObject uploaded = new JsonObject();
        uploaded.addProperty("photo_id", String.valueOf(userWine.id));
        uploaded.addProperty("server_id", String.valueOf(userWine.id));
        uploaded.addProperty("wait", wait);
        ApiServer.sendJson(ex, 201, uploaded);
    }

    private JsonObject json(UserWine userWine) {
        JsonObject json = new JsonObject();
        json.addProperty("local_wine_id", String.valueOf(userWine.id));
        json.addProperty("server_id", String.valueOf(userWine.id));
        json.addProperty("photo_id", String.valueOf(userWine.id));
        json.addProperty("vintage_id", userWine.vintageId);
        Wine wine = userWine.wine;
        json.addProperty("label_status", wine == null ? "queued" : "matched");
        if (wine != null) {
            json.addProperty("wine_id", wine.id);
            json.addProperty("wine_name", wine.name);
            json.addProperty("winery_name", wine.winery);
            json.addProperty("wine_type", wine.type);
            json.addProperty("country", wine.country);
            json.addProperty("region", wine.region);
            json.addProperty("vintage_name", String.valueOf(wine.vintages.get(userWine.vintageId)));
            json.addProperty("avg_rate", average(wine));
            json.addProperty("total_ratings", wine.ratings.size() + (wine.userRating == null ? 0 : 1));
            json.addProperty("own_rate", wine.userRating == null ? 0 : wine.userRating);
            json.addProperty("labelImage", api.baseUrl() + "/images/" + wine.label);
        }
        return json;
    }

    /** The wine's tasting notes as a comment stream. */
    private JsonObject notes(UserWine userWine) {
        JsonArray stream = new JsonArray();
        if (userWine.wine != null) {
            for (String[] note : userWine.wine.notes) {
                JsonObject item = new JsonObject();
                item.addProperty("alias", note[0]);
                item.addProperty("user_rate", Float.parseFloat(note[1]));
                item.addProperty("user_comment", note[2]);
                item.addProperty("wine_name", userWine.wine.name);
                item.addProperty("vintage_id", Integer.parseInt(userWine.vintageId));
                stream.add(item);
            }
        }
        JsonObject notes = new JsonObject();
        notes.add("stream", stream);
        return notes;
    }

    private static double average(Wine wine) {
        double sum = 0;
        for (float rating : wine.ratings) {
            sum += rating;
        }
        int count = wine.ratings.size();
        if (wine.userRating != null) {
            sum += wine.userRating;
            count++;
        }
        return count == 0 ? 0 : Math.round(sum / count * 100) / 100.0;
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        for (Wine wine : catalogue.values()) {
            if (wine.label.equals(name)) {
                ApiServer.send(ex, 200, "image/png", Files.readAllBytes(new File(PHOTOS, name).toPath()));
                return;
            }
        }
        ApiServer.sendError(ex, 404, "no such image: " + name);
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(ApiServer.readBody(ex), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The bytes of the multipart/form-data part of that name, or null. */
    private static byte[] multipartFile(HttpExchange ex, String name) throws IOException {
        Map<String, byte[]> parts = ApiServer.readMultipart(ex);
        if (parts != null) {
            for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                if (part.getKey().contains("name=\"" + name + "\"")) {
                    return part.getValue();
                }
            }
        }
        return null;
    }
}
