/*
 * Shows a swipeable gallery of the image URLs passed in the intent, opening on the given position.
 * Tapping any photo closes the screen.
 */
package com.weltavel.towncashierdesk.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.HackyViewPager;

import java.util.ArrayList;

import app.callback.PhotoTapListener;

import app.adapter.PhotoPagerAdapter;

import statusbar.StatusBarUtils;

/**
 * 图片浏览页面
 */
public class PhotoListActivity extends MvpBaseActivity {

    public ViewPager viewPager;

    @Override
    public int createContentView() {
        return R.layout.activity_photo_list;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(PhotoListActivity.this,
                getResources().getColor(R.color.bg_2));
    }

    @Override
    public void initPresenter(boolean isRefresh) {

    }

    @Override
    public void initViews() {
        ArrayList<String> imageUrls = new ArrayList<>();
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        setContentView(viewPager);

        // Replaces the empty list created above, and the result is null when the intent has no
        // "imageUrls" extra.
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        // Starts at the first image when no position is passed.
        final int currentPosition = getIntent().getIntExtra("position", 0);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, imageUrls);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        adapter.setTapListener(new PhotoTapListener() {
            @Override
            public void onTap(int index, View view) {
                // A tap on any page closes the gallery, whatever its index.
                finish();
            }
        });
    }
}
