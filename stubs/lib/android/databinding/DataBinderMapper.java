/*
 * Stand-in for the Android data binding runtime's android.databinding.DataBinderMapper (no
 * registry serves a runtime version that fits the app's binding classes).
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding class. Each module has one; DataBindingUtil asks them
 * in turn, and a mapper that does not know a layout answers null.
 */
public abstract class DataBinderMapper {

    /**
     * Builds the binding for a layout with one root view, or returns null for a layout this mapper
     * does not know.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Builds the binding for a merge layout, whose views were added to the parent one by one.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /**
     * The mappers of the modules this one uses; DataBindingUtil asks them too. None by default.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
