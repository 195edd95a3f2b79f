/*
 * Holds the views of a message push form as public final fields: title and content EditTexts, a
 * RecyclerView and the push Button. The constructor forwards the binding component, root and
 * observable field count to ViewDataBinding, then stores the four views.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class PushMessageBinding extends ViewDataBinding {
  @NonNull
  public final Button pushButton;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final RecyclerView recyclerView;

  protected PushMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      Button pushButton, EditText contentEdit, EditText titleEdit, RecyclerView recyclerView) {
    super(bindingComponent, root_, localFieldCount);
    this.pushButton = pushButton;
    this.contentEdit = contentEdit;
    this.titleEdit = titleEdit;
    this.recyclerView = recyclerView;
  }
}
