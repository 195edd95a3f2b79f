/*
 * Exposes the shared CommonApi endpoints as calls that return nothing: version check, SMS code,
 * password change, user info, regions, banners, picture upload and delete, and several keyword
 * searches. Most wrappers get an Observable from the Retrofit-generated CommonApi, append
 * SERVICE_CHANNEL and apply threadTransformer so the request runs on the IO scheduler. They then
 * subscribe the caller's observer, which receives results and errors on the main thread. The
 * getInstance singleton builds its API on the Retrofit created by the base constructor. The
 * boolean constructor instead makes a separate instance bound to a fixed base URL.
 */
package com.jalbeza.mjpt.http.factory;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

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
import com.jalbeza.mjpt.http.api.CommonApi;
import com.jalbeza.mjpt.http.observer.BaseObserver;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.http.observer.OtherObserver;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ResourceUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.List;

/**
 * 公共相关api
 */
public class RetrofitCommon extends RetrofitBaseFactory {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile RetrofitCommon sRetrofitBaseFactory;
    private CommonApi mApi;

    /**
     * The implicit super() runs first and rebuilds sRetrofit on Constant.API_URL, so the CommonApi
     * created here is bound to that base URL.
     */
    private RetrofitCommon() {
        mApi = sRetrofit.create(CommonApi.class);
    }

    /**
     * Creates a new instance that is not the singleton. createApi also overwrites the static
     * sRetrofit with this base URL, which affects later sRetrofit.create calls in other
     * subclasses. isRead is passed to createApi unchanged.
     */
    public RetrofitCommon(boolean isRead) {
        mApi = createApi(isRead, "http://wx.portal.example/", CommonApi.class);
    }

    public CommonApi API() {
        return mApi;
    }

    /**
     * The unsynchronized first check skips locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each building an instance. The
     * monitor is ResourceUtil.class, the same one RetrofitMain.getInstance locks on.
     */
    public static RetrofitCommon getInstance() {
        if (null == sRetrofitBaseFactory) {
            synchronized (ResourceUtil.class) {
                if (null == sRetrofitBaseFactory) {
                    sRetrofitBaseFactory = new RetrofitCommon();
                }
            }
        }
        return sRetrofitBaseFactory;
    }

    public void getCheckVersion(int versionCode, MyObserver<VersionBean> o) {
        // The literal 2 is sent as the first request argument, ahead of the caller's versionCode.
        API().getCheckVersion(2, versionCode, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getDownloadFile(DisposableObserver<ResponseBody> s) {
    }

    public void getQQMapLocation(String location, OtherObserver o) {
        // Goes through toSubscribe rather than compose, so OtherObserver must be a
        // DisposableObserver. The key string literal is sent as the second argument, and no
        // SERVICE_CHANNEL is added.
        toSubscribe(API().getQQMapLocation(location, "YOUR_QQ_MAP_KEY"), o);
    }

    public void getSmsCode(String mobile, BaseObserver<BaseResponse> o) {
        // The literal 1 is sent as the second argument, between the mobile number and the channel.
        API().getSmsCode(mobile, 1, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getModifyPwdOne(String mobile, String code, BaseObserver<String> o) {
        API().getModifyPwdOne(mobile, code, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getModifyPwdTwo(String tel, String pwd, String code, BaseObserver<String> o) {
        API().getModifyPwdTwo(tel, pwd, code, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    /**
     * The token comes from the caller here, whereas getPictureDelete reads Constant.TOKEN itself.
     */
    public void getUserInfo(String token, BaseObserver<UserInfo> o) {
        API().getUserInfo(token, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    /**
     * The three getRegion overloads map to CommonApi overloads that send no selector, a parent id,
     * or a parent id and region type, followed by the channel.
     */
    public void getRegion(BaseObserver<List<RegionBean>> o) {
        API().getRegion(SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getRegion(int parentId, BaseObserver<List<RegionBean>> o) {
        API().getRegion(parentId, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getRegion(int parentId, int regionType, BaseObserver<List<RegionBean>> o) {
        API().getRegion(parentId, regionType, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getBannerlist(int channelId, BaseObserver<List<BannerBean>> o) {
        API().getBannerlist(channelId, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }


    public void getPicturePath(File file, BaseObserver<PictureBean> o) {
        // Builds a multipart/form-data body with one part named "archive" that carries the file's
        // name as its filename. The file contents are read when OkHttp writes the request body on
        // the IO thread, not when this method runs.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("archive", file.getName(), RequestBody.create(MediaType.parse("multipart/octet-stream"), file));
        API().getPicturePath(builder.build(), SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getPictureDelete(String archiveId, BaseObserver<String> o) {
        // Constant.TOKEN is read at the moment of the call, so its current value is the one sent.
        API().getPictureDelete(archiveId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getNewHouseSearch(int pageSize, int pageNo, String keyword, BaseObserver<NewHouseBean> o) {
        // The search wrappers pass pageSize, pageNo and keyword straight through; none of these
        // values are validated here.
        API().getNewHouseSearch(pageSize, pageNo, keyword, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getSecondHouseSearch(int pageSize, int pageNo, String keyword, BaseObserver<SecondHouseBean> o) {
        API().getSecondHouseSearch(pageSize, pageNo, keyword, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getRentHouseSearch(int pageSize, int pageNo, String keyword, BaseObserver<RentHouseBean> o) {
        API().getRentHouseSearch(pageSize, pageNo, keyword, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void postActiveSearch(int pageSize, int pageNo, String keyword, BaseObserver<ActiveBean> o) {
        API().postActiveSearch(pageSize, pageNo, keyword, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getGoodsSearch(int pageSize, int pageNo, String keyword, BaseObserver<GoodsBean> o) {
        API().getGoodsSearch(pageSize, pageNo, keyword, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getCustomSearch(int pageSize, int pageNo, String keyword, BaseObserver<HouseCaseBean> o) {
        API().getCustomSearch(pageSize, pageNo, keyword, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

}
