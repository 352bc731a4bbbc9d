/*
 * Full-screen dialog that explains the daily summary figures. Four BabushkaText views each receive
 * one grey explanatory span, and tapping the background closes the dialog. All text is built in
 * onCreate from the Activity's resources, so the dialog needs no data from its caller.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

/**
 * 今日汇总数据详细说明
 */
public class StatsDialog extends Dialog {
    private BabushkaText sumText;
    private BabushkaText orderCountText;
    private BabushkaText rankingText;
    private BabushkaText visitorText;
    /**
     * The Activity passed in, used to resolve the span color.
     */
    private Context context;

    public StatsDialog(@NonNull Activity context) {
        super(context, R.style.app_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_stats);
        setCanceledOnTouchOutside(true);
        // The window is stretched to fill the screen so the background layout covers all of it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        ConstraintLayout layoutDialogBackground = findViewById(R.id.layoutDialogBackground);
        // 文本
        sumText = findViewById(R.id.textViewBabushkaSum);
        orderCountText = findViewById(R.id.textViewBabushkaOrderCount);
        rankingText = findViewById(R.id.textViewBabushkaProductRanking);
        visitorText = findViewById(R.id.textViewBabushkaVisitor);
        BabushkaText waitOrderText = findViewById(R.id.textViewBabushkaWaitOrder);

        // 当天收款金额
        sumText.clear();
        // Each block follows the same order: clear the view, add one span colored
        // main_color_black_6, then call updateText. The order repeats for the order count, ranking
        // and visitor texts.
        BabushkaText.Span sumSpan = new BabushkaText.Span.Builder("统计对应时间内商家实际分账所得金额")
                .setForegroundColor(context.getResources().getColor(R.color.main_color_black_6))
                .build();
        sumText.addSpan(sumSpan);
        sumText.updateText();

        // 当天用户已下单
        orderCountText.clear();
        BabushkaText.Span orderCountSpan = new BabushkaText.Span.Builder("统计对应时间内订单数量的总和")
                .setForegroundColor(context.getResources().getColor(R.color.main_color_black_6))
                .build();
        orderCountText.addSpan(orderCountSpan);
        orderCountText.updateText();

        // 当日商品销量排行
        rankingText.clear();
        BabushkaText.Span productSpan = new BabushkaText.Span.Builder("统计对应时间内商品销量排行")
                .setForegroundColor(context.getResources().getColor(R.color.main_color_black_6))
                .build();
        rankingText.addSpan(productSpan);
        rankingText.updateText();

        // 今日门店访客数量
        visitorText.clear();
        BabushkaText.Span visitorSpan = new BabushkaText.Span.Builder("统计对应时间内访客数量")
                .setForegroundColor(context.getResources().getColor(R.color.main_color_black_6))
                .build();
        visitorText.addSpan(visitorSpan);
        visitorText.updateText();

        // Tapping anywhere on the full-screen background closes the dialog; this takes the place
        // of an outside touch, since the window fills the screen.
        layoutDialogBackground.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Passes the listener straight to Dialog; each call replaces the previous listener.
     */
    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
