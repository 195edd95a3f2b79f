package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.StandInServer.Req;
import static server.StandInServer.Route;
import static server.StandInServer.fail;
import static server.StandInServer.list;
import static server.StandInServer.money;
import static server.StandInServer.num;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.str;

/**
 * 目录类接口：版本检查与安装包、地区、轮播、发现列表、新房（详情、收藏、预约看房、我的看房预约）、
 * 租房搜索、活动（搜索、详情、收藏、场次票种、报名下单）、微信支付参数、商品（搜索、详情、加入购物车）。
 */
class Catalogue {

    private final StandInServer s;
    private final List<JsonObject> houseApplies = new ArrayList<>();
    private final List<JsonObject> activityOrders = new ArrayList<>();
    private final List<JsonObject> cart = new ArrayList<>();

    Catalogue(StandInServer s) {
        this.s = s;
    }

    void routes(Map<String, Route> r) {
        r.put("GET /v1/common/app2/upgrade", this::upgrade);
        r.put("GET /v1/common/region", this::regions);
        r.put("GET /v1/common/archive/lists", this::banners);
        r.put("GET /v1/discover/info/list", this::infoList);
        r.put("GET /v1/discover/activity/list", this::activityInfoList);
        r.put("GET /v1/discover/index/get_list_by_type", this::infoListByType);
        r.put("GET /v1/houses/houses/search", this::houseSearch);
        r.put("GET /v1/houses/houses/detail", this::houseDetail);
        r.put("GET /v1/houses/houses/collect", this::houseCollect);
        r.put("GET /v1/houses/houses/apply", this::houseApply);
        r.put("GET /v1/user/user/mycollectlist", this::myCollectList);
        r.put("GET /v1/houses/tenement/searchrent", this::rentSearch);
        r.put("POST /v1/cms/activity/search", this::activitySearch);
        r.put("GET /v1/cms/activity/detail", this::activityDetail);
        r.put("GET /v1/cms/activity/collect", this::activityCollect);
        r.put("GET /v1/cms/activity/prices", this::activityPrices);
        r.put("POST /v1/cms/activityorder", this::activityOrder);
        r.put("GET /v1/shop/pay/unifiedorder", this::unifiedOrder);
        r.put("GET /v1/shop/goods/lists", this::goodsSearch);
        r.put("GET /v1/shop/goods", this::goodsDetail);
        r.put("POST /v1/shop/cart", this::addToCart);
    }

    private List<JsonObject> seedList(String key) {
        return list(s.seed.getAsJsonArray(key));
    }

    private static JsonObject byId(List<JsonObject> rows, int id, String missing) {
        for (JsonObject o : rows) if (num(o, "id") == id) return o;
        throw fail(missing);
    }

    // ---------------------------------------------------------------- 版本、地区、轮播

    /** 与请求的 build 比较：没有更新 status 0；有更新 2（可选），其间任一版本强制则 1 */
    private Object upgrade(Req q) {
        int build = q.num("build", 0);
        JsonObject latest = null;
        boolean force = false;
        for (JsonObject v : seedList("versions")) {
            if (latest == null || num(v, "build") > num(latest, "build")) latest = v;
            if (num(v, "build") > build && v.get("force").getAsBoolean()) force = true;
        }
        if (latest == null) throw fail("暂无版本信息");
        JsonObject o = pick(latest, "version_code", "build", "content");
        o.addProperty("id", num(latest, "build"));
        o.addProperty("client_id", q.num("client_id", 0));
        o.addProperty("status", num(latest, "build") <= build ? 0 : force ? 1 : 2);
        o.addProperty("latest", num(latest, "build"));
        o.addProperty("url", s.baseUrl() + "appdown/mjpt_" + str(latest, "version_code") + ".apk");
        o.addProperty("file_size", String.format("%.1fKB", apkOf(latest).length / 1024.0));
        return o;
    }

    private static byte[] apkOf(JsonObject version) {
        return StandInServer.zip("version.txt", "mjpt " + str(version, "version_code") + " build " + num(version, "build"));
    }

    /** appdown/mjpt_版本号.apk；没有这个版本时 null */
    byte[] apk(String path) {
        for (JsonObject v : seedList("versions")) {
            if (path.equals("appdown/mjpt_" + str(v, "version_code") + ".apk")) return apkOf(v);
        }
        return null;
    }

