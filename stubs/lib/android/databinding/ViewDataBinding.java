/*
 * Stand-in for the Android data binding runtime's android.databinding.ViewDataBinding (no
 * registry serves a runtime version that fits the app's binding classes).
 */
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every binding class: holds the root view of an inflated layout, finds the views the
 * binding keeps and runs the binding's pending work on the main thread.
 */
public abstract class ViewDataBinding {

    /**
     * Tag prefix of a bound view that has no id; the number after it is the view's slot.
     */
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * True from requestRebind until the posted run starts, so many requests make one run.
     */
    private boolean mPendingRebind;

    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * Which included layouts a layout holds. The app's layouts include none, so the binding classes
     * always pass null.
     */
    public static class IncludedLayouts {
    }

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /**
     * The outermost view of the layout.
     */
    public View getRoot() {
        return mRoot;
    }

    /**
     * Whether a change waits for executeBindings.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Writes the pending changes to the views.
     */
    protected abstract void executeBindings();

    /**
     * Runs the pending changes now instead of waiting for the main thread's next turn. Asked again
     * while running, it runs once more afterwards.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /**
     * Schedules executePendingBindings on the main thread; requests made before it runs are merged.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUiHandler.post(mRebindRunnable);
    }

    /**
     * Keeps this binding on its root view, where DataBindingUtil.bind finds it again. The binding
     * classes clear the root's "layout/..." tag before calling this, so the tag is free for it.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * The binding kept on a root view by setRootTag, or null.
     */
    static ViewDataBinding getBinding(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Finds the views of a layout by slot: the root in slot 0, each view whose id is a key of
     * viewsWithIds in the slot it maps to, each view tagged "binding_N" in slot N. A slot stays
     * null when its view is missing.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            int index = -1;
            if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
                index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
            } else if (viewsWithIds != null && child.getId() != View.NO_ID) {
                index = viewsWithIds.get(child.getId(), -1);
            }
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }
}
