/*
 * Shows a product spec sheet with the goods' cover, name and price. It builds one radio-group row
 * per attribute and lets the user set a quantity up to the goods' stock. On buy-now or add-to-cart
 * it walks the rendered rows and collects the checked value of every attribute into attrList. It
 * calls the OnAttrEventListener only when every attribute was picked. Rows and goods.attribute are
 * matched by position, so collectSelectedAttrs relies on the order in which renderAttributes adds
 * them.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.ProductSpecBinding;
import com.jalbeza.mjpt.binding.RadioGroupBindingBase;
import com.jalbeza.mjpt.bean.my.GoodsTwoBean;
import com.jalbeza.mjpt.bean.store.GoodsDetailBean;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.FlexRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttrDialog extends BaseDialog {
    private ProductSpecBinding binding;
    private GoodsDetailBean goods;
    private int quantity = 1;
    /**
     * Rebuilt on each buy or cart tap; its size tells whether every attribute was chosen.
     */
    private List<GoodsTwoBean.GoodsAttributeBean> attrList;
    private OnAttrEventListener listener;

    public GoodsAttrDialog(Context context, GoodsDetailBean goods) {
        super(context);
        this.goods = goods;
    }

    @Override
    protected void initContent() {
        attrList = new ArrayList<>();
        binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_goods_attr, null, false);
        setContentView(binding.getRoot());
        binding.btClose.setOnClickListener(this::onCancelClick);

        GlideUtil.loadHtImage(context, goods.cover, binding.ivPicture);
        binding.tvName.setText(goods.goods_name);
        binding.tvPrice.setText(context.getString(R.string.yuan_xxx, goods.shop_price));

        binding.btCbAdd.setOnClickListener(this::onPlusClick);
        binding.btCbSub.setOnClickListener(this::onMinusClick);

        renderAttributes();
        binding.btAddCart.setOnClickListener(this::onAddToCartClick);
        binding.btNowBuy.setOnClickListener(this::onBuyNowClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onPlusClick(View v) {
        // Example: with stock 5 and quantity 5 the check is 6 <= 5, which fails, so the tap is
        // ignored without a toast.
        if (quantity + 1 <= goods.stock) {
            quantity++;
            binding.tvCbNum.setText("" + quantity);
        }
    }

    private void onMinusClick(View v) {
        if (quantity - 1 > 0) {
            quantity--;
            binding.tvCbNum.setText("" + quantity);
        }
    }

    private void onBuyNowClick(View v) {
        collectSelectedAttrs();
        // A missing choice makes collectSelectedAttrs return early with fewer entries, so the
        // sizes differ and the listener is skipped.
        if (attrList.size() == goods.attribute.size()) {
            listener.onBuyNow(attrList, quantity);
        }
    }

    private void onAddToCartClick(View v) {
        collectSelectedAttrs();
        if (attrList.size() == goods.attribute.size()) {
            listener.onAddToCart(attrList, quantity);
        }
    }

    private void collectSelectedAttrs() {
        attrList.clear();
        // Counts the FlexRadioGroups found so far to give the matching position in
        // goods.attribute; starting at -1 makes the first group map to 0.
        int index = -1;
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            // Each row is cast to ViewGroup, and only its FlexRadioGroup children count as
            // attributes.
            ViewGroup group = (ViewGroup) binding.llContent.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                if (group.getChildAt(j) instanceof FlexRadioGroup) {
                    index++;
                    GoodsTwoBean.GoodsAttributeBean attr = new GoodsTwoBean.GoodsAttributeBean();
                    attr.goods_id = goods.id;
                    // Each entry records the quantity as it is when the button is tapped.
                    attr.goods_number = quantity;
                    attr.attr_id = goods.attribute.get(index).attr_id;
                    attr.attr_text = goods.attribute.get(index).attr_name;

                    FlexRadioGroup radioGroup = (FlexRadioGroup) group.getChildAt(j);
                    int id = radioGroup.getCheckedRadioButtonId();
                    // -1 means nothing is checked in this group: a toast shows and collection
                    // stops, leaving attrList shorter than goods.attribute.
                    if (id == -1) {
                        ToastUtil.showToast("请勾选完商品属性！");
                        return;
                    }
                    attr.attr_value_text = radioGroup.getRadioButton(id).getText().toString();
                    // The value id is found by matching the button text against attr_values names;
                    // with duplicate names the last match wins, and with no match attr_value_id
                    // keeps its default.
                    for (GoodsDetailBean.AttributeBean.AttrValuesBean bean :
                            goods.attribute.get(index).attr_values) {
                        if (bean.attr_name.equals(attr.attr_value_text)) {
                            attr.attr_value_id = bean.id;
                        }
                    }
                    attrList.add(attr);
                }
            }
        }
    }

    private void renderAttributes() {
        binding.llContent.removeAllViews();
        // With an empty attribute list no rows are added, and both buttons then pass an empty list
        // straight through.
        if (goods == null || goods.attribute == null || goods.attribute.size() <= 0) {
            return;
        }
        for (GoodsDetailBean.AttributeBean bean : goods.attribute) {
            RadioGroupBindingBase attrBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.item_goods_attr, null, false);
            attrBinding.titleView.setText(bean.attr_name);

            if (bean.attr_values != null && bean.attr_values.size() > 0) {
                for (GoodsDetailBean.AttributeBean.AttrValuesBean item : bean.attr_values) {
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    // A 10dp end margin spaces the value buttons in the flex row.
                    lp.setMarginEnd(AndroidUtils.dp2px(10));
                    // Buttons are added in attr_values order and labelled with attr_name, which is
                    // what lets the checked text map back to a value by name.
                    RadioButton btn = (RadioButton) View.inflate(context, R.layout.rbt_green_frame, null);
                    btn.setText(item.attr_name);
                    btn.setLayoutParams(lp);
                    attrBinding.radioGroup.addView(btn);
                }
            }
            binding.llContent.addView(attrBinding.getRoot());
        }
    }

    public interface OnAttrEventListener {
        void onBuyNow(List<GoodsTwoBean.GoodsAttributeBean> attr, int quantity);

        void onAddToCart(List<GoodsTwoBean.GoodsAttributeBean> attr, int quantity);
    }

    public void setOnEventListener(OnAttrEventListener listener) {
        this.listener = listener;
    }
}
