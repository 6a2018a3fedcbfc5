// Stand-in backend (not the product's server): the in-memory state of the API stand-in, loaded
// from stubs/api/seed.json (or the file named by -Dapi.seed), with the lookups, dictionaries,
// paging, money and time helpers that ApiRoutes computes its replies from.
package com.zs.app.carservice.apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiStore {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The seed as loaded and changed since: every collection is a JSONArray of JSONObjects. */
    public final JSONObject data;
    /** token -> user id */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** "phone|type" -> {code, expires} of the SMS codes issued */
    public final Map<String, Object[]> codes = new HashMap<>();
    /** uploaded and seeded files: id -> {name, bytes, group} */
    final Map<Integer, Object[]> files = new HashMap<>();
    final Random random = new Random();

    ApiStore(String json) {
        data = JSON.parseObject(json);
        // Times given as daysAgo (+ at "HH:mm:ss") are placed relative to today, so the
        // statistics periods (today, this week, ...) always hold seed orders.
        for (String k : new String[]{"orders", "recharges", "messages", "notices"}) {
            for (JSONObject o : list(k)) {
                if (o.containsKey("daysAgo")) {
                    o.put("time", LocalDate.now().minusDays(o.getIntValue("daysAgo")) + " " + o.getOrDefault("at", "10:00:00"));
                }
            }
        }
        for (JSONObject u : list("users")) {
            String pwd = u.getString("password");
            u.put("pwdHash", pwd == null ? null : sha512Base64(pwd));
        }
        for (JSONObject img : list("images")) {
            addFile(img.getString("name"), png(Color.decode(img.getString("color"))), 0);
        }
        for (String k : new String[]{"users", "ads", "messages"}) {
            for (JSONObject o : list(k)) {
                JSONObject fo = o.getJSONObject("fileObj");
                if (fo != null) o.put("fileObj", seededFile(fo.getString("name")));
            }
        }
        // A card's balance before/after each order, walked back from its present balance.
        for (JSONObject card : list("cards")) {
            double bal = card.getIntValue("cardType") == 3 ? allocatable(card.getIntValue("enterpriseId")) : card.getDoubleValue("yuE");
            List<JSONObject> os = find("orders", o -> o.getIntValue("cardId") == card.getIntValue("id"));
            os.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
            for (JSONObject o : os) {
                o.put("afterYuE", money(bal));
                bal += o.getDoubleValue("amountMoney");
                o.put("beforeYuE", money(bal));
            }
        }
    }

    static ApiStore load() throws Exception {
        String p = System.getProperty("api.seed", "stubs/api/seed.json");
        return new ApiStore(Files.readString(Path.of(p), StandardCharsets.UTF_8));
    }

    // ---- collections ----

    List<JSONObject> list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        List<JSONObject> r = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) r.add(a.getJSONObject(i));
        return r;
    }

    List<JSONObject> find(String name, Predicate<JSONObject> p) {
        return list(name).stream().filter(p).collect(Collectors.toList());
    }

    JSONObject get(String name, int id) {
        for (JSONObject o : list(name)) if (o.getIntValue("id") == id) return o;
        return null;
    }

    JSONObject add(String name, JSONObject o) {
        int id = 0;
        for (JSONObject x : list(name)) id = Math.max(id, x.getIntValue("id"));
        o.put("id", id + 1);
        data.getJSONArray(name).add(o);
        return o;
    }

    // ---- enterprise and money ----

    JSONObject enterprise(int id) {
        return get("enterprises", id);
    }

    double allocatable(int enterpriseId) {
        JSONObject e = enterprise(enterpriseId);
        return e == null ? 0 : e.getDoubleValue("yuE");
    }

    static double money(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String money2(double d) {
        return String.format("%.2f", money(d));
    }

    // ---- dictionaries (enums in the seed) ----

    JSONObject dict(String name, int id) {
        JSONObject d = new JSONObject(true);
        d.put("id", id);
        d.put("name", "");
        JSONArray a = data.getJSONObject("enums").getJSONArray(name);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                if (a.getJSONObject(i).getIntValue("id") == id) d.put("name", a.getJSONObject(i).getString("name"));
            }
        }
        return d;
    }

    String dictName(String name, int id) {
        return dict(name, id).getString("name");
    }

    // ---- paging (PageBean: list + totalPage) ----

    static JSONObject page(List<JSONObject> all, int index, int size) {
        if (index < 1) index = 1;
        if (size < 1) size = 10;
        int from = Math.min((index - 1) * size, all.size());
        JSONObject p = new JSONObject(true);
        p.put("list", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        p.put("totalPage", (all.size() + size - 1) / size);
        p.put("total", all.size());
        p.put("index", index);
        p.put("size", size);
        return p;
    }

    static JSONObject listBean(List<?> list) {
        JSONObject l = new JSONObject(true);
        l.put("list", list);
        return l;
    }

    // ---- time ----

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** yyyy-MM-dd filters: "" or null means none; the end day is inclusive. */
    static boolean inDays(String time, String start, String end) {
        if (time == null) return false;
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (start == null || start.isEmpty() || day.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    // ---- files ----

    int addFile(String name, byte[] bytes, int group) {
        int id = files.size() + 1;
        files.put(id, new Object[]{name, bytes, group});
        return id;
    }

    static String filePath(int id, String name) {
        return "/files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    JSONObject fileObj(int id, String base) {
        Object[] f = files.get(id);
        JSONObject fo = new JSONObject(true);
        fo.put("id", id);
        fo.put("name", f[0]);
        fo.put("url", base + filePath(id, (String) f[0]));
        return fo;
    }

    private JSONObject seededFile(String name) {
        for (Map.Entry<Integer, Object[]> e : files.entrySet()) {
            if (e.getValue()[0].equals(name)) return fileObj(e.getKey(), "");
        }
        return null;
    }

    /** A stored FileObj with a server-relative url made absolute for this request. */
    static JSONObject absFile(JSONObject fo, String base) {
        if (fo == null) return null;
        JSONObject c = (JSONObject) fo.clone();
        c.put("url", abs(c.getString("url"), base));
        return c;
    }

    static String abs(String url, String base) {
        return url != null && url.startsWith("/") ? base + url : url;
    }

    private static byte[] png(Color c) {
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- accounts ----

    static String sha512Base64(String s) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    String newToken(int userId) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, userId);
        return t;
    }

    void dropTokens(int userId) {
        tokens.values().removeIf(v -> v == userId);
    }

    JSONObject userByToken(String auth) {
        if (auth == null) return null;
        if (auth.startsWith("Bearer ")) auth = auth.substring(7);
        Integer id = tokens.get(auth.trim());
        JSONObject u = id == null ? null : get("users", id);
        return u == null || u.getBooleanValue("destroyed") ? null : u;
    }

    JSONObject userByPhone(String phone) {
        for (JSONObject u : list("users")) {
            if (!u.getBooleanValue("destroyed") && phone != null && phone.equals(u.getString("phone"))) return u;
        }
        return null;
    }

    /** Issues a 6-digit code for (phone, type), valid 5 minutes, and prints it to the log. */
    String issueCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, new Object[]{code, System.currentTimeMillis() + 5 * 60_000L});
        System.out.println("[api stand-in] SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    boolean checkCode(String phone, int type, String code) {
        Object[] c = codes.get(phone + "|" + type);
        return c != null && c[0].equals(code) && (long) c[1] > System.currentTimeMillis();
    }
}
