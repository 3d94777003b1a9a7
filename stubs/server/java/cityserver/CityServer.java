// Stands in for the app's own server (which cannot be had): a small HTTP server on 127.0.0.1
// that answers every endpoint HttpResult calls (POST <name>.app / <name>.do, ?token=), the topic
// page subject.app and the stored pictures under images/. This file is the entry point and the
// HTTP plumbing (query, form and multipart parsing, replies).
package cityserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityServer {
    private final Store store;
    private final Api api;
    private final TopicPage page;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with its data files from dataDir. */
    public static CityServer start(int port, File dataDir) {
        try {
            return new CityServer(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private CityServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        api = new Api(store);
        page = new TopicPage(store, api);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for this mobile (also printed when made), or null. */
    public String smsCode(String mobile) {
        return store.lastCode.get(mobile);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args[0]);
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        CityServer server = start(port, dataDir);
        System.out.println("[city-server] listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** One request: the query string, the text parameters of the body and its file parts. */
    static class Req {
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        String p(String name) {
            return params.get(name);
        }

        int i(String name, int def) {
            String v = params.get(name);
            return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
        }

        String q(String name) {
            return query.get(name);
        }

        int qi(String name, int def) {
            String v = query.get(name);
            return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
        }
    }

    static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request; the server's one dispatcher thread runs them one at a time. */
    private void handle(HttpExchange ex) throws IOException {
        byte[] reply;
        String contentType;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Req req = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), req.query);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), req);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            if (path.startsWith("images/")) {
                reply = store.images.get(path);
                contentType = reply != null && reply.length > 3 && reply[1] == 'P' && reply[2] == 'N' ? "image/png" : "image/jpeg";
            } else if (path.equals("subject.app")) {
                reply = page.render(req).getBytes(StandardCharsets.UTF_8);
                contentType = "text/html; charset=utf-8";
            } else {
                Object result = api.call(path, req);
                reply = result == null ? null : gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                contentType = "application/json; charset=utf-8";
            }
            if (reply == null) {
                status = 404;
                reply = "not found".getBytes(StandardCharsets.UTF_8);
                contentType = "text/plain";
            }
        } catch (RuntimeException | IOException e) {
            // a server error, code "9"
            e.printStackTrace();
            reply = "{\"code\":\"9\"}".getBytes(StandardCharsets.UTF_8);
            contentType = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** Splits a multipart body into text parameters and file parts (whatever their Content-Type). */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) req.files.put(name.group(1), new Upload(fileName.group(1), content));
                else req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
