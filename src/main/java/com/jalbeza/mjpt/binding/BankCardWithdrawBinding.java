/*
 * Gives a layout's nine views to callers as final, non-null fields, so they can be reached without
 * lookups by id. The fields are two text buttons, a BandCardEditText, two EditTexts, two
 * ImageViews and two LinearLayout rows. A subclass finds the views and passes them to the
 * constructor. The constructor hands the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each view once.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.views.BandCardEditText;

public abstract class BankCardWithdrawBinding extends ViewDataBinding {


    // views
    @NonNull
    public final TextView btAllGet;
    @NonNull
    public final TextView btSubmit;
    @NonNull
    public final BandCardEditText etBank;
    @NonNull
    public final EditText etMoney;
    @NonNull
    public final EditText etZfb;
    @NonNull
    public final ImageView ivImg1;
    @NonNull
    public final ImageView ivImg2;
    @NonNull
    public final LinearLayout llPayType1;
    @NonNull
    public final LinearLayout llPayType2;

    /**
     * The view arguments must come in the declared order, because each one is assigned to the
     * field of the same position. localFieldCount is the number of observable variables the
     * ViewDataBinding base tracks for this layout.
     */
    protected BankCardWithdrawBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btAllGet
        , TextView btSubmit
        , BandCardEditText etBank
        , EditText etMoney
        , EditText etZfb
        , ImageView ivImg1
        , ImageView ivImg2
        , LinearLayout llPayType1
        , LinearLayout llPayType2) {
        super(bindingComponent, root, localFieldCount);
        this.btAllGet = btAllGet;
        this.btSubmit = btSubmit;
        this.etBank = etBank;
        this.etMoney = etMoney;
        this.etZfb = etZfb;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.llPayType1 = llPayType1;
        this.llPayType2 = llPayType2;
    }
}
