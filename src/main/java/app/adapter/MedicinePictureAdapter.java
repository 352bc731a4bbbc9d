/*
 * Shows picture thumbnails from a caller-owned list of picture models in a RecyclerView. While
 * that list holds fewer than five entries, one extra trailing cell is added for adding a picture.
 * Each bound cell sends clicks on its delete icon and on its whole frame to one ActivityCallback,
 * together with the bound position. The caller tells the two apart by the clicked view, and tells
 * the add cell apart by a position equal to the list size. The editable flag decides whether
 * delete icons show, and changing it through setEditable rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ActivityCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.MedicinePictureModel;

import java.util.List;

public final class MedicinePictureAdapter extends RecyclerView.Adapter<MedicinePictureAdapter.PictureViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list appear after a notify call;
     * getItemCount reads its size each time.
     */
    public final List<MedicinePictureModel> pictures;
    public boolean editable;
    public final Context context;
    /**
     * May stay null; both click handlers check for null and then do nothing.
     */
    public ActivityCallback itemClickListener;

    public MedicinePictureAdapter(List<MedicinePictureModel> pictureList,Context context) {
        this.pictures = pictureList;
        this.context = context;
        editable = true;
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        // A position equal to the list size can only be the trailing add cell, which getItemCount
        // supplies only while fewer than five pictures exist.
        if (pictures.size() == position) {
            // 末尾的“添加图片”项
            ImageView ivDelete = holder.getDeleteButton();
            ivDelete.setVisibility(View.GONE);
            ImageView ivAdd = holder.getAddButton();
            ivAdd.setVisibility(View.VISIBLE);
            ImageView ivAddPicture = holder.getPictureView();
            if (ivAddPicture != null) {
                ivAddPicture.setVisibility(View.INVISIBLE);
            }

            FrameLayout layout = holder.getLayout();
            // Background is set in both branches because holders are recycled: a holder last used
            // for the add cell would otherwise keep its gray shape when rebound to a picture, and
            // resource 0 clears it.
            layout.setBackgroundResource(R.drawable.shape_rectangle_8_solid_gray_fb);
        } else {
            ImageView ivPicture = holder.getPictureView();
            if (ivPicture != null) {
                ivPicture.setVisibility(View.VISIBLE);
            }

            ImageView ivAdd = holder.getAddButton();
            ivAdd.setVisibility(View.GONE);
            FrameLayout layout = holder.getLayout();
            layout.setBackgroundResource(0);

            ImageView ivDelete = holder.getDeleteButton();
            ivDelete.setVisibility(View.VISIBLE);

            // 优先加载本地路径，否则加载网络地址
            if (!TextUtils.isEmpty(pictures.get(position).getPicturePath())) {
                // Glide.with(context) ties the request to that context's lifecycle, and
                // into(target) replaces any earlier load still aimed at this recycled ImageView.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(pictures.get(position).getPicturePath());
                ImageView target = holder.getPictureView();

                requestBuilder.into(target);
            } else {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(pictures.get(position).getPictureUrl());
                ImageView target = holder.getPictureView();

                requestBuilder.into(target);
            }
            // This last write decides the delete icon: it is visible only while editable,
            // overriding the VISIBLE set above.
            ivDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
        // Both listeners pass the position captured at this bind, so it holds until the row is
        // rebound. On the add cell the delete icon is GONE, so only the frame reports a position
        // equal to pictures.size().
        holder.getDeleteButton().setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(v, position);
            }
        });
        holder.getLayout().setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pic, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Worked example: 3 pictures give 4 cells (0 to 2 are pictures, 3 is the add cell); 5
        // pictures give 5 cells and no add cell.
        return pictures.size() < 5 ? pictures.size() + 1 : pictures.size();
    }

    public final void setItemClickListener(ActivityCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinding every row makes each picture cell re-read editable for its delete icon.
        notifyDataSetChanged();
    }

    public static final class PictureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView pictureView;
        public final ImageView deleteButton;
        public final ImageView addButton;
        public final FrameLayout layout;

        /**
         * Looks up the four item_pic views once per holder; binding null-checks only the picture
         * view and uses the others directly.
         */
        public PictureViewHolder(View view) {
            super(view);
            this.pictureView = view.findViewById(R.id.ivPicture);
            this.deleteButton = view.findViewById(R.id.ivDelete);
            this.addButton = view.findViewById(R.id.ivAdd);
            this.layout = view.findViewById(R.id.flItem);
        }

        public FrameLayout getLayout() {
            return layout;
        }

        public ImageView getAddButton() {
            return addButton;
        }

        public ImageView getDeleteButton() {
            return deleteButton;
        }

        public ImageView getPictureView() {
            return pictureView;
        }
    }
}
