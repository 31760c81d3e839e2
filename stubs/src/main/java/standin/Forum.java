// Stand-in for the forum thread that /ublock cfu asks: an HTTP server on loopback that answers
// the thread with a redirect whose Location carries the version it was started with, and with no
// Location when started without one. Point the plug-in at it with the JVM's http.proxyHost and
// http.proxyPort.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class Forum {
    static final String HOST = "forums.bukkit.org";
    static final String THREAD = "/threads/22532/";

    public static HttpServer start(int port, String version) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(THREAD, exchange -> {
            if (!THREAD.equals(exchange.getRequestURI().getPath()) || !HOST.equals(exchange.getRequestHeaders().getFirst("Host"))) {
                exchange.sendResponseHeaders(404, -1);
            } else if (version == null) {
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.getResponseHeaders().set("Location", "http://" + HOST + "/threads/ublock-v" + version.replace('.', '-') + ".22532/");
                exchange.sendResponseHeaders(301, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Arguments: PORT [VERSION], the version as 1.9 or 1-9. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        System.out.println("forum stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }
}
