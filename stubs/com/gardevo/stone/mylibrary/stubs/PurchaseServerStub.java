// Stand-in for the purchase (billing) server and for the licence server behind
// AHardwareFingerprint's whitelist, neither of which can be had here. A small HTTP server on
// 127.0.0.1: query_app_purchase.php answers "0" (unpaid) for every app and user,
// write_app_purchase.php keeps the last premium value written for each app and user, and every
// other path, the whitelist among them, is refused with 403.
package com.gardevo.stone.mylibrary.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PurchaseServerStub {
    private final HttpServer m_server;
    private final Map<String, String> m_written = new ConcurrentHashMap<>();

    /** Port 0 takes any free one. */
    public PurchaseServerStub(int port) throws IOException {
        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        m_server.createContext("/", this::handle);
        m_server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + m_server.getAddress().getPort();
    }

    /** The last premium value written for the app and user, or null. */
    public String getWrittenPremium(String strApp, String strUserName) {
        return m_written.get(strApp + "\n" + strUserName);
    }

    public void stop() {
        m_server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        if (path.endsWith("/query_app_purchase.php")) {
            body = "0";
        } else if (path.endsWith("/write_app_purchase.php")) {
            m_written.put(query.get("app_name") + "\n" + query.get("user_name"), query.get("premium"));
            body = "OK";
        } else {
            status = 403;
            body = "refused";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
