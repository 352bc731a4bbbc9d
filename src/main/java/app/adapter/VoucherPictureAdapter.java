/*
 * Lists voucher pictures from local paths, with a trailing add tile while fewer than nine are
 * present. Each bind loads either the picture or the add icon into the same image view and shows
 * the delete icon only for real pictures. Delete and picture taps both go to one callback with the
 * view and position; each path checks for a null callback first.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ActivityCallback;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.UploadPictureModel;

import java.util.List;

public class VoucherPictureAdapter extends RecyclerView.Adapter<VoucherPictureAdapter.UploadPictureViewHolder> {
    public List<UploadPictureModel> pictureList;

    public ActivityCallback onItemClickListener;
    public Context context;

    public VoucherPictureAdapter(List<UploadPictureModel> pictureList, Context context) {
        this.pictureList = pictureList;
        this.context = context;
    }

    @Override
    public UploadPictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_picture2, viewGroup, false);
        return new UploadPictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UploadPictureViewHolder holder, final int position) {
        // The slot after the last picture loads the add icon into the picture view, so the
        // recycled view's old image is replaced and its delete icon hidden.
        if (pictureList.size() == position) {
            holder.deleteView.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.ic_upload_add).into(holder.pictureView);
        } else {
            Glide.with(context).load(pictureList.get(position).getPicturePath()).into(holder.pictureView);
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        holder.deleteView.setOnClickListener(v -> notifyItemClick(position, v));

        holder.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the callback through the static getListener, which returns the same
                // field that notifyItemClick checks.
                if (getListener(VoucherPictureAdapter.this) != null) {
                    getListener(VoucherPictureAdapter.this).onItemClick(v, position);
                }
            }
        });
    }

    public static ActivityCallback getListener(final VoucherPictureAdapter ref) {
        return ref.onItemClickListener;
    }

    private void notifyItemClick(int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(ActivityCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Below nine pictures one extra item is counted for the add tile; for example, 8 pictures
        // give 9 items and 9 pictures give 9.
        if (pictureList.size() < 9) {
            return pictureList.size() + 1;
        } else {
            return pictureList.size();
        }
    }

    public class UploadPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView pictureView;
        public ImageView deleteView;

        public UploadPictureViewHolder(View view) {
            super(view);
            pictureView = view.findViewById(R.id.picture_view);
            deleteView = view.findViewById(R.id.iv_delete);
        }
    }
}
