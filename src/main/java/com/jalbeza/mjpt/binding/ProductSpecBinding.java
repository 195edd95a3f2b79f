/*
 * Gives a product spec layout's seventeen views to callers as final, non-null fields. They are
 * four ConstraintLayout Guidelines, Buttons for cart, quantity and purchase, a close ImageView, a
 * NiceImageView, two plain View lines, a LinearLayout, a LinearLayoutCompat and three TextViews. A
 * subclass passes the views to the constructor in the declared order. The constructor hands the
 * component, root and observed-field count to ViewDataBinding, then stores each view once.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.views.NiceImageView;

public abstract class ProductSpecBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Guideline guidelineBottom;
    /**
     * The Guideline fields are declared apart from one another: guidelineBottom first,
     * guidelineLeft after ivPicture, and guidelineRight and guidelineTop after llContent. The
     * constructor parameters follow that same order.
     */
    @NonNull
    public final Button btAddCart;
    @NonNull
    public final Button btCbAdd;
    @NonNull
    public final Button btCbSub;
    @NonNull
    public final ImageView btClose;
    @NonNull
    public final Button btNowBuy;
    @NonNull
    public final NiceImageView ivPicture;
    /**
     * Like the other guideline fields, this is a Guideline and is typically used as a layout
     * anchor rather than drawn content.
     */
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayoutCompat llContent;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final TextView tvCbNum;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;

    /**
     * There are seventeen view parameters, assigned purely by position. Several share a type, such
     * as four Guidelines and four Buttons, so a swapped argument would still compile.
     */
    protected ProductSpecBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Guideline guidelineBottom
        , Button btAddCart
        , Button btCbAdd
        , Button btCbSub
        , ImageView btClose
        , Button btNowBuy
        , NiceImageView ivPicture
        , Guideline guidelineLeft
        , View line1
        , View line2
        , LinearLayout llBottom
        , LinearLayoutCompat llContent
        , Guideline guidelineRight
        , Guideline guidelineTop
        , TextView tvCbNum
        , TextView tvName
        , TextView tvPrice) {
        super(bindingComponent, root, localFieldCount);
        this.guidelineBottom = guidelineBottom;
        this.btAddCart = btAddCart;
        this.btCbAdd = btCbAdd;
        this.btCbSub = btCbSub;
        this.btClose = btClose;
        this.btNowBuy = btNowBuy;
        this.ivPicture = ivPicture;
        this.guidelineLeft = guidelineLeft;
        this.line1 = line1;
        this.line2 = line2;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.tvCbNum = tvCbNum;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }
}
