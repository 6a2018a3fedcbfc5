// Stand-in backend (not the product's server): a small HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver) that answers the app's Retrofit endpoints from the in-memory ApiStore.
// Start in-process with ApiServer.start(port) (0 = any free port), or from the command line:
//   java ... com.zs.app.carservice.apistub.ApiServer [port]   (or -Dapi.port=..., default 8089)
package com.zs.app.carservice.apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final ApiStore store;
    private final ApiRoutes routes;

    private ApiServer(HttpServer server, ApiStore store) {
        this.server = server;
        this.store = store;
        this.routes = new ApiRoutes(store);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ApiServer s = new ApiServer(http, ApiStore.load());
            http.start();
            return s;
        } catch (Exception e) {
            throw new RuntimeException("API stand-in failed to start: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for the app's server setting (saveIp) and the library settings. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The state, for a test that wants to read an SMS code or change the seed data. */
    public ApiStore store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("api.port", "8089"));
        ApiServer s = start(port);
        System.out.println("API stand-in listening at " + s.baseUrl());
    }

    /** One request as the routes see it. */
    static class Req {
        String method, path, base, auth, contentType;
        Map<String, String> query = new HashMap<>();
        byte[] body;

        String q(String k) {
            return query.get(k);
        }

        int qi(String k) {
            try {
                return Integer.parseInt(query.getOrDefault(k, "0").trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        JSONObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            return s.isEmpty() ? new JSONObject() : JSON.parseObject(s);
        }

        /** multipart/form-data parts: name -> {filename or null, bytes} */
        Map<String, Object[]> parts() {
            Map<String, Object[]> parts = new HashMap<>();
            int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (bi < 0) return parts;
            String b = contentType.substring(bi + 9).split(";")[0].replace("\"", "").trim();
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = param(head, "name"), filename = param(head, "filename");
                if (name != null) parts.put(name, new Object[]{filename, content});
                pos = next;
            }
            return parts;
        }

        private static String param(String head, String key) {
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                for (String p : line.split(";")) {
                    p = p.trim();
                    if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** A non-JSON reply (page, file, 404). */
    static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) {
                for (String kv : rq.split("&")) {
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    r.query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(bo);
            r.body = bo.toByteArray();
            Object res;
            synchronized (store) {
                res = routes.route(r);
            }
            if (res instanceof Raw) {
                Raw raw = (Raw) res;
                // A file asked for by "Range: bytes=N-" (the app's downloaders) comes as 206 from N.
                String range = ex.getRequestHeaders().getFirst("Range");
                if (raw.status == 200 && range != null && range.matches("bytes=\\d+-")) {
                    int from = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), raw.bytes.length);
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (raw.bytes.length - 1) + "/" + raw.bytes.length);
                    send(ex, 206, raw.type, java.util.Arrays.copyOfRange(raw.bytes, from, raw.bytes.length));
                } else {
                    send(ex, raw.status, raw.type, raw.bytes);
                }
            } else {
                String json = JSON.toJSONString(res, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
