/*
 * Shows a swipeable welcome guide with one full-width image page per drawable in welcomeImages.
 * initPager decodes each drawable once into bitmaps, wraps each bitmap in an ImageView and hands
 * the list to GuidePagerAdapter. onPageSelected shows the start button only on the final page;
 * that button opens WXLoginActivity and finishes. The activity holds the decoded bitmaps and
 * recycles them in onDestroy, and Back is ignored.
 */
package com.jalbeza.mjpt.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.WelcomeBinding;
import com.jalbeza.mjpt.base.activity.BaseActivity;
import com.jalbeza.mjpt.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Array order is page order. Its length sets both the page count and which index counts as the
     * last page.
     */
    private static final int[] welcomeImages = new int[]{R.drawable.bg_welcome_1, R.drawable.bg_welcome_2, R.drawable.bg_welcome_3};
    private WelcomeBinding binding;
    /**
     * Index i holds the decoded image for welcomeImages[i]. The array is kept so onDestroy can
     * recycle each bitmap.
     */
    private Bitmap[] bitmaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        StatusBarUtils.setStatusBar(this, false, true);
        StatusBarUtils.setStatusTextColor(this, true);
        skipInit();
        initPager();
    }

    private void initPager() {
        binding.welcomePager.addOnPageChangeListener(this);
        binding.startButton.setOnClickListener(this::onStartClick);
        // A single LayoutParams instance is shared by every page view.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<View> views = new ArrayList<>();
        bitmaps = new Bitmap[welcomeImages.length];
        for (int i = 0, len = welcomeImages.length; i < len; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(lp);
            // FIT_XY stretches each image to the view's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each image is decoded once here and reused for as long as the pager lives.
            bitmaps[i] = BitmapFactory.decodeResource(getResources(), welcomeImages[i]);
            imageView.setImageBitmap(bitmaps[i]);
            views.add(imageView);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(views);
        binding.welcomePager.setAdapter(adapter);
    }

    private void onStartClick(View view) {
        openActivity(WXLoginActivity.class);
        finish();
    }

    private void skipInit() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The start button only shows on the last page
        if (position == welcomeImages.length - 1) {
            // With three images, index 2 shows the button and indexes 0 and 1 hide it. ViewPager
            // does not report the initial page here, so the button's starting visibility comes
            // from the layout.
            binding.startButton.setVisibility(View.VISIBLE);
        } else {
            binding.startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // Back is ignored on the guide screens
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected void onDestroy() {
        // Recycling frees each bitmap's pixel memory; the isRecycled test keeps a bitmap from
        // being recycled twice.
        for (Bitmap bitmap : bitmaps) {
            if (!bitmap.isRecycled())
                bitmap.recycle();
        }
        bitmaps = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * Pager adapter over a fixed list of prebuilt views. The page object returned for each
     * position is the View itself, so isViewFromObject is an identity test.
     */
    class GuidePagerAdapter extends PagerAdapter {

        private List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of failing.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same View instance is added to the container and returned as the page key.
            // Because destroyItem removes that instance, it can be added again when the user
            // swipes back.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }
    }

}
