/*
 * The test reads the data-binding mapper's private layout table by reflection and inflates each
 * listed layout with an inflater taken from a Robolectric-built activity. After inflation, each
 * non-static View field declared on the binding class or its superclasses below ViewDataBinding
 * must be filled. Every empty field is collected and all of them are reported together. The number
 * of binding layouts is pinned at 76, so adding or removing one also means changing that number.
 */
package com.jalbeza.mjpt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout the app's binding mapper knows inflates into its binding class with no view missing. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsBindTest {

    @Test
    public void everyBindingLayoutFillsEveryViewField() throws Exception {
        Field lookup = DataBinderMapperImpl.class.getDeclaredField("LAYOUT_ID_LOOKUP");
        lookup.setAccessible(true);
        // The table is a static field, hence get(null), and its keys are layout resource ids.
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).create().get());
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            assertNotNull(name, binding);
            // Walking up to ViewDataBinding covers both the generated base and implementation
            // classes while leaving out the library's own fields.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())) continue;
                    f.setAccessible(true);
                    if (f.get(binding) == null) missing.add(name + ": " + c.getSimpleName() + "." + f.getName());
                }
            }
        }
        // The message carries the count and every missing field, so one run shows all failures at
        // once.
        assertTrue(layouts.size() + " layouts; missing views: " + missing, layouts.size() == 76 && missing.isEmpty());
    }
}
