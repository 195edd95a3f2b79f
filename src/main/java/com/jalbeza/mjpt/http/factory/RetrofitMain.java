/*
 * Exposes the home-page MainApi endpoints through a lazily created singleton: activity lists,
 * focus, detail, prices, order creation, cases and shop lists. Each method takes the Observable
 * from the Retrofit-generated MainApi and adds SERVICE_CHANNEL. The activity focus, detail, price
 * and order calls also add the current Constant.TOKEN. Every method then applies threadTransformer
 * and subscribes the caller's BaseObserver, so results arrive on the main thread.
 */
package com.jalbeza.mjpt.http.factory;

import com.jalbeza.mjpt.bean.OrderBean;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.bean.main.ActiveBean;
import com.jalbeza.mjpt.bean.main.ActiveBeanTwo;
import com.jalbeza.mjpt.bean.main.ActiveDetailBean;
import com.jalbeza.mjpt.bean.main.ActivePriceBean;
import com.jalbeza.mjpt.bean.store.GoodsBean;
import com.jalbeza.mjpt.http.api.MainApi;
import com.jalbeza.mjpt.http.observer.BaseObserver;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ResourceUtil;

import java.util.Map;

/**
 * 首页相关api
 */
public class RetrofitMain extends RetrofitBaseFactory {
    private static RetrofitMain sRetrofitBaseFactory;
    private MainApi mApi;

    /**
     * The implicit super() rebuilds the shared client and sRetrofit on Constant.API_URL before
     * MainApi is created. This API therefore uses that base URL even if createApi changed
     * sRetrofit earlier.
     */
    private RetrofitMain() {
        mApi = sRetrofit.create(MainApi.class);
    }

    public MainApi API() {
        return mApi;
    }

    /**
     * Locks on ResourceUtil.class, the same monitor RetrofitCommon.getInstance uses. The two
     * singletons therefore never run their constructors, which rebuild the static client, at the
     * same time.
     */
    public static RetrofitMain getInstance() {
        if (null == sRetrofitBaseFactory) {
            synchronized (ResourceUtil.class) {
                if (null == sRetrofitBaseFactory) {
                    sRetrofitBaseFactory = new RetrofitMain();
                }
            }
        }
        return sRetrofitBaseFactory;
    }

    public void getActiveList(int pageSize, int pageNo, BaseObserver<ActiveBean> o) {
        API().getActiveList(pageSize, pageNo, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getActiveFocus(int activeId, BaseObserver<String> o) {
        // Constant.TOKEN is read each time the method is called, so a changed token is sent on the
        // next call.
        API().getActiveFocus(activeId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getActiveDetail(int activeId, BaseObserver<ActiveDetailBean> o) {
        API().getActiveDetail(activeId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getActivePrices(int activePricesId, BaseObserver<ActivePriceBean> o) {
        API().getActivePrices(activePricesId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    /**
     * params is a raw Map handed to MainApi unchanged; how its entries are encoded is set by
     * MainApi's declaration.
     */
    public void postActiveCreateOrder(Map params, BaseObserver<OrderBean> o) {
        API().postActiveCreateOrder(params, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    /**
     * type is passed through unchanged, between the page values and the channel.
     */
    public void getNowAndBefor(int pageSize, int pageNo, int type, BaseObserver<ActiveBeanTwo> o) {
        API().getNowAndBefor(pageSize, pageNo, type, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getHomeCaseList(int pageSize, int pageNo, BaseObserver<HouseCaseBean> o) {
        API().getHomeCaseList(pageSize, pageNo, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getShopList(int pageSize, int pageNo, BaseObserver<GoodsBean> o) {
        API().getShopList(pageSize, pageNo, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

    public void getRecommendShopList(int pageSize, int pageNo, int type, BaseObserver<GoodsBean> o) {
        API().getRecommendShopList(pageSize, pageNo, type, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(o);
    }

}
