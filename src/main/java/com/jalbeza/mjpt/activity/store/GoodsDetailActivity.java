/*
 * Shows one goods item: the id from the launching intent drives a detail request, and its response
 * fills the banner, the text fields and an HTML description in a WebView. The add-to-cart and buy
 * buttons share one rule. Goods with attributes open a GoodsAttrDialog, which is created once and
 * reused. Goods without attributes send a quantity of one straight to the cart request or to
 * finishWithGoods. Every handler reads the goodsDetail field set by the response, and back presses
 * walk the WebView history before the page closes.
 */
package com.jalbeza.mjpt.activity.store;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.my.GoodsTwoBean;
import com.jalbeza.mjpt.bean.store.GoodsDetailBean;
import com.jalbeza.mjpt.binding.AbstractBuyBarBinding;
import com.jalbeza.mjpt.binding.ProductDetailBinding;
import com.jalbeza.mjpt.binding.ToolbarBaseBinding;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.BannerUtils;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.MyChormeClient;
import com.jalbeza.mjpt.utils.MyWebViewClient;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.views.ObservableScrollView;
import com.jalbeza.mjpt.views.OnScrollChangedListener;
import com.jalbeza.mjpt.views.dialogs.GoodsAttrDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 *
 */
public class GoodsDetailActivity extends ActionBarActivity<ProductDetailBinding> implements OnScrollChangedListener {
    protected ToolbarBaseBinding toolbarBinding;
    private AbstractBuyBarBinding bottomBinding;

