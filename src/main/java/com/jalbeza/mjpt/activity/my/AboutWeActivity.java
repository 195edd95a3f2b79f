/*
 * Static about screen that inflates activity_about_we, sets its title and loads nothing.
 */
package com.jalbeza.mjpt.activity.my;

import android.os.Bundle;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.binding.AboutBinding;

public class AboutWeActivity extends ActionBarActivity<AboutBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);

        initTitle();
    }

    private void initTitle() {
        setTitle(getString(R.string.about_we));
    }

}
