// Stand-in backend (not the product's server): the endpoints of the app's Retrofit interfaces
// (IComContract, IIndexContract, IBranchContract, IMsgContract, IStatisticContract,
// IUserCenterContract, IBugContract) and the device-data post of LogUtils, each reply computed
// from ApiStore and the request. Replies are CallResult {code, message, data}; 200 = success,
// 401 = no valid token (the app's token-error code), 400 = a refused request with its reason.
package com.zs.app.carservice.apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zs.app.carservice.apistub.ApiServer.Raw;
import com.zs.app.carservice.apistub.ApiServer.Req;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.zs.app.carservice.apistub.ApiStore.abs;
import static com.zs.app.carservice.apistub.ApiStore.absFile;
import static com.zs.app.carservice.apistub.ApiStore.inDays;
import static com.zs.app.carservice.apistub.ApiStore.listBean;
import static com.zs.app.carservice.apistub.ApiStore.money;
import static com.zs.app.carservice.apistub.ApiStore.money2;
import static com.zs.app.carservice.apistub.ApiStore.now;
import static com.zs.app.carservice.apistub.ApiStore.page;

/**
 * Answers each HTTP request from the in-memory ApiStore as a Java object: either a JSON reply
 * built by ok or err (code, message, data) or a Raw body with its own status and content type.
 * route first resets the per-request fields and tries the routes that need no token; any other
 * path must start with /api/, and its token must map to a user, or the reply is a 401 error. With
 * a user found, the route groups are tried in a fixed order until one returns non-null, and a 404
 * Raw is the fallback. Each matching is() call stores its regex groups in g, which id() and the
 * route bodies read next.
 */
class ApiRoutes {
    private final ApiStore s;
    // Per request (requests are handled one at a time under the store's lock).
    private Req r;
    private String base;
    private JSONObject user;
    private int eid;
    private String[] g;

    ApiRoutes(ApiStore store) {
        this.s = store;
    }

