/*
 * Gives a form layout's six views to callers as final, non-null fields: a submit Button, a
 * CheckBox, an EditText and three RadioButtons. The constructor passes the component, root and
 * observed-field count to ViewDataBinding, then stores each view once.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

public abstract class PollOptionsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btSubmit;
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final EditText etOther;
    @NonNull
    public final RadioButton rbt1;
    @NonNull
    public final RadioButton rbt2;
    @NonNull
    public final RadioButton rbt3;

    /**
     * Views are bound to fields by argument position, in the declared order.
     */
    protected PollOptionsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btSubmit
        , CheckBox cbSelect
        , EditText etOther
        , RadioButton rbt1
        , RadioButton rbt2
        , RadioButton rbt3) {
        super(bindingComponent, root, localFieldCount);
        this.btSubmit = btSubmit;
        this.cbSelect = cbSelect;
        this.etOther = etOther;
        this.rbt1 = rbt1;
        this.rbt2 = rbt2;
        this.rbt3 = rbt3;
    }
}
