package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import static server.StandInServer.Fail;
import static server.StandInServer.NOT_BOUND;
import static server.StandInServer.Raw;
import static server.StandInServer.Req;
import static server.StandInServer.Route;
import static server.StandInServer.fail;
import static server.StandInServer.money;
import static server.StandInServer.num;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.str;

/**
 * 账号相关接口：短信验证码、手机号密码登录、微信授权与绑定手机、用户资料、找回密码、实名认证、
 * 收货地址、图片上传与删除、奖励、排行、提现、积分。
 */
class Accounts {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 实名：2 到 15 个汉字（可含间隔号） */
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");
    private static final long SMS_INTERVAL = 60_000L;
    private static final long SMS_TTL = 10 * 60_000L;

    private final StandInServer s;
    /** 手机号 -> 最近一次的验证码 {code, sent, expires, used} */
    private final Map<String, JsonObject> sms = new HashMap<>();
    /** 10015 时发出的临时 token -> 微信资料 */
    private final Map<String, JsonObject> pendingWx = new HashMap<>();
    /** 微信 access_token -> 微信身份；用过的授权 code */
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    /** 授权 code -> 它发给的应用 appid */
    private final Map<String, String> codeApps = new HashMap<>();
    /** biz_no -> 实名认证申请 */
    private final Map<String, JsonObject> zhima = new LinkedHashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();

    Accounts(StandInServer s) {
        this.s = s;
    }

    void routes(Map<String, Route> r) {
        r.put("POST /v1/common/sms/send", this::sendSms);
        r.put("POST /v1/user/user/login", this::login);
        r.put("GET /v1/user/user/userinfo", this::userInfo);
        r.put("PUT /v1/user/user/userinfo", this::modifyUserInfo);
        r.put("GET /v1/user/user/retrievepassword1", this::retrievePassword1);
        r.put("PUT /v1/user/user/retrievepassword2", this::retrievePassword2);
        r.put("POST /v1/user/user/wechatlogin", this::wechatLogin);
        r.put("POST /v1/user/user/wechatregister", this::wechatRegister);
        r.put("GET /sns/oauth2/access_token", this::wxAccessToken);
        r.put("GET /sns/userinfo", this::wxUserInfo);
        r.put("GET /v1/user/zhima/init", this::zhimaInit);
        r.put("GET /v1/user/zhima/query", this::zhimaQuery);
        r.put("GET /v1/shop/address/lists", q -> myAddresses(q.uid()));
        r.put("POST /v1/shop/address", this::addAddress);
        r.put("PUT /v1/shop/address", this::editAddress);
        r.put("DELETE /v1/shop/address", this::deleteAddress);
        r.put("POST /v1/common/archive/picture", this::upload);
        r.put("GET /v1/common/archive/delete", this::deletePicture);
        r.put("GET /v1/user/user/userreward", q -> page(mine(s.rewardLogs, q.uid()), q));
        r.put("GET /v1/user/user/topreward", this::topReward);
        r.put("GET /v1/user/user/withdraw_logs", q -> page(mine(withdrawals, q.uid()), q));
        r.put("POST /v1/user/user/withdraw", this::withdraw);
        r.put("GET /v1/shop/integral/user", this::integral);
    }

    private static List<JsonObject> mine(List<JsonObject> rows, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (num(o, "user_id") == userId) out.add(o);
        return out;
    }

    private static String mobile(Req q) {
        String tel = q.need("tel", "请输入手机号");
        if (!MOBILE.matcher(tel).matches()) throw fail("手机号格式不正确");
        return tel;
    }

    // ---------------------------------------------------------------- 短信验证码

