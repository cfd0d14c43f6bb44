// Replacement for the Google Drive and Dropbox servers (neither can be reached here): a small HTTP
// server on this machine that answers the requests the app's cloud clients send and stores the bytes
// of every uploaded file. Drive: GET /drive/v3/about (storage quota), POST
// /upload/drive/v3/files?uploadType=multipart (JSON metadata part, then the file part). Dropbox:
// POST /2/users/get_space_usage, /2/users/get_current_account, /2/auth/token/revoke and
// /2/files/upload (file name in the Dropbox-API-Arg header, the file as the body).
package cloudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class ReplacementCloudServer implements AutoCloseable {

    /**
     * The quota is fixed at 15 GiB for both accounts, whereas the real services report each
     * account's own limit.
     */
    private static final long QUOTA = 15L * 1024 * 1024 * 1024;

    private final HttpServer server;
    /** Stored files by name, in arrival order: what each account now holds. */
    private final Map<String, byte[]> driveFiles = new LinkedHashMap<>();
    private final Map<String, byte[]> dropboxFiles = new LinkedHashMap<>();
    private int nextId = 1;

    /** Starts on localhost at the given port; 0 picks a free one. */
    public ReplacementCloudServer(int port) throws IOException {
        // No handler reads the Authorization header, unlike Drive and Dropbox, which reject
        // requests without a valid access token.
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/drive/v3/about", exchange -> reply(exchange, 200, obj("storageQuota", obj("limit", String.valueOf(QUOTA), "usage", String.valueOf(used(driveFiles))))));
        server.createContext("/upload/drive/v3/files", this::driveUpload);
        server.createContext("/2/users/get_space_usage", exchange -> reply(exchange, 200, obj("used", used(dropboxFiles),
                "allocation", obj(".tag", "individual", "allocated", QUOTA))));
        server.createContext("/2/users/get_current_account", this::dropboxAccount);
        server.createContext("/2/auth/token/revoke", exchange -> reply(exchange, 200, (JSONObject) null));
        server.createContext("/2/files/upload", this::dropboxUpload);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Base URL for the app's server-URL setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public synchronized Map<String, byte[]> driveFiles() {
        return new LinkedHashMap<>(driveFiles);
    }

    public synchronized Map<String, byte[]> dropboxFiles() {
        return new LinkedHashMap<>(dropboxFiles);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized long used(Map<String, byte[]> files) {
        long used = 0;
        for (byte[] bytes : files.values()) used += bytes.length;
        return used;
    }

    private void driveUpload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[] body = readAll(exchange.getRequestBody());
        if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
            reply(exchange, 400, obj("error", "multipart upload expected"));
            return;
        }
        byte[] delimiter = ("--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        // Parts: [preamble, metadata, file, closing]; each part is headers, blank line, content.
        int first = indexOf(body, delimiter, 0);
        int second = first < 0 ? -1 : indexOf(body, delimiter, first + delimiter.length);
        int third = second < 0 ? -1 : indexOf(body, delimiter, second + delimiter.length);
        if (third < 0) {
            reply(exchange, 400, obj("error", "incomplete multipart body"));
            return;
        }
        String name = field(new String(content(body, first + delimiter.length, second), StandardCharsets.UTF_8), "name");
        byte[] file = content(body, second + delimiter.length, third);
        String id;
        synchronized (this) {
            id = "drive" + nextId++;
            // Files are keyed by name only, so a second upload with the same name replaces the
            // first, whereas Drive keeps both as separate files with their own ids.
            driveFiles.put(name, file);
        }
        reply(exchange, 200, obj("id", id, "name", name, "size", String.valueOf(file.length)));
    }

    private void dropboxAccount(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        // Every token gets the same fixed account, unlike Dropbox, which answers with the account
        // the token belongs to.
        reply(exchange, 200, obj("account_id", "dbid:" + "A".repeat(35),
                "name", obj("given_name", "Local", "surname", "User", "familiar_name", "Local",
                        "display_name", "Local User", "abbreviated_name", "LU"),
                "email", "local.user@localhost", "email_verified", true, "disabled", false,
                "locale", "en", "referral_link", "http://localhost/referral", "is_paired", false,
                "account_type", obj(".tag", "basic"),
                "root_info", obj(".tag", "user", "root_namespace_id", "1", "home_namespace_id", "1")));
    }

    private void dropboxUpload(HttpExchange exchange) throws IOException {
        String arg = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
        byte[] file = readAll(exchange.getRequestBody());
        if (arg == null) {
            reply(exchange, 400, obj("error", "Dropbox-API-Arg header expected"));
            return;
        }
        String path = field(arg, "path");
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id;
        synchronized (this) {
            id = "id:dropbox" + nextId++;
            // Only the last path segment is the key, so equal names in different folders share one
            // entry, unlike Dropbox, which keeps files by full path.
            dropboxFiles.put(name, file);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String now = format.format(new Date());
        reply(exchange, 200, obj("name", name, "id", id, "client_modified", now, "server_modified", now,
                "rev", String.format(Locale.US, "%09x", nextId), "size", file.length,
                "path_lower", path.toLowerCase(Locale.US), "path_display", path));
    }

    private static JSONObject obj(Object... keyValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) json.put((String) keyValues[i], keyValues[i + 1]);
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A string field of a JSON object text; "" when the text or field is missing. */
    private static String field(String json, String name) {
        try {
            return new JSONObject(json).getString(name);
        } catch (JSONException e) {
            return "";
        }
    }

    /** The bytes of the part that starts after a delimiter at from, up to the CRLF before end. */
    private static byte[] content(byte[] body, int from, int end) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, blank, from) + blank.length;
        return Arrays.copyOfRange(body, start, end - 2);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, JSONObject json) throws IOException {
        byte[] bytes = String.valueOf(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
