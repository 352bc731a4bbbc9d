// Stand-in for Android-PickerView's PickerOptions: the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public android.view.View.OnClickListener cancelListener;

    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"", "", "", "", "", ""};
    public boolean cyclic = false;
    public boolean centerLabel = true;
    public boolean cancelable = true;
    public boolean isDialog = false;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057dff;
    public int textColorCancel = 0xFF057dff;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFf5f5f5;
    public int bgColorWheel = Color.WHITE;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorOut = 0xFFa8a8a8;
    public int textColorCenter = 0xFF2a2a2a;
    public int dividerColor = 0xFFd5d5d5;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 7;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
