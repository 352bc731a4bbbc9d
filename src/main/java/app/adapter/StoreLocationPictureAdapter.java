/*
 * Shows up to nine store pictures in a grid, plus a trailing add slot while there is room. Each
 * bind either draws the add slot or loads the picture, from its URL when it has an ID and from its
 * local path otherwise. Taps on the delete icon and on the picture both go to the same callback
 * with the tapped view and the position, so the callback tells the two apart by the view.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ActivityCallback;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreLocationPictureModel;

import java.util.List;

public final class StoreLocationPictureAdapter extends RecyclerView.Adapter<StoreLocationPictureAdapter.PictureViewHolder> {

    public final List<StoreLocationPictureModel> pictureList;

    public ActivityCallback onItemClickListener;
    public final Context context;

    public StoreLocationPictureAdapter(List<StoreLocationPictureModel> pictureList, Context context) {
        this.pictureList = pictureList;
        this.context = context;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_location_picture, viewGroup, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, final int position) {
        // The position one past the last picture is the add slot: the delete and picture views are
        // reset, so a recycled holder that showed a picture reverts to the empty add look.
        if (pictureList.size() == position) {
            holder.getDeleteView().setVisibility(View.GONE);
            holder.getAddView().setVisibility(View.VISIBLE);
            holder.getParentLayout().setBackgroundResource(R.drawable.shape_rectangle_8_solid_gray_fb);
            holder.getPictureView().setImageResource(0);
        } else {
            holder.getAddView().setVisibility(View.GONE);
            holder.getParentLayout().setBackgroundResource(0);

            // A picture with an ID loads from its URL; one without loads from its local path.
            if (!TextUtils.isEmpty(pictureList.get(position).getPictureId())) {
                Glide.with(context).load(pictureList.get(position).getPictureUrl()).into(holder.getPictureView());
            } else {
                Glide.with(context).load(pictureList.get(position).getPicturePath()).into(holder.getPictureView());
            }
            holder.getDeleteView().setVisibility(View.VISIBLE);
        }
        // Both listeners capture the position at bind time and check the callback when tapped, so
        // a listener set later still receives taps.
        holder.getDeleteView().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        holder.getPictureView().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    public final void setOnItemClickListener(ActivityCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Below nine pictures one extra item is counted for the add slot; for example, 3 pictures
        // give 4 items with the slot at position 3. At nine or more, no slot is added.
        if (pictureList.size() < 9) {
            return pictureList.size() + 1;
        } else {
            return pictureList.size();
        }
    }

    /**
     * Looks up the picture, delete, add and parent views once per holder; the getters return those
     * cached views.
     */
    public static final class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView pictureView;
        public ImageView deleteView;
        public ImageView addView;
        public FrameLayout parentLayout;

        public PictureViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.iv_picture);
            pictureView = (ImageView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.iv_delete);
            deleteView = (ImageView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.iv_add);
            addView = (ImageView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.fl_parent);
            parentLayout = (FrameLayout) findViewById4;
        }

        public final FrameLayout getParentLayout() {
            return parentLayout;
        }

        public final ImageView getAddView() {
            return addView;
        }

        public final ImageView getDeleteView() {
            return deleteView;
        }

        public final ImageView getPictureView() {
            return pictureView;
        }
    }
}
