/*
 * Stand-in for the SDK's server: an HTTP server on localhost that logs each user.log event with its
 * values, and answers the report check (type, amount) with the decision it was started with: report
 * ("0" filters by platform), then each platform's value ("1" reports).
 */
package com.lanrenia.welfareh5sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WelfareServer {
    private final HttpServer server;
    private final List<String> record = new CopyOnWriteArrayList<>();

    public WelfareServer(String report, String tt, String gdt, String ks, String ql) throws IOException {
        final String decision = "{\"report\":\"" + report + "\",\"tt\":\"" + tt + "\",\"gdt\":\"" + gdt
                + "\",\"ks\":\"" + ks + "\",\"ql\":\"" + ql + "\"}";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine()));
                String method = params.remove("method");
                String answer = "{}";
                if ("user.log".equals(method)) {
                    log("user.log " + params);
                    answer = "{\"code\":0}";
                } else if ("report.check".equals(method)) {
                    log(exchange.getRequestMethod() + " report.check type=" + params.get("type") + " amount=" + params.get("amount"));
                    answer = decision;
                }
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.getResponseHeaders().add("Cache-Control", "no-cache");
                exchange.getResponseHeaders().add("Cache-Control", "no-store");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private void log(String line) {
        record.add(line);
        System.out.println("WelfareServer: " + line);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<String> getRecord() {
        return record;
    }

    public void stop() {
        server.stop(0);
    }
}
