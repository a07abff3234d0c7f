// Stand-in for the web services the plugin calls: the Discord webhooks and the update check.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on 127.0.0.1:<port>: prints each POST body and answers every GET with the version given.
 * Usage: WebStub <port> <version>
 */
public class WebStub {

    /** Every POST body received, in order. */
    public static final List<String> POSTS = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port, String version) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] answer = new byte[0];
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                POSTS.add(body);
                System.out.println("[web] POST " + exchange.getRequestURI() + " " + body);
            } else {
                answer = version.getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(answer.length == 0 ? 204 : 200, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "1.0.0");
        System.out.println("[web] listening on 127.0.0.1:" + args[0]);
    }
}
