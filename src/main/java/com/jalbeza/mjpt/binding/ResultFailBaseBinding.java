/*
 * Holds a button, an image view and a text view as public final fields. Each is assigned once by
 * the constructor after ViewDataBinding is initialised, and a subclass chooses which found views
 * fill them.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ResultFailBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button resetButton;
    @NonNull
    public final ImageView failIcon;
    @NonNull
    public final TextView resultText;

    protected ResultFailBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                    int localFieldCount, Button resetButton, ImageView failIcon, TextView resultText) {
        super(bindingComponent, root, localFieldCount);
        this.resetButton = resetButton;
        this.failIcon = failIcon;
        this.resultText = resultText;
    }
}