    /** 发码：6 位数字，10 分钟有效，同一号码 60 秒内只发一次；没有短信通道，写进日志 */
    private Object sendSms(Req q) {
        String tel = mobile(q);
        JsonObject last = sms.get(tel);
        long now = System.currentTimeMillis();
        if (last != null && now - last.get("sent").getAsLong() < SMS_INTERVAL) {
            throw fail("验证码已发送，请60秒后再试");
        }
        JsonObject c = new JsonObject();
        c.addProperty("code", String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
        c.addProperty("sent", now);
        c.addProperty("expires", now + SMS_TTL);
        c.addProperty("used", false);
        sms.put(tel, c);
        StandInServer.log("SMS code for " + tel + ": " + str(c, "code"));
        return null;
    }

    String lastCode(String tel) {
        JsonObject c = sms.get(tel);
        return c == null ? null : str(c, "code");
    }

    /** 核对验证码；consume 为真时用掉它 */
    private void checkCode(String tel, String code, boolean consume) {
        JsonObject c = sms.get(tel);
        if (c == null || c.get("used").getAsBoolean() || System.currentTimeMillis() > c.get("expires").getAsLong()
                || !code.equals(str(c, "code"))) {
            throw fail("验证码错误或已过期");
        }
        if (consume) c.addProperty("used", true);
    }

    // ---------------------------------------------------------------- 登录与资料

    private Object login(Req q) {
        String tel = mobile(q);
        String password = q.need("password", "请输入密码");
        JsonObject u = s.userByTel(tel);
        if (u == null) throw fail("该手机号未注册");
        if (!password.equals(s.passwords.get(num(u, "id")))) throw fail("密码错误");
        return signIn(u);
    }

    private String signIn(JsonObject u) {
        u.addProperty("login_num", String.valueOf(num(u, "login_num") + 1));
        u.addProperty("login_last_time", StandInServer.now());
        return s.newSession(num(u, "id"));
    }

    /** token 无效时 member 为 null（应用据此回到登录页），不按错误码应答 */
    private Object userInfo(Req q) {
        JsonObject u = q.userOrNull();
        JsonObject o = new JsonObject();
        o.add("weixin", u == null ? JsonNull.INSTANCE : u.get("wx_open_id"));
        o.add("member", u == null ? JsonNull.INSTANCE : u.deepCopy());
        return o;
    }

    /** 改资料：只收昵称、头像、性别、签名，返回改后的昵称、头像、手机号 */
    private Object modifyUserInfo(Req q) {
        JsonObject u = q.user();
        boolean changed = false;
        if (q.p.containsKey("nick_name")) {
            String nick = q.need("nick_name", "昵称不能为空");
            if (nick.length() > 20) throw fail("昵称不能超过20个字");
            u.addProperty("nick_name", nick);
            changed = true;
        }
        if (q.p.containsKey("portrait")) {
            u.addProperty("portrait", q.need("portrait", "请选择头像"));
            changed = true;
        }
        if (q.p.containsKey("gender")) {
            int gender = q.num("gender", 0);
            if (gender < 0 || gender > 2) throw fail("性别不正确");
            u.addProperty("gender", gender);
            changed = true;
        }
        if (q.p.containsKey("signature")) {
            u.addProperty("signature", q.str("signature"));
            changed = true;
        }
        if (!changed) throw fail("没有可修改的资料");
        u.addProperty("update_time", StandInServer.now());
        return pick(u, "nick_name", "portrait", "tel");
    }

    private JsonObject registered(String tel) {
        JsonObject u = s.userByTel(tel);
        if (u == null) throw fail("该手机号未注册");
        return u;
    }

    /** 找回密码第一步：只核对验证码，不用掉 */
    private Object retrievePassword1(Req q) {
        String tel = mobile(q);
        registered(tel);
        checkCode(tel, q.need("code", "请输入验证码"), false);
        return "";
    }

    private Object retrievePassword2(Req q) {
        String tel = mobile(q);
        JsonObject u = registered(tel);
        String password = q.need("password", "请输入新密码");
        checkCode(tel, q.need("code", "请输入验证码"), true);
        s.passwords.put(num(u, "id"), password);
        return StandInServer.ok("密码修改成功", "");
    }

    // ---------------------------------------------------------------- 微信

    /** 授权 code 中 '.' 之前的部分是微信身份，如 "alice.1"、"alice.2" 是同一个人的两次授权 */
    static String openId(String identity) {
        return "oWx_" + identity;
    }

    static String unionId(String identity) {
        return "uWx_" + identity;
    }

    String issueCode(String identity, String appId) {
        String code = identity + "." + s.nextId("wx_code");
        codeApps.put(code, appId);
        return code;
    }

    private Object wxAccessToken(Req q) {
        String code = q.str("code");
        JsonObject o = new JsonObject();
        String app = codeApps.get(code);
        if (code.isEmpty() || app != null && !app.equals(q.str("appid")) || !usedCodes.add(code)) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return new Raw(o);
        }
        String identity = code.split("\\.")[0];
        String token = StandInServer.randomHex();
        wxTokens.put(token, identity);
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", StandInServer.randomHex());
        o.addProperty("openid", openId(identity));
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", unionId(identity));
        return new Raw(o);
    }

