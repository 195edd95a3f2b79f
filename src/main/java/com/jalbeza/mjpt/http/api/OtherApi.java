/*
 * Declares the Retrofit service for the content and home-customization side: news and activity
 * lists, goods detail, new-house detail, house appointments and collection, customization cases,
 * drafts, orders, experience posts and classification lists. Each method returns an RxJava
 * Observable of BaseResponse typed with the expected payload, and the request goes out only when
 * that Observable is subscribed. List calls page with the rows and page query parameters. The
 * discover and classification lists send only channel besides paging, while every other call also
 * sends apptoken. Map-based calls take caller-built keys through @QueryMap, and each entry becomes
 * a query parameter.
 */
package com.jalbeza.mjpt.http.api;

import com.jalbeza.mjpt.bean.OrderBean;
import com.jalbeza.mjpt.bean.custom.CustomDetailBean;
import com.jalbeza.mjpt.bean.custom.CustomOrderBean;
import com.jalbeza.mjpt.bean.custom.CustomTypeBean;
import com.jalbeza.mjpt.bean.custom.MyDraftBean;
import com.jalbeza.mjpt.bean.find.InfoListBean;
import com.jalbeza.mjpt.bean.find.InfoMainBean;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.bean.house.NewHouseDetailBean;
import com.jalbeza.mjpt.bean.my.AppointBean;
import com.jalbeza.mjpt.bean.store.GoodsDetailBean;
import com.jalbeza.mjpt.http.observer.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@SuppressWarnings("unused")
public interface OtherApi {

    /**
     * Holds the same value as the constant in MyApi but is declared separately, so changing the
     * prefix takes an edit in both interfaces to keep them in step. As a compile-time constant it
     * can appear inside the annotations; for example, API_VERSION + "/shop/Goods" gives
     * "/v1/shop/Goods". Every path in this interface is built from it.
     */
    String API_VERSION = "/v1";

    // 首页-资讯首页顶部图片
    @GET(API_VERSION + "/discover/index/video")
    Observable<BaseResponse<InfoMainBean>> getInfoMainTop(@Query("channel") int channel);

    // 首页-资讯首页，列表
    @GET(API_VERSION + "/discover/index/list")
    Observable<BaseResponse<InfoListBean>> getInfoMainList(@Query("rows") int rows, @Query("page") int page, @Query("channel") int channel);

    // 首页-资讯首页,大分类列表
    @GET(API_VERSION + "/discover/info/list")
    Observable<BaseResponse<InfoListBean>> getInfoListId(@Query("rows") int rows, @Query("page") int page, @Query("category_id") int category_id, @Query("channel") int channel);

    // 首页-资讯首页,活动头条列表
    @GET(API_VERSION + "/discover/activity/list")
    Observable<BaseResponse<InfoListBean>> getInfoActiveListData(@Query("rows") int rows, @Query("page") int page, @Query("channel") int channel);

    // 首页-资讯首页，按分类类型获取列表
    @GET(API_VERSION + "/discover/index/get_list_by_type")
    Observable<BaseResponse<InfoListBean>> getInfoListType(@Query("rows") int rows, @Query("page") int page, @Query("type") int type, @Query("channel") int channel);

    // 商品-商品的详情
    @GET(API_VERSION + "/shop/Goods")
    Observable<BaseResponse<GoodsDetailBean>> getGoodsDetail(@Query("id") int id, @Query("apptoken") String apptoken, @Query("channel") int channel);


    // 全屋定制获取我的暂存列表新版
    @POST(API_VERSION + "/furniture/HomeCustomCase/getDraft")
    Observable<BaseResponse<MyDraftBean>> getMyDraft(@Query("apptoken") String apptoken, @Query("channel") int channel);

    // 头条预约看房接口
    @GET(API_VERSION + "/houses/Houses/apply")
    Observable<BaseResponse<String>> getNewHouseAppointment(@Query("houses_id") int houses_id, @Query("real_name") String realName, @Query("tel") String tel,
                                                                                        @Query("apptoken") String apptoken, @Query("channel") int channel);

    // 新房楼盘推荐-新房楼盘详情
    @GET(API_VERSION + "/houses/Houses/detail")
    Observable<BaseResponse<NewHouseDetailBean>> getNewHouseDetail(@Query("houses_id") int houses_id, @Query("apptoken") String apptoken, @Query("channel") int channel);

    // 新房楼盘推荐-收藏楼盘
    @GET(API_VERSION + "/houses/Houses/collect")
    Observable<BaseResponse<String>> getNewHouseFocus(@Query("houses_id") int houses_id, @Query("apptoken") String apptoken, @Query("channel") int channel);

    // 全屋定制-收藏或取消收藏
    @GET(API_VERSION + "/furniture/HomeCustomCase/collect")
    Observable<BaseResponse<String>> getHomeCaseFocus(@Query("id") int id, @Query("apptoken") String apptoken, @Query("channel") int channel);

    // 发现首页-全屋定制-列表
    @GET(API_VERSION + "/furniture/HomeCustomCase/lists")
    Observable<BaseResponse<HouseCaseBean>> getHomeCaseList(@Query("rows") int rows,
                                                                                        @Query("page") int page,
                                                                                        @Query("apptoken") String apptoken,
                                                                                        @Query("channel") int channel);

    // 发现首页-全屋定制-列表新版接口
    @GET(API_VERSION + "/furniture/HomeCustomCase/lists")
    Observable<BaseResponse<HouseCaseBean>> getHomeCaseList(@QueryMap Map<String, String> map,
                                                                                        @Query("rows") int rows,
                                                                                        @Query("page") int page,
                                                                                        @Query("apptoken") String apptoken,
                                                                                        @Query("channel") int channel);

