// Stand-in for the app's backend server, which can't be had here: a small working replacement that answers
// every endpoint the app calls on 127.0.0.1:8010, computed from the data file it ships (backend.json) and from
// what earlier requests changed. Written from the app's callers; not the maker's server.
package com.valmelia.stub;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valmelia.news.utils.GetSubsidiaryUtils;
import com.valmelia.qczl.baotou.Service.LoginServelt;
import com.valmelia.qczl.baotou.Service.SimpleServelt;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final int PORT = 8010;
    /** Where uploaded files are served from. */
    static final String UPLOAD_BASE = "http://service.example:8010/ottadsys/upload/";

    private final JsonObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private int visits;

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        visits = data.get("visitCount").getAsInt();
    }

    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Points the app's address settings at this server: SimpleServelt's fixed IP, the background music address and
     * the third-party source ("Domain_Yidian" = app_id;app_key;uploadurl).
     */
    public void pointAppHere(Context context) {
        SimpleServelt.SERVER_ADDRESSS = "http://127.0.0.1:" + PORT + "/app";
        LoginServelt.BGM = "http://bgm.example:" + PORT + "/bgm_list.json";
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("Domain_Yidian",
                yidian("app_id") + ";" + yidian("app_key") + ";http://o.go2yd.com:" + PORT + "/open-api/op383/recommend_channel").commit();
    }

    /** The last code sent to this phone (an SMS the stand-in can't send). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The live data: what the server answers from, changed by requests (and by a test, to change what it serves). */
    public JsonObject data() {
        return data;
    }

    /** A stored user, by id. */
    public synchronized JsonObject user(String id) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "id").equals(id)) return u.getAsJsonObject();
        }
        return null;
    }

    /** The yidian app key the third-party source checks signatures with. */
    public String yidian(String key) {
        return str(data.getAsJsonObject("yidian"), key);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json;charset=UTF-8";
        try {
            Request r = new Request(ex);
            Object reply;
            synchronized (this) {
                reply = route(r);
            }
            if (reply instanceof byte[]) {
                body = (byte[]) reply;
                type = r.path.startsWith("/img/") ? "image/png" : "application/octet-stream";
            } else if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            } else {
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(Request r) {
        String path = r.path;
        if (path.startsWith("/ottadsys/servlet/")) {
            String itf = r.get("interface");
            switch (itf) {
                case "generalApp":
                    return generalApp(r);
                case "getAppModuleInfoList":
                    return envelope(modules(r.get("belongsapptype"), r.get("systype")));
                case "getToken":
                    return token(r);
                case "upload":
                    return upload(r);
                default:
                    return null;
            }
        }
        if (path.startsWith("/img/")) {
            return picture(path);
        }
        if (path.startsWith("/ottadsys/upload/") || path.startsWith("/app/files/")) {
            return files.get(path.substring(path.lastIndexOf('/') + 1));
        }
        switch (path) {
            case "/Interface/Channel/listChannel.do":
                return envelope(listOf("channels", r.get("key")));
            case "/Interface/Recodrd/listRecod1.do":
                return envelope(page(listOf("records", r.get("key")), r.getInt("pageNum", 1), r.getInt("getSize", 20)));
            case "/Interface/Recodrd/recodContent.do":
                return content(r.get("UniqueID"));
            case "/Interface/Recodrd/visitCount":
                JsonObject pv = new JsonObject();
                pv.addProperty("data", String.valueOf(++visits));
                return pv;
            case "/MIS/visualization/android":
                return layout("default");
            case "/MIS/visualization/app/column":
                return layout(r.get("channelid"));
            case "/open-api/op383/recommend_channel":
                return recommend(r);
            case "/bgm_list.json":
                // a static file: answered to GET only
                return r.method.equals("GET") ? envelope(data.get("bgm")) : null;
            default:
                return path.startsWith("/app/") ? app(r, path.substring(4)) : null;
        }
    }

    // ---- generalApp (vsDtype): accounts, codes, profile, third-party login, score, update ----

    private Object generalApp(Request r) {
        String type = r.get("vsDtype");
        String phone = r.get("vsInData1");
        switch (type) {
            case "2": {
                JsonObject u = find("phone", phone);
                if (u == null) u = find("name", phone);
                if (u == null || !str(u, "password").equals(r.get("vsInData3"))) return fail("账号或密码错误");
                return userReply(u);
            }
            case "3": {
                if (phone.isEmpty()) return fail("手机号不能为空");
                boolean registered = find("phone", phone) != null;
                if (r.get("vsInData2").equals("1") && registered) return fail("该手机号已注册");
                if (r.get("vsInData2").equals("2") && !registered) return fail("该手机号未注册");
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return ok("验证码已发送");
            }
            case "1": {
                if (!checkCode(phone, r.get("vsInData2"))) return fail("验证码错误");
                if (find("phone", phone) != null) return fail("该手机号已注册");
                JsonObject u = newUser(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)), "");
                u.addProperty("phone", phone);
                u.addProperty("password", r.get("vsInData3"));
                return userReply(u);
            }
            case "4": {
                JsonObject u = find("phone", phone);
                if (u == null) return fail("该手机号未注册");
                if (!checkCode(phone, r.get("vsInData2"))) return fail("验证码错误");
                u.addProperty("password", r.get("vsInData3"));
                return ok("密码已修改");
            }
            case "5": {
                JsonObject u = user(r.get("vsInData0"));
                if (u == null) return fail("用户不存在");
                String[][] fields = {{"vsInData1", "name"}, {"vsInData2", "phone"}, {"vsInData3", "password"}, {"vsInData15", "avatar"}};
                for (String[] f : fields) {
                    if (!r.get(f[0]).isEmpty()) u.addProperty(f[1], r.get(f[0]));
                }
                return userReply(u);
            }
            case "6":
                return checkCode(phone, r.get("vsInData2")) ? ok("验证成功") : fail("验证码错误");
            case "2001": {
                // the token-protected servlet checks the token; the older one takes the login as it is
                if (r.path.contains("Adsys1Servlet") && !validToken(r.get("token"))) return fail("token无效");
                String openid = r.get("vsInData10");
                if (openid.isEmpty()) return fail("缺少openid");
                JsonObject u = find("openid", openid);
                if (u == null) {
                    u = newUser("", phone, r.get("vsInData15"));
                    u.addProperty("openid", openid);
                    u.addProperty("loginType", r.get("vsInData5"));
                }
                return userReply(u);
            }
            case "100": {
                if (!validToken(r.get("token"))) return fail("token无效");
                JsonObject u = user(r.get("vsInData1"));
                if (u == null) return fail("用户不存在");
                int gained = data.get("loginScore").getAsInt();
                u.addProperty("score", String.valueOf(Integer.parseInt(str(u, "score")) + gained));
                JsonObject d = result("0", "");
                d.addProperty("vsOutData0", str(u, "score"));
                d.addProperty("vsOutData1", String.valueOf(gained));
                return envelope(d);
            }
            case "10000": {
                JsonArray update = data.getAsJsonArray("update");
                if (!newer(update.get(0).getAsString(), r.get("vsInData18"))) return fail("当前已是最新版本");
                JsonObject d = result("0", "");
                for (int i = 0; i < update.size(); i++) d.add("vsOutData" + i, update.get(i));
                return envelope(d);
            }
            default:
                return fail("未知的请求类型");
        }
    }

    /** True when version (dotted numbers) is above the other; a missing or non-numeric part counts as 0. */
    private static boolean newer(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private JsonArray modules(String appType, String sysType) {
        JsonArray list = new JsonArray();
        for (JsonElement m : data.getAsJsonArray("modules")) {
            JsonObject module = m.getAsJsonObject();
            if (str(module, "belongsapptype").equals(appType) && str(module, "systype").equals(sysType)) list.add(module);
        }
        return list;
    }

    /** A picture the data names: a small PNG of one colour, taken from its name so that neighbours differ. */
    private static byte[] picture(String path) {
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        int colour = Color.HSBtoRGB(new Random(path.hashCode()).nextFloat(), 0.5f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, colour);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private Object token(Request r) {
        if (!r.get("appkey").equals(str(data, "areaId"))) return envelope(new JsonObject());
        String token = Long.toHexString(random.nextLong());
        tokens.add(token);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("userId", "");
        return envelope(d);
    }

    /** The app sends Base64("areaId:token") of a token this server gave out (Base64Util). */
    private boolean validToken(String sent) {
        try {
            String[] parts = new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8).split(":", 2);
            return parts.length == 2 && parts[0].equals(str(data, "areaId")) && tokens.contains(parts[1]);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private Object upload(Request r) {
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) return fail("没有文件");
        String name = Integer.toHexString(files.size() + 1) + "_" + r.fileNames.get("file");
        files.put(name, file);
        JsonObject d = result("0", "上传成功");
        d.addProperty("vsOutData0", UPLOAD_BASE + name);
        return envelope(d);
    }

    private boolean checkCode(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.remove(phone));
    }

    private JsonObject find(String key, String value) {
        if (value.isEmpty()) return null;
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), key).equals(value)) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject newUser(String phone, String name, String avatar) {
        JsonArray users = data.getAsJsonArray("users");
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(users.size() + 1));
        u.addProperty("name", name);
        u.addProperty("phone", phone);
        u.addProperty("password", "");
        u.addProperty("avatar", avatar);
        u.addProperty("area", str(data, "areaId"));
        u.addProperty("score", "0");
        u.addProperty("level", "1");
        users.add(u);
        return u;
    }

    private JsonObject userReply(JsonObject u) {
        JsonObject d = result("0", "");
        String[][] out = {{"0", "id"}, {"1", "name"}, {"2", "phone"}, {"3", "password"}, {"4", "area"}, {"5", "loginType"},
                {"7", "id"}, {"12", "score"}, {"14", "id"}, {"15", "avatar"}, {"17", "level"}};
        // a field the user has no value for is left out of the reply
        for (String[] o : out) if (!str(u, o[1]).isEmpty()) d.addProperty("vsOutData" + o[0], str(u, o[1]));
        return envelope(d);
    }

    private static JsonObject result(String vnResult, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("vnResult", vnResult);
        d.addProperty("vsResultmsg", msg);
        return d;
    }

    private static JsonObject ok(String msg) {
        return envelope(result("0", msg));
    }

    private static JsonObject fail(String msg) {
        return envelope(result("1", msg));
    }

    private static JsonObject envelope(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "0");
        o.addProperty("returnMsg", "");
        o.add("data", d);
        return o;
    }

    // ---- news, channels, CMS, third-party source ----

    private JsonArray listOf(String table, String key) {
        JsonElement list = data.getAsJsonObject(table).get(key);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static JsonArray page(JsonArray all, int pageNum, int size) {
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(all.size(), pageNum * size); i++) page.add(all.get(i));
        return page;
    }

    private Object content(String uniqueId) {
        JsonObject o = new JsonObject();
        JsonElement text = data.getAsJsonObject("contents").get(uniqueId);
        o.addProperty("data", text == null ? "" : text.getAsString());
        return o;
    }

    private Object layout(String key) {
        JsonObject o = new JsonObject();
        JsonElement sections = data.getAsJsonObject("layouts").get(key);
        o.add("data", sections == null ? new JsonArray() : sections);
        return o;
    }

    /**
     * Third-party recommendations: the signature is SHA1(md5(app_key) + nonce + timestamp). The channel's items come
     * newest first. The app sends history_timestamp: its newest item's time (or now) on a refresh, which asks for the
     * latest page, and its oldest item's time on page_down, which asks for the items before it.
     */
    private Object recommend(Request r) {
        JsonObject o = new JsonObject();
        String expected = sha1(md5(yidian("app_key")) + r.get("nonce") + r.get("timestamp"));
        if (!r.get("appid").equals(yidian("app_id")) || !expected.equals(r.get("secretkey"))) {
            o.addProperty("status", "failed");
            o.add("result", new JsonArray());
            return o;
        }
        o.addProperty("status", "success");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonObject("yidian").getAsJsonArray("items")) {
            if (str(item.getAsJsonObject(), "channel").equals(r.get("channel"))) items.add(item.getAsJsonObject());
        }
        items.sort((a, b) -> Long.compare(time(b), time(a)));
        long before = r.get("history_timestamp").matches("\\d+") ? Long.parseLong(r.get("history_timestamp")) : Long.MAX_VALUE;
        if (!items.isEmpty() && before >= time(items.get(0))) before = Long.MAX_VALUE;
        JsonArray result = new JsonArray();
        for (JsonObject item : items) {
            if (time(item) < before && result.size() < r.getInt("count", 22)) result.add(item);
        }
        o.add("result", result);
        return o;
    }

    /** An item's date in milliseconds, read by the app's own parser (local time, 0 when unreadable). */
    private static long time(JsonObject item) {
        return GetSubsidiaryUtils.getStringToDate(str(item, "date"));
    }

    // ---- /app/user: profiles and follows ----

    private Object app(Request r, String path) {
        if (path.equals("/upload")) {
            String name = Integer.toHexString(files.size() + 1) + "_" + r.fileNames.values().stream().findFirst().orElse("file");
            files.put(name, r.files.values().stream().findFirst().orElse(new byte[0]));
            return appReply(new Gson().toJsonTree("http://127.0.0.1:8010/app/files/" + name));
        }
        JsonObject me = user(r.get("userId"));
        if (me == null) {
            JsonObject o = new JsonObject();
            o.addProperty("errorCode", 1000);
            o.addProperty("msg", "登录已失效，请重新登录");
            return o;
        }
        JsonObject follows = data.getAsJsonObject("follows");
        String myId = str(me, "id");
        int pageNum = r.getInt("page", 1);
        int size = r.getInt("size", 20);
        switch (path) {
            case "/user/get":
                return appReply(profile(me, myId));
            case "/user/edit":
                for (String key : new String[]{"name", "headPortrait", "phone"}) {
                    if (!r.get(key).isEmpty()) me.addProperty(key.equals("headPortrait") ? "avatar" : key, r.get(key));
                }
                return appReply(profile(me, myId));
            case "/user/concernumber": {
                JsonObject other = user(r.get("concernId"));
                if (other == null || myId.equals(str(other, "id"))) return appError("不能关注该用户");
                JsonArray mine = followList(follows, myId);
                boolean following = mine.remove(other.get("id"));
                if (!following) mine.add(other.get("id"));
                return appReply(profile(other, myId));
            }
            case "/user/concern":
                return appReply(page(users(followList(follows, myId), myId), pageNum, size));
            case "/user/fans":
                return appReply(page(users(fansOf(follows, myId), myId), pageNum, size));
            case "/user/getByUserName": {
                JsonArray ids = new JsonArray();
                for (JsonElement u : data.getAsJsonArray("users")) {
                    if (str(u.getAsJsonObject(), "name").contains(r.get("name"))) ids.add(u.getAsJsonObject().get("id"));
                }
                return appReply(page(users(ids, myId), pageNum, size));
            }
            case "/user/getUserConcernFansToMe":
                return appReply(page(users(fansOf(follows, r.get("otherUserId")), myId), pageNum, size));
            case "/user/getUserConcernToMe":
                return appReply(page(users(followList(follows, r.get("otherUserId")), myId), pageNum, size));
            case "/user/getLink": {
                JsonObject link = new JsonObject();
                link.addProperty("concern", followList(follows, myId).contains(new Gson().toJsonTree(r.get("otherUserId"))));
                link.addProperty("fans", followList(follows, r.get("otherUserId")).contains(me.get("id")));
                return appReply(link);
            }
            default:
                return null;
        }
    }

    private static JsonArray followList(JsonObject follows, String id) {
        if (!follows.has(id)) follows.add(id, new JsonArray());
        return follows.getAsJsonArray(id);
    }

    private static JsonArray fansOf(JsonObject follows, String id) {
        JsonArray fans = new JsonArray();
        for (Map.Entry<String, JsonElement> e : follows.entrySet()) {
            if (e.getValue().getAsJsonArray().contains(new Gson().toJsonTree(id))) fans.add(e.getKey());
        }
        return fans;
    }

    private JsonArray users(JsonArray ids, String myId) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject u = user(id.getAsString());
            if (u != null) list.add(profile(u, myId));
        }
        return list;
    }

    private JsonObject profile(JsonObject u, String myId) {
        JsonObject p = new JsonObject();
        p.add("userId", u.get("id"));
        p.add("name", u.get("name"));
        p.add("headPortrait", u.get("avatar"));
        JsonObject follows = data.getAsJsonObject("follows");
        p.addProperty("concernCount", followList(follows, str(u, "id")).size());
        p.addProperty("fansCount", fansOf(follows, str(u, "id")).size());
        p.addProperty("isConcern", followList(follows, myId).contains(u.get("id")));
        return p;
    }

    private static JsonObject appReply(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 0);
        o.add("data", d);
        return o;
    }

    private static JsonObject appError(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 1);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String md5(String s) {
        return hex("MD5", s);
    }

    static String sha1(String s) {
        return hex("SHA-1", s);
    }

    private static String hex(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query, form and multipart parameters of one exchange. */
    static final class Request {
        final String path;
        final String method;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();

        Request(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            method = ex.getRequestMethod();
            parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(bytes);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(bytes.toByteArray(), type.substring(type.indexOf("boundary=") + 9));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(bytes.toString(StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("application/json")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                String name = between(headers, "name=\"");
                String fileName = headers.contains("filename=\"") ? between(headers, "filename=\"") : null;
                if (fileName != null) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(name, fileName);
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String start) {
            int i = s.indexOf(start) + start.length();
            return s.substring(i, s.indexOf('"', i));
        }
    }
}
