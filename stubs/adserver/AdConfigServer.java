// Stand-in for the remote ad-config server that app.ads.remote.AdService asks (not part of this
// repository): serves GET /ads with a JSON file's bytes, on the loopback address only. JDK only.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class AdConfigServer {
    private final HttpServer server;

    private AdConfigServer(HttpServer server) {
        this.server = server;
    }

    /** Usage: AdConfigServer PORT JSON_FILE */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: AdConfigServer PORT JSON_FILE");
            System.exit(2);
        }
        AdConfigServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + server.port() + "/ads");
    }

    /** Starts serving file at /ads on 127.0.0.1:port (0 picks a free port). The file is read anew on each request. */
    public static AdConfigServer start(int port, Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                if ("GET".equals(exchange.getRequestMethod()) && "/ads".equals(exchange.getRequestURI().getPath())) {
                    byte[] body;
                    try {
                        body = Files.readAllBytes(file);
                    } catch (IOException e) {
                        send(exchange, 500, "text/plain; charset=utf-8", ("Cannot read " + file + "\n").getBytes("UTF-8"));
                        return;
                    }
                    send(exchange, 200, "application/json; charset=utf-8", body);
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not found\n".getBytes("UTF-8"));
                }
            }
        });
        server.start();
        return new AdConfigServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
