/*
 * STAND-IN for the translation server, which cannot be had here. It cannot translate: it answers
 * GET /translate?sl=..&tl=..&q=.. in the JSON shape that Translator.parseResult reads, an array
 * whose first element lists one segment per sentence of q, each segment's first entry being that
 * sentence marked with the target language code, e.g. "[fr] Hello.". Requests lacking tl or q get
 * 400. The app's settings (assets/providers.properties) point at it on 127.0.0.1; tests and the
 * start run it in their own process.
 */
package com.ixnevio.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslationServer implements HttpHandler {

    // Kept as a system property so that every class loader of the process (Robolectric gives each
    // sandbox its own) sees the server that is already listening.
    private static final String RUNNING = "translation.stub.running";

    /**
     * Starts the stand-in on the host and port of the app's translation URL template, once per
     * process.
     */
    public static synchronized void start(String urlTemplate) throws IOException {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        URL url = new URL(urlTemplate);
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/translate", new TranslationServer());
        server.start();
        System.setProperty(RUNNING, urlTemplate);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        String target = params.get("tl");
        String text = params.get("q");
        if (target == null || target.isEmpty() || text == null || text.trim().isEmpty()) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        List<List<String>> segments = new ArrayList<>();
        for (String sentence : text.trim().split("(?<=[.!?])\\s+")) {
            segments.add(Arrays.asList("[" + target + "] " + sentence, sentence));
        }
        byte[] body = new Gson().toJson(Collections.singletonList(segments)).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
