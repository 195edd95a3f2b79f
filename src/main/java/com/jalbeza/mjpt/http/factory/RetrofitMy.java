/*
 * Wraps each MyApi endpoint in a method that sends the caller's arguments, usually with the
 * current Constant.TOKEN and SERVICE_CHANNEL added. The method applies threadTransformer() from
 * RetrofitBaseFactory and subscribes the caller's observer, so results arrive through that
 * observer rather than as a return value. One shared instance is created lazily by getInstance,
 * and its MyApi proxy comes from the base class's sRetrofit. The public String constructor instead
 * builds a separate proxy against another base URL. getWechatAuth and getWechatUserInfo use the
 * base class's toSubscribe with an OtherObserver instead of the compose-and-subscribe chain. Apart
 * from the proxy, the class holds no state between calls.
 */
package com.jalbeza.mjpt.http.factory;

import com.jalbeza.mjpt.bean.OrderBean;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.bean.main.ActiveOrderBean;
import com.jalbeza.mjpt.bean.my.AddressBean;
import com.jalbeza.mjpt.bean.my.AppointBean;
import com.jalbeza.mjpt.bean.my.CardBean;
import com.jalbeza.mjpt.bean.my.CollectBean;
import com.jalbeza.mjpt.bean.my.GetMoneyBean;
import com.jalbeza.mjpt.bean.my.MyCollectBean;
import com.jalbeza.mjpt.bean.my.MyCouponBean;
import com.jalbeza.mjpt.bean.my.MyIntegralBean;
import com.jalbeza.mjpt.bean.my.MyRewardBean;
import com.jalbeza.mjpt.bean.my.OrderDetailBean;
import com.jalbeza.mjpt.bean.my.SettlementBean;
import com.jalbeza.mjpt.bean.my.StoreOrderBean;
import com.jalbeza.mjpt.bean.my.TopRewardBean;
import com.jalbeza.mjpt.bean.my.UserInfoSimple;
import com.jalbeza.mjpt.bean.my.WXPayBean;
import com.jalbeza.mjpt.bean.store.ShoppingCartBean;
import com.jalbeza.mjpt.http.api.MyApi;
import com.jalbeza.mjpt.http.observer.BaseObserver;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.http.observer.OtherObserver;
import com.jalbeza.mjpt.http.observer.SimpleObserver;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RetrofitMy extends RetrofitBaseFactory {
    /**
     * Proxy that every endpoint method goes through. It is assigned only in the constructors, so
     * each instance talks to one base URL for its whole lifetime.
     */
    private MyApi mApi;
    /**
     * volatile makes the double-checked locking in getInstance work: without it, another thread
     * could see a non-null reference before construction has finished. Both getInstance overloads
     * share this one field.
     */
    private static volatile RetrofitMy sRetrofitBaseFactory;

    private RetrofitMy() {
        // Reuses the base class's shared sRetrofit, so this instance gets that client's base URL
        // and configuration.
        mApi = sRetrofit.create(MyApi.class);
    }

    /**
     * 自定义baseUrl
     */
    public RetrofitMy(String baseUrl) {
        // Builds a proxy for baseUrl through createApi. An instance made by calling this
        // constructor directly is not stored in the singleton field, so it can exist alongside the
        // shared one.
        mApi = createApi(baseUrl, MyApi.class);
    }

    /**
     * 普通调用的构造器
     */
    public static RetrofitMy getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (sRetrofitBaseFactory == null) {
            // The lock is the ResourceUtil class object, which is the same monitor
            // RetrofitOther.getInstance uses, so creating the two singletons is also serialized
            // against each other.
            synchronized (ResourceUtil.class) {
                if (sRetrofitBaseFactory == null) {
                    sRetrofitBaseFactory = new RetrofitMy();
                }
            }
        }
        return sRetrofitBaseFactory;
    }

    /**
     * 自定义baseUrl
     */
    public static RetrofitMy getInstance(String baseUrl) {
        // If an instance already exists from either overload, it is returned and baseUrl is
        // ignored, so the custom URL only takes effect on the very first call. For example,
        // getInstance() followed by getInstance(url) returns the default-URL instance both times.
        if (sRetrofitBaseFactory == null) {
            synchronized (ResourceUtil.class) {
                if (sRetrofitBaseFactory == null) {
                    sRetrofitBaseFactory = new RetrofitMy(baseUrl);
                }
            }
        }
        return sRetrofitBaseFactory;
    }

    /**
     * Exposes the raw proxy. Calling its methods directly skips threadTransformer and the token
     * and channel arguments that the wrappers below add.
     */
    public MyApi API() {
        return mApi;
    }

    /**
     * 获取微信授权
     */
    public void getWechatAuth(String code, OtherObserver subscriber) {
        // Exchanges the WeChat login code using the OAuth2 authorization_code grant, with the app
        // identifiers passed as fixed string literals. No Constant.TOKEN is sent, and the result
        // reaches the OtherObserver through toSubscribe.
        toSubscribe(API().getWechatAuth("YOUR_WECHAT_APP_ID", "YOUR_WX_APP_SECRET", code,
                "authorization_code"), subscriber);
    }

    /**
     * 获取微信用户信息
     */
    public void getWechatUserInfo(String accessToken, String openId,
                                  OtherObserver subscriber) {
        // Uses the accessToken and openId the caller supplies. Like getWechatAuth, it sends no
        // Constant.TOKEN and completes through toSubscribe.
        toSubscribe(API().getWechatUserInfo(accessToken, openId), subscriber);
    }

    /**
     * 微信绑定手机号
     */
    public void getWechatBindPhone(String mobile, String password, String captcha,
                                   String apptoken,
                                   BaseObserver<String> baseObserver) {
        // Every MyApi call in this class ends with SERVICE_CHANNEL. Keep it the same when
        // adding endpoints so requests stay consistent.
        API().getWechatBindPhone(mobile, password, captcha, apptoken, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 注册
     */
    public void getRegister(String mobile, String password, String captcha,
                            BaseObserver<String> baseObserver) {
        // Follows the pattern the wrappers below share: build the Observable from the proxy, apply
        // threadTransformer(), then subscribe the caller's observer, which is where the result
        // lands. Registration sends no Constant.TOKEN.
        API().getRegister(mobile, password, captcha, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 密码登录
     */
    public void getLogin(String mobile, String password,
                         BaseObserver<String> baseObserver) {
        // The password is forwarded exactly as passed, with no processing here, and no
        // Constant.TOKEN is sent.
        API().getLogin(mobile, password, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 微信登录
     */
    public void postWechatLogin(String unionId, String openId, String portrait,
                                String nickName, BaseObserver<String> baseObserver) {
        // Forwards the four WeChat profile values unchanged and sends no Constant.TOKEN.
        API().postWechatLogin(unionId, openId, portrait, nickName, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 获取我的收藏
     */
    public void getMyCollect(BaseObserver<MyCollectBean> baseObserver) {
        // Constant.TOKEN is read at the moment of each call, so a request made before the token is
        // set sends whatever value it holds at that time.
        API().getMyCollect(Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 获取收藏列表
     */
    public void getCollectList(int type,
                               BaseObserver<List<CollectBean>> baseObserver) {
        // Unpaged: type is forwarded as given and the whole list arrives as a List<CollectBean>.
        // getHouseCollectList below is the paged variant with a status filter.
        API().getCollectList(type, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 获取收藏-楼盘-列表
     */
    public void getHouseCollectList(int status, int page, int pageSize,
                                    BaseObserver<List<CollectBean>> baseObserver) {
        // Returns the same element type as getCollectList, but paged by page and pageSize and
        // filtered by status.
        API().getHouseCollectList(status, page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 全部订单列表
     */
    public void getStoreOrderList(int page, int pageSize,
                                  BaseObserver<StoreOrderBean> baseObserver) {
        // The overloads differ by arity: this two-int version sends no status, while three ints
        // select the overload below, whose first argument is the status. So getStoreOrderList(2,
        // 1, 20, obs) means status 2, page 1, size 20, not page 2.
        API().getStoreOrderList(page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 商品订单列表
     */
    public void getStoreOrderList(int status, int page, int pageSize,
                                  BaseObserver<StoreOrderBean> baseObserver) {
        API().getStoreOrderList(status, page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 活动订单列表
     */
    public void getActiveOrderList(int status, int page, int pageSize,
                                   BaseObserver<ActiveOrderBean> baseObserver) {
        API().getActiveOrderList(status, page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 订单详情
     */
    public void getOrderDetail(String orderNum,
                               BaseObserver<OrderDetailBean> baseObserver) {
        // Keyed by the order-number string, unlike cancel, delete and confirm-receipt, which take
        // the integer order id.
        API().getOrderDetail(orderNum, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 取消商品订单
     */
    public void putCancelOrder(int orderId,
                               BaseObserver<String> baseObserver) {
        API().putCancelOrder(orderId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 删除订单
     */
    public void deleteOrder(int orderId, BaseObserver<String> baseObserver) {
        API().deleteOrder(orderId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 确认收货
     */
    public void getOrderConfirmReceive(int orderId,
                                       BaseObserver<String> baseObserver) {
        API().getOrderConfirmReceive(orderId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 查询物流信息
     */
    public void getQueryShipping(String orderNum,
                                 BaseObserver<String> baseObserver) {
        // Like getOrderDetail, this takes the order number rather than the integer id.
        API().getQueryShipping(orderNum,Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 获取我的预约
     */
    public void getMyAppoint(int page, int pageSize,
                             BaseObserver<AppointBean> baseObserver) {
        API().getMyAppoint(page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 取消预约
     */
    public void getCancelAppoint(int orderId, SimpleObserver simpleObserver) {
        // Cancel and finish report through a SimpleObserver rather than a typed BaseObserver.
        API().getCancelAppoint(orderId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(simpleObserver);
    }

    /*
     * 已验收
     */
    public void getFinishAppoint(int orderId, String userId, SimpleObserver simpleObserver) {
        // Besides the order id, this sends an explicit userId next to Constant.TOKEN.
        API().getFinishAppoint(orderId,userId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(simpleObserver);
    }

    /**
     * 订单支付
     */
    public void getOrderPayInfo(String orderId, int paymentType,
                                BaseObserver<WXPayBean> baseObserver) {
        // orderId is a String here, although the cancel and delete calls take an int. paymentType
        // is forwarded as given, and the response is parsed as a WXPayBean.
        API().getOrderPayInfo(orderId, paymentType, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 活动订单详情
     */
    public void getOrderActiveDetail(String orderNum,
                                     BaseObserver<OrderDetailBean> baseObserver) {
        // Active-order counterpart of getOrderDetail. It is also keyed by order number and is
        // parsed into the same OrderDetailBean.
        API().getOrderActiveDetail(orderNum, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 取消订单
     */
    public void putCancelActiveOrder(int orderId,
                                     BaseObserver<String> baseObserver) {
        API().putCancelActiveOrder(orderId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 删除订单
     */
    public void deleteActiveOrder(int orderId,
                                  BaseObserver<String> baseObserver) {
        API().deleteActiveOrder(orderId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 我的积分
     */
    public void getMyIntegral(int page, int pageSize,
                              BaseObserver<MyIntegralBean> baseObserver) {
        API().getMyIntegral(page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 我的推广
     */
    public void getMyReward(int page, int pageSize,
                            BaseObserver<MyRewardBean> baseObserver) {
        API().getMyReward(page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 合伙人排行
     */
    public void getTopReward(int page, int pageSize,
                             BaseObserver<TopRewardBean> baseObserver) {
        API().getTopReward(page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 我的推广-提现
     */
    public void postMyRewardGetMoney(int way, String amount, String payQrcode,
                                     String bankNum, String phoneNum,
                                     MyObserver myObserver) {
        // All five withdrawal fields are sent whatever the value of way, exactly as the caller
        // passes them. amount is a String, so no numeric formatting or rounding happens here. The
        // result comes through a MyObserver.
        API().postMyRewardGetMoney(way, amount, payQrcode, bankNum, phoneNum, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(myObserver);
    }

    /**
     * 提现列表
     */
    public void getGetMoneyList(int page, int pageSize,
                                BaseObserver<GetMoneyBean> baseObserver) {
        API().getGetMoneyList(page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 我的发布
     */
    public void getMyPush(int page, int pageSize,
                          BaseObserver<HouseCaseBean> baseObserver) {
        // Parses into HouseCaseBean, the same response type that RetrofitOther.getHomeCaseList
        // uses.
        API().getMyPush(page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 推荐与某一天置顶
     */
    public void getVisitSetting(int id, int canVisit, int visitDayType,
                                int visitTimeType, SimpleObserver simpleObserver) {
        // All four ints are forwarded in this order: id, canVisit, visitDayType, visitTimeType.
        // Swapping arguments at a call site still compiles but sends the wrong values.
        API().getVisitSetting(id, canVisit, visitDayType, visitTimeType, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(simpleObserver);
    }

    /**
     * 优惠券
     */
    public void getCouponList(int type, int page, int pageSize,
                              BaseObserver<MyCouponBean> baseObserver) {
        // type is forwarded as given and precedes the paging values, which follow the usual page,
        // then pageSize order.
        API().getCouponList(type, page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 购物车
     */
    public void getShoppingCart(BaseObserver<ShoppingCartBean> baseObserver) {
        API().getShoppingCart(Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 添加购物车
     */
    public void postAddShoppingCart(int goodsId, int goodsNumber, JSONArray goodsAttribute,
                                    BaseObserver<Integer> baseObserver) {
        // The quantity is goodsNumber; the literal 1 fills the android field. To change the
        // quantity afterwards, use putCartNum.
        API().postAddShoppingCart(goodsId, goodsNumber, 1, goodsAttribute, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 删除购物车
     */
    public void deleteShoppingCart(int id,
                                   BaseObserver<String> baseObserver) {
        // id identifies the cart entry as passed, and the response body is read as a String.
        API().deleteShoppingCart(id, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 创建订单页
     */
    public void getShoppingSettlement(String ids,
                                      BaseObserver<SettlementBean> baseObserver) {
        // ids is a single String forwarded unchanged. postGenerateOrder takes an ids String as its
        // first argument too.
        API().getShoppingSettlement(ids, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 创建订单
     */
    public void postGenerateOrder(String ids, int addressId, int paymentType,
                                  int couponId,
                                  BaseObserver<OrderBean> baseObserver) {
        // addressId, paymentType and couponId are plain ints passed straight through, so whatever
        // value the caller uses for "no coupon" reaches the request unchanged.
        API().postGenerateOrder(ids, addressId, paymentType, couponId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 购物车数量编辑
     */
    public void putCartNum(int id, int carNum, BaseObserver<String> baseObserver) {
        // Sets the entry's quantity to carNum as given. No check on zero or negative values
        // happens here.
        API().putCartNum(id, carNum, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 信息编辑-头像-性别-生日-写真
     */
    public void getModifyUserInfo(String type, String content,
                                  BaseObserver<UserInfoSimple> baseObserver) {
        // Wraps the single edit in a map so one endpoint can serve every editable field: type
        // becomes the key and content its value. For example, type "x" with content "y" sends
        // exactly one entry, x=y. A new HashMap is made per call, so nothing carries over between
        // requests. Despite the get prefix, this goes to putModifyUserInfo.
        Map<String, String> map = new HashMap<>();
        map.put(type, content);
        API().putModifyUserInfo(map, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 地址列表
     */
    public void getAddressList(BaseObserver<List<AddressBean>> baseObserver) {
        API().getAddressList(Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 地址编辑
     */
    public void putAddressEdit(Map<String, String> map, BaseObserver<BaseResponse> baseObserver) {
        // The caller's map is sent as given, so its keys must already be the field names the
        // endpoint reads. The same holds for postAddressAdd below.
        API().putAddressEdit(map, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 地址添加
     */
    public void postAddressAdd(Map<String, String> map, BaseObserver<BaseResponse> baseObserver) {
        API().postAddressAdd(map, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 删除地址
     */
    public void deleteAddress(int addressId, BaseObserver<BaseResponse> baseObserver) {
        API().deleteAddress(addressId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 身份证认证
     */
    public void getCertificationIdCard(String idName, String idNumber,
                                       BaseObserver<CardBean> baseObserver) {
        // The name and ID number are forwarded unchanged, and the result is a CardBean, as with
        // getZhimaCertification.
        API().getCertificationIdCard(idName, idNumber, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 芝麻信用认证
     */
    public void getZhimaCertification(String realName, String idCard,
                                      BaseObserver<CardBean> baseObserver) {
        API().getZhimaCertification(realName, idCard, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 芝麻信用认证提交
     */
    public void getZhimaCertificationSubmit(String bizNo,
                                            BaseObserver<Object> baseObserver) {
        // Takes the bizNo string and parses the response as a plain Object, leaving its
        // interpretation to the observer.
        API().getZhimaCertificationSubmit(bizNo, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }
}
