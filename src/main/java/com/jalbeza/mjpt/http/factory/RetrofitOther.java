/*
 * Wraps each OtherApi endpoint in a method that adds SERVICE_CHANNEL, plus Constant.TOKEN where
 * the endpoint takes it, then applies threadTransformer() and subscribes the caller's observer,
 * which receives the result. One lazily created instance is shared through getInstance. Its proxy
 * is built from the base class's sRetrofit in the field initializer, and there is no custom
 * base-URL constructor. The style and purpose category calls and the three information-list calls
 * send only their paging or filter values and the channel. Every other call also sends the token,
 * read at the moment of the call.
 */
package com.jalbeza.mjpt.http.factory;

import com.jalbeza.mjpt.bean.OrderBean;
import com.jalbeza.mjpt.bean.custom.CustomDetailBean;
import com.jalbeza.mjpt.bean.custom.CustomOrderBean;
import com.jalbeza.mjpt.bean.custom.CustomTypeBean;
import com.jalbeza.mjpt.bean.custom.MyDraftBean;
import com.jalbeza.mjpt.bean.find.InfoListBean;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.bean.house.NewHouseDetailBean;
import com.jalbeza.mjpt.bean.my.AppointBean;
import com.jalbeza.mjpt.bean.store.GoodsDetailBean;
import com.jalbeza.mjpt.http.api.OtherApi;
import com.jalbeza.mjpt.http.observer.BaseObserver;
import com.jalbeza.mjpt.http.observer.SimpleObserver;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ResourceUtil;

import java.util.Map;

public class RetrofitOther extends RetrofitBaseFactory {
    /**
     * Runs before the constructor body, so the proxy is ready as soon as getInstance returns.
     */
    private OtherApi mApi = sRetrofit.create(OtherApi.class);
    /**
     * volatile is needed for the double-checked locking in getInstance, exactly as in RetrofitMy.
     */
    private static volatile RetrofitOther sRetrofitBaseFactory;

    private RetrofitOther() {
    }

    /**
     * 普通调用的构造器
     */
    public static RetrofitOther getInstance() {
        if (sRetrofitBaseFactory == null) {
            // Locks on ResourceUtil.class, the same monitor RetrofitMy.getInstance uses. The
            // second null check stops two racing threads from both constructing an instance.
            synchronized (ResourceUtil.class) {
                if (sRetrofitBaseFactory == null) {
                    sRetrofitBaseFactory = new RetrofitOther();
                }
            }
        }
        return sRetrofitBaseFactory;
    }

    /**
     * Raw proxy: direct calls bypass threadTransformer and the token and channel arguments that
     * the wrappers add.
     */
    public OtherApi API() {
        return mApi;
    }