    /**
     * Unlike WeChat, which returns the person's real profile, this returns fixed values: a
     * nickname built from the identity, sex 0, empty province and city, and an avatar path on this
     * server. The token is only looked up in wxTokens, so it never lapses after the expires_in it
     * was issued with.
     */
    private Object wxUserInfo(Req q) {
        String identity = wxTokens.get(q.str("access_token"));
        JsonObject o = new JsonObject();
        if (identity == null || !openId(identity).equals(q.str("openid"))) {
            o.addProperty("errcode", 40001);
            o.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
            return new Raw(o);
        }
        o.addProperty("openid", openId(identity));
        o.addProperty("nickname", "微信用户" + identity);
        o.addProperty("sex", 0);
        o.addProperty("province", "");
        o.addProperty("city", "");
        o.addProperty("country", "CN");
        o.addProperty("headimgurl", s.baseUrl() + "img/wx-" + identity + ".png");
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", unionId(identity));
        return new Raw(o);
    }

    /** 已绑定的微信得到 token；未绑定的得到 10015 和一个临时 token，绑定手机后它成为正式会话 */
    private Object wechatLogin(Req q) {
        String unionId = q.need("union_id", "微信授权信息不完整");
        q.need("open_id", "微信授权信息不完整");
        for (JsonObject u : s.users.values()) {
            if (unionId.equals(str(u, "wx_union_id"))) {
                u.addProperty("wx_open_id", q.str("open_id"));
                return signIn(u);
            }
        }
        String token = StandInServer.randomHex();
        JsonObject wx = new JsonObject();
        for (String k : new String[]{"union_id", "open_id", "portrait", "nick_name"}) wx.addProperty(k, q.str(k));
        pendingWx.put(token, wx);
        throw new Fail(NOT_BOUND, "请先绑定手机号", token);
    }

    /** 绑定手机：已有该手机号的用户时核对密码并关联微信，否则新建用户；返回同一个 token */
    private Object wechatRegister(Req q) {
        String token = q.token();
        JsonObject wx = pendingWx.get(token);
        if (wx == null) throw fail("微信授权已失效，请重新登录");
        String tel = mobile(q);
        String password = q.need("password", "请输入密码");
        String code = q.need("sms_code", "请输入验证码");
        checkCode(tel, code, false);
        JsonObject u = s.userByTel(tel);
        if (u != null) {
            if (!str(u, "wx_union_id").isEmpty()) throw fail("该手机号已绑定其他微信");
            String old = s.passwords.get(num(u, "id"));
            if (old != null && !old.equals(password)) throw fail("密码错误");
        } else {
            u = s.addUser(tel, str(wx, "nick_name"));
            u.addProperty("portrait", str(wx, "portrait"));
        }
        s.passwords.putIfAbsent(num(u, "id"), password);
        u.addProperty("wx_union_id", str(wx, "union_id"));
        u.addProperty("wx_open_id", str(wx, "open_id"));
        checkCode(tel, code, true);
        pendingWx.remove(token);
        s.sessions.put(token, num(u, "id"));
        return ok("绑定成功", token);
    }

    // ---------------------------------------------------------------- 实名认证

