/*
 * Binds each active-statistic entry to a list row showing a nickname, an expiry line, an avatar
 * and a task progress line. ViewHolder looks up the four views once when a row is created, and
 * convert fills them each time the base adapter binds an item to a row. The avatar is loaded by
 * ImageLoadersKt.loadImage with the adapter's context. The progress line is rebuilt as a
 * BabushkaText from order_count and max_order_count.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.ActiveStatisticListModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

import java.util.List;

import app.screenshot.ImageLoadersKt;

public class ActiveStatisticListAdapter extends BaseQuickAdapter<ActiveStatisticListModel.DataBean, ActiveStatisticListAdapter.ViewHolder> {
    public ActiveStatisticListAdapter(int layoutResId, List<ActiveStatisticListModel.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Caches the row's views by id so convert does not search the view tree on every bind; the
     * fields are assigned only in this constructor.
     */
    public class ViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
        public TextView nickname;
        public ImageView avatar;
        public BabushkaText progressText;
        public TextView expireTime;

        public ViewHolder(View inflate) {
            super(inflate);
            nickname = inflate.findViewById(R.id.tv_nickname);
            avatar = inflate.findViewById(R.id.iv_avatar);
            progressText = inflate.findViewById(R.id.bt_progress_text);
            expireTime = inflate.findViewById(R.id.tv_expire_time);
        }
    }

    @Override
    public void convert(ViewHolder helper, ActiveStatisticListModel.DataBean item) {
        helper.nickname.setText(item.getNickname());
        // The end time is appended after the fixed label exactly as the item holds it, with no
        // formatting; a null value would appear as the text null through string concatenation.
        helper.expireTime.setText("到期时间：" + item.getEnd_time());
        ImageLoadersKt.loadImage(mContext, item.getHeadimgurl(), helper.avatar);
        // Spans are added between reset() and display() in display order, each sized 15dp through dp2px. For
        // order_count 3 and max_order_count 10, the line reads the label, then "3" in the accent
        // color, then "/10单".
        helper.progressText.reset();
        helper.progressText.addSpan(new BabushkaText.Span.Builder("任务进度：")
                .textSize(KeyboardUtils.dp2px(mContext, 15.0F))
                .textColor(mContext.getResources().getColor(R.color.color_333333))
                .build());
        helper.progressText.addSpan(new BabushkaText.Span.Builder(String.valueOf(item.getOrder_count()))
                .textSize(KeyboardUtils.dp2px(mContext, 15.0F))
                .textColor(mContext.getResources().getColor(R.color.color_FF5722))
                .build());
        helper.progressText.addSpan(new BabushkaText.Span.Builder("/" + item.getMax_order_count() + "单")
                .textSize(KeyboardUtils.dp2px(mContext, 15.0F))
                .textColor(mContext.getResources().getColor(R.color.color_333333))
                .build());
        helper.progressText.display();
    }


}