    /**
     * Parsed from the "id" extra. It stays 0 when that extra is empty or absent, and the 0 is
     * still sent to the detail request as long as extras exist.
     */
    private int goodsId;
    private GoodsDetailBean goodsDetail;
    private BannerUtils bannerUtils;
    /**
     * Built on the first attribute-dialog open and then kept, so later opens reuse the same
     * dialog, listener and goodsDetail reference.
     */
    private GoodsAttrDialog attributeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_detail);
        setActionBarVisibility(View.GONE);
        initToolbar();
        initBottomBar();
        // Created before initData starts the request, because the response handler's setBanner
        // call uses it.
        bannerUtils = new BannerUtils(this);
        initData();
        initWebView();
    }

    protected void initToolbar() {
        // Inflated against topLayout with attachToRoot false, so it gets that parent's layout
        // params without being attached; the next line adds it explicitly.
        toolbarBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_tool_bar,
                binding.topLayout,
                false);
        binding.topLayout.addView(toolbarBinding.getRoot());
        binding.topLayout.setBackgroundResource(R.color.translucent);
    }

    private void initWebView() {
        AndroidUtils.setLinearChildViewSize(binding.banner, 1.63f);
        AndroidUtils.setWebViewSettingOne(binding.contentWebView);
        binding.contentWebView.setWebChromeClient(
                new MyChormeClient(binding.progressBar));
        binding.contentWebView.setWebViewClient(new MyWebViewClient());
    }

    protected void initBottomBar() {
        // Inflated with no parent, so no layout params come from bottomLayout; the explicit
        // full-width, 50 dp LinearLayout params below give it its size.
        bottomBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_goods_detail_bottom,
                null,
                false);
        binding.bottomLayout.addView(bottomBinding.getRoot());
        bottomBinding.rootLayout.setLayoutParams(new LinearLayout.
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtils.dp2px(50)));
    }

    @Override
    protected void initData() {
        super.initData();
        // Listeners and the detail request are set up only when extras exist; without extras the
        // page stays empty and the buttons have no handlers.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getInt("id");
            bindListeners();
            loadGoodsDetail();
        }
    }

    private void loadGoodsDetail() {
        RetrofitOther.getInstance().getGoodsDetail(goodsId, new MyObserver<GoodsDetailBean>() {
            @Override
            protected void onSuccess(BaseResponse<GoodsDetailBean> t) {
                // Stored first because setBanner, bindGoodsInfo and every click handler read this
                // field.
                goodsDetail = t.getData();
                setBanner();
                bindGoodsInfo();
                if (!StringUtils.isEmpty(goodsDetail.content)) {
                    // The description is HTML text, loaded with a null base URL after
                    // StringUtils.setJsPictureFull rewrites it; an empty description leaves the
                    // WebView blank.
                    binding.contentWebView.loadDataWithBaseURL(null,
                            StringUtils.setJsPictureFull(goodsDetail.content),
                            "text/html", "UTF-8", null);
                }
            }
        });
    }

    private void setBanner() {
        // album holds comma-separated entries, so "a.jpg,b.jpg" becomes two banner pages.
        bannerUtils.setBannerData(binding.banner,
                goodsDetail.album.split(","), true);
    }

    private void bindGoodsInfo() {
        binding.describeText.setText(goodsDetail.describe);
        binding.nameText.setText(goodsDetail.goods_name);

        binding.priceText.setText(getString(R.string.yuan_xxx, goodsDetail.shop_price));
        binding.remainText.setText(getString(R.string.stock_xxx_jian, goodsDetail.stock));
        //划线价
        binding.marketPriceText.setText(getString(R.string.yuan_xxx, goodsDetail.market_price));
        // setFlags replaces every paint flag, anti-aliasing included, which is why the next line
        // switches anti-aliasing back on.
        binding.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.marketPriceText.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void bindListeners() {
        bottomBinding.addCartButton.setOnClickListener(this::onCartClick);
        bottomBinding.nowBuyButton.setOnClickListener(this::onBuyClick);
        // The float button appears only once extras were found and the handlers were bound.
        binding.floatButton.setVisibility(View.VISIBLE);
    }

    private void onCartClick(View view) {
        if (goodsDetail == null) {
            return;
        }
        // A non-empty attribute list sends the user to the dialog to pick attributes; otherwise
        // one unit goes to the cart with no attribute array.
        if ((goodsDetail.attribute != null && goodsDetail.attribute.size() > 0)) {
            showAttributeDialog();
        } else {
            addToCart(1, null);
        }
    }

    private void onBuyClick(View view) {
        if (goodsDetail == null) {
            return;
        }
        // Uses the same attribute test as the cart button; without attributes, one unit is passed
        // to finishWithGoods.
        if ((goodsDetail.attribute != null && goodsDetail.attribute.size() > 0)) {
            showAttributeDialog();
        } else {
            finishWithGoods(1, null);
        }
    }

    private void showAttributeDialog() {
        if (attributeDialog == null) {
            attributeDialog = new GoodsAttrDialog(this, goodsDetail);
            attributeDialog.setOnEventListener(new GoodsAttrDialog.OnAttrEventListener() {
                @Override
                public void onAddToCart(List<GoodsTwoBean.GoodsAttributeBean> goodsAttri, int goodsNum) {
                    // The serialized JSON is used only for logging; the list itself is what gets
                    // passed on.
                    String json = StringUtils.beanList2String(goodsAttri);
                    ILog.print(getPageName() + " :  json= " + json);
                    ILog.print(getPageName() + " :  num= " + goodsNum);
                    // The chosen attributes are converted to an org.json array here because the
                    // cart request takes a JSONArray.
                    addToCart(goodsNum, toJsonArray(goodsAttri));
                }

                @Override
                public void onBuyNow(List<GoodsTwoBean.GoodsAttributeBean> goodsAttri, int goodsNum) {
                    String json = StringUtils.beanList2String(goodsAttri);
                    ILog.print(getPageName() + " :  json= " + json);
                    ILog.print(getPageName() + " :  num= " + goodsNum);
                    finishWithGoods(goodsNum, goodsAttri);
                }
            });
        }
        attributeDialog.show();
    }

    //  选中商品转json后关闭页面
    private void finishWithGoods(int goods_number, List<GoodsTwoBean.GoodsAttributeBean> goods_attribute) {
        // Packs goodsId, the count and the chosen attributes into a GoodsTwoBean and serializes it
        // with Gson under the key "goods", which becomes the page's result; the page then closes.
        Gson gson = new Gson();
        GoodsTwoBean goodsTwoBean = new GoodsTwoBean();
        goodsTwoBean.goods_id = goodsId;
        goodsTwoBean.goods_number = goods_number;
        goodsTwoBean.goods_attribute = goods_attribute;
        Bundle bundle = new Bundle();
        String json = gson.toJson(goodsTwoBean);
        bundle.putString("goods", json);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    private void addToCart(int goods_number, JSONArray attribute) {
        // The observer is a plain MyObserver with no success override, so nothing on this page
        // reacts to the response.
        RetrofitMy.getInstance().postAddShoppingCart(goodsId, goods_number, attribute, new MyObserver<>());
    }

    // 已选属性 转json
    private JSONArray toJsonArray(List<GoodsTwoBean.GoodsAttributeBean> goodsAttri) {
        // Each selected attribute becomes one JSON object with six fields; an empty list gives an
        // empty array.
        JSONArray ja = new JSONArray();
        for (GoodsTwoBean.GoodsAttributeBean a :
                goodsAttri) {
            JSONObject attr = new JSONObject();
            try {
                attr.put("goods_id", a.goods_id);
                attr.put("goods_number", a.goods_number);
                attr.put("attr_id", a.attr_id);
                attr.put("attr_text", a.attr_text);
                attr.put("attr_value_id", a.attr_value_id);
                attr.put("attr_value_text", a.attr_value_text);
            } catch (JSONException e) {
                // On a JSONException the loop stops, so the array keeps only the attributes before
                // the failing one, and the failing one is dropped.
                e.printStackTrace();
                break;
            }
            ja.put(attr);
        }
        return ja;
    }

    /**
     * Scroll changes are received but ignored.
     */
    @Override
    public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {
    }

    @Override
    protected void goBack() {
        // Web history comes first, so links followed inside the description are backed out one at
        // a time before the page closes.
        if (binding.contentWebView.canGoBack()) {//canGoBack()表示是否可以后退,true表示可以后退
            binding.contentWebView.goBack();//执行后退
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键返回上一页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the framework's default back handling never
            // runs.
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
