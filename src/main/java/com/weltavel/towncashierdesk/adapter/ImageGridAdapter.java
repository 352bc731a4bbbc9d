/*
 * Shows picked image paths in a grid that ends with an add tile, up to nine images. getItemCount
 * adds one extra position while there are fewer than nine images. onBindViewHolder draws that
 * extra position as the add icon without a delete button, and every other position as its loaded
 * image with a delete button. Image and delete taps both go to the listener with the tapped view
 * and position, so the listener tells them apart by view id and by whether the position equals the
 * list size.
 */
package com.weltavel.towncashierdesk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickPositionListener;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    private ArrayList<String> mList;
    private Context mContext;
    private ViewClickPositionListener mListener;

    public ImageGridAdapter(ArrayList<String> list, Context context) {
        mList = list;
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_picture, iv_delete;

        public ViewHolder(View view) {
            super(view);
            iv_picture = view.findViewById(R.id.imageitem);
            iv_delete = view.findViewById(R.id.deleteitem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.image_suggest_item, parent, false);
        ImageGridAdapter.ViewHolder holder = new ImageGridAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position equals the list size only on the extra add tile. For example, 3 images give
        // 4 items: positions 0 to 2 are images and position 3 is the add tile.
        if (mList.size() == position) {
            holder.iv_delete.setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.feedback_tianjia).into(holder.iv_picture);
        } else {
            Glide.with(mContext).load(mList.get(position)).into(holder.iv_picture);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        // The delete listener is attached even on the add tile, where the GONE button cannot be
        // tapped.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setListener has been called.
                if (mListener != null) {
                    mListener.clickViewListener(view, position);
                }
            }
        });
        holder.iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.clickViewListener(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        //最多添加9张图
        if (mList.size() <9) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }
    public void setListener(ViewClickPositionListener listener){
        mListener=listener;
    }
}
