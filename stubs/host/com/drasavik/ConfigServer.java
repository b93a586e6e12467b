// Host stand-in for the app's remote config server (it can't be had here): answers a POST with the
// JSON of the config file it is started with. Start: ConfigServer <config.json> <port> (127.0.0.1).
package com.drasavik;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {

    /**
     * Serves the file as it is at each request; port 0 picks a free one (read it from
     * getAddress().getPort()).
     */
    public static HttpServer start(final Path config, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            int status;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                body = new byte[0];
            } else {
                status = 200;
                body = Files.readAllBytes(config);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("config server: POST http://127.0.0.1:" + server.getAddress().getPort() + "/ serves " + args[0]);
    }
}
