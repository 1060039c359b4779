/*
 * Stand-in for the program's weather server, which is not here: a small HTTP server on this machine
 * (127.0.0.1) that answers GET /weather?lat=LAT&lon=LON&units=metric|imperial with the forecast of the
 * place nearest to the point among the places of its input, the file FOLDER/places.json:
 *   [{"place": "City, State, Country", "latitude": 45.7, "longitude": 4.8,
 *     "daily": [{"date": MILLIS, "condition": CODE, "low": CELSIUS, "high": CELSIUS}, ...]}, ...]
 * The answer is that place with "units" set and the temperatures in those units; no place gives 404.
 * Run it with the JDK's source launcher:  java stubs/WeatherServer.java FOLDER [PORT]
 * PORT defaults to 8718, the port of the program's setting weather_server_url (res/values/strings.xml);
 * 0 takes a free port. The first line that it prints is its base URL.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherServer {
    private static final Pattern PLACE = Pattern.compile("\\{[^\\[\\]]*\"latitude\"\\s*:\\s*(-?[\\d.]+)[^\\[\\]]*\"longitude\"\\s*:\\s*(-?[\\d.]+)[^\\[]*\\[[^\\]]*\\]\\s*\\}");
    private static final Pattern TEMPERATURE = Pattern.compile("\"(low|high)\"\\s*:\\s*(-?[\\d.]+)");

    public static void main(String[] args) throws Exception {
        Path places = Path.of(args[0], "places.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8718;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/weather", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
            double lat = Double.parseDouble(query.getOrDefault("lat", "0"));
            double lon = Double.parseDouble(query.getOrDefault("lon", "0"));
            boolean imperial = "imperial".equals(query.get("units"));
            String nearest = null;
            double best = Double.MAX_VALUE;
            Matcher place = PLACE.matcher(Files.readString(places));
            while (place.find()) {
                double dLat = Double.parseDouble(place.group(1)) - lat;
                double dLon = Double.parseDouble(place.group(2)) - lon;
                if (dLat * dLat + dLon * dLon < best) {
                    best = dLat * dLat + dLon * dLon;
                    nearest = place.group();
                }
            }
            byte[] body = new byte[0];
            if (nearest != null) {
                StringBuilder answer = new StringBuilder();
                Matcher temperature = TEMPERATURE.matcher(nearest);
                while (temperature.find()) {
                    double celsius = Double.parseDouble(temperature.group(2));
                    temperature.appendReplacement(answer, "\"" + temperature.group(1) + "\": " + (imperial ? celsius * 9 / 5 + 32 : celsius));
                }
                temperature.appendTail(answer);
                answer.insert(1, "\"units\": \"" + (imperial ? "imperial" : "metric") + "\", ");
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(nearest != null ? 200 : 404, nearest != null ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.out.flush();
    }
}
