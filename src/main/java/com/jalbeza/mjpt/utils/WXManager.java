/*
 * Wraps the WeChat open SDK for paying and sharing. A single shared instance creates and registers
 * the SDK handle once, and every request goes out through it. Payment first asks the app's server
 * for order data through the Retrofit client, then copies that data into a PayReq. Webpage and
 * image sharing build a WXMediaMessage with a 50-pixel thumbnail and send it to a chat or to the
 * timeline. Missing share fields fall back to a default link, the app name and the app icon.
 */
package com.jalbeza.mjpt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.bean.WXShareBean;
import com.jalbeza.mjpt.bean.my.WXPayBean;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXManager {
    /**
     * Created lazily by getInstance and then kept, together with the Context it was built from.
     */
    private static WXManager wxManager;
    private IWXAPI wxApi;
    private Context mContext;

    private static final int THUMB_SIZE = 50;

    private WXManager(Context mContext) {
        this.mContext = mContext;
        // Creates the SDK handle and registers it under the same app id the handle was created
        // with.
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public IWXAPI API() {
        return wxApi;
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static WXManager getInstance(Context context) {
        if (wxManager == null) {
            wxManager = new WXManager(context);
        }
        return wxManager;
    }

    /**
     * 根据订单id 获取微信支付信息
     *
     * @param orderId 订单id
     * @param payType 支付类型
     */
    public void goServiceQuestPayInfo(String orderId, int payType) {
        // Nothing is signed on the device. Each PayReq field is copied unchanged from the server
        // response, and sendReq hands the request to the WeChat app.
        RetrofitMy.getInstance().getOrderPayInfo(orderId, payType, new MyObserver<WXPayBean>() {
            @Override
            protected void onSuccess(BaseResponse<WXPayBean> baseResponse) {
                WXPayBean wxPayBean = baseResponse.getData();
                PayReq req = new PayReq();
                req.appId = wxPayBean.appid;
                req.partnerId = wxPayBean.partnerid;
                req.prepayId = wxPayBean.prepayid;
                req.packageValue = wxPayBean.packageValue;
                req.nonceStr = wxPayBean.noncestr;
                req.timeStamp = wxPayBean.timestamp;
                req.sign = wxPayBean.sign;
                wxApi.sendReq(req);
            }
        });

    }

    /**
     * 分享网页，未安装微信时只提示
     *
     * @param scene 分享场景：好友,朋友圈
     */
    public void sharedUrl(WXShareBean shareData, boolean scene) {
        // hasWechat returns true when WeChat is not installed, after showing a toast, so the share
        // stops here in that case.
        if (hasWechat()) {
            return;
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = setDefaultShareUrl(shareData.link);
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = setDefaultShareTitle(shareData.title);
        msg.description = shareData.desc;

        // The full image is scaled to a 50x50 thumbnail and then recycled, so bigPic must not be
        // used after recycle().
        final Bitmap bigPic = AndroidUtils.getBitMBitmap(shareData.imgUrl);
        if (bigPic != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bigPic, THUMB_SIZE, THUMB_SIZE, true);
            bigPic.recycle();
            // An empty thumbnail is replaced by the app icon in setDefaultShareThumb.
            msg.thumbData = setDefaultShareThumb(AndroidUtils.bmpToByteArray(thumbBmp, true));
        } else {
            msg.thumbData = setDefaultShareThumb(null);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // true selects the timeline and false a one-to-one chat session.
        req.scene = scene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        API().sendReq(req);

    }


    /**
     *调用之前需要判断是否安装微信
     * 分享图片
     *
     * @param shareImg 分享图片的路径
     * @param scene    分享场景：好友,朋友圈
     */
    public void shareImage(String shareImg, boolean scene) {
        // This method does no install check; the javadoc leaves that to the caller. The full image
        // goes into the message, and a 50x50 copy becomes the thumbnail before the original is
        // recycled.
        Bitmap imgBitmap = AndroidUtils.getStorePic(mContext, shareImg);
        WXImageObject imgObj = new WXImageObject(imgBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = Bitmap.createScaledBitmap(imgBitmap, THUMB_SIZE, THUMB_SIZE, true);//缩略图
        imgBitmap.recycle();
        msg.thumbData = AndroidUtils.bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        API().sendReq(req);

    }


    /**
     * 未安装微信时提示并返回true
     */
    private boolean hasWechat() {
        // A null API handle counts as installed, so the method returns false and the caller goes
        // on.
        if (wxApi != null && !wxApi.isWXAppInstalled()) {
            ToastUtil.showToast("请安装微信！");
            return true;
        }
        return false;
    }


    /*
     * 设置默认的分享链接
     */
    private String setDefaultShareUrl(String link) {
        // An empty link is replaced by a fixed default address.
        if (StringUtils.isEmpty(link)) {
            link = "http://wx.example/";
        }
        return link;
    }

    /**
     * 设置默认的分享标题
     */
    private String setDefaultShareTitle(String title) {
        if (StringUtils.isEmpty(title)) {
            // An empty title becomes the app name string resource.
            title = ResourceUtil.getString(R.string.app_name);
        }
        return title;
    }

    /**
     * 设置默认的分享图片
     */
    private byte[] setDefaultShareThumb(byte[] thumbData) {
        if (thumbData == null || thumbData.length == 0) {
            // The app icon drawable is decoded and converted again on each call that gets no
            // thumbnail bytes.
            thumbData = AndroidUtils.bmpToByteArray(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_app), true);
        }
        return thumbData;
    }

    private static String buildTransaction(final String type) {
        // The tag is the type followed by the current time in milliseconds, so type "img" at 12345
        // ms gives "img12345". A null type gives the bare number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
