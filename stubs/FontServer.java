/*
 * Stand-in for the program's remote font server, which is not here: a small HTTP server on this
 * machine (127.0.0.1) that serves the font files under the folder given as its input, at the paths
 * that the program asks for (fonts/<family name>/<file base name>.ttf); anything else is 404.
 * Run it with the JDK's source launcher:  java stubs/FontServer.java FOLDER [PORT [PREFIX]]
 * PORT defaults to 8717, the port of the program's setting font_server_url (res/values/strings.xml);
 * 0 takes a free port. The first line that it prints is its base URL.
 * With PREFIX / it stands in for the program's theme and wallpaper store server as well, serving the
 * whole folder: the store's catalog themes.json (the format of res/raw/themes_catalog.json) and the
 * collection's wallpapers/<id>.png, on port 8089 (settings theme_store_url and wallpaper_collection_url).
 */
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class FontServer {
    public static void main(String[] args) throws Exception {
        Path root = Path.of(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8717;
        String prefix = args.length > 2 ? args[2] : "/fonts/";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(prefix, exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(prefix.length())).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.out.flush();
    }
}
