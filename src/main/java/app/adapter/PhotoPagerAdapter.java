/*
 * Shows a pager of zoomable photos loaded from a list of paths. Each page creates a PhotoView,
 * starts a Glide load for its path and adds the view to the container; destroyItem removes it
 * again. A tap on a photo passes the page position and view to the tap listener, if one is set.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.callback.PhotoTapListener;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public ArrayList<String> paths = null;
    public PhotoTapListener tapListener;
    public Context context;


    public PhotoPagerAdapter(Context context, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object returned by instantiateItem is the page view itself, so the view serves as
        // its own key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // A new view is built for every page and removed again in destroyItem, so nothing is reused.
        PhotoView photoView = new PhotoView(container.getContext());

        Glide.with(this.context).load(paths.get(position)).apply(KeyboardUtils.getRequestOptions()).into(photoView);
        // tapListener is read when the tap happens, so a listener set after the page was built
        // still receives taps.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (tapListener != null) {
                    tapListener.onTap(position, view);
                }
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return photoView;
    }

    public void setTapListener(PhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }
}
