/*
 * Supplies the popup text for a highlighted chart point. refreshContent picks a text format by
 * entry kind, and getOffset centres the popup above the point. timeStrings and hintText come from
 * the setters and are read at each refresh.
 */
package com.weltavel.towncashierdesk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import app.screenshot.DecimalMath;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    public final TextView dateTextView;
    public final TextView valueTextView;
    public List<String> timeStrings;
    public String hintText;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        dateTextView =  findViewById(R.id.date_tv);
        valueTextView =  findViewById(R.id.value_tv);
    }

    // 每次MarkerView重新绘制的时候会调用
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Candles show only the high, as a whole number; valueTextView keeps whatever it showed
        // before.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            dateTextView.setText(Utils.formatNumber(ce.getHigh(),
                    0, true));
        } else if (timeStrings != null && timeStrings.size() > (int)e.getX()) {
            dateTextView.setText("日期:"+ timeStrings.get((int) e.getX()));
            valueTextView.setText(hintText+":"+ DecimalMath.formatTwoDecimals(e.getY()));
        } else {

            dateTextView.setText(Utils.formatNumber(e.getX(), 0, true) +"-"+
                    Utils.formatNumber(e.getY(), 0, true));
        }


        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // 设置 MarkerView 位置居中显示
        return new MPPointF(-(getWidth() / 2),-getHeight());
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setTimeStrList(List<String> timeStrings) {
        this.timeStrings = timeStrings;
    }
}
