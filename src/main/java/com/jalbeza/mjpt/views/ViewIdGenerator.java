package com.jalbeza.mjpt.views;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
    /**
     * Generate a value suitable for use in {@link View#setId}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    @SuppressLint("NewApi")
    public static int generateId() {
        // API 17 and later use the platform generator; older versions use this CAS loop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            for (; ; ) {
                final int result = nextId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                // Keeps generated IDs at or below 0x00FFFFFF, below the range aapt assigns, and
                // skips 0, which is not a valid view ID.
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                // Retries if another thread changed the counter in between, so two callers never
                // get the same value.
                if (nextId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    private static final AtomicInteger nextId = new AtomicInteger(1);
}
