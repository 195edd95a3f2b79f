/*
 * Declares the Retrofit service for the account and shop side of the app: collections, profile,
 * addresses, cart, shop and activity orders, payment info, rewards, withdrawals, coupons, visit
 * appointments and sign-in. Each method maps one HTTP call onto an RxJava Observable. Most wrap
 * the decoded result in BaseResponse, typed with the expected payload. Most calls send the session
 * as an apptoken query parameter plus a channel number. getLogin, getRegister, postWechatLogin and
 * the two /sns calls send no apptoken. Data travels in the query string almost everywhere; only
 * the three FormUrlEncoded methods put fields in a request body.
 */
package com.jalbeza.mjpt.http.api;

import okhttp3.ResponseBody;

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
import com.jalbeza.mjpt.http.observer.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@SuppressWarnings("unused")
public interface MyApi {

    /**
     * Interface fields are implicitly public static final, and this one is a compile-time
     * constant, which lets it be concatenated inside the annotation values. For example,
     * API_VERSION+"/shop/Cart" becomes "/v1/shop/Cart". Changing it moves every endpoint built
     * from it. It does not move getLogin and getRegister, which spell the prefix out literally, or
     * the two /sns paths, which have no prefix at all.
     */
    String API_VERSION = "/v1";

    // 获取我的收藏
    @GET(API_VERSION+"/user/User/myCollects")
    Observable<BaseResponse<MyCollectBean>> getMyCollect(@Query("apptoken")String apptoken, @Query("channel")int channel);

    // 我的收藏-获取各种收藏的类型
    @GET(API_VERSION+"/user/User/myCollectList")
    Observable<BaseResponse<List<CollectBean>>> getCollectList(@Query("type")int type,@Query("apptoken")String apptoken, @Query("channel")int channel);

    // 我的收藏-楼盘收藏接口
    @GET(API_VERSION+"/user/User/myCollectHouses")
    Observable<BaseResponse<List<CollectBean>>> getHouseCollectList(@Query("type")int type,@Query("page")int page,@Query("rows")int rows,@Query("apptoken")String apptoken, @Query("channel")int channel);

