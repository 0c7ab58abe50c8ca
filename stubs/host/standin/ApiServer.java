/*
 * Serves every route from in-memory maps on an ephemeral loopback port, so each instance starts
 * empty and its tokens mean nothing to another instance.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dk.dranonix.super_volley.config.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the app's web API and its sign-in service, on 127.0.0.1:
 * - POST /api/oauth/token: grant_type=refresh_token with a refresh token it issued and the app's
 *   client id and secret gives a new token pair (the old pair goes stale); 400 invalid_grant or
 *   401 invalid_client otherwise;
 * - /api/web_contents (Bearer token): POST a JSON or form body to keep an item, GET /{id} to read it;
 * - /api/files/{name}: PUT keeps a file with its content type, GET serves it;
 * - POST /api/uploads (Bearer token): splits a multipart/form-data body by its boundary and answers
 *   {"server_id", "photo_id" (SHA-1 of the file part), "wait" (the number of text fields)};
 * - /api/redirect?status=302&to=URL answers that status with Location: URL.
 */
public class ApiServer {
    private final HttpServer server;
    /** Access tokens that are current, and the access token each refresh token was issued with. */
    private final Set<String> accessTokens = new HashSet<String>();
    private final Map<String, String> refreshTokens = new HashMap<String, String>();
    private final List<JsonObject> webContents = new ArrayList<JsonObject>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new HashMap<String, String>();
    private final List<Map<String, byte[]>> uploads = new ArrayList<Map<String, byte[]>>();

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/oauth/token", this::token);
        server.createContext("/api/web_contents", this::webContents);
        server.createContext("/api/files/", this::files);
        server.createContext("/api/uploads", this::uploads);
        server.createContext("/api/redirect", ex -> {
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            ex.getResponseHeaders().set("Location", query.get("to"));
            send(ex, Integer.parseInt(query.get("status")), "text/plain", new byte[0]);
        });
    }

    public static ApiServer start() {
        try {
            ApiServer api = new ApiServer();
            api.server.start();
            return api;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public HttpServer server() {
        return server;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String[] issueTokens() {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.add(access);
        refreshTokens.put(refresh, access);
        return new String[] {access, refresh};
    }

    public synchronized boolean authorized(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") && accessTokens.contains(auth.substring(7));
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    public static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void sendError(HttpExchange ex, int status, String error) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("error", error);
        sendJson(ex, status, json);
    }

    public static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Fields of a url-encoded form or query string, in order. */
    public static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String contentType(HttpExchange ex) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        return type == null ? "" : type;
    }

    private void token(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())
                || !contentType(ex).startsWith("application/x-www-form-urlencoded")) {
            sendError(ex, 400, "invalid_request");
            return;
        }
        Map<String, String> form = parseForm(new String(readBody(ex), StandardCharsets.UTF_8));
        // Client credentials are read only from the form body; the HTTP Basic scheme that OAuth
        // 2.0 requires a token endpoint to support is not checked here.
        if (!AppSettings.CLIENT_ID.equals(form.get("client_id"))
                || !AppSettings.CLIENT_SECRET.equals(form.get("client_secret"))) {
            sendError(ex, 401, "invalid_client");
            return;
        }
        String[] tokens;
        synchronized (this) {
            String old = refreshTokens.remove(form.get("refresh_token"));
            // Any grant type other than refresh_token answers invalid_grant here, where OAuth 2.0
            // defines unsupported_grant_type for that case.
            if (!"refresh_token".equals(form.get("grant_type")) || old == null) {
                sendError(ex, 400, "invalid_grant");
                return;
            }
            accessTokens.remove(old);
            tokens = issueTokens();
        }
        JsonObject json = new JsonObject();
        json.addProperty("access_token", tokens[0]);
        json.addProperty("refresh_token", tokens[1]);
        json.addProperty("token_type", "bearer");
        json.addProperty("expires_in", 3600);
        sendJson(ex, 200, json);
    }

    private void webContents(HttpExchange ex) throws IOException {
        if (!authorized(ex)) {
            sendError(ex, 401, "invalid_token");
            return;
        }
        String body = new String(readBody(ex), StandardCharsets.UTF_8);
        JsonObject item;
        synchronized (this) {
            if ("POST".equals(ex.getRequestMethod())) {
                if (contentType(ex).startsWith("application/x-www-form-urlencoded")) {
                    item = new JsonObject();
                    for (Map.Entry<String, String> field : parseForm(body).entrySet()) {
                        item.addProperty(field.getKey(), field.getValue());
                    }
                } else {
                    try {
                        item = JsonParser.parseString(body).getAsJsonObject();
                    } catch (RuntimeException e) {
                        item = null;
                    }
                }
                if (item == null) {
                    sendError(ex, 400, "invalid_request");
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat(AppSettings.DATE_FORMAT, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                item.addProperty("id", webContents.size() + 1);
                item.addProperty("created_at", format.format(new Date()));
                webContents.add(item);
            } else {
                String path = ex.getRequestURI().getPath();
                int id = path.matches(".*/[0-9]{1,9}") ? Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)) : 0;
                item = id >= 1 && id <= webContents.size() ? webContents.get(id - 1) : null;
            }
        }
        if (item == null) {
            sendError(ex, 404, "not_found");
        } else {
            sendJson(ex, 200, item);
        }
    }

    private void files(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/files/".length());
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] data = readBody(ex);
            synchronized (this) {
                files.put(name, data);
                fileTypes.put(name, contentType(ex));
            }
            send(ex, 201, "text/plain", new byte[0]);
            return;
        }
        byte[] data;
        String type;
        synchronized (this) {
            data = files.get(name);
            type = fileTypes.get(name);
        }
        if (data == null) {
            sendError(ex, 404, "not_found");
        } else {
            send(ex, 200, type, data);
        }
    }

    private void uploads(HttpExchange ex) throws IOException {
        if (!authorized(ex)) {
            sendError(ex, 401, "invalid_token");
            return;
        }
        Map<String, byte[]> parts = readMultipart(ex);
        if (parts == null) {
            sendError(ex, 400, "bad multipart body");
            return;
        }
        byte[] file = null;
        int fields = 0;
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (part.getKey().contains("filename=")) {
                file = part.getValue();
            } else {
                fields++;
            }
        }
        String photoId = file == null ? "" : digest("SHA-1", file);
        int id;
        synchronized (this) {
            uploads.add(parts);
            id = uploads.size();
        }
        JsonObject json = new JsonObject();
        json.addProperty("server_id", String.valueOf(id));
        json.addProperty("photo_id", photoId);
        json.addProperty("wait", fields);
        sendJson(ex, 200, json);
    }

    /** The bytes' digest by algorithm, in hex. */
    public static String digest(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of the request's multipart body (see parseMultipart), or null. */
    static Map<String, byte[]> readMultipart(HttpExchange ex) throws IOException {
        String type = contentType(ex);
        int at = type.indexOf("boundary=");
        // The boundary is taken as everything after boundary=, so a quoted boundary or a parameter
        // after it, both allowed by the multipart standard, is not separated out here.
        return at < 0 ? null : parseMultipart(readBody(ex), type.substring(at + 9));
    }

    /**
     * The parts of a multipart body, keyed by their Content-Disposition line; null unless the body
     * opens with the boundary and ends with the closing one.
     */
    static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        // Unlike the multipart standard, no preamble before the first delimiter or epilogue after
        // the closing one is accepted, and the body must end with CRLF right after the closing
        // delimiter.
        if (!text.startsWith(delimiter + "\r\n") || !text.endsWith(delimiter + "--\r\n")) {
            return null;
        }
        Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
        int start = delimiter.length() + 2;
        int end;
        while ((end = text.indexOf("\r\n" + delimiter, start)) >= 0) {
            String part = text.substring(start, end);
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                return null;
            }
            String disposition = "";
            for (String header : part.substring(0, headersEnd).split("\r\n")) {
                if (header.toLowerCase(Locale.US).startsWith("content-disposition:")) {
                    disposition = header;
                }
            }
            // Parts with the same Content-Disposition line replace one another, so only the last
            // of them is kept.
            parts.put(disposition, part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1));
            start = end + 2 + delimiter.length() + 2;
        }
        return parts;
    }
}
