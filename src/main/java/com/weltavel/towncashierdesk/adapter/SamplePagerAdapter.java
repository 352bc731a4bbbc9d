/*
 * Pages through image paths in a ViewPager, each page a zoomable PhotoView built on demand and
 * loaded by Glide. A tap on a page reports the page position and the tapped view to the callback
 * set by setAdapterCallBack, if there is one. Pages are added to the container in instantiateItem
 * and removed in destroyItem. isViewFromObject matches them by identity because the view itself is
 * the page key.
 */
package com.weltavel.towncashierdesk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.weltavel.towncashierdesk.utils.interfaces.AdapterCallBackListener;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SamplePagerAdapter extends PagerAdapter {

    /**
     * Image paths in page order; getCount and instantiateItem both read this list.
     */
    private ArrayList<String> sDrawables = null;

    private Context context;

    AdapterCallBackListener mListener;

    public SamplePagerAdapter(Context context, ArrayList<String> imgList) {
        this.sDrawables = imgList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sDrawables.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        Glide.with(context).load(sDrawables.get(position)).apply(SystemUtils.getPicSetting()).into(photoView);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (mListener != null) {
                    mListener.setCallBack(position, view);
                }
            }
        });
        // Each page fills the whole container.
        container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key and the page view are the same object, so a reference comparison is enough.
        return view == o;
    }

    public void setAdapterCallBack(AdapterCallBackListener listener) {
        mListener = listener;
    }
}
