/*
 * Stands in for the app's HTTP server, which can't be had here: the school API (app.school.example),
 * the news API (app.news.example), the personal-centre API (app.learning-app.example) and the file
 * servers (file.school.example, file.learning-app.example, file.upload.example, files.example). All of
 * them reach this one server on port 8080 of the address stubs/hosts gives them and localhost; a path means the same thing on
 * every host. State lives in memory, seeded from standin/data.json. Every user/*.do reply is the
 * HttpResult envelope {type: "1" or "0", msg, returnMap}. Tests reach it over HTTP too, under
 * /standin/ (start, reset, lastSmsCode, state, set below), so a second class loader's copy of this class
 * works against the one server that runs.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings({"unchecked", "rawtypes"})
public class AppServer {
    public static final int PORT = 8080;
    static final String FILES = "http://files.example:8080/files/";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** The date text the app parses for points and collections (Gson's default Date format). */
    static final String GSON_TIME = "MMM d, yyyy h:mm:ss a";
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    static final Pattern NAME = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";\r\n]*)");
    static final Pattern IMAGE = Pattern.compile("img/([0-9a-fA-F]{6})-(\\d+)x(\\d+)\\.png");
    static final Random RANDOM = new Random();
    static final Map<String, Function<Req, Object>> ROUTES = new HashMap<>();

    static HttpServer server;
    static Map<String, Object> db;
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, String> smsLog = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static long nextId;

    // ---- start, and the test side's calls -------------------------------------------------------

    /** Starts the server; returns at once when this or another copy of the class already runs it. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), PORT), 0);
            s.createContext("/", AppServer::serve);
            reseed();
            // The server's threads take the daemon state of the thread that starts it: never keep a JVM alive.
            Thread t = new Thread(s::start);
            t.setDaemon(true);
            t.start();
            // The join waits only until HttpServer.start() has returned and the server's thread is
            // running; it does not wait for the server to stop.
            t.join();
            server = s;
        } catch (BindException e) {
            // A bind failure that is answered "standin" by ping means another copy of the class
            // already serves the port. This copy's server then stays null, so each later start()
            // tries to bind again and pings again.
            if (!"standin".equals(call("ping"))) throw new IllegalStateException("port " + PORT + " is taken", e);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server if needed and reseeds its whole state from the data file. */
    public static void reset() {
        start();
        call("reset");
    }

    /** The last SMS code made for this phone, or "" when none was. */
    public static String lastSmsCode(String phone) {
        return call("sms?phone=" + phone);
    }

    /** One top-level collection of the state as JSON, e.g. "feedback", "users", "groups". */
    public static String state(String key) {
        return call("state?key=" + key);
    }

    /** Replaces one top-level collection of the state with the given JSON, e.g. a test's own rows. */
    public static void set(String key, String json) {
        call("set?key=" + key + "&json=" + java.net.URLEncoder.encode(json, UTF_8));
    }

    static String call(String what) {
        try {
            URLConnection c = new URL("http://localhost:" + PORT + "/standin/" + what).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[standin] app server on port " + PORT);
        Thread.currentThread().join();
    }

    static void reseed() {
        // This is the same standin/data.json resource that EMGroupManager reads. That class keeps
        // its first read, though, so group edits made here never reach the IM side.
        try (Reader in = new InputStreamReader(AppServer.class.getResourceAsStream("data.json"), UTF_8)) {
            db = GSON.fromJson(in, Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        smsCodes.clear();
        smsLog.clear();
        files.clear();
        ((Map<String, Object>) db.get("files")).forEach((k, v) -> files.put(k, v.toString().getBytes(UTF_8)));
        nextId = 1000;
    }

    // ---- HTTP --------------------------------------------------------------------------------------

    static void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
        String type = "application/json;charset=utf-8";
        int code = 200;
        byte[] out;
        try {
            Req r = new Req(x);
            Function<Req, Object> route = ROUTES.get(path);
            if (route != null) {
                Map reply;
                try {
                    // Each route's result is wrapped in the envelope. A Refused inside a route
                    // still gives HTTP 200 with type "0". Outside the routes, Refused gives 404
                    // and any other RuntimeException gives 500.
                    reply = m("type", "1", "msg", "成功", "returnMap", route.apply(r));
                } catch (Refused e) {
                    System.out.println("[standin] " + path + " refused: " + e.getMessage());
                    reply = m("type", "0", "msg", e.getMessage());
                }
                out = GSON.toJson(reply).getBytes(UTF_8);
            } else if (path.startsWith("standin/")) {
                out = testCall(path.substring(8), r).getBytes(UTF_8);
                type = "text/plain;charset=utf-8";
            } else if (path.startsWith("img/")) {
                out = png(path);
                type = "image/png";
            } else if (path.startsWith("files/")) {
                String name = URLDecoder.decode(path.substring(6), UTF_8);
                out = need(files.get(name), "no such file");
                type = URLConnection.guessContentTypeFromName(name);
                // Each download raises downNum, kept as a string, on every group file whose
                // fileLocation equals FILES plus this name.
                for (Map f : list("groupFiles")) {
                    if (s(f, "fileLocation").equals(FILES + name)) f.put("downNum", String.valueOf(n(f, "downNum") + 1));
                }
            } else if (path.startsWith("page/") || path.startsWith("news/")) {
                out = html(path, r).getBytes(UTF_8);
                type = "text/html;charset=utf-8";
            } else {
                throw new Refused("no such path");
            }
        } catch (Refused e) {
            code = 404;
            out = (path + ": " + e.getMessage()).getBytes(UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    /** One request's parameters: query, form fields and multipart text parts; the first file part. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileName;

        Req(HttpExchange x) throws IOException {
            form(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, UTF_8));
            }
        }

        void form(String query) {
            if (query == null || query.isEmpty()) return;
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        void multipart(byte[] b, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(ISO_8859_1);
            for (int at = indexOf(b, delimiter, 0); at >= 0; ) {
                // The start offset skips the delimiter and its CRLF. The data stops two bytes
                // before the next delimiter, dropping the CRLF that ends the part. A final
                // delimiter that has no part after it ends the loop at the break.
                int start = at + delimiter.length + 2, next = indexOf(b, delimiter, start);
                int headEnd = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(b, start, headEnd - start, UTF_8);
                byte[] data = Arrays.copyOfRange(b, headEnd + 4, next - 2);
                String name = group(NAME, head), fname = group(FILENAME, head);
                // Only the first file part is kept. A part named "file" counts as a file even
                // without a filename.
                if (fname != null || "file".equals(name)) {
                    if (file == null) {
                        file = data;
                        fileName = fname;
                    }
                } else if (name != null) {
                    p.put(name, new String(data, UTF_8));
                }
                at = next;
            }
        }

        String s(String key) {
            return p.getOrDefault(key, "");
        }

        int i(String key, int otherwise) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String group(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static String testCall(String what, Req r) {
        switch (what) {
            case "ping": return "standin";
            case "reset": reseed(); return "ok";
            case "sms": return smsLog.getOrDefault(r.s("phone"), "");
            case "state": return GSON.toJson(db.get(r.s("key")));
            case "set": db.put(r.s("key"), GSON.fromJson(r.s("json"), Object.class)); return "ok";
            default: throw new Refused("no such call");
        }
    }

    static byte[] png(String path) throws IOException {
        Matcher m = IMAGE.matcher(path);
        if (!m.matches()) throw new Refused("no such image");
        BufferedImage image = new BufferedImage(Math.min(Integer.parseInt(m.group(2)), 2000),
                Math.min(Integer.parseInt(m.group(3)), 2000), BufferedImage.TYPE_INT_RGB);
        // The path's six hex digits become the fill colour, and each side is capped at 2000
        // pixels. For example, img/ff0000-40x20.png gives a 40 by 20 red PNG.
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), Integer.parseInt(m.group(1), 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A news article (news/{id}.html) or a page of the data file (page/{name}); pages opened with a user's token check it. */
    static String html(String path, Req r) {
        String title, body;
        if (path.startsWith("news/")) {
            Map news = need(find(list("news"), "id", path.replaceAll("\\D", "")), "no such news");
            title = s(news, "title");
            body = "<h3>" + title + "</h3><p>" + s(news, "author") + " " + s(news, "create_time") + "</p>" + s(news, "content");
        } else {
            title = path.substring(5);
            body = need((String) pages().get(title), "no such page");
            // A page asked for without a token is shown as it is. With a token, the page is shown
            // only if the token matches the one appGetPageToken.do gave the userid account.
            if (!r.s("token").isEmpty() && !r.s("token").equals(s(account(r.s("userid")), "token"))) body = "<p>页面授权失败</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    // ---- state helpers -----------------------------------------------------------------------------

    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    static <T> T need(T value, String msg) {
        if (value == null) throw new Refused(msg);
        return value;
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Refused(msg);
    }

    static Map m(Object... kv) {
        Map map = new LinkedHashMap();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    static List<Map> list(String key) {
        return list(db, key);
    }

    static List<Map> list(Map owner, String key) {
        return (List<Map>) owner.computeIfAbsent(key, k -> new ArrayList<>());
    }

    static Map pages() {
        return (Map) db.get("pages");
    }

    static String s(Map m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static long n(Map m, String key) {
        String v = s(m, key).trim();
        return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    static Map find(List<Map> rows, String key, String value) {
        for (Map row : rows) if (s(row, key).equals(value)) return row;
        return null;
    }

    static List<Map> where(List<Map> rows, String key, String value) {
        return rows.stream().filter(row -> s(row, key).equals(value)).collect(Collectors.toList());
    }

    static List<String> ids(String text) {
        return Arrays.stream(text.replaceAll("[\\[\\]\"\\s]", "").split(",")).filter(t -> !t.isEmpty()).collect(Collectors.toList());
    }

    static String now(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static boolean today(long millis) {
        return format(millis, "yyyyMMdd").equals(now("yyyyMMdd"));
    }

    /** Page pageNum (from 1) of pageSize rows, in the shape of the app's page beans. */
    static Map page(List rows, Req r, String numKey, String sizeKey) {
        // For example, 25 rows with pageSize 10 and pageNum 3 give totalPage 3, rows 20 to 24 and
        // hasNextPage false. A missing or non-positive size becomes 10, a pageNum below 1 becomes
        // 1, and a page past the end gives an empty list.
        int size = r.i(sizeKey, 10) > 0 ? r.i(sizeKey, 10) : 10, num = Math.max(1, r.i(numKey, 1));
        int total = (rows.size() + size - 1) / size;
        List part = new ArrayList(rows.subList(Math.min(rows.size(), (num - 1) * size), Math.min(rows.size(), num * size)));
        return m("list", part, "pageNum", num, "pageSize", size, "totalPage", total, "hasNextPage", num < total);
    }

    // ---- accounts ----------------------------------------------------------------------------------

    static Map account(String id) {
        Map u = find(list("users"), "id", id);
        return u != null ? u : find(list("teachers"), "id", id);
    }

    static Map byName(String userName) {
        Map u = find(list("users"), "user_name", userName);
        return u != null ? u : find(list("teachers"), "user_name", userName);
    }

    static Map me(Req r) {
        return need(account(r.s("userId")), "用户不存在");
    }

    static String nameOf(Map u) {
        String name = s(u, "name"), phone = s(u, "phone");
        if (!name.isEmpty()) return name;
        // An 11-character phone is masked in the middle, so 13812345678 gives 138****5678. Any
        // other phone length falls back to user_name.
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : s(u, "user_name");
    }

    static Map userView(Map u) {
        Map v = new LinkedHashMap(u);
        v.keySet().removeAll(Arrays.asList("password", "students", "hobbies", "token", "device_token"));
        v.put("stuInfo", list(u, "students").size());
        v.put("group_nick", nameOf(u));
        return v;
    }

    static void useCode(String phone, String code) {
        check(smsCodes.containsKey(phone), "请先获取验证码");
        check(smsCodes.get(phone).equals(code), "验证码错误");
        smsCodes.remove(phone);
    }

    static Map resetPassword(String phone, String code, String password) {
        Map u = need(find(list("users"), "phone", phone), "该手机号未注册");
        check(password.length() >= 6, "密码不能少于6位");
        useCode(phone, code);
        u.put("password", password);
        return userView(u);
    }

    static Map login(Map u, Req r) {
        u.put("device_token", r.s("device_token"));
        return userView(u);
    }

    // ---- places, students, channels ----------------------------------------------------------------

    static Map[] area(String areaId) {
        for (Map city : list("cities")) {
            Map a = find(list(city, "areas"), "id", areaId);
            if (a != null) return new Map[]{city, a};
        }
        return null;
    }

    /** The cities (parent id 0) or one city's areas, as CityBean/AreaBean. */
    static List<Map> places(String parentId) {
        Map city = find(list("cities"), "id", parentId);
        List<Map> rows = parentId.isEmpty() || parentId.equals("0") ? list("cities") : city == null ? new ArrayList<>() : list(city, "areas");
        return rows.stream().map(c -> m("id", c.get("id"), "name", c.get("name"), "isHot", c.get("isHot"))).collect(Collectors.toList());
    }

    static Map studentView(Map st) {
        Map v = new LinkedHashMap(st);
        String sex = s(st, "Sex"), parent = s(st, "Parent");
        v.put("Sex", sex.equals("1") ? "男" : sex.equals("2") ? "女" : "");
        v.put("Parent", parent.equals("1") ? "爸爸" : parent.equals("2") ? "妈妈" : "");
        v.put("MyCode", "NV" + s(st, "StuID"));
        Map[] place = area(s(st, "AreaID"));
        if (place != null) {
            v.putAll(m("city", place[0].get("name"), "cityId", s(place[0], "id"), "citySon", place[1].get("name"), "citySonId", s(place[1], "id")));
        }
        v.put("gradeId", s(find(list("grades"), "GradeName", s(st, "Grade")), "GradeID"));
        return v;
    }

    static Object editStudent(Req r) {
        Map u = me(r);
        String id = r.s("stuId");
        boolean adding = id.isEmpty() || id.equals("0");
        Map st = adding ? m("StuID", nextId++) : need(find(list(u, "students"), "StuID", id), "学员不存在");
        check(!adding || !r.s("stuName").trim().isEmpty(), "请输入孩子姓名");
        check(!adding || !r.s("grade").isEmpty(), "请选择年级");
        // A new student needs a known area. An edit may leave areaId empty to keep the old one,
        // but a non-empty unknown id is refused.
        check(area(r.s("areaId")) != null || !adding && r.s("areaId").isEmpty(), "请选择区域");
        if (adding) list(u, "students").add(st);
        String[][] fields = {{"stuName", "StuName"}, {"phone", "Phone"}, {"grade", "Grade"}, {"school", "School"}, {"sex", "Sex"}, {"parent", "Parent"}, {"areaId", "AreaID"}};
        for (String[] f : fields) if (!r.s(f[0]).isEmpty()) st.put(f[1], r.s(f[0]));
        return null;
    }

    static List<Map> channelViews(Map u) {
        List<Map> views = new ArrayList<>();
        for (Object id : list(u, "hobbies")) {
            Map c = find(list("channels"), "id", String.valueOf(id));
            if (c != null) views.add(m("id", c.get("id"), "user_id", s(u, "id"), "channel_id", s(c, "id"), "channelName", c.get("channelName")));
        }
        return views;
    }

    static Object setInterests(Req r, String idsKey, boolean needOne) {
        Map u = me(r);
        List<String> chosen = ids(r.s(idsKey)).stream().filter(id -> find(list("channels"), "id", id) != null).collect(Collectors.toList());
        check(!needOne || !chosen.isEmpty(), "请选择兴趣标签");
        u.put("hobbies", new ArrayList<>(chosen));
        return null;
    }

    // ---- news, comments, likes, points -------------------------------------------------------------

    static boolean inCity(Map row, String cityId) {
        // A cityId that is not all digits, or is 0, means every city. A row with no cityId shows
        // in every city.
        long city = cityId.matches("\\d+") ? Long.parseLong(cityId) : 0;
        return city <= 0 || n(row, "cityId") == 0 || n(row, "cityId") == city;
    }

    static Map news(String id) {
        return need(find(list("news"), "id", id), "资讯不存在");
    }

    static List<Map> newsList(String channel, String cityId, String title) {
        return list("news").stream()
                .filter(n -> channel.isEmpty() || channel.equals("0") || s(n, "channel_id").equals(channel))
                .filter(n -> inCity(n, cityId) && s(n, "title").contains(title))
                .sorted(Comparator.comparing((Map n) -> -n(n, "isSettop")).thenComparing(n -> s(n, "create_time"), Comparator.reverseOrder()))
                .collect(Collectors.toList());
    }

    static Map newsView(Map n) {
        return m("id", n.get("id"), "isSettop", n(n, "isSettop"), "title", n.get("title"), "author", n.get("author"),
                "commentnum", where(list("comments"), "information_id", s(n, "id")).size(), "browsenum", n(n, "browsenum"),
                "imgPaths", n.get("imgPaths"), "create_time", n.get("create_time"));
    }

    /** The home page's news rows (HomeAskBean); tiem is epoch milliseconds. */
    static Map askView(Map n) {
        Map v = newsView(n);
        v.putAll(m("information_id", n.get("id"), "subtitle", n.get("subtitle"), "grade", n.get("grade"), "is_del", 0,
                "tiem", String.valueOf(millis(s(n, "create_time")))));
        return v;
    }

    static boolean liked(String what, Object id, String userId) {
        return list("likes").contains(what + ":" + id + ":" + userId);
    }

    static Object like(String rows, String what, String id, Req r) {
        Map row = need(find(list(rows), "id", id), "内容不存在");
        String userId = s(me(r), "id");
        check(!liked(what, id, userId), "您已经赞过啦");
        ((List) list("likes")).add(what + ":" + id + ":" + userId);
        row.put("likenum", n(row, "likenum") + 1);
        return null;
    }

    static Map commentView(Map c, String userId) {
        Map u = account(s(c, "userId"));
        return m("id", c.get("id"), "isSettop", n(c, "isSettop"), "name", nameOf(u), "avatar", s(u, "avatar"),
                "comment", c.get("comment"), "comment_time", c.get("comment_time"), "likenum", n(c, "likenum"),
                "likecomment", liked("comment", c.get("id"), userId) ? 1 : 0,
                "replynum", where(list("replies"), "comment_id", s(c, "id")).size());
    }

    static Object addText(String rows, String parentKey, String parentId, String timeKey, Req r, String tooShort) {
        Map u = me(r);
        check(r.s("comment").trim().length() >= 2, tooShort);
        list(rows).add(m("id", nextId++, parentKey, Long.parseLong(parentId), "userId", u.get("id"), "isSettop", 0,
                "comment", r.s("comment").trim(), timeKey, now(TIME), "likenum", 0));
        return null;
    }

    static Object addPoints(Req r) {
        Map u = me(r);
        Object value = need(((Map) db.get("pointRules")).get(r.s("type")), "未知的积分类型");
        String userId = s(u, "id");
        // Type 3 is the daily sign-in. A second sign-in on the same date, by this machine's clock,
        // is refused.
        check(!r.s("type").equals("3") || !signedToday(userId), "今天已经签到过了");
        list("points").add(m("userId", userId, "type", r.s("type"), "JiFenReason", r.s("Reason"), "JiFenValue", value, "time", System.currentTimeMillis()));
        return value;
    }

    static boolean signedToday(String userId) {
        return where(list("points"), "userId", userId).stream().anyMatch(p -> s(p, "type").equals("3") && today(n(p, "time")));
    }

    // ---- friends and groups ------------------------------------------------------------------------

    static Map friendRow(String a, String b) {
        for (Map f : list("friends")) {
            String u = s(f, "user_name"), v = s(f, "friend_name");
            if (u.equals(a) && v.equals(b) || u.equals(b) && v.equals(a)) return f;
        }
        return null;
    }

    /** A FriendBean: user_* is who asked, friend_* who was asked; turned so user_* is {@code me} when me is given. */
    static Map friendView(Map row, String me) {
        String a = s(row, "user_name"), b = s(row, "friend_name");
        if (b.equals(me)) {
            b = a;
            a = me;
        }
        Map ua = byName(a), ub = byName(b);
        return m("user_id", n(ua, "id"), "friend_id", n(ub, "id"), "userFlag", n(ua, "flag"), "friendFlag", n(ub, "flag"),
                "userSex", s(ua, "sex"), "friendSex", s(ub, "sex"), "user_name", a, "user_nick", nameOf(ua),
                "friend_name", b, "friend_nick", nameOf(ub), "accept_state", n(row, "accept_state"),
                "userAvatar", s(ua, "avatar"), "friendAvatar", s(ub, "avatar"));
    }

    static Object applyFriend(String me, String other) {
        check(!me.equals(other), "不能添加自己为好友");
        need(byName(me), "用户不存在");
        need(byName(other), "该用户不存在");
        Map row = friendRow(me, other);
        if (row == null) {
            list("friends").add(m("user_name", me, "friend_name", other, "accept_state", 0));
            return "0";
        }
        // When the other user has already asked this one and the request is still pending, this
        // request accepts it instead of adding a row. The reply is the resulting accept_state as a
        // string.
        if (n(row, "accept_state") == 0 && s(row, "user_name").equals(other)) row.put("accept_state", 1);
        return String.valueOf(n(row, "accept_state"));
    }

    static Map group(String groupId) {
        return need(find(list("groups"), "groupId", groupId), "群组不存在");
    }

    static Object mute(Req r, int state) {
        need(find(list(group(r.s("groupId")), "members"), "user_name", r.s("userName")), "该成员不在群中").put("mute_state", state);
        return null;
    }

    static Object muteAll(Req r, int state) {
        for (Map mem : list(group(r.s("groupId")), "members")) {
            // Muting everyone skips accounts whose flag is 2, but unmuting everyone clears every
            // member.
            if (state == 0 || n(byName(s(mem, "user_name")), "flag") != 2) mem.put("mute_state", state);
        }
        return null;
    }

    static List<Map> groupsOf(String userName) {
        return list("groups").stream().filter(g -> find(list(g, "members"), "user_name", userName) != null).collect(Collectors.toList());
    }

    // ---- the endpoints -----------------------------------------------------------------------------

    static void on(String paths, Function<Req, Object> handler) {
        for (String path : paths.split(" ")) ROUTES.put(path.startsWith("file_upload/") ? path : "user/" + path, handler);
    }

    static {
        // accounts
        on("appGetPhoneValidateCode.do", r -> {
            String phone = r.s("phone");
            check(phone.matches("1\\d{10}"), "请输入正确的手机号");
            check(!r.s("smsType").equals("1001") || find(list("users"), "phone", phone) == null, "该手机号已注册");
            // The code is printed and kept instead of being sent by SMS. smsCodes is used up by
            // useCode, while smsLog keeps the code so the test hook lastSmsCode can read it.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            smsCodes.put(phone, code);
            smsLog.put(phone, code);
            System.out.println("[standin] SMS code " + code + " for " + phone + " (type " + r.s("smsType") + ")");
            return null;
        });
        on("userRegister.do", r -> {
            String phone = r.s("phone");
            check(phone.matches("1\\d{10}"), "请输入正确的手机号");
            check(find(list("users"), "phone", phone) == null, "该手机号已注册");
            check(r.s("password").length() >= 6, "密码不能少于6位");
            useCode(phone, r.s("smsCode"));
            // A new account's IM user_name is its phone number.
            Map u = m("id", nextId++, "flag", 0, "phone", phone, "password", r.s("password"), "name", "", "nick", "", "sex", "", "avatar", "", "user_name", phone);
            list("users").add(u);
            return userView(u);
        });
        on("loginBypassword.do", r -> {
            Map u = need(find(list("users"), "phone", r.s("phone")), "该手机号未注册");
            check(s(u, "password").equals(r.s("password")), "密码错误");
            return login(u, r);
        });
        on("parentUserLogin.do", r -> {
            Map u = need(find(list("users"), "phone", r.s("phone")), "该手机号未注册");
            useCode(r.s("phone"), r.s("smsCode"));
            return login(u, r);
        });
        on("appTeacherlogin.do", r -> {
            Map t = find(list("teachers"), "account", r.s("userName"));
            t = need(t != null ? t : find(list("teachers"), "user_name", r.s("userName")), "账号不存在");
            check(s(t, "password").equals(r.s("passWord")), "密码错误");
            return login(t, r);
        });
        on("forgetPassword.do", r -> resetPassword(r.s("phone"), r.s("smsCode"), r.s("newPassword")));
        on("modifyPasswordBySmsCode.do", r -> resetPassword(r.s("phone"), r.s("SmsCode"), r.s("newPassWord")));
        on("modifyPassword.do", r -> {
            Map u = me(r);
            check(s(u, "password").equals(r.s("oldPassword")), "原密码错误");
            check(r.s("newPassword").equals(r.s("determinePassword")), "两次输入的密码不一致");
            check(r.s("newPassword").length() >= 6, "密码不能少于6位");
            u.put("password", r.s("newPassword"));
            return null;
        });
        on("updateUserInformation.do", r -> {
            Map u = me(r);
            if (r.p.containsKey("avatar")) u.put("avatar", r.s("avatar"));
            if (r.p.containsKey("nickName")) {
                check(!r.s("nickName").trim().isEmpty(), "昵称不能为空");
                u.put("name", r.s("nickName").trim());
                u.put("nick", r.s("nickName").trim());
            }
            return null;
        });
        on("appGetPageToken.do", r -> {
            Map u = me(r);
            u.putIfAbsent("token", UUID.randomUUID().toString().replace("-", ""));
            return u.get("token");
        });
        on("querySystemContent.do", r -> need(pages().get(r.s("contentType")), "内容不存在"));
        on("toJiFenRule.do", r -> "http://app.learning-app.example:8080/page/jifenRule");
        on("appGetPersonJumUrl.do", r -> list("outUrls"));
        on("queryAppUpdateVersion.do", r -> {
            Map v = (Map) db.get("version");
            return r.i("versionNum", 0) < n(v, "version_num") ? v : m("version_num", r.s("versionNum"), "update_tip", "已经是最新版本", "download_address", "");
        });

        // places, grades, students, interests
        on("getGradeList.do", r -> list("grades"));
        on("choiceCity.do choiceArea.do", r -> places(r.s("id")));
        on("queryCityName.do", r -> {
            Map[] place = need(area(r.s("AreaID")), "区域不存在");
            return Arrays.asList(s(place[1], "name"), s(place[0], "name"), s(place[1], "id"), s(place[0], "id"));
        });
        on("editStuInformation.do", AppServer::editStudent);
        on("appUserStuList.do", r -> list(me(r), "students").stream().map(AppServer::studentView).collect(Collectors.toList()));
        on("queryAllHobbiesSign.do", r -> list("channels").stream().map(c -> m("id", s(c, "id"), "is_del", 0, "channelName", c.get("channelName"))).collect(Collectors.toList()));
        on("choiceStuHobbies.do", r -> setInterests(r, "signIds", true));
        on("editInteresteds.do", r -> setInterests(r, "channel_id", false));
        on("interestedList.do", r -> m("channellist", list("channels"), "interestedlist", channelViews(me(r))));

        // home page
        on("queryStartPage.do", r -> list("startPages"));
        on("queryAppHomePageData.do", r -> {
            String city = r.s("cityId");
            List<Map> cities = list("cities").stream().map(c -> m("moduleId", s(c, "id"), "cityId", c.get("id"), "cityName", c.get("name"), "moduleList", list("modules"))).collect(Collectors.toList());
            List<Map> news = newsList("", city, "");
            Map u = account(r.s("userId"));
            List<String> children = (u == null ? new ArrayList<Map>() : list(u, "students")).stream().map(st -> s(st, "StuName")).collect(Collectors.toList());
            return m("banner", list("banners"), "informationList", news.stream().limit(3).map(AppServer::askView).collect(Collectors.toList()),
                    "systemNoticeList", notices().stream().limit(3).collect(Collectors.toList()),
                    "indexCityMoudle", cities, "imageMap", db.get("popup"),
                    "activtyList", list("activities").stream().filter(a -> inCity(a, city)).collect(Collectors.toList()),
                    "msgList", list("messages").stream().filter(msg -> children.contains(s(msg, "StuName"))).collect(Collectors.toList()), "todaySchool", db.get("todaySchool"));
        });
        on("updateBannerBrowseNum.do", r -> {
            Map banner = need(find(list("banners"), "id", r.s("bannerId")), "广告不存在");
            banner.put("browseNum", n(banner, "browseNum") + 1);
            return null;
        });
        on("queryNewestActivity.do", r -> list("activities").stream().filter(a -> inCity(a, r.s("cityId"))).collect(Collectors.toList()));
        on("queryChatNoticeActivity.do", r -> {
            List<Map> activities = list("activities").stream().filter(a -> inCity(a, r.s("cityId"))).collect(Collectors.toList());
            return m("activity", activities.isEmpty() ? null : activities.get(0), "notice", notices().isEmpty() ? null : notices().get(0), "nickName", nameOf(me(r)));
        });
        on("sysNoticeList.do", r -> page(notices(), r, "pageNum", "pageSize"));

        // friends, groups, group files
        on("queryUserNewFriends.do", r -> {
            String me = s(me(r), "user_name");
            boolean friendsOnly = r.i("acceptState", 0) == 1;
            return list("friends").stream()
                    .filter(f -> (s(f, "user_name").equals(me) || s(f, "friend_name").equals(me)) && (!friendsOnly || n(f, "accept_state") == 1))
                    .map(f -> friendView(f, friendsOnly ? me : null)).collect(Collectors.toList());
        });
        on("addUserFriendsApply.do", r -> applyFriend(r.s("userName"), r.s("friendName")));
        on("aggreeUserFriendsApply.do", r -> {
            Map row = friendRow(r.s("friendName"), r.s("userName"));
            check(row != null && n(row, "accept_state") == 0 && s(row, "friend_name").equals(r.s("userName")), "没有待处理的好友申请");
            row.put("accept_state", 1);
            return null;
        });
        on("queryUserAllGroups.do", r -> groupsOf(s(me(r), "user_name")).stream().map(g -> m("groupId", g.get("groupId"), "groupName", g.get("groupName"))).collect(Collectors.toList()));
        on("queryUserGroupMembers.do", r -> {
            String me = s(me(r), "user_name");
            return list(group(r.s("groupId")), "members").stream().map(mem -> {
                Map a = byName(s(mem, "user_name"));
                Map row = friendRow(me, s(mem, "user_name"));
                return m("user_name", mem.get("user_name"), "acceptState", row == null ? 2 : n(row, "accept_state"), "sex", s(a, "sex"),
                        "mute_state", n(mem, "mute_state"), "group_id", r.s("groupId"), "group_nick", s(mem, "group_nick").isEmpty() ? nameOf(a) : mem.get("group_nick"),
                        "flag", n(a, "flag"), "user_id", s(a, "id"), "avatar", s(a, "avatar"));
            }).collect(Collectors.toList());
        });
        on("queryGroupsMessages.do", r -> {
            Map g = group(r.s("groupId"));
            return m("groupId", g.get("groupId"), "groupName", g.get("groupName"), "classId", g.get("classId"), "description", g.get("description"));
        });
        on("alterGroupsMessages.do", r -> {
            Map g = group(r.s("groupId"));
            if (r.p.containsKey("groupName")) {
                check(!r.s("groupName").trim().isEmpty(), "群名称不能为空");
                g.put("groupName", r.s("groupName").trim());
            }
            if (r.p.containsKey("description")) g.put("description", r.s("description"));
            return null;
        });
        on("deleteGroupMember.do", r -> {
            List<Map> members = list(group(r.s("groupId")), "members");
            List<String> names = ids(r.s("deleteList")).stream().map(t -> t.contains("_") ? t.substring(0, t.lastIndexOf('_')) : t).collect(Collectors.toList());
            // The first member is treated as the owner. Each deleteList entry loses everything
            // from its last underscore on, so "13800000000_2" gives the name 13800000000.
            check(!names.contains(s(members.get(0), "user_name")), "不能移除群主");
            check(members.removeIf(mem -> names.contains(s(mem, "user_name"))), "请选择要移除的成员");
            return null;
        });
        on("muteGroupMember.do", r -> mute(r, 1));
        on("removeMuteGroupMember.do", r -> mute(r, 0));
        on("muteAllGroupMember.do", r -> muteAll(r, 1));
        on("removeAllMuteGroupMember.do", r -> muteAll(r, 0));
        on("queryUserChatFriendGroupData.do", r -> {
            String me = s(me(r), "user_name");
            List<Map> targets = list("friends").stream()
                    .filter(f -> n(f, "accept_state") == 1 && (s(f, "user_name").equals(me) || s(f, "friend_name").equals(me)))
                    .map(f -> friendView(f, me)).map(f -> m("nick", f.get("friend_nick"), "username", f.get("friend_name"), "avatar", f.get("friendAvatar"), "type", 0))
                    .collect(Collectors.toList());
            for (Map g : groupsOf(me)) targets.add(m("nick", g.get("groupName"), "username", g.get("groupId"), "avatar", "", "type", 1));
            return targets;
        });
        on("insertGroupFile.do", r -> {
            group(r.s("groupId"));
            check(!r.s("fileLocation").isEmpty(), "文件地址不能为空");
            Map file = m("createTime", String.valueOf(System.currentTimeMillis()), "downNum", "0");
            for (String key : new String[]{"fileTitle", "fileLocation", "createId", "groupId", "groupName", "createNick"}) file.put(key, r.s(key));
            list("groupFiles").add(0, file);
            return null;
        });
        on("selectGroupFile.do", r -> where(list("groupFiles"), "groupId", r.s("groupId")));
        on("file_upload/mobileFileUpload.do file_upload/mobileImageUpload.do", r -> {
            byte[] data = r.file;
            String name = r.fileName == null || r.fileName.isEmpty() ? r.s("filename") : r.fileName;
            if (data == null && !r.s("data").isEmpty()) {
                data = Base64.getMimeDecoder().decode(r.s("data").replaceFirst("^data:[^,]*,", ""));
                name = "image." + r.s("filetype").replace(".", "");
            }
            check(data != null, "没有收到文件");
            // The stored name is the next id plus the extension with unusual characters stripped,
            // so "photo.JPG" becomes, for example, "1000.JPG". Base64 data with no file part is
            // saved as "image." plus filetype.
            String stored = nextId++ + (name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "");
            files.put(stored, data);
            return FILES + stored;
        });

        // news
        on("informationList.do", r -> {
            Map u = account(r.s("userId"));
            Map page = page(newsList(r.s("channel_id"), r.s("cityId"), r.s("title")).stream().map(AppServer::newsView).collect(Collectors.toList()), r, "pageNum", "pageSize");
            page.put("interestedlist", u == null ? new ArrayList<>() : channelViews(u));
            return page;
        });
        on("informationData.do", r -> {
            Map n = news(r.s("id"));
            // Views are counted only when the first page of comments is asked for, so loading more
            // pages does not count again.
            if (r.i("pageNum", 1) <= 1) n.put("browsenum", n(n, "browsenum") + 1);
            String userId = r.s("userId");
            List<Map> comments = where(list("comments"), "information_id", s(n, "id")).stream()
                    .sorted(Comparator.comparing((Map c) -> -n(c, "isSettop")).thenComparing(c -> -n(c, "id")))
                    .map(c -> commentView(c, userId)).collect(Collectors.toList());
            Map page = page(comments, r, "pageNum", "pageSize");
            boolean collected = list("collects").stream().anyMatch(c -> s(c, "userId").equals(userId) && s(c, "informationId").equals(s(n, "id")));
            return m("url", "http://app.news.example:8080/news/" + s(n, "id") + ".html", "isCollect", collected ? 1 : 0,
                    "isLike", m("create_time", n.get("create_time"), "browsenum", n(n, "browsenum"), "likenum", n(n, "likenum"), "title", n.get("title"), "author", n.get("author")),
                    "commentlist", page.get("list"), "totalPage", page.get("totalPage"));
        });
        on("insterComment.do", r -> addText("comments", "information_id", s(news(r.s("information_id")), "id"), "comment_time", r, "评论内容不能少于2个字"));
        on("insterReply.do", r -> addText("replies", "comment_id", s(need(find(list("comments"), "id", r.s("comment_id")), "评论不存在"), "id"), "reply_time", r, "2个字以上才能回复哦"));
        on("likeComment.do", r -> like("comments", "comment", r.s("comment_id"), r));
        on("likeReply.do", r -> like("replies", "reply", r.s("reply_id"), r));
        on("selectReplyList.do", r -> {
            List<Map> replies = where(list("replies"), "comment_id", r.s("comment_id")).stream().map(rep -> {
                Map u = account(s(rep, "userId"));
                return m("id", rep.get("id"), "name", nameOf(u), "avatar", s(u, "avatar"), "comment", rep.get("comment"),
                        "reply_time", rep.get("reply_time"), "likenum", n(rep, "likenum"), "likereply", 0);
            }).collect(Collectors.toList());
            return page(replies, r, "pageNum", "pageSize").get("list");
        });
        on("isLikeReadRecords.do", r -> {
            Map n = news(r.s("information_id"));
            String userId = s(me(r), "id");
            boolean like = r.i("islike", 0) == 1;
            check(!liked("news", n.get("id"), userId), "您已经赞过啦");
            check(!liked("unlike", n.get("id"), userId), "您已经踩过啦");
            ((List) list("likes")).add((like ? "news:" : "unlike:") + n.get("id") + ":" + userId);
            n.put(like ? "likenum" : "unlikenum", n(n, like ? "likenum" : "unlikenum") + 1);
            return null;
        });
        on("shareInformation.do", r -> {
            Map n = news(r.s("InformationId"));
            return m("information", m("id", s(n, "id"), "title", n.get("title"), "author", n.get("author"), "url", "http://app.news.example:8080/news/" + s(n, "id") + ".html"));
        });
        on("addJiFen.do", AppServer::addPoints);
        on("checkUserSignInformation.do", r -> signedToday(s(me(r), "id")) ? 1 : 0);
        on("myJiFen.do", r -> {
            List<Map> points = where(list("points"), "userId", s(me(r), "id"));
            List<Map> rows = new ArrayList<>();
            for (int i = points.size() - 1; i >= 0; i--) {
                Map p = points.get(i);
                rows.add(m("JiFenDate", format(n(p, "time"), GSON_TIME), "JiFenReason", p.get("JiFenReason"), "JiFenValue", p.get("JiFenValue")));
            }
            // Rows are given newest first, and the total is the sum of every JiFenValue, taken as
            // a whole number.
            return m("totalJifen", String.valueOf(points.stream().mapToLong(p -> n(p, "JiFenValue")).sum()), "Data", page(rows, r, "pageIndex", "pageSize").get("list"));
        });

        // collections and feedback
        on("addUserCollect.do", r -> {
            String userId = s(me(r), "id"), newsId = s(news(r.s("informationId")), "id");
            check(list("collects").stream().noneMatch(c -> s(c, "userId").equals(userId) && s(c, "informationId").equals(newsId)), "文章已经收藏");
            list("collects").add(0, m("userId", userId, "informationId", newsId, "time", System.currentTimeMillis()));
            return null;
        });
        on("CollectInformationList.do", r -> page(where(list("collects"), "userId", s(me(r), "id")).stream().map(c -> {
            Map n = news(s(c, "informationId"));
            return m("informationId", n(c, "informationId"), "title", n.get("title"), "imgPaths", n.get("imgPaths"), "create_time", format(n(c, "time"), GSON_TIME));
        }).collect(Collectors.toList()), r, "pageNum", "pageSize"));
        on("deleteUserCollect.do", r -> {
            String userId = s(me(r), "id");
            // Here each deleteList entry keeps only the part after its last underscore, which is
            // the news id.
            List<String> newsIds = ids(r.s("deleteList")).stream().map(t -> t.substring(t.lastIndexOf('_') + 1)).collect(Collectors.toList());
            check(list("collects").removeIf(c -> s(c, "userId").equals(userId) && newsIds.contains(s(c, "informationId"))), "请先选择要删除的项");
            return null;
        });
        on("suggestionProblemList.do", r -> list("feedbackQuestions"));
        on("PublishedCS.do", r -> {
            me(r);
            check(!r.s("csProblem").trim().isEmpty(), "请先填写您的意见");
            check(r.s("csProblem").length() <= 500, "意见不能超过500字");
            Map feedback = new LinkedHashMap(r.p);
            feedback.put("time", now(TIME));
            list("feedback").add(feedback);
            return null;
        });
    }

    static List<Map> notices() {
        return list("notices").stream().sorted(Comparator.comparing((Map x) -> -n(x, "create_time_stamp"))).collect(Collectors.toList());
    }
}
