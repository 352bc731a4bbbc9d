/*
 * Renders customer reviews with an avatar, name, time, a read-only five-star rating, text,
 * optional merchant and operator replies, an optional follow-up, an image grid and a source label.
 * For each row, convert sets every optional part to visible or gone, so recycled rows never keep a
 * previous review's content. Photos are shown by a nested RvImageAdapter, and tapping one opens
 * PhotoListActivity at that photo's index. systemAutoView is registered as a child click so the
 * host screen can handle it.
 */
package com.weltavel.towncashierdesk.adapter;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.PhotoListActivity;
import com.weltavel.towncashierdesk.model.CommentListModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.custom_view.RoundImageView;
import com.weltavel.towncashierdesk.utils.custom_view.YStarView;

import app.screenshot.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentListModel.DataBean.ListDataBean, CommentListAdapter.ViewHolder> {

    public class ViewHolder extends BaseViewHolder {
        public RoundImageView avatarView;
        public TextView usernameView;
        public TextView addTimeView;
        public YStarView ratingStar;
        public TextView contentView;
        public RecyclerView imageList;
        public TextView replyContentView;
        public TextView townReplyView;
        public TextView sourceView;
        public TextView systemAutoView;
        public LinearLayout replyLayout;
        public BabushkaText reviewText;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_head);
            usernameView = itemView.findViewById(R.id.tv_username);
            addTimeView = itemView.findViewById(R.id.time_text);
            sourceView = itemView.findViewById(R.id.tv_source);
            ratingStar = itemView.findViewById(R.id.item_ys);
            contentView = itemView.findViewById(R.id.tv_content);
            imageList = itemView.findViewById(R.id.rv_image);
            replyContentView = itemView.findViewById(R.id.tv_reply_content);
            townReplyView = itemView.findViewById(R.id.tv_town_reply);
            systemAutoView = itemView.findViewById(R.id.tv_reply);
            replyLayout = itemView.findViewById(R.id.ll_reply);
            reviewText = itemView.findViewById(R.id.bt_review);
        }
    }

    public CommentListAdapter(int layoutResId, List<CommentListModel.DataBean.ListDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, CommentListModel.DataBean.ListDataBean item) {
        RoundedCornerTransform cornerTransform = new RoundedCornerTransform(mContext, KeyboardUtils.convertDpToPixel(mContext, 6));
        cornerTransform.setCorners(false, false, false, false);

        Glide.with(mContext).load(item.getHeadimgurl()).into(helper.avatarView);
        helper.usernameView.setText(item.getUsername());
        helper.addTimeView.setText(item.getAddtime());

        // Configures the star view on every bind: five stars, the score from p_fenshu, user
        // changes off, and whole stars only.
        helper.ratingStar.setStarCount(5);
        helper.ratingStar.setRating(item.getP_fenshu());
        helper.ratingStar.setChange(false);
        helper.ratingStar.setHalf(false);
        helper.ratingStar.setStarDrawables(R.drawable.ic_full, R.drawable.ic_empty);

        helper.contentView.setText(item.getContent());

        // One span instance is shared by both reply texts below, and each setSpan attaches it to a
        // different SpannableString.
        int color = mContext.getResources().getColor(R.color.primary);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        if (!TextUtils.isEmpty(item.getReply_content())) {
            helper.replyContentView.setVisibility(View.VISIBLE);
            // Colors only the label: indexes 0 to 4 cover the four characters before the
            // full-width colon of the merchant-reply prefix. The colon and the reply text keep the
            // default color.
            SpannableString spannableString = new SpannableString("商家回复：" + item.getReply_content());
            spannableString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.replyContentView.setText(spannableString);
        } else {
            helper.replyContentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTown_reply())) {
            // Here the range 0 to 6 covers the whole six-character operator prefix including its
            // colon, so the colon is colored as well.
            SpannableString spannableString = new SpannableString("运营商回复：" + item.getTown_reply());
            spannableString.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.townReplyView.setText(spannableString);
            helper.townReplyView.setVisibility(View.VISIBLE);
        } else {
            helper.townReplyView.setVisibility(View.GONE);
        }
        // The reply container hides only when both replies are empty. If just one reply exists,
        // the container stays visible and the other line is gone.
        if (TextUtils.isEmpty(item.getReply_content()) && TextUtils.isEmpty(item.getTown_reply())) {
            helper.replyLayout.setVisibility(View.GONE);
        } else {
            helper.replyLayout.setVisibility(View.VISIBLE);
        }

        // clearSpans runs before adding spans so that spans from a previous row do not pile up in
        // the recycled BabushkaText. applySpans then renders the label and the review text, both
        // in orange.
        if (!TextUtils.isEmpty(item.getReview())) {
            helper.reviewText.setVisibility(View.VISIBLE);
            helper.reviewText.clearSpans();
            helper.reviewText.addSpan(new BabushkaText.Span.Builder("追评:").textColor(mContext.getResources().getColor(R.color.review_text_orange)).build());
            helper.reviewText.addSpan(new BabushkaText.Span.Builder(item.getReview()).textColor(mContext.getResources().getColor(R.color.review_text_orange)).build());
            helper.reviewText.applySpans();
        }else {
            helper.reviewText.setVisibility(View.GONE);
        }

        // Builds a new child adapter and a five-column grid on each bind. A null or empty image
        // list hides the grid instead.
        if (item.getImglist() != null && item.getImglist().size() != 0) {
            helper.imageList.setVisibility(View.VISIBLE);
            RvImageAdapter rvImageAdapter = new RvImageAdapter(R.layout.item_rv_image, item.getImglist());
            helper.imageList.setLayoutManager(new GridLayoutManager(mContext, 5));
            helper.imageList.setAdapter(rvImageAdapter);
            // The URLs are copied into an ArrayList so the list can go into the intent as a
            // Serializable extra. position is the tapped index within this review's images.
            rvImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, PhotoListActivity.class);

                    ArrayList<String> urls = new ArrayList<>();
                    urls.addAll(item.getImglist());
                    intent.putExtra("imageUrls", urls);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            helper.imageList.setVisibility(View.GONE);
        }

        // Only source "0" shows the WeChat label; any other value, null included, shows the Alipay
        // label.
        if ("0".equals(item.getSource())) {
            helper.sourceView.setText("来源：微信");
        } else {
            helper.sourceView.setText("来源：支付宝");
        }

        // is_system_auto "1" hides this view, and any other value, null included, shows it. Its
        // click is registered in either case.
        if ("1".equals(item.getIs_system_auto())) {
            helper.systemAutoView.setVisibility(View.GONE);
        } else {
            helper.systemAutoView.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(helper.systemAutoView.getId());
    }
}
