/*
 * Gives a subclass-built binding final access to a picture card's image and its good, talk and
 * title text views.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractCardPictureBinding extends ViewDataBinding {
  @NonNull
  public final TextView good;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView talk;

  @NonNull
  public final TextView title;

  /**
   * The picture comes first here although good is declared first, so positional arguments must
   * follow this parameter list, not the field order.
   */
  protected AbstractCardPictureBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, ImageView picture, TextView good, TextView talk, TextView title) {
    super(bindingComponent, root_, localFieldCount);
    this.picture = picture;
    this.good = good;
    this.talk = talk;
    this.title = title;
  }
}
