/*
 * Shows a list of image paths or URLs. Glide loads each one into the row's image view,
 * centre-cropped with rounded corners.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageAdapter extends BaseQuickAdapter<String, ImageAdapter.ImageViewHolder> {
    public ImageAdapter( int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public class ImageViewHolder extends BaseViewHolder {

        public ImageView imageView;


        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.logo_imv);

        }
    }
    @Override
    public void convert(ImageAdapter.ImageViewHolder holder, String path) {
        // The corner radius is 8dp, turned into pixels for the current screen by
        // KeyboardUtils.dp2px. The options are rebuilt on each bind.
        RequestOptions cropTransOption = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(KeyboardUtils.dp2px(mContext, 8.0F)));
        Glide.with(mContext)
                .load(path)
                .apply(cropTransOption)
                .into(holder.imageView);

    }

}
