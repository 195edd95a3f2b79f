/*
 * Holds one image view and four text views as public final fields, filled once by the constructor
 * after ViewDataBinding gets the component, root and field count. The four TextView parameters
 * share a type, so only their position decides where each view lands: idCardText first, then
 * nameText, resultText and tipsText.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ResultSuccessBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView successIcon;
    @NonNull
    public final TextView idCardText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView tipsText;

    protected ResultSuccessBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                       int localFieldCount, ImageView successIcon, TextView idCardText, TextView nameText,
                                       TextView resultText, TextView tipsText) {
        super(bindingComponent, root, localFieldCount);
        this.successIcon = successIcon;
        this.idCardText = idCardText;
        this.nameText = nameText;
        this.resultText = resultText;
        this.tipsText = tipsText;
    }
}