    // 全屋定制-新增案例
    @POST(API_VERSION + "/furniture/HomeCustomCase/manage")
    Observable<BaseResponse<String>> postHomeCaseNewAdd(@QueryMap Map<String, String> map, @Query("apptoken") String apptoken, @Query("channel") int channel);

    // 我的预约-首页
    @GET(API_VERSION + "/furniture/HomeCustomCase/host_list")
    Observable<BaseResponse<AppointBean>> getAppointOrder(@Query("page") int page,
                                                                                       @Query("rows") int rows,
                                                                                       @Query("apptoken") String apptoken,
                                                                                       @Query("channel") int channel);

    // 我的预约-确认预约
    @GET(API_VERSION + "/furniture/HomeCustomCase/host_confirm_visit")
    Observable<BaseResponse<String>> getConfirmOrder(@Query("id") int id,
                                                                                  @Query("apptoken") String apptoken,
                                                                                  @Query("channel") int channel);

    // 我的预约-取消预约
    @GET(API_VERSION + "/furniture/HomeCustomCase/host_cancel_visit")
    Observable<BaseResponse<String>> getCancelOrder(@Query("id") int id,
                                                                                 @Query("remark") String remark,
                                                                                 @Query("apptoken") String apptoken,
                                                                                 @Query("channel") int channel);

    // 全屋定制-新版-预约看房
    @GET(API_VERSION + "/furniture/HomeCustomCase/reserve_visit")
    Observable<BaseResponse<String>> getCustomAppoint(@QueryMap Map<String, String> map,
                                                                                   @Query("apptoken") String apptoken,
                                                                                   @Query("channel") int channel);

    // 全屋定制新版接口，我的订单列表
    @GET(API_VERSION + "/furniture/HomeCustomCaseOrder/lists")
    Observable<BaseResponse<CustomOrderBean>> getCustomOrderList(@Query("state") int state,
                                                                                              @Query("page") int page,
                                                                                              @Query("rows") int rows,
                                                                                              @Query("apptoken") String apptoken,
                                                                                              @Query("channel") int channel);

    // 全屋定制下单接口new
    @POST(API_VERSION + "/furniture/HomeCustomCaseOrder")
    Observable<BaseResponse<OrderBean>> postCustomCreateOrder(@QueryMap Map<String,String> map,
                                                                                    @Query("apptoken")String apptoken,
                                                                                    @Query("channel")int channel);

    // 全屋定制取消订单new
    @PUT(API_VERSION + "/furniture/HomeCustomCaseOrder/cancel")
    Observable<BaseResponse<String>> getCustomCancelOrder(@Query("order_sn") String order_sn,
                                                                                      @Query("apptoken") String apptoken,
                                                                                      @Query("channel") int channel);

    // 全屋定制删除订单new
    @DELETE(API_VERSION + "/furniture/HomeCustomCaseOrder")
    Observable<BaseResponse<String>> deleteCutomOrder(@Query("order_sn")String order_sn,
                                                                                   @Query("apptoken")String apptoken,
                                                                                   @Query("channel")int channel);

    // 发现-全屋定制-修改经验贴
    @POST(API_VERSION + "/furniture/HomeCustomCase/caseExp")
    Observable<BaseResponse<String>> postModifyExp(@Query("id")int id,
                                                                                @Query("title")String title,
                                                                                @Query("content")String content,
                                                                                @Query("detail")String detail,
                                                                                @Query("apptoken") String apptoken,
                                                                                @Query("channel") int channel);

    // 发现-全屋定制-发布新的经验贴
    @POST(API_VERSION + "/furniture/HomeCustomCase/caseExp")
    Observable<BaseResponse<String>> postPushExp(
                                                                                @Query("title")String title,
                                                                                @Query("content")String content,
                                                                                @Query("detail")String detail,
                                                                                @Query("apptoken") String apptoken,
                                                                                @Query("channel") int channel);
    // 全屋定制-编辑案例
    @PUT(API_VERSION + "/furniture/HomeCustomCase/manage")
    Observable<BaseResponse<String>> putHomeCaseEdit(@QueryMap Map<String, String> map, @Query("apptoken") String apptoken, @Query("channel") int channel);

    // 全屋定制新版接口，获取全屋定制首页里的分类列表
    @GET(API_VERSION + "/furniture/HomeCustomClassify")
    Observable<BaseResponse<CustomTypeBean>> getCustomType(@Query("rows") int rows,
                                                                                        @Query("page") int page,
                                                                                        @Query("channel") int channel);

    // 全屋定制-获取风格
    @GET(API_VERSION + "/furniture/HomeCustomCase/styleList")
    Observable<BaseResponse<CustomTypeBean>> getCustomStyleType(@Query("rows") int rows,
                                                                                             @Query("page") int page,
                                                                                             @Query("channel") int channel);

    // 全屋定制-获取目的
    @GET(API_VERSION + "/furniture/HomeCustomCase/purposeList")
    Observable<BaseResponse<CustomTypeBean>> getCustomPurposeType(@Query("rows") int rows,
                                                                                               @Query("page") int page,
                                                                                               @Query("channel") int channel);

    // 我的发布-全屋定制案例详情
    @GET(API_VERSION + "/furniture/HomeCustomCase")
    Observable<BaseResponse<CustomDetailBean>> getHomeCaseDetail(@Query("id") int id,@Query("apptoken") String apptoken,@Query("channel") int channel);

}