    /** 不带 parent_id 为省份，带时为其下级 */
    private Object regions(Req q) {
        int parent = q.num("parent_id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : seedList("regions")) if (num(o, "parent_id") == parent) rows.add(o);
        return rows;
    }

    private Object banners(Req q) {
        int objectId = q.num("object_id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : seedList("banners")) {
            if (num(o, "object_id") == objectId) {
                JsonObject b = pick(o, "id", "title", "url");
                b.add("cover", o.get("path"));
                rows.add(b);
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- 发现

    private Object infoList(Req q) {
        int category = q.num("category_id", 0);
        byId(list(s.seed.getAsJsonObject("discover").getAsJsonArray("categories")), category, "分类不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : list(s.seed.getAsJsonObject("discover").getAsJsonArray("articles"))) {
            if (num(o, "category_id") == category) rows.add(o);
        }
        return page(rows, q);
    }

    /** 类型 3 是视频，其余类型给该类型各分类下的文章 */
    private Object infoListByType(Req q) {
        int type = q.num("type", 0);
        JsonObject discover = s.seed.getAsJsonObject("discover");
        if (type == 3) return page(list(discover.getAsJsonArray("videos")), q);
        List<Integer> categories = new ArrayList<>();
        for (JsonObject c : list(discover.getAsJsonArray("categories"))) if (num(c, "type") == type) categories.add(num(c, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : list(discover.getAsJsonArray("articles"))) {
            if (categories.contains(num(o, "category_id"))) rows.add(o);
        }
        return page(rows, q);
    }

    /** 活动头条：由活动算出报名人数与起价（免费为空串） */
    private Object activityInfoList(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : seedList("activities")) {
            JsonObject o = pick(a, "id", "title", "start_time", "description");
            o.add("cover_path", a.get("cover"));
            o.addProperty("enter_times", String.valueOf(registered(a, 0)));
            BigDecimal from = lowestPrice(a);
            o.addProperty("price", from.signum() > 0 ? StandInServer.yuan(from) : "");
            rows.add(o);
        }
        return page(rows, q);
    }

    // ---------------------------------------------------------------- 新房与租房

    private static JsonObject houseRow(JsonObject h) {
        JsonObject o = pick(h, "houses_name", "houses_address", "average_price", "recommend_house_type", "tag",
                "cover_image", "opening_time", "classify_id");
        o.addProperty("houses_id", num(h, "id"));
        return o;
    }

    private Object houseSearch(Req q) {
        String keyword = q.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : seedList("houses")) {
            if (StandInServer.contains(h, keyword, "houses_name", "houses_address", "tag")) rows.add(houseRow(h));
        }
        return page(rows, q);
    }

    private JsonObject house(Req q) {
        return byId(seedList("houses"), q.num("houses_id", 0), "楼盘不存在");
    }

    private boolean applied(int userId, int houseId) {
        for (JsonObject a : houseApplies) if (num(a, "user_id") == userId && num(a, "houses_id") == houseId) return true;
        return false;
    }

    /** collect_state 1 已收藏、2 未收藏；activity_id 为空串表示该楼盘没有看房活动 */
    private Object houseDetail(Req q) {
        JsonObject h = house(q);
        int userId = q.uidOrZero();
        JsonObject o = h.deepCopy();
        o.addProperty("collect_state", s.collected("house", userId, num(h, "id")) ? 1 : 2);
        o.addProperty("apply", applied(userId, num(h, "id")) ? 1 : 0);
        int applies = 0;
        for (JsonObject a : houseApplies) if (num(a, "houses_id") == num(h, "id")) applies++;
        o.addProperty("apply_num", applies);
        o.addProperty("activity_id", num(h, "activity_id") > 0 ? String.valueOf(num(h, "activity_id")) : "");
        return o;
    }

    private Object houseCollect(Req q) {
        int userId = q.uid();
        return ok(s.toggleCollect("house", userId, num(house(q), "id")) ? "已收藏" : "已取消收藏", "");
    }

    /** 预约看房：用资料中的姓名电话（没有姓名时用昵称）；重复预约仍算成功 */
    private Object houseApply(Req q) {
        JsonObject user = q.user();
        JsonObject h = house(q);
        String tel = q.has("tel") ? q.str("tel") : str(user, "tel");
        if (tel.isEmpty()) throw fail("请先绑定手机号");
        if (applied(num(user, "id"), num(h, "id"))) return ok("您已预约过该楼盘", "");
        JsonObject a = new JsonObject();
        a.addProperty("id", s.nextId("house_apply"));
        a.addProperty("user_id", num(user, "id"));
        a.addProperty("houses_id", num(h, "id"));
        a.addProperty("real_name", q.has("real_name") ? q.str("real_name") : str(user, "nick_name"));
        a.addProperty("tel", tel);
        a.addProperty("create_time", StandInServer.now());
        houseApplies.add(0, a);
        return ok("预约成功", "");
    }

    /** 我的收藏列表：2 收藏的楼盘，4 预约看房的楼盘 */
    private Object myCollectList(Req q) {
        int userId = q.uid();
        int type = q.num("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        if (type == 4) {
            for (JsonObject a : houseApplies) {
                if (num(a, "user_id") == userId) rows.add(houseRow(byId(seedList("houses"), num(a, "houses_id"), "")));
            }
        } else if (type == 2) {
            for (JsonObject h : seedList("houses")) if (s.collected("house", userId, num(h, "id"))) rows.add(houseRow(h));
        } else {
            throw fail("不支持的收藏类型");
        }
        return rows;
    }

    private Object rentSearch(Req q) {
        String keyword = q.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : seedList("rentals")) {
            if (StandInServer.contains(o, keyword, "title", "address", "community", "tag")) rows.add(o);
        }
        return page(rows, q);
    }

    // ---------------------------------------------------------------- 活动

    private JsonObject activity(int id) {
        return byId(seedList("activities"), id, "活动不存在");
    }

    /** 某场次（0 = 全部场次）已报名人数 */
    private static int registered(JsonObject a, int scheduleId) {
        int n = 0;
        for (JsonObject p : list(a.getAsJsonArray("prices"))) {
            if (scheduleId == 0 || num(p, "schedule_id") == scheduleId) n += num(p, "registered");
        }
        return n;
    }

    private static int places(JsonObject a, int scheduleId) {
        int n = 0;
        for (JsonObject p : list(a.getAsJsonArray("prices"))) {
            if (scheduleId == 0 || num(p, "schedule_id") == scheduleId) n += num(p, "limit_member");
        }
        return n;
    }

    private static BigDecimal lowestPrice(JsonObject a) {
        BigDecimal low = null;
        for (JsonObject p : list(a.getAsJsonArray("prices"))) {
            if (low == null || money(p, "price").compareTo(low) < 0) low = money(p, "price");
        }
        return low == null ? BigDecimal.ZERO : low;
    }

    /** 可报名：活动状态 1、未过报名截止时间、还有名额 */
    private static boolean applyEnabled(JsonObject a) {
        return num(a, "state") == 1 && StandInServer.now().compareTo(str(a, "apply_abort_time")) < 0
                && registered(a, 0) < places(a, 0);
    }

    private Object activitySearch(Req q) {
        String keyword = q.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : seedList("activities")) {
            if (StandInServer.contains(a, keyword, "title", "description", "address")) {
                rows.add(pick(a, "id", "title", "cover", "start_time", "end_time", "description", "address"));
            }
        }
        return page(rows, q);
    }

    /** collect_state 1 已收藏、2 未收藏；apply_enable 1 可报名、2 不可 */
    private Object activityDetail(Req q) {
        JsonObject a = activity(q.num("activityId", 0));
        int userId = q.uidOrZero();
        a.addProperty("pageView", num(a, "pageView") + 1);
        JsonObject o = a.deepCopy();
        o.remove("prices");
        o.addProperty("activity_id", num(a, "id"));
        o.addProperty("quota", places(a, 0));
        o.addProperty("apply_num", registered(a, 0));
        o.addProperty("collect", s.collectCount("activity", num(a, "id")));
        o.addProperty("collect_state", s.collected("activity", userId, num(a, "id")) ? 1 : 2);
        o.addProperty("apply_enable", applyEnabled(a) ? 1 : 2);
        for (JsonObject schedule : list(o.getAsJsonArray("schedules"))) {
            schedule.addProperty("activity_id", num(a, "id"));
            schedule.addProperty("limit_member", places(a, num(schedule, "id")));
            schedule.addProperty("registered", registered(a, num(schedule, "id")));
        }
        return o;
    }

    private Object activityCollect(Req q) {
        int userId = q.uid();
        JsonObject a = activity(q.num("activityId", 0));
        return ok(s.toggleCollect("activity", userId, num(a, "id")) ? "已收藏" : "已取消收藏", "");
    }

    /** 场次的票种；场次不存在时报错（空列表会让选价对话框出错） */
    private Object activityPrices(Req q) {
        int scheduleId = q.num("schedule_id", 0);
        for (JsonObject a : seedList("activities")) {
            for (JsonObject schedule : list(a.getAsJsonArray("schedules"))) {
                if (num(schedule, "id") != scheduleId) continue;
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : list(a.getAsJsonArray("prices"))) {
                    if (num(p, "schedule_id") != scheduleId) continue;
                    JsonObject o = p.deepCopy();
                    o.addProperty("activity_id", num(a, "id"));
                    rows.add(o);
                }
                if (rows.isEmpty()) throw fail("该场次暂无可报名的票种");
                return page(rows, q);
            }
        }
        throw fail("请先选择活动场次");
    }

