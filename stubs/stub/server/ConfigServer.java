// Stand-in for the app's ad configuration and report server (a fixed remote host in the app, which no run may
// call): a loopback HTTP server on the JDK's com.sun.net.httpserver. Every request is answered 200 with the JSON
// read from the config file (application/json); every request is recorded as one line
// "METHOD PATH[?QUERY] BODY" (body line breaks turned into spaces) in reports(). Point the app at it with the
// setting ut.serverUrl = server.url().
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ConfigServer {
    private final File configJson;
    private final List<String> reports = new ArrayList<>();
    private HttpServer server;

    /** Serves configJson on an ephemeral port. */
    public ConfigServer(File configJson) {
        this.configJson = configJson;
    }

    public synchronized ConfigServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The recorded requests, oldest first. */
    public List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String line = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + body.replace('\r', ' ').replace('\n', ' ');
            synchronized (reports) {
                reports.add(line);
            }
            byte[] answer = Files.readAllBytes(configJson.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } finally {
            exchange.close();
        }
    }
}
