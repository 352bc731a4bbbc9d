// Stand-in for Android-PickerView's TimePickerView: wheels for the chosen parts of a date; confirm hands the date on.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(PickerOptions options) {
        super(options);
        startDate = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        endDate = options.endDate != null ? (Calendar) options.endDate.clone() : yearEnd(2100);
        Calendar selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (selected.before(startDate)) {
            selected = (Calendar) startDate.clone();
        } else if (selected.after(endDate)) {
            selected = (Calendar) endDate.clone();
        }
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            wheels[i] = addWheel();
            String label = options.labels != null && i < options.labels.length ? options.labels[i] : null;
            if (label != null) {
                wheels[i].setLabel(label);
            }
            final int field = i;
            wheels[i].setOnItemSelectedListener(index -> refreshFrom(field + 1));
        }
        Calendar initial = selected;
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int[] range = range(i, initial);
                wheels[i].setAdapter(new NumberAdapter(range[0], range[1]));
                wheels[i].setCurrentItem(value(initial, i) - range[0]);
            }
        }
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar;
    }

    private static Calendar yearEnd(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return calendar;
    }

    /** Field values as shown: month counts from 1. */
    private static int value(Calendar calendar, int index) {
        int value = calendar.get(FIELDS[index]);
        return index == 1 ? value + 1 : value;
    }

    /** The lowest and highest value of field index, given the higher fields of partial. */
    private int[] range(int index, Calendar partial) {
        int low;
        int high;
        switch (index) {
            case 0:
                return new int[]{startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR)};
            case 1:
                low = 1;
                high = 12;
                break;
            case 2:
                low = 1;
                high = partial.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                low = 0;
                high = 23;
                break;
            default:
                low = 0;
                high = 59;
                break;
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < index; i++) {
            atStart &= value(partial, i) == value(startDate, i);
            atEnd &= value(partial, i) == value(endDate, i);
        }
        if (atStart) {
            low = Math.max(low, value(startDate, index));
        }
        if (atEnd) {
            high = Math.min(high, value(endDate, index));
        }
        return new int[]{low, Math.max(low, high)};
    }

    /** The date the wheels stand on; parts without a wheel keep the starting date's value. */
    private Calendar selectedDate() {
        Calendar calendar = mPickerOptions.date != null ? (Calendar) mPickerOptions.date.clone() : Calendar.getInstance();
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = wheels[i] == null ? value(calendar, i)
                    : ((NumberAdapter) wheels[i].getAdapter()).getItem(wheels[i].getCurrentItem());
        }
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, values[0]);
        calendar.set(Calendar.MONTH, values[1] - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(values[2], calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, values[3]);
        calendar.set(Calendar.MINUTE, values[4]);
        calendar.set(Calendar.SECOND, values[5]);
        return calendar;
    }

    /** Narrows the wheels from index on after a higher wheel moved, keeping their values where possible. */
    private void refreshFrom(int index) {
        for (int i = index; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int shown = ((NumberAdapter) wheels[i].getAdapter()).getItem(wheels[i].getCurrentItem());
            Calendar partial = selectedDate();
            int[] range = range(i, partial);
            wheels[i].setAdapter(new NumberAdapter(range[0], range[1]));
            wheels[i].setCurrentItem(Math.max(range[0], Math.min(shown, range[1])) - range[0]);
        }
    }

    @Override
    public void returnData(View confirmButton) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selectedDate().getTime(), confirmButton);
        }
    }

    private static final class NumberAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return min + Math.max(0, Math.min(index, max - min));
        }
    }
}