    private Object zhimaInit(Req q) {
        JsonObject u = q.user();
        if (num(u, "zhima_auth") == 2) throw fail("您已完成实名认证");
        String name = q.need("name", "请输入真实姓名");
        String cardNo = q.need("cardNo", "请输入身份证号");
        JsonObject req = new JsonObject();
        req.addProperty("biz_no", "ZM" + s.orderSn());
        req.addProperty("merchant", str(s.rules, "zhima_merchant"));
        req.addProperty("ordersign", StandInServer.hex("SHA-1",
                str(req, "biz_no") + str(req, "merchant") + str(s.rules, "zhima_key")));
        req.addProperty("user_id", num(u, "id"));
        req.addProperty("name", name);
        req.addProperty("cardNo", cardNo);
        zhima.put(str(req, "biz_no"), req);
        return pick(req, "biz_no", "merchant", "ordersign");
    }

    /** 结论来自 init 时给的姓名与身份证号：中文姓名且 18 位号码的出生日期与校验位都正确才通过 */
    private Object zhimaQuery(Req q) {
        JsonObject u = q.user();
        JsonObject req = zhima.get(q.need("biz_no", "缺少认证编号"));
        if (req == null || num(req, "user_id") != num(u, "id")) throw fail("认证记录不存在");
        if (!REAL_NAME.matcher(str(req, "name")).matches() || !validId18(str(req, "cardNo"))) {
            throw fail("实名认证未通过：姓名或身份证号不符");
        }
        u.addProperty("real_name", str(req, "name"));
        u.addProperty("id_card", str(req, "cardNo").toUpperCase(Locale.ROOT));
        u.addProperty("zhima_auth", 2);
        u.addProperty("id_card_auth", 1);
        JsonObject o = pick(req, "biz_no");
        o.addProperty("passed", true);
        return ok("实名认证成功", o);
    }

    static boolean validId18(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) return false;
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---------------------------------------------------------------- 收货地址

    /** 默认地址在前 */
    private List<JsonObject> myAddresses(int userId) {
        List<JsonObject> out = mine(addresses, userId);
        out.sort((a, b) -> num(a, "is_default") - num(b, "is_default"));
        return out;
    }

    private JsonObject myAddress(Req q) {
        int id = q.num("id", 0);
        for (JsonObject a : mine(addresses, q.uid())) if (num(a, "id") == id) return a;
        throw fail("地址不存在");
    }

    /** 写入地址字段；设为默认（1）时其余地址改为非默认（2） */
    private void fill(JsonObject a, Req q) {
        a.addProperty("consignee", q.need("consignee", "请输入收货人姓名"));
        a.addProperty("tel", q.need("tel", "请输入收货人电话"));
        a.addProperty("address", q.need("address", "请输入详细地址"));
        for (String k : new String[]{"province", "city", "district"}) {
            if (q.num(k, 0) <= 0) throw fail("请选择所在地区");
            a.addProperty(k, q.num(k, 0));
        }
        int isDefault = q.num("is_default", 2) == 1 ? 1 : 2;
        if (isDefault == 1) {
            for (JsonObject o : mine(addresses, num(a, "user_id"))) o.addProperty("is_default", 2);
        }
        a.addProperty("is_default", isDefault);
    }

    private Object addAddress(Req q) {
        JsonObject a = new JsonObject();
        a.addProperty("id", s.nextId("address"));
        a.addProperty("user_id", q.uid());
        fill(a, q);
        addresses.add(a);
        return null;
    }

    private Object editAddress(Req q) {
        fill(myAddress(q), q);
        return null;
    }

    private Object deleteAddress(Req q) {
        addresses.remove(myAddress(q));
        return myAddresses(q.uid());
    }

    // ---------------------------------------------------------------- 图片

    /** multipart 中名为 archive 的文件存到 uploads/日期/编号.扩展名，返回相对路径 */
    private Object upload(Req q) {
        byte[] bytes = q.files.get("archive");
        if (bytes == null || bytes.length == 0) throw fail("请选择要上传的图片");
        String name = q.fileNames.get("archive");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "jpg";
        String id = String.valueOf(s.nextId("archive"));
        String path = "uploads/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/" + id + "." + ext;
        s.files.put(path, bytes);
        s.archives.put(id, path);
        JsonObject o = new JsonObject();
        o.addProperty("archive_id", id);
        o.addProperty("path", path);
        o.addProperty("title", name);
        return o;
    }

