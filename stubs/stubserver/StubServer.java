// A small working replacement for the app's outside web services: the league API
// (POST .../ajax/get-league and .../ajax/get-season), the other-apps list (GET .../otherApps.json)
// and the logo host (GET .../<file name>). It answers on loopback from the data files in one
// folder, chosen by the ids in the request body or by the last path segment; anything else gets
// 404. The app reaches it through the JVM's HTTP proxy settings (useAsProxy), so its URLs stay
// as they are.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port that answers from the files in dataDir. */
    public static StubServer start(File dataDir) {
        StubServer stub;
        try {
            stub = new StubServer(dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
        // The server's dispatcher thread takes its daemon flag from the thread that starts it,
        // so a daemon thread starts it: the server never keeps the JVM alive.
        Thread starter = new Thread(stub.server::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Sends the JVM's plain HTTP requests through this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath() == null ? "" : exchange.getRequestURI().getPath();
            String body = readBody(exchange.getRequestBody());
            String lastSegment = path.substring(path.lastIndexOf('/') + 1);

            File file = null;
            String type = null;
            if ("POST".equals(method) && path.endsWith("/ajax/get-league")) {
                Integer league = intField(body, "id_league");
                file = league == null ? null : dataFile("league-" + league + ".json");
                type = JSON_TYPE;
            } else if ("POST".equals(method) && path.endsWith("/ajax/get-season")) {
                Integer league = intField(body, "id_league");
                Integer season = intField(body, "id_season");
                // Only a season asked for with a known league is served.
                if (league != null && season != null && dataFile("league-" + league + ".json") != null) {
                    file = dataFile("season-" + season + ".json");
                }
                type = JSON_TYPE;
            } else if ("GET".equals(method) && !lastSegment.isEmpty()) {
                file = dataFile(lastSegment);
                type = contentType(lastSegment);
            }

            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] data = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The file of that plain name in the data folder, or null when there is none. */
    private File dataFile(String name) {
        if (name.isEmpty() || name.startsWith(".") || name.contains("/") || name.contains("\\")) {
            return null;
        }
        File file = new File(dataDir, name);
        return file.isFile() ? file : null;
    }

    /** Reads a whole-number field from a flat JSON body such as {"id_league":9,"id_season":22}. */
    private static Integer intField(String body, String name) {
        Matcher matcher = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"?(-?\\d+)\"?").matcher(body);
        return matcher.find() ? Integer.valueOf(matcher.group(1)) : null;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".json")) {
            return JSON_TYPE;
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }
}
