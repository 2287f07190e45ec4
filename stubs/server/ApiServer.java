/*
 * Stand-in for the shopping guide's API server (the real one can't be had): one endpoint, GET {base}api,
 * the parameter with the empty name carries the route. It answers from data.json, filters goods, issues
 * tokens, records sign-ins by day, deletes favourites from its data and serves a placeholder picture for
 * the picture URLs it hands out ("@/" in data.json stands for its own address).
 * Tests and the start example run it in-process; `main(port)` runs it alone.
 */

package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer {

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> signedToday = new HashSet<>();
    private final byte[] picture;

    public ApiServer(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        picture = placeholderPicture();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", this::handleApi);
        server.createContext("/img/", exchange -> send(exchange, "image/png", picture));
        server.start();
    }

    /** The base URL that api.base points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer on " + server.baseUrl());
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", route(params.getOrDefault("", ""), params));
            answer.addProperty("status", 0);
            answer.addProperty("msg", "ok");
        } catch (IllegalArgumentException refused) {
            answer.addProperty("status", 1);
            answer.addProperty("msg", refused.getMessage());
        }
        String json = new Gson().toJson(answer).replace("@/", baseUrl());
        send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JsonElement route(String route, Map<String, String> params) {
        switch (route) {
            case "home/agg-class":
                return data.get("categories");
            case "home/index":
                return data.get("home");
            case "nine/index":
                return data.get("nine");
            case "ddq/rounds":
                return data.get("rounds");
            case "personal/tools":
                return data.get("tools");
            case "goods/list":
                return goodsList(params);
            case "user/login":
                return login(params.get("name"), params.get("password"));
            case "user/info":
                return userInfo(user(params));
            case "user/sign":
                String name = user(params);
                if (!signedToday.add(LocalDate.now() + "/" + name)) {
                    throw new IllegalArgumentException("今天已经签到过了");
                }
                JsonObject account = account(name);
                account.addProperty("point", account.get("point").getAsInt() + 10);
                return userInfo(name);
            case "user/collect":
                return favourites(user(params));
            case "user/collect-del":
                String owner = user(params);
                List<String> ids = Arrays.asList(params.getOrDefault("ids", "").split(","));
                JsonArray kept = new JsonArray();
                for (JsonElement favourite : data.getAsJsonObject("collect").getAsJsonArray(owner)) {
                    if (!ids.contains(favourite.getAsJsonObject().get("id").getAsString())) {
                        kept.add(favourite);
                    }
                }
                data.getAsJsonObject("collect").add(owner, kept);
                return favourites(owner);
            default:
                throw new IllegalArgumentException("unknown route " + route);
        }
    }

    /** Goods by cid, keyword in the title, round; nine=1 keeps prices up to 9.9. */
    private JsonArray goodsList(Map<String, String> params) {
        String cid = params.getOrDefault("cid", "");
        String keyword = params.getOrDefault("keyword", "");
        String round = params.getOrDefault("round", "");
        boolean nine = "1".equals(params.get("nine"));
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((cid.isEmpty() || cid.equals(goods.get("cid").getAsString()))
                    && goods.get("title").getAsString().contains(keyword)
                    && (round.isEmpty() || round.equals(goods.get("round").getAsString()))
                    && (!nine || goods.get("price").getAsDouble() <= 9.9)) {
                result.add(goods);
            }
        }
        return result;
    }

    private JsonObject login(String name, String password) {
        JsonObject account = data.getAsJsonObject("users").getAsJsonObject(name == null ? "" : name);
        if (account == null || !account.get("password").getAsString().equals(password)) {
            throw new IllegalArgumentException("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, name);
        JsonObject result = userInfo(name);
        result.addProperty("token", token);
        return result;
    }

    private String user(Map<String, String> params) {
        String name = tokens.get(params.getOrDefault("token", ""));
        if (name == null) {
            throw new IllegalArgumentException("请先登录");
        }
        return name;
    }

    private JsonObject account(String name) {
        return data.getAsJsonObject("users").getAsJsonObject(name);
    }

    private JsonObject userInfo(String name) {
        JsonObject account = account(name);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"nickname", "point", "estimate_month", "estimate_today"}) {
            info.add(field, account.get(field));
        }
        info.addProperty("signed", signedToday.contains(LocalDate.now() + "/" + name));
        return info;
    }

    /** The user's favourite goods, each with its invalid flag. */
    private JsonArray favourites(String name) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("collect").getAsJsonArray(name)) {
            JsonObject favourite = element.getAsJsonObject();
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("id").equals(favourite.get("id"))) {
                    JsonObject copy = goods.getAsJsonObject().deepCopy();
                    copy.add("invalid", favourite.get("invalid"));
                    result.add(copy);
                }
            }
        }
        return result;
    }

    private static byte[] placeholderPicture() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 64, 64);
        g.setColor(new Color(0xE5352B));
        g.fillOval(12, 12, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
