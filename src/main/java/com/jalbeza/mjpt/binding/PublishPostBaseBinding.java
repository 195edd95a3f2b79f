/*
 * Stores one button, two edit texts and one image view as public final fields. Each is assigned
 * once in the constructor after ViewDataBinding is set up with the component, root and field
 * count. talkEdit and titleEdit share a type, so a subclass must pass them in the declared order,
 * talk before title.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class PublishPostBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button nextButton;
    @NonNull
    public final EditText talkEdit;
    @NonNull
    public final EditText titleEdit;
    @NonNull
    public final ImageView pictureView;

    protected PublishPostBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                     int localFieldCount, Button nextButton, EditText talkEdit, EditText titleEdit,
                                     ImageView pictureView) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.talkEdit = talkEdit;
        this.titleEdit = titleEdit;
        this.pictureView = pictureView;
    }
}
