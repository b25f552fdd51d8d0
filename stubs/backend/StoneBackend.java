// Stands in for the app's backend server (accounts, SMS codes, points, news, stores, exchange),
// which can't be had here. Everything lives in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class StoneBackend {

    private static final Set<String> CALLS = Set.of("getActivityList", "getStoreList", "login", "register",
            "registerVerify", "resetPassword", "resetPasswordVerify", "infoModify", "modifyPassword",
            "getExchangeList", "exchangeConfirm", "getTxList", "userInfo", "deleteAccount");
    private static final Set<String> SESSION_CALLS = Set.of("infoModify", "modifyPassword", "getExchangeList",
            "exchangeConfirm", "getTxList", "userInfo", "deleteAccount");
    private static final String STYLE = "<style>\np { color: #333333; }\n</style>\n";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;
    private final int minVersion;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> pendingRegister = new HashMap<>();
    private final Map<String, String[]> pendingReset = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private int mbrCounter = 10000000;

    private final JsonArray news = array(
            obj("title", "新春集點加倍", "img", "news1.jpg", "contentImg", "news1_content.jpg",
                    "content", STYLE + "<p>活動期間消費<b>點數加倍</b>。</p>"),
            obj("title", "會員日限定優惠", "img", "news2.jpg", "contentImg", "news2_content.jpg",
                    "content", "<p>每月 8 日會員日，全品項九折。</p>"),
            obj("title", "新店門市開幕", "img", "news3.jpg", "contentImg", "news3_content.jpg",
                    "content", "<p>新店門市盛大開幕，歡迎光臨。</p>"));
    private final JsonArray stores = array(
            obj("id", "1", "name", "板橋門市", "address", "新北市板橋區文化路一段100號", "tel", "02-2960-0001",
                    "lat", "25.0136", "lon", "121.4627", "intro", STYLE + "<p>營業時間 10:00-22:00</p>", "cover", "store1.jpg"),
            obj("id", "2", "name", "土城門市", "address", "新北市土城區中央路二段200號", "tel", "02-2260-0002",
                    "lat", "24.9722", "lon", "121.4437", "intro", "<p>營業時間 11:00-21:00</p>", "cover", "store2.jpg"),
            obj("id", "3", "name", "新店門市", "address", "新北市新店區北新路三段300號", "tel", "02-2910-0003",
                    "lat", "24.9676", "lon", "121.5417", "intro", "<p>營業時間 10:00-21:30</p>", "cover", "store3.jpg"));
    private final JsonArray items = array(
            obj("id", "1", "type", "membership", "title", "會員折價券100元", "point", 100, "btn", "立即兌換",
                    "content", STYLE + "<p>可於全門市折抵 100 元。</p>", "img", "item1.jpg"),
            obj("id", "2", "type", "membership", "title", "會員生日禮", "point", 50, "btn", "立即兌換",
                    "content", "<p>生日當月兌換精美禮品一份。</p>", "img", "item2.jpg"),
            obj("id", "3", "type", "code", "title", "飲品兌換券", "point", 30, "code", "DRINK30",
                    "content", "<p>出示 QR Code 兌換飲品一杯。</p>", "img", "item3.jpg"));

    private static class Account {
        String phone, pwd, mbrID, mbrValid, name = "", gender = "", birth = "", company = "", store = "";
        int point, isVIP, hasDiscount;
        List<JsonObject> records = new ArrayList<>();
    }

    private StoneBackend(int port, int minVersion) throws IOException {
        this.minVersion = minVersion;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    public static StoneBackend start(int port, int minVersion) {
        try {
            return new StoneBackend(port, minVersion);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String smsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized void earn(String phone, int points) {
        Account a = accounts.get(phone);
        a.point += points;
        a.records.add(0, record("消費集點", "+" + points));
    }

    // Stands in for the restaurant's staff marking a member as VIP or with a discount.
    public synchronized void setMembership(String phone, int isVIP, int hasDiscount) {
        Account a = accounts.get(phone);
        a.isVIP = isVIP;
        a.hasDiscount = hasDiscount;
    }

    public static void main(String[] args) {
        StoneBackend b = start(Integer.parseInt(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("StoneBackend listening on http://127.0.0.1:" + b.port() + "/");
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        JsonObject r = null;
        if ("POST".equals(ex.getRequestMethod()) && CALLS.contains(call)) {
            r = handle(call, form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        byte[] out = r == null ? new byte[0] : gson.toJson(r).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, r == null ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private synchronized JsonObject handle(String call, Map<String, String> p) {
        String hash = p.remove("hash");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        if (!md5(signed.toString()).equals(hash)) return err(90001, "簽章錯誤");
        if (p.containsKey("version") && Integer.parseInt(p.get("version")) < minVersion) {
            JsonObject r = err(99999, "請更新至最新版本");
            r.addProperty("download_url", "http://127.0.0.1:" + port() + "/download");
            return r;
        }
        String acc = p.getOrDefault("acc", "");
        Account a = accounts.get(sessions.get(p.get("sessionID")));
        if (SESSION_CALLS.contains(call) && a == null) return err(10001, "登入資訊無效，請重新登入");
        JsonObject r = ok();
        switch (call) {
            case "getActivityList":
                r.add("contentlist", news);
                return r;
            case "getStoreList":
                r.add("contentlist", stores);
                return r;
            case "register":
                if (accounts.containsKey(acc)) return err(10002, "此手機號碼已註冊");
                pendingRegister.put(acc, new String[]{p.get("pwd"), sendSms(acc)});
                return r;
            case "registerVerify": {
                String[] pending = pendingRegister.get(acc);
                if (pending == null || !pending[1].equals(p.get("key"))) return err(10003, "認證碼錯誤");
                pendingRegister.remove(acc);
                Account n = new Account();
                n.phone = acc;
                n.pwd = pending[0];
                n.mbrID = "M" + (++mbrCounter);
                n.mbrValid = (Year.now().getValue() + 1) + "-12-31";
                accounts.put(acc, n);
                return session(n);
            }
            case "resetPassword":
                if (!accounts.containsKey(acc)) return err(10005, "查無此帳號");
                pendingReset.put(acc, new String[]{p.get("pwd"), sendSms(acc)});
                return r;
            case "resetPasswordVerify": {
                String[] pending = pendingReset.get(acc);
                if (pending == null || !pending[1].equals(p.get("key")) || !accounts.containsKey(acc)) {
                    return err(10003, "認證碼錯誤");
                }
                pendingReset.remove(acc);
                accounts.get(acc).pwd = pending[0];
                return r;
            }
            case "login": {
                Account l = accounts.get(acc);
                if (l == null || !l.pwd.equals(p.get("pwd"))) return err(10004, "帳號或密碼錯誤");
                return session(l);
            }
            case "userInfo":
                r.add("user", user(a));
                return r;
            case "deleteAccount":
                accounts.remove(a.phone);
                sessions.values().removeIf(a.phone::equals);
                return r;
            case "modifyPassword":
                if (!a.pwd.equals(p.get("oldPwd"))) return err(10006, "舊密碼錯誤");
                a.pwd = p.get("pwd");
                return r;
            case "infoModify": {
                String sex = p.getOrDefault("sex", "");
                a.name = p.getOrDefault("name", "");
                a.gender = sex.equals("1") ? "男性" : sex.equals("0") ? "女性" : "保密";
                if (a.birth.isEmpty()) a.birth = p.getOrDefault("birth", "");
                a.store = p.getOrDefault("store", "");
                a.company = p.getOrDefault("company", "");
                r.add("user", user(a));
                return r;
            }
            case "getExchangeList":
                r.addProperty("point", String.valueOf(a.point));
                r.add("contentlist", items);
                return r;
            case "exchangeConfirm": {
                JsonObject item = null;
                for (JsonElement e : items) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(p.get("exchangeID"))) item = e.getAsJsonObject();
                }
                if (item == null) return err(20001, "查無此商品");
                int cost = item.get("point").getAsInt();
                if (a.point < cost) return err(20002, "點數不足");
                a.point -= cost;
                a.records.add(0, record("兌換 " + item.get("title").getAsString(), "-" + cost));
                r.add("user", user(a));
                return r;
            }
            default: // getTxList
                if (a.records.isEmpty()) return err(20100, "查無交易紀錄");
                r.addProperty("point", String.valueOf(a.point));
                r.add("contentlist", gson.toJsonTree(a.records));
                return r;
        }
    }

    private JsonObject session(Account a) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, a.phone);
        JsonObject r = ok();
        r.addProperty("session", id);
        r.add("user", user(a));
        return r;
    }

    private JsonObject user(Account a) {
        String digits = a.mbrID.substring(1);
        return obj("name", a.name, "gender", a.gender, "birth", a.birth, "company", a.company,
                "companyName", a.company, "store", a.store, "point", a.point,
                "expiredPoint", "<font color='#FF0000'>" + a.point + "</font> 點將於 " + Year.now() + "-12-31 到期",
                "hasDiscount", a.hasDiscount, "isVIP", a.isVIP, "mbrID", a.mbrID,
                "mbrShow", "M " + digits.substring(0, 4) + " " + digits.substring(4), "mbrValid", a.mbrValid,
                "readonly", a.birth.isEmpty() ? "" : "birth");
    }

    private String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    private JsonObject record(String type, String point) {
        return obj("type", type, "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "point", point);
    }

    private JsonObject ok() {
        return err(0, "");
    }

    private JsonObject err(int code, String description) {
        JsonObject r = new JsonObject();
        r.add("error", obj("code", code, "description", description));
        return r;
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray array(JsonObject... objects) {
        JsonArray a = new JsonArray();
        Arrays.stream(objects).forEach(a::add);
        return a;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return p;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
