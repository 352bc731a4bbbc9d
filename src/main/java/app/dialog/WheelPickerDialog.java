/*
 * Four-wheel picker for a start time and an end time, each made of an hour wheel followed by a
 * minute wheel, which reports the chosen strings through TimeSelectCallback. When an hour wheel
 * lands on index 24, its minute wheel switches to a one-item list holding 00, and it switches back
 * to the full minute list when the hour leaves 24. Positions given to setSelection before creation
 * are stored and applied in bindViews; after creation they are applied at once. Confirm reports
 * the values but does not dismiss the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import callback.TimeSelectCallback;

import com.contrarywind.view.WheelView;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import java.util.ArrayList;

import adapter.ListAdapter;

/**
 * 滚轮选择器
 */
public class WheelPickerDialog extends Dialog {
    /**
     * Initial positions for the four wheels, kept from setSelection; all start at 0.
     */
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private int fourthIndex;
    private WheelView firstWheel;
    private WheelView secondWheel;
    private WheelView thirdWheel;
    private WheelView fourthWheel;
    /**
     * One-item adapter over extraOptions, built in bindViews and shared by both minute wheels.
     */
    private ListAdapter<String> extraAdapter;
    private ArrayList<String> extraOptions;
    private TimeSelectCallback listener;

    public WheelPickerDialog(@NonNull Context context, TimeSelectCallback listener) {
        super(context, R.style.app_dialog);
        this.listener = listener;
    }

    /**
     * 更新第二个滚轮
     */
    private void updateSecondWheel(ListAdapter adapter, int selectedIndex) {
        // Index 24 of the hour list allows only 00 on the matching minute wheel.
        if (selectedIndex == 24) {
            secondWheel.setAdapter(extraAdapter);
        } else {
            // 重置为分钟刻度列表
            if (secondWheel.getItemsCount() == 1) {
                // An item count of 1 identifies the one-item list, so a full minute list is left
                // in place and keeps its position.
                secondWheel.setAdapter(adapter);
            }
        }
    }

    /**
     * 更新第四个滚轮
     */
    private void updateFourthWheel(ListAdapter adapter, int selectedIndex) {
        if (selectedIndex == 24) {
            fourthWheel.setAdapter(extraAdapter);
        } else {
            // 重置为分钟刻度列表
            if (fourthWheel.getItemsCount() == 1) {
                // Same rule as updateSecondWheel, applied to the end-time minute wheel.
                fourthWheel.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_wheel_picker);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        extraOptions = new ArrayList<>();
        extraOptions.add("00");

        // 创建滚轮选择器视图
        firstWheel = findViewById(R.id.wheelViewHoursIn);
        secondWheel = findViewById(R.id.wheelViewMinuteIn);
        thirdWheel = findViewById(R.id.wheelViewHoursOut);
        fourthWheel = findViewById(R.id.wheelViewMinuteOut);
        TextView textViewCancel = findViewById(R.id.textViewCancel);
        TextView textViewConfirm = findViewById(R.id.textViewConfirm);

        // 获取小时和分钟列表数据
        ArrayList<String> hours = KeyboardUtils.getHours();
        // The confirm handler captures these lists and uses them to map wheel positions back to
        // strings.
        ArrayList<String> minutes = KeyboardUtils.getMinutes();

        // 设为滚轮选择器的 Adapter
        ListAdapter<String> adapterWheelHours = new ListAdapter<>(hours);
        ListAdapter<String> adapterWheelMinutes = new ListAdapter<>(minutes);
        // 24 时对应的分钟列表，仅有 00
        extraAdapter = new ListAdapter<>(extraOptions);

        // 初始化滚轮
        firstWheel.setAdapter(adapterWheelHours);
        secondWheel.setAdapter(adapterWheelMinutes);
        // Both hour wheels share one adapter, and both minute wheels share another.
        thirdWheel.setAdapter(adapterWheelHours);
        fourthWheel.setAdapter(adapterWheelMinutes);
        firstWheel.setCurrentItem(firstIndex);
        secondWheel.setCurrentItem(secondIndex);
        thirdWheel.setCurrentItem(thirdIndex);
        fourthWheel.setCurrentItem(fourthIndex);

        // 关闭循环
        firstWheel.setCyclic(false);
        secondWheel.setCyclic(false);
        thirdWheel.setCyclic(false);
        fourthWheel.setCyclic(false);

        // 选中 24 时分钟只能为 00
        if (firstIndex == 24) {
            secondWheel.setAdapter(extraAdapter);
        }

        if (thirdIndex == 24) {
            fourthWheel.setAdapter(extraAdapter);
        }

        // 绑定事件监听
        firstWheel.setOnItemSelectedListener(selected -> updateSecondWheel(adapterWheelMinutes, selected));
        thirdWheel.setOnItemSelectedListener(selected -> updateFourthWheel(adapterWheelMinutes, selected));

        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        textViewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String fromHour = hours.get(firstWheel.getCurrentItem());
                    // On the one-item list the position is 0, so this reads the first minute
                    // string. The override below sets 00 when the hour string is 24.
                    String fromMinute = minutes.get(secondWheel.getCurrentItem());
                    String toHour = hours.get(thirdWheel.getCurrentItem());
                    String toMinute = minutes.get(fourthWheel.getCurrentItem());

                    if (fromHour.equals("24")) {
                        fromMinute = "00";
                    }

                    if (toHour.equals("24")) {
                        toMinute = "00";
                    }

                    listener.onTimeSelected(fromHour, fromMinute, toHour, toMinute);
                }
            }
        });
    }

    /**
     * 设置滚动选择器的位置
     */
    public void setSelection(int firstIndex, int secondIndex, int thirdIndex, int fourthIndex) {
        // A single negative index discards the whole call and keeps the previous four positions.
        if (firstIndex >= 0 && secondIndex >= 0 && thirdIndex >= 0 && fourthIndex >= 0) {
            this.firstIndex = firstIndex;
            this.secondIndex = secondIndex;
            this.thirdIndex = thirdIndex;
            this.fourthIndex = fourthIndex;

            // firstWheel is null until onCreate; before that, only the fields change.
            if (firstWheel != null) {
                // 非 24 时恢复分钟刻度列表
                ListAdapter<String> adapterWheelMinutes = new ListAdapter<>(KeyboardUtils.getMinutes());
                updateSecondWheel(adapterWheelMinutes, firstIndex);
                updateFourthWheel(adapterWheelMinutes, thirdIndex);
                firstWheel.setCurrentItem(firstIndex);
                secondWheel.setCurrentItem(secondIndex);
                thirdWheel.setCurrentItem(thirdIndex);
                fourthWheel.setCurrentItem(fourthIndex);

                // Reapplying the one-item list after setCurrentItem keeps hour 24 paired with 00,
                // whatever minute index was passed. For example, setSelection(24, 5, 8, 30) ends
                // with the start minute wheel holding only the 00 list.
                if (firstIndex == 24) {
                    secondWheel.setAdapter(extraAdapter);
                }

                if (thirdIndex == 24) {
                    fourthWheel.setAdapter(extraAdapter);
                }
            }
        }
    }
}
