package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.StandInServer.Req;
import static server.StandInServer.Route;
import static server.StandInServer.fail;
import static server.StandInServer.list;
import static server.StandInServer.num;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.str;

/**
 * 案例相关接口：首页案例流与搜索、案例详情与关注、风格/用途、发布与编辑案例、草稿、经验贴、
 * 我的发布、参观设置、参观预约（预约、确认、取消、完成）、定制服务下单。
 * 案例 type 1 为分享家案例，2 为经验贴；status 1 发布，0 草稿；audit_state 2 已发布，3 未发布。
 */
class Cases {

    /** 发布与编辑时从请求写入的文本字段 */
    private static final String[] TEXT_FIELDS = {"title", "describe", "cover_image", "house_style", "area", "vocation",
            "budget", "owner_age", "content", "address", "longitude", "latitude", "introduce", "detail", "region_text",
            "purpose_id"};
    /** 发布与编辑时从请求写入的数字字段 */
    private static final String[] NUMBER_FIELDS = {"style_id", "province_id", "city_id", "regoin_id", "status",
            "can_visit", "visit_day_type", "visit_time_type"};
    private static final String[] ROW_FIELDS = {"id", "type", "status", "title", "address", "view_count", "describe",
            "budget", "cover_image", "recommend_cover_image", "praise", "detail", "content", "latitude", "longitude",
            "can_visit", "audit_state", "visit_day_type", "visit_time_type", "area"};
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})");

    private final StandInServer s;
    final Map<Integer, JsonObject> cases = new LinkedHashMap<>();
    private final List<JsonObject> visits = new ArrayList<>();
    /** 定制服务订单 */
    final List<JsonObject> orders = new ArrayList<>();
    /** 已因首次发布加过积分的案例 */
    private final Set<Integer> credited = new HashSet<>();

    Cases(StandInServer s) {
        this.s = s;
        for (JsonObject seedCase : list(s.seed.getAsJsonArray("cases"))) {
            JsonObject c = blank(num(seedCase, "user_id"), num(seedCase, "type") == 2 ? 2 : 1);
            for (String k : seedCase.keySet()) c.add(k, seedCase.get(k).deepCopy());
            c.addProperty("recommend_cover_image", str(c, "cover_image"));
            cases.put(num(c, "id"), c);
            credited.add(num(c, "id"));
            s.seen("case", num(c, "id"));
            for (JsonObject p : list(c.getAsJsonArray("price"))) {
                p.addProperty("case_id", num(c, "id"));
                s.seen("case_price", num(p, "id"));
            }
        }
    }

    void routes(Map<String, Route> r) {
        r.put("GET /v1/furniture/homecustomcase/lists", this::feed);
        r.put("GET /v1/furniture/homecustomcase/search", this::search);
        r.put("GET /v1/furniture/homecustomcase", this::detail);
        r.put("GET /v1/furniture/homecustomcase/collect", this::collect);
        r.put("GET /v1/furniture/homecustomcase/stylelist", q -> page(list(s.seed.getAsJsonArray("styles")), q));
        r.put("GET /v1/furniture/homecustomcase/purposelist", q -> page(list(s.seed.getAsJsonArray("purposes")), q));
        r.put("POST /v1/furniture/homecustomcase/manage", q -> manage(q, false));
        r.put("PUT /v1/furniture/homecustomcase/manage", q -> manage(q, true));
        r.put("POST /v1/furniture/homecustomcase/getdraft", this::drafts);
        r.put("POST /v1/furniture/homecustomcase/caseexp", this::experience);
        r.put("GET /v1/furniture/homecustomcase/mypublish", this::myPublish);
        r.put("GET /v1/furniture/homecustomcase/visit_set", this::visitSetting);
        r.put("GET /v1/furniture/homecustomcase/reserve_visit", this::reserveVisit);
        r.put("GET /v1/furniture/homecustomcase/my_visit", q -> visitRows(q, "user_id", "host_id"));
        r.put("GET /v1/furniture/homecustomcase/host_list", q -> visitRows(q, "host_id", "user_id"));
        r.put("GET /v1/furniture/homecustomcase/host_confirm_visit", this::hostConfirm);
        r.put("GET /v1/furniture/homecustomcase/host_cancel_visit", this::hostCancel);
        r.put("GET /v1/furniture/homecustomcase/cancel_visit", this::visitorCancel);
        r.put("GET /v1/furniture/homecustomcase/finish_visit", this::finishVisit);
        r.put("POST /v1/furniture/homecustomcaseorder", this::order);
    }

    /** 新案例：所有字段齐全（文本为空串、数字为 0），应用读到的不会是 null */
    private JsonObject blank(int userId, int type) {
        JsonObject c = new JsonObject();
        for (String k : TEXT_FIELDS) c.addProperty(k, "");
        for (String k : NUMBER_FIELDS) c.addProperty(k, 0);
        for (String k : new String[]{"view_count", "praise", "audit_state"}) c.addProperty(k, 0);
        c.addProperty("recommend_cover_image", "");
        c.addProperty("user_id", userId);
        c.addProperty("type", type);
        c.add("price", new JsonArray());
        c.addProperty("create_time", StandInServer.now());
        c.addProperty("update_time", StandInServer.now());
        return c;
    }

    private static boolean published(JsonObject c) {
        return c != null && num(c, "status") == 1 && num(c, "audit_state") == 2;
    }

    /** 已发布的分享家案例；找不到时报错 */
    private JsonObject publishedCase(int id) {
        JsonObject c = cases.get(id);
        if (!published(c) || num(c, "type") != 1) throw fail("案例不存在");
        return c;
    }

    /** 当前用户自己的案例 */
    private JsonObject owned(Req q, int id, int type) {
        JsonObject c = cases.get(id);
        if (c == null || num(c, "user_id") != q.uid() || num(c, "type") != type) throw fail("案例不存在");
        return c;
    }

    private boolean certified(JsonObject user) {
        return num(user, "zhima_auth") == 2;
    }

    // ---------------------------------------------------------------- 列表与详情

    /** 列表行：案例字段加作者昵称头像、关注数，以及距请求位置的公里数（没有位置时为空） */
    private JsonObject row(JsonObject c, double lat, double lng) {
        JsonObject r = pick(c, ROW_FIELDS);
        JsonObject owner = s.users.get(num(c, "user_id"));
        r.addProperty("designer_id", num(owner, "id"));
        for (String k : new String[]{"designer_name", "nick_name", "user_nick_name"}) r.add(k, owner.get("nick_name"));
        for (String k : new String[]{"designer_portrait", "portrait", "user_portrait"}) r.add(k, owner.get("portrait"));
        r.addProperty("collects", s.collectCount("case", num(c, "id")));
        double km = distance(c, lat, lng);
        r.addProperty("dist", km < 0 ? "" : String.format("%.1f", km));
        return r;
    }

    /** 两点间的球面距离（公里）；任一方没有坐标时为 -1 */
    private static double distance(JsonObject c, double lat, double lng) {
        double cLat;
        double cLng;
        try {
            cLat = Double.parseDouble(str(c, "latitude"));
            cLng = Double.parseDouble(str(c, "longitude"));
        } catch (NumberFormatException e) {
            return -1;
        }
        if ((lat == 0 && lng == 0) || (cLat == 0 && cLng == 0)) return -1;
        double dLat = Math.toRadians(cLat - lat);
        double dLng = Math.toRadians(cLng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(cLat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean hasPurpose(JsonObject c, int purposeId) {
        return Arrays.asList(str(c, "purpose_id").replace(" ", "").split(",")).contains(String.valueOf(purposeId));
    }

    /**
     * 首页案例流：已发布的分享家案例，按风格、地区（city_id 是区的编号）、用途筛选；
     * order_by 0 最新，1 浏览最多，2 离请求位置最近
     */
    private Object feed(Req q) {
        int styleId = q.num("style_id", 0);
        int areaId = q.num("city_id", 0);
        int purposeId = q.num("purpose_id", 0);
        double lat = q.dbl("latitude");
        double lng = q.dbl("longitude");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cases.values()) {
            if (!published(c) || num(c, "type") != 1) continue;
            if (styleId > 0 && num(c, "style_id") != styleId) continue;
            if (areaId > 0 && num(c, "regoin_id") != areaId && num(c, "city_id") != areaId) continue;
            if (purposeId > 0 && !hasPurpose(c, purposeId)) continue;
            rows.add(row(c, lat, lng));
        }
        Comparator<JsonObject> newest = (a, b) -> num(b, "id") - num(a, "id");
        switch (q.num("order_by", 0)) {
            case 1:
                rows.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "view_count")).thenComparing(newest));
                break;
            case 2:
                rows.sort(Comparator.comparingDouble((JsonObject o) -> str(o, "dist").isEmpty()
                        ? Double.MAX_VALUE : Double.parseDouble(str(o, "dist"))).thenComparing(newest));
                break;
            default:
                rows.sort(newest);
        }
        return page(rows, q);
    }

    private Object search(Req q) {
        String keyword = q.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cases.values()) {
            if (!published(c) || num(c, "type") != 1) continue;
            JsonObject r = row(c, 0, 0);
            if (StandInServer.contains(r, keyword, "title", "describe", "address", "designer_name")
                    || str(c, "region_text").contains(keyword)) {
                rows.add(r);
            }
        }
        rows.sort((a, b) -> num(b, "id") - num(a, "id"));
        return page(rows, q);
    }

    /** 详情：案例的全部字段加作者信息与当前用户的关注状态（is_collect 1 已关注，collect_state 1/2） */
    private JsonObject detailOf(JsonObject c, int userId) {
        JsonObject d = c.deepCopy();
        JsonObject owner = s.users.get(num(c, "user_id"));
        boolean collected = s.collected("case", userId, num(c, "id"));
        d.addProperty("is_collect", collected ? 1 : 0);
        d.addProperty("collect_state", collected ? 1 : 2);
        d.addProperty("collects", s.collectCount("case", num(c, "id")));
        d.addProperty("designer_id", num(owner, "id"));
        d.addProperty("designer_real_name", str(owner, str(owner, "real_name").isEmpty() ? "nick_name" : "real_name"));
        d.add("designer_portrait", owner.get("portrait"));
        d.add("tel", owner.get("tel"));
        return d;
    }

    private Object detail(Req q) {
        JsonObject c = cases.get(q.num("id", 0));
        int userId = q.uidOrZero();
        if (c == null || (!published(c) && num(c, "user_id") != userId)) throw fail("案例不存在");
        if (num(c, "user_id") != userId) c.addProperty("view_count", num(c, "view_count") + 1);
        return detailOf(c, userId);
    }

    private Object collect(Req q) {
        int userId = q.uid();
        JsonObject c = cases.get(q.num("id", 0));
        if (!published(c)) throw fail("案例不存在");
        return ok(s.toggleCollect("case", userId, num(c, "id")) ? "已关注" : "已取消关注", "");
    }

    // ---------------------------------------------------------------- 发布、草稿、经验贴

    /**
     * 新建或编辑分享家案例。status 1 发布（需标题和封面；可参观的案例要求已实名认证），0 存为草稿。
     * 请求带 id 时编辑自己的那一条。
     */
    private Object manage(Req q, boolean edit) {
        JsonObject user = q.user();
        int id = q.num("id", 0);
        if (edit && id <= 0) throw fail("案例不存在");
        JsonObject c = id > 0 ? owned(q, id, 1) : null;
        q.need("title", "请输入案例标题");
        int status = q.num("status", 0);
        if (status != 0 && status != 1) throw fail("发布状态不正确");
        int canVisit = q.num("can_visit", 0);
        if (status == 1) {
            q.need("cover_image", "请设置封面图片");
            if (canVisit == 1 && !certified(user)) throw fail("请先完成实名认证");
            if (canVisit == 1 && (outside(q.num("visit_day_type", 0), 3) || outside(q.num("visit_time_type", 0), 4))) {
                throw fail("请选择可参观的日期和时间");
            }
        }
        boolean wasPublished = published(c);
        if (c == null) {
            c = blank(num(user, "id"), 1);
            c.addProperty("id", s.nextId("case"));
            cases.put(num(c, "id"), c);
        }
        for (String k : TEXT_FIELDS) if (q.p.containsKey(k)) c.addProperty(k, q.str(k));
        for (String k : NUMBER_FIELDS) if (q.p.containsKey(k)) c.addProperty(k, q.num(k, 0));
        c.addProperty("recommend_cover_image", str(c, "cover_image"));
        c.addProperty("audit_state", status == 1 ? 2 : 3);
        c.addProperty("update_time", StandInServer.now());
        creditFirstPublish(c, user);
        return ok(status == 0 ? "已保存草稿" : wasPublished ? "修改成功" : "发布成功", "");
    }

    private static boolean outside(int value, int max) {
        return value < 1 || value > max;
    }

    private void creditFirstPublish(JsonObject c, JsonObject user) {
        if (published(c) && credited.add(num(c, "id"))) {
            s.integral(user, num(s.rules, "integral_per_publish"), 1, num(c, "type") == 1 ? "发布案例" : "发布经验");
        }
    }

    /** 草稿：自己的分享家案例中 status 0 的，最近改的在前 */
    private Object drafts(Req q) {
        int userId = q.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cases.values()) {
            if (num(c, "user_id") == userId && num(c, "type") == 1 && num(c, "status") == 0) {
                rows.add(0, detailOf(c, userId));
            }
        }
        rows.sort((a, b) -> str(b, "update_time").compareTo(str(a, "update_time")));
        return page(rows, q);
    }

    /** 经验贴：标题、内容和 1 到 6 张图片（detail 为图片列表的 JSON），第一张作封面；带 id 时编辑 */
    private Object experience(Req q) {
        JsonObject user = q.user();
        int id = q.num("id", 0);
        JsonObject c = id > 0 ? owned(q, id, 2) : null;
        String title = q.need("title", "请输入标题");
        String content = q.need("content", "请输入想分享的内容");
        JsonArray pictures;
        try {
            JsonElement e = new JsonParser().parse(q.str("detail"));
            pictures = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (JsonSyntaxException e) {
            throw fail("图片信息格式不正确");
        }
        if (pictures.size() == 0) throw fail("请上传封面图片");
        if (pictures.size() > 6) throw fail("最多上传6张图片");
        for (JsonElement p : pictures) {
            if (!p.isJsonObject() || str(p.getAsJsonObject(), "path").isEmpty()) throw fail("图片信息格式不正确");
        }
        if (c == null) {
            c = blank(num(user, "id"), 2);
            c.addProperty("id", s.nextId("case"));
            cases.put(num(c, "id"), c);
        }
        c.addProperty("title", title);
        c.addProperty("content", content);
        c.addProperty("describe", content);
        c.addProperty("detail", q.str("detail"));
        c.addProperty("cover_image", str(pictures.get(0).getAsJsonObject(), "path"));
        c.addProperty("recommend_cover_image", str(c, "cover_image"));
        c.addProperty("status", 1);
        c.addProperty("audit_state", 2);
        c.addProperty("update_time", StandInServer.now());
        creditFirstPublish(c, user);
        return ok(id > 0 ? "修改成功" : "发布成功", "");
    }

    /** 我的发布：自己的案例（含草稿）和经验贴，新的在前 */
    private Object myPublish(Req q) {
        int userId = q.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cases.values()) if (num(c, "user_id") == userId) rows.add(0, row(c, 0, 0));
        return page(rows, q);
    }

    /** 参观设置：是否开放（开放需已实名认证）、日期类型 1 每天 2 仅工作日 3 仅周末、时间段 1-4 */
    private Object visitSetting(Req q) {
        JsonObject user = q.user();
        JsonObject c = owned(q, q.num("id", 0), 1);
        int canVisit = q.num("can_visit", 0);
        int dayType = q.num("visit_day_type", 0);
        int timeType = q.num("visit_time_type", 0);
        if (canVisit != 0 && canVisit != 1) throw fail("参观设置不正确");
        if (outside(dayType, 3) || outside(timeType, 4)) throw fail("请选择可参观的日期和时间");
        if (canVisit == 1 && !certified(user)) throw fail("请先完成实名认证");
        c.addProperty("can_visit", canVisit);
        c.addProperty("visit_day_type", dayType);
        c.addProperty("visit_time_type", timeType);
        c.addProperty("update_time", StandInServer.now());
        return ok("设置成功", "");
    }

    // ---------------------------------------------------------------- 参观预约

    /**
     * 预约参观：访客须已实名认证、不是屋主；案例开放参观；日期不早于今天且合日期类型
     * （2 不含周末，3 只含周末，与日历的灰显一致）；时间落在时间段内（规则 visit_hours）；1 到 3 人。
     * 新预约 status 0 待屋主确认。
     */
    private Object reserveVisit(Req q) {
        JsonObject user = q.user();
        if (!certified(user)) throw fail("请先完成实名认证");
        JsonObject c = publishedCase(q.num("case_id", 0));
        if (num(c, "can_visit") != 1) throw fail("该案例暂不开放参观");
        if (num(c, "user_id") == num(user, "id")) throw fail("不能预约参观自己的案例");
        LocalDate day;
        try {
            day = LocalDate.parse(q.need("visit_day", "请选择参观日期"), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException e) {
            throw fail("参观日期不正确");
        }
        if (day.isBefore(LocalDate.now())) throw fail("不能预约今天之前的日期");
        boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
        if (num(c, "visit_day_type") == 2 && weekend) throw fail("该案例周末不开放参观");
        if (num(c, "visit_day_type") == 3 && !weekend) throw fail("该案例只在周末开放参观");
        String time = q.need("visit_time", "请选择参观时间");
        JsonArray hours = s.rules.getAsJsonObject("visit_hours").getAsJsonArray(String.valueOf(num(c, "visit_time_type")));
        int minute = minutes(time);
        if (hours == null || minute < minutes(hours.get(0).getAsString()) || minute > minutes(hours.get(1).getAsString())) {
            throw fail("该时间不在可参观时段内");
        }
        int people = q.num("visitor_num", 0);
        if (people < 1) throw fail("至少一人参观");
        if (people > 3) throw fail("最多3人前去参观！");
        for (JsonObject v : visits) {
            if (num(v, "user_id") == num(user, "id") && num(v, "case_id") == num(c, "id")
                    && str(v, "visit_day").equals(day.toString()) && num(v, "status") < 2) {
                throw fail("您已预约过这一天");
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", s.nextId("visit"));
        v.addProperty("case_id", num(c, "id"));
        v.addProperty("user_id", num(user, "id"));
        v.addProperty("host_id", num(c, "user_id"));
        v.addProperty("visit_day", day.toString());
        v.addProperty("visit_time", time);
        v.addProperty("visitor_num", people);
        v.addProperty("platform_with", q.num("platform_with", 0) == 1 ? 1 : 0);
        v.addProperty("status", 0);
        v.addProperty("remark", "");
        v.addProperty("create_time", StandInServer.now());
        v.addProperty("update_time", StandInServer.now());
        visits.add(0, v);
        return ok("预约成功，等待屋主确认", "");
    }

    private static int minutes(String time) {
        Matcher m = TIME.matcher(time);
        if (!m.find()) throw fail("参观时间不正确");
        return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
    }

    /** 预约列表：mine 是当前用户所在的一方，对方的昵称、头像、电话随行给出，地址是案例地址 */
    private Object visitRows(Req q, String mine, String other) {
        int userId = q.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : visits) {
            if (num(v, mine) != userId) continue;
            JsonObject r = v.deepCopy();
            JsonObject person = s.users.get(num(v, other));
            r.add("nick_name", person.get("nick_name"));
            r.add("portrait", person.get("portrait"));
            r.add("tel", person.get("tel"));
            r.add("address", cases.get(num(v, "case_id")).get("address"));
            rows.add(r);
        }
        return page(rows, q);
    }

    /** side 一方（host_id 或 user_id）是当前用户的那条预约 */
    private JsonObject visit(Req q, String side) {
        int id = q.num("id", 0);
        int userId = q.uid();
        for (JsonObject v : visits) if (num(v, "id") == id && num(v, side) == userId) return v;
        throw fail("预约不存在");
    }

    private static void setStatus(JsonObject v, int status, String remark) {
        v.addProperty("status", status);
        v.addProperty("remark", remark);
        v.addProperty("update_time", StandInServer.now());
    }

    private Object hostConfirm(Req q) {
        JsonObject v = visit(q, "host_id");
        if (num(v, "status") != 0) throw fail("该预约当前不能确认");
        setStatus(v, 1, "");
        return ok("已确认预约", "");
    }

    private Object hostCancel(Req q) {
        JsonObject v = visit(q, "host_id");
        if (num(v, "status") > 1) throw fail("该预约当前不能取消");
        setStatus(v, 3, q.need("remark", "请填写取消原因"));
        return ok("已取消预约", "");
    }

    private Object visitorCancel(Req q) {
        JsonObject v = visit(q, "user_id");
        if (num(v, "status") > 1) throw fail("该预约当前不能取消");
        setStatus(v, 3, "访客取消");
        return ok("已取消预约", "");
    }

    /** 完成参观：屋主确认过（status 1），扫到的 user_id 是屋主本人；屋主得奖励，访客得积分 */
    private Object finishVisit(Req q) {
        JsonObject v = visit(q, "user_id");
        if (num(v, "status") != 1) throw fail("屋主确认后才能完成参观");
        if (!String.valueOf(num(v, "host_id")).equals(q.str("user_id"))) throw fail("二维码与屋主不符");
        setStatus(v, 2, "");
        s.reward(s.users.get(num(v, "host_id")), num(s.rules, "reward_per_visit"), 1, num(v, "case_id"), "家庭参观奖励");
        s.integral(s.users.get(num(v, "user_id")), num(s.rules, "integral_per_visit"), 1, "完成家庭参观");
        return ok("参观完成", "");
    }

    // ---------------------------------------------------------------- 定制服务下单

    /** 预订案例的一个服务价位：同一用户对同一案例同一价位只能有一张有效订单，库存减一 */
    private Object order(Req q) {
        JsonObject user = q.user();
        JsonObject c = publishedCase(q.num("case_id", 0));
        JsonObject price = null;
        for (JsonObject p : list(c.getAsJsonArray("price"))) if (num(p, "id") == q.num("price_id", 0)) price = p;
        if (price == null) throw fail("请选择服务");
        String realName = q.need("real_name", "请输入真实姓名");
        String tel = q.need("tel", "请输入手机号");
        String address = q.need("address", "请输入详细地址");
        if (num(c, "user_id") == num(user, "id")) throw fail("不能预订自己的案例");
        for (JsonObject o : orders) {
            if (num(o, "user_id") == num(user, "id") && num(o, "case_id") == num(c, "id")
                    && num(o, "price_id") == num(price, "id") && num(o, "state") == 1) {
                throw fail("您已预订过该服务，请勿重复下单");
            }
        }
        if (num(price, "stock") <= 0) throw fail("该服务已售完");
        price.addProperty("stock", num(price, "stock") - 1);
        price.addProperty("sales_volume", num(price, "sales_volume") + 1);
        JsonObject owner = s.users.get(num(c, "user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId("custom_order"));
        o.addProperty("order_sn", s.orderSn());
        o.addProperty("user_id", num(user, "id"));
        o.addProperty("case_id", num(c, "id"));
        o.addProperty("price_id", num(price, "id"));
        o.add("price_title", price.get("title"));
        o.add("price", price.get("price"));
        o.addProperty("should_pay_amount", StandInServer.yuan(StandInServer.money(price, "price")));
        o.add("title", c.get("title"));
        o.add("cover_image", c.get("cover_image"));
        o.add("describe", c.get("describe"));
        o.add("designer_name", owner.get("nick_name"));
        o.addProperty("address", address);
        o.addProperty("tel", tel);
        o.addProperty("real_name", realName);
        o.addProperty("state", 1);
        o.addProperty("pay_state", 0);
        o.addProperty("notify_state", 0);
        o.addProperty("type", 1);
        o.addProperty("create_time", StandInServer.now());
        o.addProperty("update_time", StandInServer.now());
        orders.add(o);
        return ok("下单成功", pick(o, "id", "order_sn", "should_pay_amount"));
    }
}