    private Object deletePicture(Req q) {
        q.user();
        String path = s.archives.remove(q.need("archive_id", "缺少图片编号"));
        if (path == null) throw fail("图片不存在");
        s.files.remove(path);
        return "";
    }

    // ---------------------------------------------------------------- 奖励、提现、积分

    /** 排行按累计获得的奖励；我的名次从 1 起，没有奖励时为空 */
    private Object topReward(Req q) {
        JsonObject me = q.user();
        Map<Integer, Integer> earned = new HashMap<>();
        for (JsonObject log : s.rewardLogs) {
            if (num(log, "direction") == 1) earned.merge(num(log, "user_id"), num(log, "amount"), Integer::sum);
        }
        List<Integer> ranking = new ArrayList<>(earned.keySet());
        ranking.sort((a, b) -> earned.get(b) - earned.get(a) != 0 ? earned.get(b) - earned.get(a) : a - b);
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ranking) {
            JsonObject row = pick(s.users.get(id), "nick_name", "portrait");
            row.addProperty("reward", String.valueOf(earned.get(id)));
            rows.add(row);
        }
        JsonObject my = pick(me, "nick_name", "portrait");
        int rank = ranking.indexOf(num(me, "id"));
        my.addProperty("reward", earned.getOrDefault(num(me, "id"), 0));
        my.addProperty("rank", rank < 0 ? "" : String.valueOf(rank + 1));
        JsonObject o = new JsonObject();
        o.add("my", my);
        o.add("user", page(rows, q));
        return o;
    }

    /** 提现：整数元、不超过奖励余额；余额立即扣减，记录状态为 0（提现中） */
    private Object withdraw(Req q) {
        JsonObject u = q.user();
        int way = q.num("way", 0);
        BigDecimal amount;
        try {
            amount = new BigDecimal(q.need("amount", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw fail("提现金额格式不正确");
        }
        if (amount.signum() <= 0) throw fail("提现金额必须大于0");
        if (amount.stripTrailingZeros().scale() > 0) throw fail("提现金额须为整数元");
        if (amount.compareTo(money(u, "reward")) > 0) throw fail("可提现金额不足");
        if (way == 1) {
            q.need("pay_qrcode", "请上传收款码");
        } else if (way == 2) {
            if (!q.need("bank_num", "请输入银行卡号！").replace(" ", "").matches("\\d{12,19}")) {
                throw fail("银行卡号格式不正确");
            }
        } else if (way == 3) {
            q.need("phone_num", "请输入支付宝帐号！");
        } else {
            throw fail("请选择提现方式");
        }
        s.reward(u, amount.intValue(), 2, 0, "提现");
        JsonObject w = new JsonObject();
        w.addProperty("id", s.nextId("withdrawal"));
        w.addProperty("user_id", num(u, "id"));
        w.addProperty("way", way);
        w.addProperty("amount", amount.intValue());
        w.addProperty("status", 0);
        w.addProperty("bank_num", q.str("bank_num").replace(" ", ""));
        w.addProperty("phone_num", q.str("phone_num"));
        w.addProperty("pay_qrcode", q.str("pay_qrcode"));
        w.addProperty("remark", "");
        w.addProperty("create_time", StandInServer.now());
        w.addProperty("update_time", StandInServer.now());
        withdrawals.add(0, w);
        return ok("提现申请已提交", "");
    }

    private Object integral(Req q) {
        JsonObject u = q.user();
        List<JsonObject> logs = mine(s.integralLogs, num(u, "id"));
        int income = 0;
        int expend = 0;
        for (JsonObject log : logs) {
            if (num(log, "direction") == 1) income += num(log, "integral");
            else expend += num(log, "integral");
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalIntegral", num(u, "integral"));
        o.addProperty("income", income);
        o.addProperty("expend", expend);
        o.add("list", page(logs, q));
        return o;
    }
}
