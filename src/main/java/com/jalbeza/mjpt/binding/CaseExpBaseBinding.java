/*
 * Exposes two LinearLayout references as public final fields. Each is set once from the
 * constructor arguments after ViewDataBinding's own constructor has run, and a subclass decides
 * which views fill them.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class CaseExpBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout caseLayout;
    @NonNull
    public final LinearLayout expLayout;

    protected CaseExpBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                 int localFieldCount, LinearLayout caseLayout, LinearLayout expLayout) {
        super(bindingComponent, root, localFieldCount);
        this.caseLayout = caseLayout;
        this.expLayout = expLayout;
    }
}
