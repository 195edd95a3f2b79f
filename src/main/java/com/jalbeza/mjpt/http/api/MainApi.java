/*
 * Declares the Retrofit endpoints for the home and activity screens: current and past activities,
 * recommended or popular goods, activity detail, price options, favoriting, the case ranking list,
 * goods lists and activity order creation. Each method returns an RxJava Observable of
 * BaseResponse that callers subscribe to, and every call sends a channel query parameter; calls
 * tied to a user also send apptoken.
 */
package com.jalbeza.mjpt.http.api;

import com.jalbeza.mjpt.bean.OrderBean;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.bean.main.ActiveBean;
import com.jalbeza.mjpt.bean.main.ActiveBeanTwo;
import com.jalbeza.mjpt.bean.main.ActiveDetailBean;
import com.jalbeza.mjpt.bean.main.ActivePriceBean;
import com.jalbeza.mjpt.bean.store.GoodsBean;
import com.jalbeza.mjpt.http.observer.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MainApi {
    /**
     * Declared separately from CommonApi.API_VERSION but holds the same value; for example
     * "/shop/Goods/lists" becomes "/v1/shop/Goods/lists".
     */
    String API_VERSION = "/v1";

    /**
     * 获取当期、过期的活动列表
     * @param rows    分页条数
     * @param page    分页页码
     * @param type    活动类型,1,当期 2 往期
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/cms/Activity/nowAndbefor")
    Observable<BaseResponse<ActiveBeanTwo>> getNowAndBefor(@Query("rows") int rows, @Query("page") int page,@Query("type") int type, @Query("channel") int channel);

    /**
     * 获取推荐/热门商品
     * @param rows    分页条数
     * @param page    分页页码
     * @param type    1推荐 2热门
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/shop/Goods/recommend")
    Observable<BaseResponse<GoodsBean>> getRecommendShopList(@Query("rows") int rows, @Query("page") int page, @Query("type") int type, @Query("channel") int channel);


    /**
     * 生成活动订单接口
     * @param postData
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @POST(API_VERSION + "/cms/ActivityOrder")
    Observable<BaseResponse<OrderBean>> postActiveCreateOrder(@QueryMap Map<String, String> postData, @Query("apptoken")String appToken, @Query("channel") int channel);


    /**
     * 获取活动列表(3条)
     * @param rows    分页条数
     * @param page    分页页码
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/cms/activity/recommend")
    Observable<BaseResponse<ActiveBean>> getActiveList(@Query("rows") int rows, @Query("page") int page, @Query("channel") int channel);

    /**
     * 活动详情
     * @param activityId
     * @param appToken
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/cms/activity/detail")
    Observable<BaseResponse<ActiveDetailBean>> getActiveDetail(@Query("activityId") int activityId,@Query("apptoken") String appToken, @Query("channel") int channel);



    /**
     * 当期活动价格选择
     * @param schedule_id
     * @param appToken
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/cms/Activity/prices")
    Observable<BaseResponse<ActivePriceBean>> getActivePrices(@Query("schedule_id") int schedule_id,@Query("apptoken") String appToken, @Query("channel") int channel);

    /**
     * 活动排行榜
     * @param rows
     * @param page
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/furniture/HomeCustomCase/rankingLists")
    Observable<BaseResponse<HouseCaseBean>> getHomeCaseList(@Query("rows") int rows, @Query("page") int page, @Query("channel") int channel);


    /**
     * 活动收藏
     * @param activityId
     * @param appToken
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/cms/activity/collect")
    Observable<BaseResponse<String>> getActiveFocus(@Query("activityId") int activityId,@Query("apptoken") String appToken, @Query("channel") int channel);


    /**
     * 热门商家(商品列表)
     * @param rows
     * @param page
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/shop/Goods/lists")
    Observable<BaseResponse<GoodsBean>> getShopList(@Query("rows") int rows, @Query("page") int page, @Query("channel") int channel);
}