    /**
     * 报名下单：票种属于该活动该场次；活动可报名；每人在该票种的有效订单合计不超过 limit_buy；
     * 不超过剩余名额。金额 = 单价 × 数量，免费的直接算已支付。
     */
    private Object activityOrder(Req q) {
        JsonObject user = q.user();
        JsonObject a = activity(q.num("activity_id", 0));
        int scheduleId = q.num("schedule_id", 0);
        JsonObject schedule = byId(list(a.getAsJsonArray("schedules")), scheduleId, "活动场次不存在");
        JsonObject price = byId(list(a.getAsJsonArray("prices")), q.num("price_id", 0), "票种不存在");
        if (num(price, "schedule_id") != scheduleId) throw fail("票种不存在");
        if (!applyEnabled(a)) throw fail("活动已停止报名");
        String realName = q.need("real_name", "请输入真实姓名");
        String tel = q.need("tel", "请输入手机号");
        int quantity = q.num("quantity", 0);
        if (quantity < 1) throw fail("至少购买一张");
        int bought = 0;
        for (JsonObject o : activityOrders) {
            if (num(o, "user_id") == num(user, "id") && num(o, "price_id") == num(price, "id") && num(o, "state") == 1) {
                bought += num(o, "quantity");
            }
        }
        if (bought + quantity > num(price, "limit_buy")) {
            throw fail("每人限购" + num(price, "limit_buy") + "张" + (bought > 0 ? "，您已购买" + bought + "张" : ""));
        }
        int left = num(price, "limit_member") - num(price, "registered");
        if (quantity > left) throw fail("名额不足，仅剩" + left + "个");
        price.addProperty("registered", num(price, "registered") + quantity);
        BigDecimal amount = money(price, "price").multiply(BigDecimal.valueOf(quantity));
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId("activity_order"));
        o.addProperty("order_sn", s.orderSn());
        o.addProperty("user_id", num(user, "id"));
        o.addProperty("activity_id", num(a, "id"));
        o.addProperty("schedule_id", scheduleId);
        o.addProperty("price_id", num(price, "id"));
        o.add("title", a.get("title"));
        o.add("cover", a.get("cover"));
        o.addProperty("quantity", quantity);
        o.add("price", price.get("price"));
        o.addProperty("should_pay_amount", StandInServer.yuan(amount));
        o.addProperty("real_name", realName);
        o.addProperty("tel", tel);
        o.addProperty("state", 1);
        o.addProperty("pay_state", amount.signum() == 0 ? 1 : 0);
        o.addProperty("notify_state", 0);
        o.add("start_time", schedule.get("start_time"));
        o.add("end_time", schedule.get("end_time"));
        o.addProperty("create_time", StandInServer.now());
        o.addProperty("update_time", StandInServer.now());
        activityOrders.add(o);
        return pick(o, "id", "order_sn", "should_pay_amount");
    }

    // ---------------------------------------------------------------- 微信支付

    /**
     * 统一下单：business_type 3 活动订单、2 定制订单；订单须属于当前用户、未支付、金额大于 0。
     * 返回调起支付的参数，sign 按微信 APP 支付规则（参数按键排序，拼上 key，MD5 后大写）。
     */
    private Object unifiedOrder(Req q) {
        int userId = q.uid();
        String sn = q.need("order_sn", "订单号不能为空");
        int type = q.num("business_type", 0);
        List<JsonObject> orders = type == 3 ? activityOrders : type == 2 ? s.cases.orders : null;
        if (orders == null) throw fail("不支持的订单类型");
        JsonObject order = null;
        for (JsonObject o : orders) if (sn.equals(str(o, "order_sn")) && num(o, "user_id") == userId) order = o;
        if (order == null) throw fail("订单不存在");
        if (num(order, "pay_state") == 1) throw fail("订单已支付");
        if (money(order, "should_pay_amount").signum() <= 0) throw fail("订单无需支付");
        JsonObject pay = s.rules.getAsJsonObject("wxpay");
        Map<String, String> params = new TreeMap<>();
        params.put("appid", str(pay, "appid"));
        params.put("partnerid", str(pay, "partnerid"));
        // The prepayid is made up here from "wx", the order number and eight random hex
        // characters, and WeChat Pay is never called. In real WeChat APP payment, the prepay id
        // comes back from WeChat's unified-order API, and only then is it signed for the client.
        params.put("prepayid", "wx" + sn + StandInServer.randomHex().substring(0, 8));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", StandInServer.randomHex());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        text.append("key=").append(str(pay, "key"));
        order.addProperty("prepay_id", params.get("prepayid"));
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) o.addProperty(e.getKey(), e.getValue());
        o.addProperty("sign", StandInServer.hex("MD5", text.toString()).toUpperCase());
        return o;
    }

    // ---------------------------------------------------------------- 商品与购物车

    private Object goodsSearch(Req q) {
        String keyword = q.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : seedList("goods")) {
            if (StandInServer.contains(g, keyword, "goods_name", "short_goods_name", "describe")) {
                JsonObject o = g.deepCopy();
                o.remove("attribute");
                o.remove("content");
                rows.add(o);
            }
        }
        return page(rows, q);
    }

    private Object goodsDetail(Req q) {
        return byId(seedList("goods"), q.num("id", 0), "商品不存在").deepCopy();
    }

    /**
     * 加入购物车：有属性的商品每组属性恰选一个值；同一商品同一组属性并成一行，数量合计不超过库存。
     * 返回购物车的行数。
     */
    private Object addToCart(Req q) {
        int userId = q.uid();
        JsonObject g = byId(seedList("goods"), q.num("goods_id", 0), "商品不存在");
        int number = q.num("goods_number", 0);
        if (number < 1) throw fail("至少购买一件");
        Map<Integer, JsonObject> chosen = new TreeMap<>();
        if (q.has("goods_attribute")) {
            try {
                JsonElement e = new JsonParser().parse(q.str("goods_attribute"));
                for (JsonObject a : list(e.getAsJsonArray())) chosen.put(num(a, "attr_id"), a);
            } catch (JsonSyntaxException | IllegalStateException e) {
                throw fail("商品属性格式不正确");
            }
        }
        List<JsonObject> groups = list(g.getAsJsonArray("attribute"));
        if (chosen.size() != groups.size()) throw fail("请勾选完商品属性！");
        StringBuilder key = new StringBuilder(String.valueOf(num(g, "id")));
        com.google.gson.JsonArray attrs = new com.google.gson.JsonArray();
        for (JsonObject group : groups) {
            JsonObject pickOne = chosen.get(num(group, "attr_id"));
            if (pickOne == null) throw fail("请勾选完商品属性！");
            JsonObject value = byId(list(group.getAsJsonArray("attr_values")), num(pickOne, "attr_value_id"), "商品属性不存在");
            JsonObject attr = new JsonObject();
            attr.addProperty("attr_id", num(group, "attr_id"));
            attr.add("attr_text", group.get("attr_name"));
            attr.addProperty("attr_value_id", num(value, "id"));
            attr.add("attr_value_text", value.get("attr_name"));
            attrs.add(attr);
            key.append(':').append(num(value, "id"));
        }
        JsonObject line = null;
        int lines = 0;
        for (JsonObject c : cart) {
            if (num(c, "user_id") != userId) continue;
            lines++;
            if (key.toString().equals(str(c, "key"))) line = c;
        }
        int total = number + (line == null ? 0 : num(line, "goods_number"));
        if (total > num(g, "stock")) throw fail("库存不足，仅剩" + num(g, "stock") + "件");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", s.nextId("cart"));
            line.addProperty("user_id", userId);
            line.addProperty("goods_id", num(g, "id"));
            line.addProperty("key", key.toString());
            line.add("goods_attribute", attrs);
            line.addProperty("create_time", StandInServer.now());
            cart.add(line);
            lines++;
        }
        line.addProperty("goods_number", total);
        line.addProperty("update_time", StandInServer.now());
        return ok("已加入购物车", lines);
    }
}