    /**
     * 获取楼盘详情
     */
    public void getNewHouseDetail(int id, BaseObserver<NewHouseDetailBean> baseObserver) {
        API().getNewHouseDetail(id, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 楼盘收藏
     */
    public void getNewHouseFocus(int id, BaseObserver<String> baseObserver) {
        API().getNewHouseFocus(id, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 楼盘预约
     */
    public void getNewHouseAppointment(int id, String name, String mobile,
                                       BaseObserver<String> baseObserver) {
        API().getNewHouseAppointment(id, name, mobile, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 商品详情
     */
    public void getGoodsDetail(int id, BaseObserver<GoodsDetailBean> baseObserver) {
        API().getGoodsDetail(id, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 定制风格分类
     */
    public void getCustomStyleType(int pageSize, int page,
                                   BaseObserver<CustomTypeBean> baseObserver) {
        // The parameter order here is pageSize then page, the reverse of the order-list calls. The
        // same order holds for getCustomPurposeType, getHomeCaseList and the three information
        // lists. This call sends no Constant.TOKEN.
        API().getCustomStyleType(pageSize, page, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 定制用途分类
     */
    public void getCustomPurposeType(int pageSize, int page,
                                     BaseObserver<CustomTypeBean> baseObserver) {
        API().getCustomPurposeType(pageSize, page, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 案例列表
     */
    public void getHomeCaseList(Map map, int pageSize, int page,
                                BaseObserver<HouseCaseBean> baseObserver) {
        // map is a raw Map of filter fields sent as given, ahead of the paging values. Its key and
        // value types are not checked at compile time.
        API().getHomeCaseList(map, pageSize, page, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 我的草稿
     */
    public void getMyDraft(BaseObserver<MyDraftBean> baseObserver) {
        API().getMyDraft(Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 新增案例
     */
    public void postHomeCaseNewAdd(Map map, BaseObserver<String> baseObserver) {
        // Add and edit both send the caller's raw map unchanged and read the response as a String.
        API().postHomeCaseNewAdd(map, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 编辑案例
     */
    public void putHomeCaseEdit(Map map, BaseObserver<String> baseObserver) {
        API().putHomeCaseEdit(map, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 案例详情
     */
    public void getHomeCaseDetail(int id, BaseObserver<CustomDetailBean> baseObserver) {
        API().getHomeCaseDetail(id, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 案例收藏
     */
    public void getHomeCaseFocus(int id, BaseObserver<String> baseObserver) {
        API().getHomeCaseFocus(id, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 创建定制订单
     */
    public void postCustomCreateOrder(Map map, BaseObserver<OrderBean> baseObserver) {
        // Map contents are forwarded as they are, and the response is parsed as the same OrderBean
        // that RetrofitMy.postGenerateOrder uses.
        API().postCustomCreateOrder(map, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 定制订单列表
     */
    public void getCustomOrderList(int status, int page, int pageSize,
                                   BaseObserver<CustomOrderBean> baseObserver) {
        // Uses the status, page, pageSize order that RetrofitMy's order lists use, not the
        // pageSize-first order above.
        API().getCustomOrderList(status, page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 取消定制订单
     */
    public void getCustomCancelOrder(String orderNum, BaseObserver<String> baseObserver) {
        // Cancels by order-number string, unlike getCancelOrder below, which takes an int id and a
        // reason.
        API().getCustomCancelOrder(orderNum, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 定制预约
     */
    public void getCustomAppoint(Map map, SimpleObserver simpleObserver) {
        // The map is sent unchanged, and completion arrives through a SimpleObserver rather than a
        // typed BaseObserver.
        API().getCustomAppoint(map, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(simpleObserver);
    }

    /**
     * 发布经验
     */
    public void postPushExp(String title, String content, String images,
                            SimpleObserver simpleObserver) {
        // images is a single String, so combining several images into it is up to the caller.
        API().postPushExp(title, content, images, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(simpleObserver);
    }

    /**
     * 修改经验
     */
    public void postModifyExp(int id, String title, String content, String images,
                              SimpleObserver simpleObserver) {
        // Sends the same fields as postPushExp, plus the id of the entry being changed.
        API().postModifyExp(id, title, content, images, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(simpleObserver);
    }

    /**
     * 按类型获取资讯列表
     */
    public void getInfoListType(int pageSize, int page, int type,
                                BaseObserver<InfoListBean> baseObserver) {
        // type comes after the paging values, as categoryId does in getInfoListId. None of the
        // three information calls sends a token.
        API().getInfoListType(pageSize, page, type, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 按id获取资讯列表
     */
    public void getInfoListId(int pageSize, int page, int categoryId,
                              BaseObserver<InfoListBean> baseObserver) {
        API().getInfoListId(pageSize, page, categoryId, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 活动资讯列表
     */
    public void getInfoActiveListData(int pageSize, int page,
                                      BaseObserver<InfoListBean> baseObserver) {
        API().getInfoActiveListData(pageSize, page, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 预约订单列表
     */
    public void getAppointOrder(int page, int pageSize,
                                BaseObserver<AppointBean> baseObserver) {
        // Paged page-first, unlike the information and category lists above.
        API().getAppointOrder(page, pageSize, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(baseObserver);
    }

    /**
     * 取消预约订单
     */
    public void getCancelOrder(int orderId, String reason, SimpleObserver simpleObserver) {
        // reason is sent with the id, whereas getConfirmOrder below takes only the id.
        API().getCancelOrder(orderId, reason, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(simpleObserver);
    }

    /**
     * 确认预约订单
     */
    public void getConfirmOrder(int orderId, SimpleObserver simpleObserver) {
        API().getConfirmOrder(orderId, Constant.TOKEN, SERVICE_CHANNEL)
                .compose(threadTransformer())
                .subscribe(simpleObserver);
    }

}
