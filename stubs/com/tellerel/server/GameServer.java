// Stand-in for the app's server: answers from stubs/games.txt, code 0 for an unknown game.
// Run: java stubs/com/tellerel/server/GameServer.java
package com.tellerel.server;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

public class GameServer {
    public static void main(String[] args) throws Exception {
        var data = new HashMap<String, String>();
        for (String line : Files.readAllLines(Path.of("stubs/games.txt"))) data.put(line.split(" ")[0], line.split(" ")[1]);
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8383), 0);
        server.createContext("/", exchange -> {
            String json = data.get(exchange.getRequestURI().toString());
            byte[] body = (json == null ? "{\"code\":0,\"message\":\"\u6e38\u620f\u4e0d\u5b58\u5728\"}" : "{\"code\":1,\"data\":" + json + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
