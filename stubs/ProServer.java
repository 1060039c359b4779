/*
 * Stand-in for the program's own server (pro offers, invites, account and sync), which is not here:
 * a small HTTP server on this machine (127.0.0.1) that answers the program's JSON requests from the
 * folder given as its input. Run it with the JDK's source launcher:  java stubs/ProServer.java FOLDER [PORT]
 * PORT defaults to 8090, the port of the program's setting server_url (res/values/strings.xml);
 * 0 takes a free port. The first line that it prints is its base URL.
 *   POST purchase/pricing-overview {"region":R,...}  the offers of region R: FOLDER/pricing/R.json
 *   POST invite/redeem {"code":C,"androidId":A}      FOLDER/invites/C holds the inviter's android id;
 *        an unknown code, the inviter's own device or a code already taken is refused (400 and the error code)
 *   POST promotion                                    the running promotion: FOLDER/promotion.json
 *   POST account/sync {"version":V,"settings":{...}}  with "Authorization: Bearer T": the account T's settings,
 *        FOLDER/accounts/T.json; a copy newer than V is the answer, else the body is kept as version V+1 and answered;
 *        a malformed token is refused (401 INVALID_TOKEN_FORMAT)
 *   POST anycons/votes {"androidId":A,"votes":[...]}  keeps the Anycon votes as FOLDER/votes/A.json; a device
 *        that has voted already is refused (400 USER_ALREADY_VOTED)
 *   POST account/verify-email {"email":E,"code":C,"androidId":A}  the link C that was sent to E for device A:
 *        FOLDER/verifications/C holds "E A"; a malformed E, an unknown C (or one sent to another E), another
 *        device or an E that FOLDER/emails/ has already is refused (400 and the error code), else E is kept there
 * Any other request is 404; a request whose file is missing is 404 as well.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProServer {
    static Path root;

    public static void main(String[] args) throws Exception {
        root = Path.of(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            switch (exchange.getRequestURI().getPath()) {
                case "/purchase/pricing-overview" -> sendFile(exchange, root.resolve("pricing").resolve(field(body, "region") + ".json"));
                case "/invite/redeem" -> redeem(exchange, field(body, "code"), field(body, "androidId"));
                case "/promotion" -> sendFile(exchange, root.resolve("promotion.json"));
                case "/account/sync" -> sync(exchange, body);
                case "/anycons/votes" -> vote(exchange, field(body, "androidId"), body);
                case "/account/verify-email" -> verifyEmail(exchange, field(body, "email"), field(body, "code"), field(body, "androidId"));
                default -> send(exchange, 404, "");
            }
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.out.flush();
    }

    static void sync(HttpExchange exchange, String body) throws IOException {
        String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
        if (!token.matches("[A-Za-z0-9_-]+")) {
            send(exchange, 401, "{\"error\":\"INVALID_TOKEN_FORMAT\"}");
            return;
        }
        Path account = root.resolve("accounts").resolve(token + ".json");
        long version = version(body);
        if (Files.isRegularFile(account) && version(Files.readString(account)) > version) {
            send(exchange, 200, Files.readString(account));
            return;
        }
        String kept = body.replaceFirst("\"version\"\\s*:\\s*\\d+", "\"version\":" + (version + 1));
        Files.createDirectories(account.getParent());
        Files.writeString(account, kept);
        send(exchange, 200, kept);
    }

    static long version(String json) {
        Matcher matcher = Pattern.compile("\"version\"\\s*:\\s*(\\d+)").matcher(json);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
    }

    static void redeem(HttpExchange exchange, String code, String androidId) throws IOException {
        Path invite = root.resolve("invites").resolve(code).normalize();
        Path accepted = Path.of(invite + ".accepted");
        if (!invite.startsWith(root.resolve("invites")) || !Files.isRegularFile(invite)) {
            send(exchange, 400, "{\"error\":\"INVITE_CODE_NOT_FOUND\"}");
        } else if (Files.readString(invite).trim().equals(androidId)) {
            send(exchange, 400, "{\"error\":\"INVITE_CANT_INVITE_SELF\"}");
        } else if (Files.exists(accepted)) {
            send(exchange, 400, "{\"error\":\"INVITE_ALREADY_ACCEPTED\"}");
        } else {
            Files.writeString(accepted, androidId);
            send(exchange, 200, "{}");
        }
    }

    static void vote(HttpExchange exchange, String androidId, String body) throws IOException {
        Path votes = root.resolve("votes").resolve(androidId + ".json").normalize();
        if (!votes.startsWith(root.resolve("votes")) || androidId.isEmpty()) {
            send(exchange, 400, "{}");
        } else if (Files.exists(votes)) {
            send(exchange, 400, "{\"error\":\"USER_ALREADY_VOTED\"}");
        } else {
            Files.createDirectories(votes.getParent());
            Files.writeString(votes, body);
            send(exchange, 200, "{}");
        }
    }

    static void verifyEmail(HttpExchange exchange, String email, String code, String androidId) throws IOException {
        Path link = root.resolve("verifications").resolve(code).normalize();
        Path taken = root.resolve("emails").resolve(email).normalize();
        String[] sent = link.startsWith(root.resolve("verifications")) && Files.isRegularFile(link)
                ? Files.readString(link).trim().split("\\s+") : null;
        String error = !email.matches("[^@\\s/]+@[^@\\s/]+\\.[^@\\s/]+") ? "INVALID_EMAIL_ADDRESS"
                : sent == null || sent.length < 2 || !sent[0].equals(email) ? "LINK_INVALID_EXPIRED"
                : !sent[1].equals(androidId) ? "DIFFERENT_DEVICE"
                : Files.exists(taken) ? "EMAIL_ALREADY_TAKEN" : null;
        if (error != null) {
            send(exchange, 400, "{\"error\":\"" + error + "\"}");
            return;
        }
        Files.createDirectories(taken.getParent());
        Files.writeString(taken, androidId);
        Files.delete(link);
        send(exchange, 200, "{}");
    }

    /** The string value of a top-level field of a flat JSON object, or "" when it has none. */
    static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : "";
    }

    static void sendFile(HttpExchange exchange, Path file) throws IOException {
        boolean found = file.normalize().startsWith(root) && Files.isRegularFile(file);
        send(exchange, found ? 200 : 404, found ? Files.readString(file) : "");
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
