// Stand-in for the Mostone open platform server (outside, not reachable here): a small HTTP server on
// 127.0.0.1 that answers the open SDK from the apps registered in a data file (apps.properties beside it).
//   /open?<appKey>...                                       {"": timestamp} (the app's config timestamp)
//   /open/appInfo?<timestamp><appKey>&...&sign=md5(appKey + timestamp)   the app's name, icon, android and ios info
//   /open/download                                          the client app's download page
// Both calls name the client platform (os=android or os=ios). An unknown os is 400, an unknown app key 404,
// a bad sign 403. By hand, from the project's root:
//   java stubs/com/obnetra/open/server/OpenPlatformServer.java [port] [data file]
package com.obnetra.open.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class OpenPlatformServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/com/obnetra/open/server/apps.properties");
        start(port, data);
        System.out.println("open platform stand-in on http://127.0.0.1:" + port + "/open, apps from " + data);
    }

    public static HttpServer start(int port, Path data) throws IOException {
        Properties apps = new Properties();
        try (Reader reader = Files.newBufferedReader(data)) {
            apps.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/open", exchange -> answer(exchange, apps));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Properties apps) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String[] params = (query == null ? "" : query).split("&");
        List<String> given = Arrays.asList(params);
        if (path.equals("/open/download")) {
            send(exchange, 200, "text/html", "<html><body><h1>Mostone</h1><p>Install the Mostone app to share and sign in.</p></body></html>");
            return;
        }
        if (!given.contains("os=android") && !given.contains("os=ios")) {
            send(exchange, 400, "text/plain", "unknown os");
            return;
        }
        for (String key : apps.stringPropertyNames()) {
            if (!key.endsWith(".timestamp")) {
                continue;
            }
            String appKey = key.substring(0, key.length() - ".timestamp".length());
            String timestamp = apps.getProperty(key);
            if (path.equals("/open") && params[0].equals(appKey)) {
                send(exchange, 200, "application/json", "{\"\":" + timestamp + "}");
                return;
            }
            if (path.equals("/open/appInfo") && params[0].equals(timestamp + appKey)) {
                if (!given.contains("sign=" + md5(appKey + timestamp))) {
                    send(exchange, 403, "text/plain", "bad sign");
                    return;
                }
                String p = appKey + ".";
                send(exchange, 200, "application/json", "{\"appName\":" + quote(apps, p + "appName")
                        + ",\"icon\":" + quote(apps, p + "icon")
                        + ",\"android\":{\"packetName\":" + quote(apps, p + "android.packetName")
                        + ",\"downloadUrl\":" + quote(apps, p + "android.downloadUrl")
                        + ",\"scheme\":" + quote(apps, p + "android.scheme")
                        + "},\"ios\":{\"bundleId\":" + quote(apps, p + "ios.bundleId")
                        + ",\"downloadUrl\":" + quote(apps, p + "ios.downloadUrl")
                        + ",\"scheme\":" + quote(apps, p + "ios.scheme") + "}}");
                return;
            }
        }
        send(exchange, 404, "text/plain", "unknown app");
    }

    private static String quote(Properties apps, String name) {
        return "\"" + apps.getProperty(name, "").replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
