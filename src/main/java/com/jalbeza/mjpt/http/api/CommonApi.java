/*
 * Declares the Retrofit endpoints used across the app: the upgrade check and APK download, region
 * lists, banners, image upload and delete, SMS codes, user info, password reset, a Tencent map
 * geocoder, and the global keyword searches over cases, new, second-hand and rental houses,
 * activities and goods. Most methods return RxJava Observables wrapping BaseResponse, which
 * callers subscribe to. The download returns a Call, and the map lookup returns a raw ResponseBody
 * that callers parse themselves. Almost every call carries a channel query parameter, and
 * user-scoped calls add apptoken.
 */
package com.jalbeza.mjpt.http.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.jalbeza.mjpt.bean.BannerBean;
import com.jalbeza.mjpt.bean.PictureBean;
import com.jalbeza.mjpt.bean.RegionBean;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.VersionBean;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.bean.house.NewHouseBean;
import com.jalbeza.mjpt.bean.house.RentHouseBean;
import com.jalbeza.mjpt.bean.house.SecondHouseBean;
import com.jalbeza.mjpt.bean.main.ActiveBean;
import com.jalbeza.mjpt.bean.store.GoodsBean;
import com.jalbeza.mjpt.http.observer.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface CommonApi {

    /**
     * Prefix joined to most paths at compile time; for example "/common/Region" becomes
     * "/v1/common/Region". The APK download and the map geocoder paths do not use it.
     */
    String API_VERSION = "/v1";

    //下载
    @Streaming    //大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET("/appdown/mjpt_2019.apk")
    Call<ResponseBody> getDownloadFile();

    /**
     * 检查更新
     * @param client_id 固定为1
     * @param build 自定义版本号从1开始
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/common/app2/upgrade")
    Observable<BaseResponse<VersionBean>> getCheckVersion(@Query("client_id") int client_id, @Query("build") int build, @Query("channel") int channel);


    /**
     * 获取省市区
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/common/Region")
    Observable<BaseResponse<List<RegionBean>>> getRegion(@Query("channel") int channel);

    /**
     * 获取省市区
     * @param parent_id 父级地区ID
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/common/Region")
    Observable<BaseResponse<List<RegionBean>>> getRegion(@Query("parent_id") int parent_id ,@Query("channel") int channel);

    /**
     * 获取省市区
     * @param parent_id 父级地区ID
     * @param business_type 业务类型,1.家居城 2.中介
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/common/Region")
    Observable<BaseResponse<List<RegionBean>>> getRegion(@Query("parent_id") int parent_id , @Query("business_type") int business_type , @Query("channel") int channel);


    /**
     * 获取bannerList
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @param object_id 广告对象ID
     * @return
     */
    @GET(API_VERSION + "/common/Archive/lists")
    Observable<BaseResponse<List<BannerBean>>> getBannerlist(@Query("object_id") int object_id, @Query("channel") int channel);


    /**
     * 获取单张图片
     * @param body
     * @param channel
     * @return
     */
    @POST(API_VERSION + "/common/Archive/picture")
    Observable<BaseResponse<PictureBean>> getPicturePath(@Body RequestBody body, @Query("channel") int channel);

    /**
     * 根据地址获取经纬度
     * @param address    地址
     * @param key 腾讯地图key
     * @return
     */
    @GET("/ws/geocoder/v1/")
    Observable<ResponseBody> getQQMapLocation(@Query("address") String address, @Query("key") String key);



    /**
     * 发送手机验证码
     * @param tel
     * @param type
     * @param channel
     * @return 成功 errno: 0，n失败errno: 1000
     */
    @POST(API_VERSION + "/common/Sms/send")
    Observable<BaseResponse> getSmsCode(@Query("tel") String tel, @Query("type") int type, @Query("channel") int channel);


    /**
     * 获取个人信息
     * @param apptoken 通过ID获取到的apptoken
     * @param channel 渠道信息,1.app渠道 2.wap渠道
     * @return
     */
    @GET(API_VERSION + "/user/User/userInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Query("apptoken") String apptoken, @Query("channel") int channel);

    /**
     * 通过原密码修改密码获取验证码
     * @param tel
     * @param code
     * @param channel
     * @return
     */
    @GET(API_VERSION + "/user/User/retrievePassword1")
    Observable<BaseResponse<String>> getModifyPwdOne(@Query("tel") String tel, @Query("code") String code,  @Query("channel") int channel);


    /**
     * 忘记密码，修改密码
     * @param tel
     * @param password
     * @param code
     * @param channel
     * @return
     */
    @FormUrlEncoded
    @PUT(API_VERSION + "/user/User/retrievePassword2")
    Observable<BaseResponse<String>> getModifyPwdTwo(@Query("tel") String tel,@Field("password") String password,  @Field("code") String code,  @Query("channel") int channel);

    /**
     * 删除图片
     * @param archive_id
     * @param channel
     * @return
     */
    @GET(API_VERSION + "/common/Archive/delete")
    Observable<BaseResponse<String>> getPictureDelete(@Query("archive_id") String archive_id, @Query("apptoken") String apptoken,  @Query("channel") int channel);

    /**
     * 搜索找设计全局搜索模块(app)
     * @param rows
     * @param page
     * @param keyword
     * @param channel
     * @return
     */
    @GET(API_VERSION + "/furniture/HomeCustomCase/search")
    Observable<BaseResponse<HouseCaseBean>> getCustomSearch(@Query("rows") int rows, @Query("page") int page,  @Query("keyword") String keyword,  @Query("channel") int channel);

    /**
     * 全局搜索模块搜索(新房)
     * @param rows
     * @param page
     * @param keyword
     * @param channel
     * @return
     */
    @GET(API_VERSION + "/houses/Houses/search")
    Observable<BaseResponse<NewHouseBean>> getNewHouseSearch(@Query("rows") int rows,@Query("page") int page,  @Query("keyword") String keyword,  @Query("channel") int channel);

    /**
     * 全局搜索模块搜索(二手房)
     * @param rows
     * @param page
     * @param keyword
     * @param channel
     * @return
     */
    @GET(API_VERSION + "/houses/Tenement/searchSale")
    Observable<BaseResponse<SecondHouseBean>> getSecondHouseSearch(@Query("rows") int rows,@Query("page") int page,  @Query("keyword") String keyword,  @Query("channel") int channel);

    /**
     * 全局搜索模块搜索(租房)
     * @param rows
     * @param page
     * @param keyword
     * @param channel
     * @return
     */
    @GET(API_VERSION + "/houses/Tenement/searchRent")
    Observable<BaseResponse<RentHouseBean>> getRentHouseSearch(@Query("rows") int rows,@Query("page") int page,  @Query("keyword") String keyword,  @Query("channel") int channel);


    /**
     * 全局搜索模块搜索(活动)
     * @param rows
     * @param page
     * @param keyword
     * @param channel
     * @return
     */
    @POST(API_VERSION + "/cms/Activity/search")
    Observable<BaseResponse<ActiveBean>> postActiveSearch(@Query("rows") int rows,@Query("page") int page,  @Query("keyword") String keyword,  @Query("channel") int channel);

    /**
     * 全局搜索模块搜索(商品)
     * @param rows
     * @param page
     * @param keyword
     * @param channel
     * @return
     */
    @GET(API_VERSION + "/shop/Goods/lists")
    Observable<BaseResponse<GoodsBean>> getGoodsSearch(@Query("rows") int rows,@Query("page") int page,  @Query("keyword") String keyword,  @Query("channel") int channel);


}