    // 修改用户信息
    @PUT(API_VERSION+"/user/User/userInfo")
    Observable<BaseResponse<UserInfoSimple>> putModifyUserInfo(@QueryMap Map<String,String> map, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 取地址列表
    @GET(API_VERSION+"/shop/Address/lists")
    Observable<BaseResponse<List<AddressBean>>> getAddressList(@Query("apptoken")String apptoken, @Query("channel")int channel);

    // 上传地址信息
    @POST(API_VERSION+"/shop/Address")
    Observable<BaseResponse> postAddressAdd(@QueryMap Map<String,String> map, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 修改地址信息
    @PUT(API_VERSION+"/shop/Address")
    Observable<BaseResponse> putAddressEdit(@QueryMap Map<String,String> map, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 删除地址信息
    @DELETE(API_VERSION+"/shop/Address")
    Observable<BaseResponse<List<AddressBean>>> deleteAddress(@Query("id")int id, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 获取购物车列表
    @GET(API_VERSION+"/shop/Cart")
    Observable<BaseResponse<ShoppingCartBean>> getShoppingCart(@Query("apptoken")String apptoken, @Query("channel")int channel);

    // 生成订单
    @POST(API_VERSION+"/shop/order")
    Observable<BaseResponse<OrderBean>> postGenerateOrder(@Query("goods")String goods,@Query("address_id")int address_id, @Query("integral")int integral,@Query("coupon_id")int coupon_id,@Query("apptoken")String apptoken, @Query("channel")int channel);

    // 购物车-立即结算
    @GET(API_VERSION+"/shop/cart/cartSettlement")
    Observable<BaseResponse<SettlementBean>> getShoppingSettlement(@Query("goods")String goods, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 购物车-购物车商品数量修改
    @PUT(API_VERSION+"/shop/Cart")
    Observable<BaseResponse<String>> putCartNum(@Query("id")int id, @Query("goods_number")int goods_number, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 购物车-加入购物车
    @POST(API_VERSION+"/shop/Cart")
    Observable<BaseResponse<Integer>> postAddShoppingCart(@Query("goods_id")int goods_id, @Query("goods_number")int goods_number, @Query("android")int android, @Query("goods_attribute")JSONArray goods_attribute, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 购物车-删除购物车商品
    @DELETE(API_VERSION+"/shop/Cart")
    Observable<BaseResponse<String>> deleteShoppingCart(@Query("id")int id, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 获取商城订单列表
    @GET(API_VERSION+"/shop/Order/lists")
    Observable<BaseResponse<StoreOrderBean>> getStoreOrderList(@Query("state")int state, @Query("page")int page, @Query("rows")int rows, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 获取商城订单列表
    @GET(API_VERSION+"/shop/Order/lists")
    Observable<BaseResponse<StoreOrderBean>> getStoreOrderList(@Query("page")int page, @Query("rows")int rows, @Query("apptoken")String apptoken, @Query("channel")int channel);

    @FormUrlEncoded
    @POST("/v1/user/User/login")
    Observable<BaseResponse<String>> getLogin(@Query("tel")String phoneNum, @Field("password")String password,  @Query("channel")int mChannel);

    @FormUrlEncoded
    @POST("/v1/user/User/register")
    Observable<BaseResponse<String>> getRegister(@Query("tel")String phoneNum, @Field("password")String password, @Field("sms_code")String smsCode, @Query("channel")int mChannel);

    // 通过微信返回的code获取access_token
    @GET("/sns/oauth2/access_token")
    Observable<ResponseBody> getWechatAuth(@Query("appid")String appid, @Query("secret")String secret, @Query("code")String code, @Query("grant_type")String grant_type);

    // 获取用户的个人信息
    @GET("/sns/userinfo")
    Observable<ResponseBody> getWechatUserInfo(@Query("access_token")String access_token, @Query("openid")String openid);

    // 微信开放平台登录接口
    @POST(API_VERSION+"/user/user/wechatLogin")
    Observable<BaseResponse<String>> postWechatLogin(@Query("union_id")String union_id, @Query("open_id")String open_id, @Query("portrait")String portrait, @Query("nick_name")String nick_name, @Query("channel")int mChannel);

    // 微信开放平台登录-微信绑定手机号
    @FormUrlEncoded
    @POST(API_VERSION+"/user/user/wechatRegister")
    Observable<BaseResponse<String>> getWechatBindPhone(@Query("tel")String phoneNum, @Field("password")String password,@Field("sms_code")String sms_code,@Query("apptoken")String apptoken, @Query("channel")int channel);

    // 微信开放平台登录-实名认证检测-申请
    @GET(API_VERSION+"/user/zhima/init")
    Observable<BaseResponse<CardBean>> getZhimaCertification(@Query("name")String realname, @Query("cardNo")String idcard,@Query("apptoken")String apptoken,@Query("channel")int channel);

    // 微信开放平台登录-实名认证检测-查看
    @GET(API_VERSION+"/user/zhima/query")
    Observable<BaseResponse<Object>> getZhimaCertificationSubmit(@Query("biz_no")String task_id, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 新版实名验证
    @GET(API_VERSION+"/user/IdCard")
    Observable<BaseResponse<CardBean>> getCertificationIdCard(@Query("realName")String realname, @Query("cardNo")String idcard,@Query("apptoken")String apptoken,@Query("channel")int channel);

    // 获取订单详情
    @GET(API_VERSION+"/shop/Order/detail")
    Observable<BaseResponse<OrderDetailBean>> getOrderDetail(@Query("order_sn")String order_sn,@Query("apptoken")String apptoken,@Query("channel")int channel);

    // 我的奖励列表
    @GET(API_VERSION+"/user/User/userReward")
    Observable<BaseResponse<MyRewardBean>> getMyReward(@Query("page")int page, @Query("rows")int rows, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 我的奖励列表的顶部
    @GET(API_VERSION+"/user/User/topReward")
    Observable<BaseResponse<TopRewardBean>> getTopReward(@Query("page")int page, @Query("rows")int rows, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 提现记录
    @GET(API_VERSION+"/user/User/withdraw_logs")
    Observable<BaseResponse<GetMoneyBean>> getGetMoneyList(@Query("page")int page, @Query("rows")int rows, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 我的奖励提现
    @POST(API_VERSION+"/user/User/withdraw")
    Observable<BaseResponse<String>> postMyRewardGetMoney(@Query("way")int way, @Query("amount")String amount, @Query("pay_qrcode")String pay_qrcode, @Query("bank_num")String bank_num,  @Query("phone_num")String phone_num, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 我的积分
    @GET(API_VERSION+"/shop/Integral/user")
    Observable<BaseResponse<MyIntegralBean>> getMyIntegral(@Query("page")int page, @Query("rows")int rows, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 获取快递信息
    @GET(API_VERSION+"/shop/Shipping")
    Observable<BaseResponse<String>> getQueryShipping(@Query("no")String no,@Query("apptoken")String apptoken,@Query("channel")int channel);

    // 我的优惠券列表
    @GET(API_VERSION+"/user/Coupon/lists")
    Observable<BaseResponse<MyCouponBean>> getCouponList(@Query("type")int type, @Query("page")int page, @Query("rows")int rows, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 预约设置：是否可预约、预约日期类型、预约时间类型
    @GET(API_VERSION+"/furniture/HomeCustomCase/visit_set")
    Observable<BaseResponse<String>> getVisitSetting(@Query("id")int id,@Query("can_visit")int can_visit,
                                                     @Query("visit_day_type")int visit_day_type,
                                                     @Query("visit_time_type")int visit_time_type,
                                                     @Query("apptoken")String apptoken,
                                                     @Query("channel")int channel);

    // 我的预约值
    @GET(API_VERSION+"/furniture/HomeCustomCase/my_visit")
    Observable<BaseResponse<AppointBean>> getMyAppoint(@Query("page")int page,
                                                       @Query("rows")int rows,
                                                       @Query("apptoken")String apptoken,
                                                       @Query("channel")int channel);

    // 我的预约-取消预约
    @GET(API_VERSION+"/furniture/HomeCustomCase/cancel_visit")
    Observable<BaseResponse<String>> getCancelAppoint(@Query("id")int id,
                                                      @Query("apptoken")String apptoken,
                                                      @Query("channel")int channel);

    // 我的预约-标记预约完成
    @GET(API_VERSION+"/furniture/HomeCustomCase/finish_visit")
    Observable<BaseResponse<String>> getFinishAppoint(@Query("id")int id,
                                                      @Query("user_id")String user_id,
                                                      @Query("apptoken")String apptoken,
                                                      @Query("channel")int channel);

    // 我的发布接口
    @GET(API_VERSION+"/furniture/HomeCustomCase/myPublish")
    Observable<BaseResponse<HouseCaseBean>> getMyPush(@Query("page")int page, @Query("rows")int rows, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 取消订单
    @PUT(API_VERSION+"/shop/order")
    Observable<BaseResponse<String>> putCancelOrder(@Query("order_id")int order_id, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 删除订单
    @DELETE(API_VERSION+"/shop/order")
    Observable<BaseResponse<String>> deleteOrder(@Query("order_id")int order_id, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 商城订单确认收货
    @GET(API_VERSION+"/shop/Order/finishOrder")
    Observable<BaseResponse<String>> getOrderConfirmReceive(@Query("order_id")int order_id, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 获取支付信息
    @GET(API_VERSION+"/shop/Pay/unifiedOrder")
    Observable<BaseResponse<WXPayBean>> getOrderPayInfo(@Query("order_sn")String order_sn,@Query("business_type")int business_type,@Query("apptoken")String apptoken, @Query("channel")int channel);


    // 获取活动报名列表
    @GET(API_VERSION+"/cms/ActivityOrder/lists")
    Observable<BaseResponse<ActiveOrderBean>> getActiveOrderList(@Query("state")int state, @Query("page")int page, @Query("rows")int rows, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 获取訂單詳情
    @GET(API_VERSION+"/cms/ActivityOrder")
    Observable<BaseResponse<OrderDetailBean>> getOrderActiveDetail(@Query("order_sn")String order_sn,@Query("apptoken")String apptoken,@Query("channel")int channel);

    // 取消订单
    @PUT(API_VERSION+"/cms/ActivityOrder/cancel")
    Observable<BaseResponse<String>> putCancelActiveOrder(@Query("id")int id, @Query("apptoken")String apptoken, @Query("channel")int channel);

    // 删除订单
    @DELETE(API_VERSION+"/cms/ActivityOrder")
    Observable<BaseResponse<String>> deleteActiveOrder(@Query("id")int id, @Query("apptoken")String apptoken, @Query("channel")int channel);
}
