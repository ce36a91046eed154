// Stand-in for the app's server: a small HTTP server on a free loopback port (JDK HttpServer) that keeps its state
// in memory and answers every request from that state and the request's parameters. Wire format: POST
// <baseUrl>/<api>, form-encoded body; reply {"code": 1 on success, "msg": text, "data": JSON or null}.
package com.garrilix.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WalkServer {

    /** Answers one api: the returned object becomes "data". */
    public interface Handler {
        Object handle(Map<String, String> params) throws ApiException;
    }

    /** A refusal: the reply carries this code and message. */
    public static class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final State state = new State();
    /** How many times each api was asked. */
    public final Map<String, Integer> served = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService executor;

    private WalkServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "walk-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        // Each part's api: one line each.
        new ConfigApi(this);
        new AccountApi(this);
        new AdApi(this);
        new AccountDeleteApi(this);
        new QuizApi(this);
        new HomeApi(this);
        new ScanApi(this);
        new RainApi(this);
        new WithdrawApi(this);
    }

    /** Starts a server on 127.0.0.1, on a free port. */
    public static WalkServer start() throws IOException {
        WalkServer server = new WalkServer();
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public void on(String api, Handler handler) {
        handlers.put(api, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String api = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject reply = new JsonObject();
        Handler handler = handlers.get(api);
        served.merge(api, 1, Integer::sum);
        try {
            if (handler == null) throw new ApiException(404, "no such api: " + api);
            Object data;
            synchronized (state) {
                data = handler.handle(parseForm(readAll(exchange.getRequestBody())));
            }
            reply.addProperty("code", 1);
            reply.addProperty("msg", "ok");
            reply.add("data", gson.toJsonTree(data));
        } catch (ApiException e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
            reply.add("data", null);
        } catch (RuntimeException e) {
            reply.addProperty("code", 500);
            reply.addProperty("msg", String.valueOf(e));
            reply.add("data", null);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
