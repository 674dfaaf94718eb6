// Stand-in for the vendor's web API (its servers can't be had here): the login of the mobile site,
// user info, push channel registration, forgot password, the GDPR service, the privacy-policy date
// and the billing grace period, answered from users.csv beside this file and the state it is given.
// The app's DEVELOPMENT environment (AppSettings) points at it on http://localhost:8089.
// Run on its own: java -cp target/classes api.ApiServer [port]
package api;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    public static final int PORT = 8089;
    public static final String SESSION_COOKIE = "SWTSESSION";

    private static ApiServer running;

    /** One user of users.csv. */
    public static class User {
        public final long id;
        public final String email;
        final String password;
        final boolean allowMosaicGracePeriod;

        User(long id, String email, String password, boolean allowMosaicGracePeriod) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.allowMosaicGracePeriod = allowMosaicGracePeriod;
        }
    }

    private final Map<String, User> usersByEmail = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** Channel id registered by each user id. */
    public final Map<Long, String> channels = new ConcurrentHashMap<>();
    /** GDPR consent recorded for each device id. */
    public final Map<String, Boolean> consents = new ConcurrentHashMap<>();
    /** "METHOD path" of each request received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Whether the GDPR service asks new devices for consent. */
    public volatile boolean askConsent = false;
    /** Date of the current privacy policy, yyyy-MM-dd. */
    public volatile String policyDate = "2026-01-15";

    private final HttpServer server;

    private ApiServer(int port) throws IOException {
        loadUsers();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port, or returns the one already running in this process. */
    public static synchronized ApiServer start(int port) throws IOException {
        if (running == null) {
            running = new ApiServer(port);
        }
        return running;
    }

    /** Stops the server, as when the API can't be reached; start brings up a new one. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("API stand-in listening on http://localhost:" + port);
    }

    private void loadUsers() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/api/users.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split(",");
                usersByEmail.put(f[1].toLowerCase(), new User(Long.parseLong(f[0]), f[1], f[2], Boolean.parseBoolean(f[3])));
            }
        }
    }

    /** Logs in as the mobile site's form does; returns the session cookie, or null when refused. */
    public String login(String email, String password) {
        User user = email == null ? null : usersByEmail.get(email.toLowerCase());
        if (user == null || !user.password.equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return SESSION_COOKIE + "=" + token;
    }

    private User sessionUser(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) return null;
        for (String part : cookies.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                return sessions.get(kv[1]);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + path);
        User user = sessionUser(exchange);
        Matcher forgot = Pattern.compile("/api/user/forgotpassword/?(.*)").matcher(path);

        if (path.equals("/mobile/account/login") && method.equals("POST")) {
            Map<String, String> form = parseForm(body);
            String cookie = login(form.get("email"), form.get("password"));
            if (cookie == null) {
                send(exchange, 401, "{\"error\":\"invalid e-mail address or password\"}");
            } else {
                exchange.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/");
                send(exchange, 200, "{\"id\":" + sessions.get(cookie.split("=", 2)[1]).id + "}");
            }
        } else if (path.equals("/api/user/info") && method.equals("GET")) {
            sendForUser(exchange, user, user == null ? null : "{\"id\":" + user.id + "}");
        } else if (path.equals("/api/user/registerairshipchannel") && method.equals("POST")) {
            if (user != null) {
                channels.put(user.id, JsonParser.parseString(body).getAsJsonObject().get("ChannelId").getAsString());
            }
            sendForUser(exchange, user, "{}");
        } else if (forgot.matches() && method.equals("POST")) {
            String email = forgot.group(1).trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                send(exchange, 400, "{\"error\":\"invalid e-mail address\"}");
            } else if (!usersByEmail.containsKey(email.toLowerCase())) {
                send(exchange, 404, "{\"error\":\"unknown e-mail address\"}");
            } else {
                send(exchange, 200, "{}");
            }
        } else if (path.equals("/api/gdpr")) {
            String device = exchange.getRequestHeaders().getFirst("device_id");
            if (method.equals("POST")) {
                boolean accepted = JsonParser.parseString(body).getAsJsonObject().get("gdpr_accepted").getAsBoolean();
                consents.put(device == null ? "" : device, accepted);
                send(exchange, 200, "{}");
            } else {
                boolean accepted = device != null && Boolean.TRUE.equals(consents.get(device));
                send(exchange, 200, "{\"should_show_gdpr\":" + (askConsent && !accepted) + ",\"gdpr_accepted\":" + accepted + "}");
            }
        } else if (path.equals("/api/privacypolicy/lastupdate")) {
            send(exchange, 200, "{\"lastUpdateDate\":\"" + policyDate + "\"}");
        } else if (path.equals("/myibd/allow-billing-grace-period")) {
            sendForUser(exchange, user, user == null ? null : "{\"allowMosaicgracePeriod\":" + user.allowMosaicGracePeriod + "}");
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private void sendForUser(HttpExchange exchange, User user, String json) throws IOException {
        if (user == null) {
            send(exchange, 401, "{\"error\":\"not logged in\"}");
        } else {
            send(exchange, 200, json);
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new ConcurrentHashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
