/*
 * Serves files under stubs/server/ over local HTTP, with 404 for anything else, and counts
 * requests per path. Tests open it in try-with-resources, point the update URL at it, then poll
 * hits().
 */
package com.jaldeza.zhuangbi;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Serves the files of stubs/server/ on 127.0.0.1:38765 (the address they name), counting the requests for each path. */
final class StubServer implements Closeable {

    static final String URL = "http://127.0.0.1:38765/";

    private final HttpServer server;
    /**
     * Filled on the server's handler thread and read by the test thread, hence the concurrent map
     * and atomic counters.
     */
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    StubServer() throws IOException {
        Path root = Paths.get("stubs/server").toAbsolutePath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 38765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Counted before the lookup, so requests answered with 404 count too, as the
            // missing.json retry test needs.
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            // "/update.json" becomes stubs/server/update.json; normalize plus the startsWith check
            // turns paths leaving the root into a 404.
            Path file = root.resolve(path.substring(1)).normalize();
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    int hits(String path) {
        AtomicInteger count = hits.get(path);
        // A path never requested has no counter and reads as 0.
        return count == null ? 0 : count.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