    // ---- replies ----

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("message", "操作成功");
        o.put("data", data);
        return o;
    }

    static JSONObject err(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", null);
        return o;
    }

    private boolean is(String method, String regex) {
        if (!r.method.equalsIgnoreCase(method)) return false;
        Matcher m = Pattern.compile(regex).matcher(r.path);
        if (!m.matches()) return false;
        g = new String[m.groupCount() + 1];
        for (int i = 0; i <= m.groupCount(); i++) g[i] = m.group(i);
        return true;
    }

    private int id() {
        return Integer.parseInt(g[1]);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    // ---- routing ----

    Object route(Req req) {
        r = req;
        base = req.base;
        user = null;
        eid = 0;
        Object res = publicRoute();
        if (res != null) return res;
        if (!r.path.startsWith("/api/")) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        user = s.userByToken(r.auth);
        if (user == null) return err(401, "登录已失效，请重新登录");
        eid = user.getIntValue("enterpriseId");
        res = comRoute();
        if (res == null) res = indexRoute();
        if (res == null) res = branchMsgRoute();
        if (res == null) res = statisticRoute();
        return res != null ? res : new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** Pages, files, libhelp, device data and the token-free account calls. */
    private Object publicRoute() {
        if (is("GET", "/files/(\\d+)(/.*)?")) {
            Object[] f = s.files.get(id());
            return f == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, type((String) f[0]), (byte[]) f[1]);
        }
        if (is("GET", "/mobile(/.*)?")) return Raw.html(MOBILE_PAGE);
        if (is("GET", "/pages/(.+)")) {
            String html = s.data.getJSONObject("pages").getString(g[1]);
            return html == null ? new Raw(404, "text/plain", new byte[0]) : Raw.html(html);
        }
        if (is("GET", "/download/.+")) {
            if (!r.path.equals(s.data.getJSONObject("release").getString("url"))) return new Raw(404, "text/plain", new byte[0]);
            // The body is a short text that is only labelled as an Android package archive, so an
            // app that downloads it does not get an installable update file.
            return new Raw(200, "application/vnd.android.package-archive", "API stand-in: placeholder update package".getBytes(StandardCharsets.UTF_8));
        }
        if (is("GET", "/libhelp/file/getGroup")) return ok(s.list("bugGroups"));
        if (is("POST", "/libhelp/file/uploadFile")) {
            Map<String, Object[]> parts = r.parts();
            Object[] f = parts.get("files");
            if (f == null) return err(400, "未收到文件");
            int group = parts.containsKey("code") ? Integer.parseInt(new String((byte[]) parts.get("code")[1], StandardCharsets.UTF_8).trim()) : 0;
            String name = f[0] == null ? "file" : (String) f[0];
            int id = s.addFile(name, (byte[]) f[1], group);
            List<String> urls = new ArrayList<>();
            urls.add(base + ApiStore.filePath(id, name));
            return ok(urls);
        }
        if (is("GET", "/zsapk/bugimg.html")) {
            StringBuilder sb = new StringBuilder("<html><body><h3>上传的图片 (group " + r.qi("id") + ")</h3>");
            s.files.forEach((id, f) -> {
                if ((int) f[2] == r.qi("id") && r.qi("id") != 0) sb.append("<p><img width=200 src='").append(ApiStore.filePath(id, (String) f[0])).append("'></p>");
            });
            return Raw.html(sb.append("</body></html>").toString());
        }
        if (is("POST", "/api/com/deviceInit")) {
            JSONObject d = r.json();
            d.put("time", now());
            s.list("devices");
            s.data.getJSONArray("devices").add(d);
            System.out.println("[api stand-in] device data: " + d);
            return ok(null);
        }
        if (is("POST", "/api/userSystem/common/login")) return login(r.json());
        if (is("GET", "/api/userSystem/common/phoneCode")) {
            String phone = r.q("phone");
            if (empty(phone)) return err(400, "请输入手机号");
            if (r.qi("type") == 2 && s.userByPhone(phone) == null) return err(400, "该手机号未注册");
            s.issueCode(phone, r.qi("type"));
            return ok(null);
        }
        if (is("GET", "/api/userSystem/common/verify")) {
            return s.checkCode(r.q("phone"), r.qi("type"), r.q("verificationCode")) ? ok(null) : err(400, "验证码错误或已过期");
        }
        if (is("PUT", "/api/userSystem/common/setPassword")) {
            JSONObject b = r.json();
            String phone = b.getString("phone");
            if (!s.checkCode(phone, b.getIntValue("type"), b.getString("verificationCode"))) return err(400, "验证码错误或已过期");
            JSONObject u = s.userByPhone(phone);
            if (u == null) return err(400, "该手机号未注册");
            if (empty(b.getString("password"))) return err(400, "请输入密码");
            u.put("pwdHash", b.getString("password"));
            s.codes.remove(phone + "|" + b.getIntValue("type"));
            s.dropTokens(u.getIntValue("id"));
            return ok(null);
        }
        if (is("GET", "/api/enterprise/driverapp/checkUpdate")) {
            JSONObject rel = s.data.getJSONObject("release");
            return ok(obj("version", str(rel.getString("version")), "description", str(rel.getString("description")),
                    "isForce", rel.getBooleanValue("isForce"), "url", abs(rel.getString("url"), base)));
        }
        if (is("GET", "/api/userSystem/common/enums/(\\w+)")) {
            JSONArray a = s.data.getJSONObject("enums").getJSONArray(g[1]);
            if (a == null) return err(400, "未知的枚举：" + g[1]);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.size(); i++) {
                JSONObject d = a.getJSONObject(i);
                if (r.qi("id") == 0) list.add(d);
                else if (d.getIntValue("id") == r.qi("id") && d.getJSONArray("children") != null) list.addAll(d.getJSONArray("children"));
            }
            return ok(listBean(list));
        }
        return null;
    }

    private Object login(JSONObject b) {
        String name = b.getString("accountName");
        JSONObject u = null;
        for (JSONObject x : s.list("users")) {
            if (!x.getBooleanValue("destroyed") && name != null && name.equals(x.getString("accountName"))) u = x;
        }
        if (u == null || b.getIntValue("accountType") != 2) return err(400, "账号不存在");
        if (u.getString("pwdHash") == null) return err(400, "账号尚未设置密码，请点击首次登录设置密码");
        if (!u.getString("pwdHash").equals(b.getString("password"))) return err(400, "账号或密码错误");
        if (s.enterprise(u.getIntValue("enterpriseId")).getIntValue("freezeState") == 2) return err(400, "企业已冻结，无法登录");
        return ok(obj("id", u.getIntValue("id"), "token", s.newToken(u.getIntValue("id")),
                "enterpriseId", u.getIntValue("enterpriseId"), "isPassword", false));
    }

    // ---- A: common ----

    private Object comRoute() {
        if (is("POST", "/api/userSystem/common/file")) {
            Object[] f = r.parts().get("file");
            if (f == null) return err(400, "未收到文件");
            String name = f[0] == null ? "file" : (String) f[0];
            return ok(s.fileObj(s.addFile(name, (byte[]) f[1], 0), base));
        }
        if (is("GET", "/api/enterprise/common/car")) {
            String num = str(r.q("carNumber"));
            int cardId = r.qi("cardId"), productType = r.qi("productType");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : s.find("cars", c -> c.getIntValue("enterpriseId") == eid && c.getIntValue("carState") == 1)) {
                JSONObject card = cardOfCar(c.getIntValue("id"));
                if (card != null && card.getIntValue("id") != cardId) continue;
                if (productType > 0 && c.getIntValue("productType") != productType) continue;
                if (!str(c.getString("carNumber")).contains(num)) continue;
                list.add(obj("id", c.getIntValue("id"), "carNumber", c.getString("carNumber"),
                        "productTypeName", s.dictName("ProductType", c.getIntValue("productType")),
                        "productNumTypeName", s.dictName("ProductNumType", c.getIntValue("productNumType")),
                        "carCateName", s.dictName("CarCate", c.getIntValue("carCateId")),
                        "carAttributeCateName", s.dictName("CarAttributeCate", c.getIntValue("carAttributeCateId"))));
            }
            return ok(listBean(list));
        }
        if (is("GET", "/api/enterprise/common/driver")) {
            String name = str(r.q("name"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject d : s.find("drivers", d -> d.getIntValue("enterpriseId") == eid && d.getIntValue("workState") == 1)) {
                if (!str(d.getString("name")).contains(name)) continue;
                list.add(obj("id", d.getIntValue("id"), "name", str(d.getString("name")), "phone", str(d.getString("phone")),
                        "driverTypeName", s.dictName("DriverType", d.getIntValue("driverType")), "idCard", str(d.getString("idCard"))));
            }
            return ok(listBean(list));
        }
        if (is("PUT", "/api/userSystem/common/password")) {
            JSONObject b = r.json();
            if (!str(user.getString("pwdHash")).equals(b.getString("oldPassword"))) return err(400, "原密码错误");
            if (empty(b.getString("newPassword"))) return err(400, "请输入新密码");
            user.put("pwdHash", b.getString("newPassword"));
            s.dropTokens(user.getIntValue("id"));
            return ok(null);
        }
        if (is("PUT", "/api/enterprise/common/phone")) {
            JSONObject b = r.json();
            String phone = b.getString("phone");
            if (empty(phone)) return err(400, "请输入手机号");
            if (!s.checkCode(phone, 1, b.getString("code"))) return err(400, "验证码错误或已过期");
            if (s.userByPhone(phone) != null) return err(400, "该手机号已被使用");
            user.put("phone", phone);
            user.put("accountName", phone);
            s.codes.remove(phone + "|1");
            s.dropTokens(user.getIntValue("id"));
            return ok(null);
        }
        if (is("GET", "/api/userSystem/common/user")) {
            JSONObject e = s.enterprise(eid);
            return ok(obj("id", user.getIntValue("id"), "accountName", user.getString("accountName"),
                    "accountTypeObj", s.dict("AccountType", 2), "roleObj", s.dict("Role", user.getIntValue("roleId")),
                    "name", str(user.getString("name")), "phone", str(user.getString("phone")),
                    "sexTypeObj", s.dict("SexType", user.getIntValue("sexTypeId")), "isBranch", e.getIntValue("parentId") > 0,
                    "enterpriseId", eid, "stateObj", s.dict("UserState", 1), "fileObj", absFile(user.getJSONObject("fileObj"), base)));
        }
        if (is("PUT", "/api/userSystem/common/user")) {
            JSONObject b = r.json();
            if (b.getString("name") != null) user.put("name", b.getString("name"));
            if (b.getIntValue("sexTypeId") > 0) user.put("sexTypeId", b.getIntValue("sexTypeId"));
            if (b.getJSONObject("fileObj") != null) user.put("fileObj", b.getJSONObject("fileObj"));
            return ok(null);
        }
        if (is("POST", "/api/enterprise/common/logout")) {
            user.put("destroyed", true);
            s.dropTokens(user.getIntValue("id"));
            JSONObject o = ok(null);
            o.put("message", "账号注销成功");
            return o;
        }
        if (is("PUT", "/api/enterprise/driverapp/bindwechat")) {
            String code = r.json().getString("code");
            if (empty(code)) return err(400, "微信授权失败");
            user.put("wxCode", code);
            return ok(null);
        }
        if (is("PUT", "/api/enterprise/driverapp/unbindwechat")) {
            user.remove("wxCode");
            return ok(null);
        }
        if (is("GET", "/api/enterprise/common/keZhiPeiJinE")) {
            return ok(obj("keZhiPeiYuE", money(s.allocatable(scope(r.qi("enterpriseId"))))));
        }
        if (is("GET", "/api/enterprise/driverapp/user")) {
            return ok(obj("fileObj", absFile(user.getJSONObject("fileObj"), base), "fenZhiCount", branches(eid).size(),
                    "cardCount", cards(eid).size(), "diverCount", drivers(eid).size(), "carCount", cars(eid).size(),
                    "name", str(user.getString("name")), "sexObj", s.dict("SexType", user.getIntValue("sexTypeId")),
                    "phone", str(user.getString("phone")), "isWeiXing", !empty(user.getString("wxCode"))));
        }
        if (is("GET", "/api/enterprise/driverapp/about")) {
            JSONObject a = s.data.getJSONObject("about");
            return ok(obj("url", abs(a.getString("url"), base), "phone", a.getString("phone")));
        }
        return null;
    }

    /** The enterprise a query's enterpriseId names, if it is the caller's or a branch of it; else the caller's. */
    private int scope(int id) {
        JSONObject e = s.enterprise(id);
        return e != null && (id == eid || e.getIntValue("parentId") == eid) ? id : eid;
    }

    private List<JSONObject> branches(int id) {
        return s.find("enterprises", e -> e.getIntValue("parentId") == id);
    }

    private List<JSONObject> cards(int id) {
        return s.find("cards", c -> c.getIntValue("enterpriseId") == id);
    }

    private List<JSONObject> cars(int id) {
        return s.find("cars", c -> c.getIntValue("enterpriseId") == id);
    }

    private List<JSONObject> drivers(int id) {
        return s.find("drivers", d -> d.getIntValue("enterpriseId") == id);
    }

    private String entName(int id) {
        JSONObject e = s.enterprise(id);
        return e == null ? "" : e.getString("enterpriseName");
    }

    private String opName() {
        return str(user.getString("name"));
    }

    // ---- B: index, cards, cars, drivers ----

    private JSONObject cardOfCar(int carId) {
        for (JSONObject c : s.list("cards")) if (carId > 0 && c.getIntValue("carId") == carId) return c;
        return null;
    }

    private List<JSONObject> cardDrivers(JSONObject card) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray ids = card.getJSONArray("driverIds");
        if (ids != null) for (int i = 0; i < ids.size(); i++) {
            JSONObject d = s.get("drivers", ids.getIntValue(i));
            if (d != null) list.add(d);
        }
        return list;
    }

    private String driverNames(JSONObject card) {
        return card == null ? "" : cardDrivers(card).stream().map(d -> d.getString("name")).collect(Collectors.joining("、"));
    }

    private double cardYuE(JSONObject card) {
        return money(card.getIntValue("cardType") == 3 ? s.allocatable(card.getIntValue("enterpriseId")) : card.getDoubleValue("yuE"));
    }

    private boolean warn(JSONObject card) {
        return card.getIntValue("cardType") != 3 && card.getDoubleValue("yuE") < card.getDoubleValue("yuJingYuE");
    }

    private String carNumber(int carId) {
        JSONObject c = s.get("cars", carId);
        return c == null ? "" : str(c.getString("carNumber"));
    }

    private String lastRefuel(int carId) {
        return s.find("orders", o -> o.getIntValue("carId") == carId).stream().map(o -> o.getString("time"))
                .max(String::compareTo).orElse("");
    }

    private JSONObject driverBean(JSONObject d) {
        String codes = s.find("cards", c -> c.getJSONArray("driverIds") != null && c.getJSONArray("driverIds").contains(d.getIntValue("id")))
                .stream().map(c -> c.getString("cardCode")).collect(Collectors.joining("、"));
        return obj("id", d.getIntValue("id"), "name", str(d.getString("name")), "phone", str(d.getString("phone")),
                "idCard", str(d.getString("idCard")), "driverTypeObj", s.dict("DriverType", d.getIntValue("driverType")),
                "workStateObj", s.dict("WorkState", d.getIntValue("workState")), "enterpriseName", entName(d.getIntValue("enterpriseId")),
                "createBy", str(d.getString("createBy")), "createTime", str(d.getString("createTime")), "cardCode", codes);
    }

    private JSONObject carBean(JSONObject c) {
        JSONObject card = cardOfCar(c.getIntValue("id"));
        return obj("id", c.getIntValue("id"), "cardCode", card == null ? "" : card.getString("cardCode"), "carNumber", str(c.getString("carNumber")),
                "enterpriseName", entName(c.getIntValue("enterpriseId")),
                "cardState", s.dict("FreezeState", card == null ? 1 : card.getIntValue("freezeState")),
                "carCateObj", s.dict("CarCate", c.getIntValue("carCateId")), "tankCapacity", money2(c.getDoubleValue("tankCapacity")),
                "lastRefuelingTime", lastRefuel(c.getIntValue("id")), "carStateObj", s.dict("CarState", c.getIntValue("carState")),
                "carAttributeCateObj", s.dict("CarAttributeCate", c.getIntValue("carAttributeCateId")),
                "productTypeObj", s.dict("ProductType", c.getIntValue("productType")),
                "productNumTypeObj", s.dict("ProductNumType", c.getIntValue("productNumType")),
                "oilCateObj", s.dict("OilCate", c.getIntValue("oilCateId")), "createBy", str(c.getString("createBy")),
                "createTime", str(c.getString("createTime")), "stopUsAccount", str(c.getString("stopUsAccount")),
                "stopTime", str(c.getString("stopTime")), "isBangDing", card != null);
    }

    private JSONObject cardBean(JSONObject c) {
        return obj("id", c.getIntValue("id"), "cardCode", c.getString("cardCode"), "enterpriseName", entName(c.getIntValue("enterpriseId")),
                "car", carNumber(c.getIntValue("carId")), "name", driverNames(c), "yuE", cardYuE(c),
                "fenYuE", money(s.allocatable(c.getIntValue("enterpriseId"))), "cardTypeObj", s.dict("CardType", c.getIntValue("cardType")),
                "yuJingYuE", c.getDoubleValue("yuJingYuE"), "businessTypeName", s.dictName("BusinessType", c.getIntValue("businessType")),
                "freezeStateObj", s.dict("FreezeState", c.getIntValue("freezeState")), "createTime", str(c.getString("createTime")));
    }

    private JSONObject myCard(int id) {
        JSONObject c = s.get("cards", id);
        return c != null && scope(c.getIntValue("enterpriseId")) == c.getIntValue("enterpriseId") ? c : null;
    }

    private JSONObject mine(String coll, int id) {
        JSONObject o = s.get(coll, id);
        return o != null && o.getIntValue("enterpriseId") == eid ? o : null;
    }

    private Object indexRoute() {
        if (is("GET", "/api/enterprise/driverapp")) {
            double yue = s.allocatable(eid), inside = 0, outside = 0;
            int warnCount = 0;
            List<JSONObject> cards = cards(eid);
            for (JSONObject c : cards) {
                if (warn(c)) warnCount++;
                if (c.getIntValue("cardType") == 3) continue;
                JSONObject car = s.get("cars", c.getIntValue("carId"));
                if (car != null && car.getIntValue("carAttributeCateId") == 2) outside += c.getDoubleValue("yuE");
                else inside += c.getDoubleValue("yuE");
            }
            return ok(obj("dianZiKaYuJing", warnCount, "dianZiKaCount", cards.size(), "yue", money2(yue),
                    "accountYue", money2(yue + inside + outside), "driverCount", drivers(eid).size(), "carCount", cars(eid).size(),
                    "ziYouDianZiKa", money2(inside), "waiQinDianZiKa", money2(outside), "fenZhiCount", branches(eid).size()));
        }
        if (is("GET", "/api/enterprise/driverapp/adv")) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : s.list("ads")) {
                list.add(obj("id", a.getIntValue("id"), "title", str(a.getString("title")),
                        "fileObj", absFile(a.getJSONObject("fileObj"), base), "url", str(abs(a.getString("url"), base))));
            }
            return ok(listBean(list));
        }
        // drivers
        if (is("GET", "/api/enterprise/car/driver")) {
            String kw = str(r.q("keyword"));
            List<JSONObject> list = drivers(scope(r.qi("enterpriseId"))).stream()
                    .filter(d -> str(d.getString("name")).contains(kw) || str(d.getString("phone")).contains(kw))
                    .sorted(Comparator.comparingInt((JSONObject d) -> d.getIntValue("id")).reversed())
                    .map(this::driverBean).collect(Collectors.toList());
            return ok(page(list, r.qi("index"), r.qi("size")));
        }
        if (is("PUT", "/api/enterprise/car/driver/workstate/(\\d+)")) {
            JSONObject d = mine("drivers", id());
            if (d == null) return err(400, "司机不存在");
            int ws = r.json().getIntValue("workState");
            if (ws != 1 && ws != 2) return err(400, "在职状态错误");
            d.put("workState", ws);
            // Resigning unbinds the driver from every card.
            if (ws == 2) for (JSONObject c : s.list("cards")) {
                JSONArray ids = c.getJSONArray("driverIds");
                if (ids != null) ids.removeIf(x -> ((Number) x).intValue() == d.getIntValue("id"));
            }
            return ok(null);
        }
        // cars
        if (is("GET", "/api/enterprise/car/carguan")) {
            String kw = str(r.q("keyword"));
            List<JSONObject> list = cars(scope(r.qi("enterpriseId"))).stream()
                    .sorted(Comparator.comparingInt((JSONObject c) -> c.getIntValue("id")).reversed())
                    .map(this::carBean).filter(c -> c.getString("carNumber").contains(kw) || c.getString("cardCode").contains(kw))
                    .collect(Collectors.toList());
            return ok(page(list, r.qi("index"), r.qi("size")));
        }
        if (is("PUT", "/api/enterprise/car/stop/(\\d+)")) {
            JSONObject c = mine("cars", id());
            if (c == null) return err(400, "车辆不存在");
            JSONObject b = r.json();
            int state = b.getIntValue("carState");
            if (state != 1 && state != 2) return err(400, "车辆状态错误");
            c.put("carState", state);
            c.put("stopUsAccount", state == 2 ? opName() : "");
            c.put("stopTime", state == 2 ? now() : "");
            JSONObject card = cardOfCar(c.getIntValue("id"));
            if (card != null) card.put("freezeState", b.getBooleanValue("isDongJie") ? 2 : 1);
            return ok(null);
        }
        if (is("GET", "/api/enterprise/car/refuelingdetail/(\\d+)")) {
            JSONObject c = mine("cars", id());
            if (c == null) return err(400, "车辆不存在");
            JSONObject card = cardOfCar(c.getIntValue("id"));
            List<JSONObject> list = orders(o -> o.getIntValue("carId") == c.getIntValue("id")).stream()
                    .map(o -> obj("id", o.getIntValue("id"), "orderCode", o.getString("orderCode"), "payTime", o.getString("time"),
                            "driverName", driverName(o), "orderQuantityStandards", money2(o.getDoubleValue("fuelLitres")) + "L",
                            "amountMoney", o.getDoubleValue("amountMoney"), "payableAmount", o.getDoubleValue("payableAmount"),
                            "discountAmount", discount(o)))
                    .collect(Collectors.toList());
            return ok(obj("id", c.getIntValue("id"), "name", driverNames(card), "cardCode", card == null ? "" : card.getString("cardCode"),
                    "carNumber", c.getString("carNumber"), "cardStateObj", s.dict("FreezeState", card == null ? 1 : card.getIntValue("freezeState")),
                    "carStateObj", s.dict("CarState", c.getIntValue("carState")), "carCateIdObj", s.dict("CarCate", c.getIntValue("carCateId")),
                    "carAttributeCateIdObj", s.dict("CarAttributeCate", c.getIntValue("carAttributeCateId")),
                    "productTypeObj", s.dict("ProductType", c.getIntValue("productType")),
                    "productNumTypeObj", s.dict("ProductNumType", c.getIntValue("productNumType")),
                    "lastRefuelingTime", lastRefuel(c.getIntValue("id")), "list", list));
        }
        // cards
        if (is("GET", "/api/enterprise/card")) {
            int type = r.qi("cardType"), fs = r.qi("freezeState"), yj = r.qi("isYuJing");
            String kw = str(r.q("keyword"));
            Comparator<JSONObject> order = Comparator.comparing((JSONObject c) -> str(c.getString("createTime"))).thenComparingInt(c -> c.getIntValue("id")).reversed();
            if (r.qi("noDongJieFirst") == 1) order = Comparator.comparingInt((JSONObject c) -> c.getIntValue("freezeState") == 2 ? 1 : 0).thenComparing(order);
            List<JSONObject> list = cards(scope(r.qi("enterpriseId"))).stream()
                    .filter(c -> type == 0 || c.getIntValue("cardType") == type)
                    .filter(c -> fs == 0 || c.getIntValue("freezeState") == fs)
                    .filter(c -> yj != 1 || warn(c))
                    .filter(c -> inDays(c.getString("createTime"), r.q("startTime"), r.q("endTime")))
                    .filter(c -> c.getString("cardCode").contains(kw) || carNumber(c.getIntValue("carId")).contains(kw) || driverNames(c).contains(kw))
                    .sorted(order).map(this::cardBean).collect(Collectors.toList());
            return ok(page(list, r.qi("index"), r.qi("size")));
        }
        if (is("PUT", "/api/enterprise/card/freeze/(\\d+)")) {
            JSONObject c = myCard(id());
            if (c == null) return err(400, "电子卡不存在");
            int fs = r.json().getIntValue("freezeState");
            if (fs != 1 && fs != 2) return err(400, "冻结状态错误");
            c.put("freezeState", fs);
            return ok(null);
        }
        if (is("POST", "/api/enterprise/card")) return cardAdd(r.json());
        if (is("PUT", "/api/enterprise/card/(\\d+)")) {
            JSONObject c = myCard(id());
            if (c == null) return err(400, "电子卡不存在");
            String e = saveCardBindings(c, r.json());
            return e != null ? err(400, e) : ok(null);
        }
        if (is("GET", "/api/enterprise/card/(\\d+)")) {
            JSONObject c = myCard(id());
            if (c == null) return err(400, "电子卡不存在");
            JSONObject car = s.get("cars", c.getIntValue("carId"));
            JSONObject carObj = car == null
                    ? obj("id", 0, "carNumber", "", "carCateName", "", "tankCapacity", 0.0, "carAttributeCateName", "", "productTypeName", "", "productNumTypeName", "")
                    : obj("id", car.getIntValue("id"), "carNumber", car.getString("carNumber"), "carCateName", s.dictName("CarCate", car.getIntValue("carCateId")),
                    "tankCapacity", car.getDoubleValue("tankCapacity"), "carAttributeCateName", s.dictName("CarAttributeCate", car.getIntValue("carAttributeCateId")),
                    "productTypeName", s.dictName("ProductType", car.getIntValue("productType")),
                    "productNumTypeName", s.dictName("ProductNumType", car.getIntValue("productNumType")));
            return ok(obj("id", c.getIntValue("id"), "cardCode", c.getString("cardCode"), "enterpriseName", entName(c.getIntValue("enterpriseId")),
                    "yuE", cardYuE(c), "cardTypeObj", s.dict("CardType", c.getIntValue("cardType")),
                    "businessTypeObj", s.dict("BusinessType", c.getIntValue("businessType")),
                    "freezeStateObj", s.dict("FreezeState", c.getIntValue("freezeState")), "remark", str(c.getString("remark")),
                    "yuJingYuE", c.getDoubleValue("yuJingYuE"), "createTime", str(c.getString("createTime")), "carObj", carObj,
                    "fenYuE", money(s.allocatable(c.getIntValue("enterpriseId"))),
                    "driverList", cardDrivers(c).stream().map(this::driverBean).collect(Collectors.toList()), "isOneself", car != null));
        }
        if (is("POST", "/api/enterprise/card/recharge")) return cardRecharge(r.json());
        return null;
    }

    /** Checks and sets a card's code, business type, remark, car and drivers (cardAdd and cardUpdate). */
    private String saveCardBindings(JSONObject c, JSONObject b) {
        String code = b.getString("cardCode");
        if (!empty(code)) {
            for (JSONObject x : s.list("cards")) if (x != c && code.equals(x.getString("cardCode"))) return "卡号已存在";
        }
        int carId = b.getIntValue("usEnterpriseCarId");
        if (carId > 0) {
            if (mine("cars", carId) == null) return "车辆不存在";
            JSONObject other = cardOfCar(carId);
            if (other != null && other != c) return "该车辆已绑定其他电子卡";
        }
        JSONArray ids = b.getJSONArray("usPersonInfoIdList");
        JSONArray driverIds = new JSONArray();
        if (ids != null) for (int i = 0; i < ids.size(); i++) {
            JSONObject d = mine("drivers", ids.getIntValue(i));
            if (d == null) return "司机不存在";
            if (d.getIntValue("workState") != 1) return "司机" + d.getString("name") + "已离职";
            driverIds.add(d.getIntValue("id"));
        }
        if (!empty(code)) c.put("cardCode", code);
        if (b.getIntValue("businessType") > 0) c.put("businessType", b.getIntValue("businessType"));
        c.put("remark", str(b.getString("remark")));
        c.put("carId", carId);
        c.put("driverIds", driverIds);
        return null;
    }

    private Object cardAdd(JSONObject b) {
        int type = b.getIntValue("cardType");
        double m = money(b.getDoubleValue("money"));
        if (type <= 0) return err(400, "请选择电子卡类型");
        if (b.getIntValue("businessType") <= 0) return err(400, "请选择业务类型");
        if (m < 0) return err(400, "充值金额错误");
        if (type != 3 && m > s.allocatable(eid)) return err(400, "可分配余额不足");
        JSONObject c = new JSONObject(true);
        c.put("enterpriseId", eid);
        String e = saveCardBindings(c, b);
        if (e != null) return err(400, e);
        c.put("cardType", type);
        c.put("yuE", 0.0);
        c.put("yuJingYuE", s.enterprise(eid).getDoubleValue("yuJingYuE"));
        c.put("freezeState", 1);
        c.put("createBy", opName());
        c.put("createTime", now());
        s.add("cards", c);
        if (empty(c.getString("cardCode"))) c.put("cardCode", String.format("8800%06d", c.getIntValue("id")));
        if (type != 3 && m > 0) moveToCard(c, m, 1);
        return ok(obj("id", c.getIntValue("id"), "name", c.getString("cardCode")));
    }

    private Object cardRecharge(JSONObject b) {
        JSONObject c = myCard(b.getIntValue("cardId"));
        if (c == null) return err(400, "电子卡不存在");
        int type = b.getIntValue("rechargeType");
        double m = money(b.getDoubleValue("money"));
        if (c.getIntValue("cardType") == 3) return err(400, "共享卡不单独分配额度");
        if (m <= 0) return err(400, "请输入正确的金额");
        if (type == 1) {
            if (c.getIntValue("freezeState") == 2) return err(400, "电子卡已冻结");
            if (m > s.allocatable(c.getIntValue("enterpriseId"))) return err(400, "可分配余额不足");
            moveToCard(c, m, 1);
            message(c.getIntValue("enterpriseId"), 7, "电子卡" + c.getString("cardCode") + "充值成功，金额<font color='#FF8555'>¥" + money2(m) + "</font>");
        } else if (type == 2) {
            if (m > c.getDoubleValue("yuE")) return err(400, "电子卡余额不足");
            moveToCard(c, -m, 2);
            if (warn(c)) message(c.getIntValue("enterpriseId"), 6, "电子卡" + c.getString("cardCode") + "余额不足¥" + money2(c.getDoubleValue("yuJingYuE")) + "，请及时充值");
        } else return err(400, "操作类型错误");
        return ok(null);
    }

    /** Moves money from the enterprise's allocatable balance to the card (negative: back) and records it. */
    private void moveToCard(JSONObject c, double m, int rechargeType) {
        JSONObject e = s.enterprise(c.getIntValue("enterpriseId"));
        c.put("yuE", money(c.getDoubleValue("yuE") + m));
        e.put("yuE", money(e.getDoubleValue("yuE") - m));
        JSONObject rec = new JSONObject(true);
        rec.put("cardId", c.getIntValue("id"));
        rec.put("rechargeType", rechargeType);
        rec.put("money", money(Math.abs(m)));
        rec.put("time", now());
        s.add("recharges", rec);
    }

    private void message(int enterpriseId, int type, String title) {
        JSONObject m = new JSONObject(true);
        m.put("enterpriseId", enterpriseId);
        m.put("messageType", type);
        m.put("title", title);
        m.put("skipId", 0);
        m.put("readState", 1);
        m.put("time", now());
        s.add("messages", m);
    }

    // ---- C: branches; D: messages ----

    private JSONObject myBranch(int id) {
        JSONObject e = s.enterprise(id);
        return e != null && e.getIntValue("parentId") == eid ? e : null;
    }

    private String businessNames(JSONObject e) {
        JSONArray ids = e.getJSONArray("businessTypeIds");
        List<String> names = new ArrayList<>();
        if (ids != null) for (int i = 0; i < ids.size(); i++) names.add(s.dictName("BusinessType", ids.getIntValue(i)));
        return String.join("、", names);
    }

    private static int category(JSONObject m) {
        int t = m.getIntValue("messageType");
        return t == 6 || t == 7 ? 1 : 2;
    }

    private Object branchMsgRoute() {
        if (is("GET", "/api/enterprise/branch")) {
            List<JSONObject> list = branches(eid).stream().map(e -> obj("id", e.getIntValue("id"), "enterpriseAccount", e.getString("enterpriseAccount"),
                    "enterpriseName", e.getString("enterpriseName"), "CreateBy", str(e.getString("createBy")), "contactName", str(e.getString("contactName")),
                    "contactPhone", str(e.getString("contactPhone")), "businessType", businessNames(e), "yuE", money(e.getDoubleValue("yuE")),
                    "CreateTime", str(e.getString("createTime")), "FreezeStateObj", s.dict("FreezeState", e.getIntValue("freezeState"))))
                    .collect(Collectors.toList());
            return ok(page(list, r.qi("index"), r.qi("size")));
        }
        if (is("GET", "/api/enterprise/branch/enterpriseinfo/(\\d+)")) {
            JSONObject e = id() == eid ? s.enterprise(eid) : myBranch(id());
            if (e == null) return err(400, "企业不存在");
            int id = e.getIntValue("id");
            JSONArray ids = e.getJSONArray("businessTypeIds");
            List<JSONObject> types = new ArrayList<>();
            if (ids != null) for (int i = 0; i < ids.size(); i++) types.add(s.dict("BusinessType", ids.getIntValue(i)));
            double spent = orders(o -> true, id).stream().mapToDouble(o -> o.getDoubleValue("amountMoney")).sum();
            JSONObject d = obj("id", id, "accountNum", e.getString("enterpriseAccount"), "enterpriseName", e.getString("enterpriseName"),
                    "enterpriseShortName", str(e.getString("enterpriseShortName")), "yyzzFileObj", null, "khhFileObj", null,
                    "yuE", money(e.getDoubleValue("yuE")), "xiaoFeiE", money(spent),
                    "freezeStateObj", s.dict("FreezeState", e.getIntValue("freezeState")), "parentEnterpriseName", entName(e.getIntValue("parentId")),
                    "businessTypeList", types, "statementDate", e.getIntValue("statementDate"),
                    "provinceObj", null, "cityObj", null, "areaObj", null);
            for (String k : new String[]{"bankNumber", "openingBank", "address", "taxID", "contactName", "contactPhone", "deliveryAddress",
                    "financialContact", "registeredAddress", "financialContactPhone", "companyName", "remark1", "remark2"}) d.put(k, str(e.getString(k)));
            return ok(d);
        }
        if (is("POST", "/api/enterprise/branch/transfer")) {
            JSONObject b = r.json();
            JSONObject br = myBranch(b.getIntValue("branchEnterpriseId")), me = s.enterprise(eid);
            if (br == null) return err(400, "分支机构不存在");
            double m = money(b.getDoubleValue("money"));
            int type = b.getIntValue("transferType");
            if (m <= 0) return err(400, "请输入正确的金额");
            if (type == 1 && m > me.getDoubleValue("yuE")) return err(400, "可分配余额不足");
            if (type == 2 && m > br.getDoubleValue("yuE")) return err(400, "分支机构余额不足");
            if (type != 1 && type != 2) return err(400, "转账类型错误");
            double d = type == 1 ? m : -m;
            me.put("yuE", money(me.getDoubleValue("yuE") - d));
            br.put("yuE", money(br.getDoubleValue("yuE") + d));
            message(br.getIntValue("id"), 7, (type == 1 ? "收到上级企业划拨资金" : "上级企业回收资金") + "<font color='#FF8555'>¥" + money2(m) + "</font>");
            return ok(null);
        }
        if (is("PUT", "/api/userSystem/enterprise/freeze/(\\d+)")) {
            JSONObject br = myBranch(id());
            if (br == null) return err(400, "分支机构不存在");
            int type = r.json().getIntValue("type");
            if (type != 1 && type != 2) return err(400, "操作类型错误");
            br.put("freezeState", type);
            return ok(null);
        }
        // messages
        if (is("GET", "/api/enterprise/driverapp/messagenoreadcount")) {
            int sys = 0, yue = 0;
            for (JSONObject m : s.find("messages", m -> m.getIntValue("enterpriseId") == eid && m.getIntValue("readState") == 1)) {
                if (category(m) == 1) yue++;
                else sys++;
            }
            return ok(obj("systemMessageCount", sys, "yueMessageCount", yue, "totalMessageCount", sys + yue));
        }
        if (is("GET", "/api/enterprise/driverapp/message")) {
            int type = r.qi("type");
            List<JSONObject> list = s.find("messages", m -> m.getIntValue("enterpriseId") == eid && (type == 0 || category(m) == type)).stream()
                    .sorted(Comparator.comparing((JSONObject m) -> m.getString("time")).thenComparingInt(m -> m.getIntValue("id")).reversed())
                    .map(m -> obj("id", m.getIntValue("id"), "title", m.getString("title"), "readStateObj", s.dict("ReadState", m.getIntValue("readState")),
                            "fileObj", absFile(m.getJSONObject("fileObj"), base), "messageTypeObj", s.dict("MessageType", m.getIntValue("messageType")),
                            "url", str(abs(m.getString("url"), base)), "skipId", m.getIntValue("skipId"), "createTime", m.getString("time")))
                    .collect(Collectors.toList());
            return ok(page(list, r.qi("index"), r.qi("size")));
        }
        if (is("GET", "/api/enterprise/driverapp/messagepush/(\\d+)")) {
            JSONObject n = s.get("notices", id());
            if (n == null) return err(400, "消息不存在");
            return ok(obj("title", n.getString("title"), "content", n.getString("content"), "pushTime", n.getString("time")));
        }
        if (is("PUT", "/api/enterprise/driverapp/message")) {
            JSONObject b = r.json();
            int type = b.getIntValue("type"), id = b.getIntValue("id");
            for (JSONObject m : s.find("messages", m -> m.getIntValue("enterpriseId") == eid)) {
                if (id > 0 ? m.getIntValue("id") == id : category(m) == type) m.put("readState", 2);
            }
            return ok(null);
        }
        return null;
    }

    // ---- E: statistics over the refuel orders ----

    private List<JSONObject> orders(java.util.function.Predicate<JSONObject> p) {
        return orders(p, eid);
    }

    /** The enterprise's refuel orders (through its cards) matching p, newest first. */
    private List<JSONObject> orders(java.util.function.Predicate<JSONObject> p, int enterpriseId) {
        return s.find("orders", o -> {
            JSONObject c = s.get("cards", o.getIntValue("cardId"));
            return c != null && c.getIntValue("enterpriseId") == enterpriseId && p.test(o);
        }).stream().sorted(Comparator.comparing((JSONObject o) -> o.getString("time")).reversed()).collect(Collectors.toList());
    }

    private String driverName(JSONObject o) {
        JSONObject d = s.get("drivers", o.getIntValue("driverId"));
        return d == null ? "" : d.getString("name");
    }

    private static double discount(JSONObject o) {
        return money(o.getDoubleValue("payableAmount") - o.getDoubleValue("amountMoney"));
    }

    /** Period type 1 today, 2 this week (from Monday), 3 this month, 4 this year, 5 all: [start, end) and the previous one. */
    private static LocalDateTime[] period(int type) {
        LocalDate t = LocalDate.now();
        LocalDate start, prev;
        switch (type) {
            case 1: start = t; prev = t.minusDays(1); break;
            case 2: start = t.with(DayOfWeek.MONDAY); prev = start.minusWeeks(1); break;
            case 3: start = t.withDayOfMonth(1); prev = start.minusMonths(1); break;
            case 4: start = t.withDayOfYear(1); prev = start.minusYears(1); break;
            default: return new LocalDateTime[]{LocalDateTime.MIN, LocalDateTime.MAX, null};
        }
        return new LocalDateTime[]{start.atStartOfDay(), t.plusDays(1).atStartOfDay(), prev.atStartOfDay()};
    }

    private static boolean in(String time, LocalDateTime from, LocalDateTime to) {
        LocalDateTime x = LocalDateTime.parse(time, ApiStore.TIME);
        return !x.isBefore(from) && x.isBefore(to);
    }

    private List<JSONObject> periodOrders(int type) {
        LocalDateTime[] p = period(type);
        return orders(o -> in(o.getString("time"), p[0], p[1]));
    }

    private JSONObject consumption(int type, Function<JSONObject, Double> f) {
        LocalDateTime[] p = period(type);
        double cur = periodOrders(type).stream().mapToDouble(f::apply).sum();
        if (p[2] == null) return obj("money", money2(cur), "growType", 0, "rateOfIncrease", "-", "chainRatio", "-");
        double prev = orders(o -> in(o.getString("time"), p[2], p[0])).stream().mapToDouble(f::apply).sum();
        double diff = money(cur - prev);
        return obj("money", money2(cur), "growType", diff > 0 ? 2 : diff < 0 ? 3 : 1,
                "rateOfIncrease", prev == 0 ? "0%" : String.format("%.1f%%", diff / prev * 100), "chainRatio", money2(diff));
    }

    private static <K> Map<K, List<JSONObject>> group(List<JSONObject> list, Function<JSONObject, K> key) {
        return list.stream().collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList()));
    }

    private static double sum(List<JSONObject> l, String k) {
        return money(l.stream().mapToDouble(o -> o.getDoubleValue(k)).sum());
    }

    private static double sumDiscount(List<JSONObject> l) {
        return money(l.stream().mapToDouble(ApiRoutes::discount).sum());
    }

    private Object statisticRoute() {
        if (is("GET", "/api/enterprise/driverapp/statisticanalysis")) {
            int type = r.qi("type");
            List<JSONObject> os = periodOrders(type);
            // Time buckets of expense vs recharge: hours for today, days for a week or month, months otherwise.
            int len = type == 1 ? 13 : type == 2 || type == 3 ? 10 : 7;
            LocalDateTime[] p = period(type);
            List<JSONObject> recharges = s.find("recharges", x -> x.getIntValue("rechargeType") == 1 && in(x.getString("time"), p[0], p[1])
                    && s.get("cards", x.getIntValue("cardId")) != null && s.get("cards", x.getIntValue("cardId")).getIntValue("enterpriseId") == eid);
            Map<String, double[]> buckets = new java.util.TreeMap<>();
            for (JSONObject o : os) buckets.computeIfAbsent(o.getString("time").substring(0, len), k -> new double[2])[0] += o.getDoubleValue("amountMoney");
            for (JSONObject x : recharges) buckets.computeIfAbsent(x.getString("time").substring(0, len), k -> new double[2])[1] += x.getDoubleValue("money");
            List<JSONObject> er = new ArrayList<>();
            buckets.forEach((k, v) -> er.add(obj("amountMoney", money2(v[0]), "rechargeMoney", money2(v[1]), "timeDate", len == 13 ? k + ":00" : k)));
            List<JSONObject> rank = group(os, o -> o.getIntValue("carId")).entrySet().stream()
                    .sorted(Comparator.comparingDouble((Map.Entry<Integer, List<JSONObject>> e) -> sum(e.getValue(), "fuelLitres")).reversed())
                    .map(e -> obj("carNumber", carNumber(e.getKey()), "fuelLitres", money2(sum(e.getValue(), "fuelLitres")),
                            "expenseAmount", money2(sum(e.getValue(), "amountMoney"))))
                    .collect(Collectors.toList());
            return ok(obj("fuelLitresObj", consumption(type, o -> o.getDoubleValue("fuelLitres")),
                    "expenseAmountObj", consumption(type, o -> o.getDoubleValue("amountMoney")),
                    "discountAmountObj", consumption(type, ApiRoutes::discount),
                    "expenseAndRechargeList", er, "carRefuelRankList", rank));
        }
        if (is("GET", "/api/enterprise/driverapp/statisticanalysis/byorder")) {
            List<JSONObject> list = periodOrders(r.qi("type")).stream()
                    .map(o -> obj("id", o.getIntValue("id"), "orderCode", o.getString("orderCode"), "carNumber", carNumber(o.getIntValue("carId")),
                            "driverName", driverName(o), "fuelLitres", o.getDoubleValue("fuelLitres"), "payableAmount", o.getDoubleValue("payableAmount"),
                            "amountMoney", o.getDoubleValue("amountMoney"), "discountAmount", discount(o), "payTime", o.getString("time")))
                    .collect(Collectors.toList());
            return ok(page(list, r.qi("index"), r.qi("size")));
        }
        if (is("GET", "/api/enterprise/driverapp/statisticanalysis/byoilstation")) {
            List<JSONObject> list = group(periodOrders(r.qi("type")), o -> o.getIntValue("stationId")).entrySet().stream()
                    .map(e -> {
                        JSONObject st = s.get("stations", e.getKey());
                        return obj("id", e.getKey(), "name", st == null ? "" : st.getString("name"), "fuelLitres", sum(e.getValue(), "fuelLitres"),
                                "orderInfoCount", e.getValue().size(), "amountMoney", sum(e.getValue(), "amountMoney"), "discountAmount", sumDiscount(e.getValue()));
                    })
                    .sorted(Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue("amountMoney")).reversed())
                    .collect(Collectors.toList());
            return ok(page(list, r.qi("index"), r.qi("size")));
        }
        if (is("GET", "/api/enterprise/driverapp/statisticanalysis/bycar")) {
            List<JSONObject> list = group(periodOrders(r.qi("type")), o -> o.getIntValue("carId")).entrySet().stream()
                    .map(e -> obj("id", e.getKey(), "carNumber", carNumber(e.getKey()), "fuelLitres", sum(e.getValue(), "fuelLitres"),
                            "orderInfoCount", e.getValue().size(), "amountMoney", sum(e.getValue(), "amountMoney"), "discountAmount", sumDiscount(e.getValue())))
                    .sorted(Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue("amountMoney")).reversed())
                    .collect(Collectors.toList());
            return ok(page(list, r.qi("index"), r.qi("size")));
        }
        return null;
    }

    // ---- pages ----

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt") || n.endsWith(".log")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    /** The statistics tab (FragmentStatistic loads {server}/mobile/#/home): a link into the native detail screen. */
    private static final String MOBILE_PAGE = "<!DOCTYPE html><html><head><meta charset='utf-8'>"
            + "<meta name='viewport' content='width=device-width,initial-scale=1'><title>统计分析</title></head>"
            + "<body style='font-family:sans-serif;padding:16px'><h3>统计分析</h3>"
            + "<p>按今日、本周、本月、本年、累计查看加油消费统计。</p>"
            + "<button id='detail' style='padding:10px 20px' onclick=\"window.android&&android.toPage('1','')\">查看统计详情</button>"
            + "</body></html>";
}
