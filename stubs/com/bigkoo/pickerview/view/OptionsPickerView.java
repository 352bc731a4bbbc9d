// Stand-in for Android-PickerView's OptionsPickerView: one or two linked wheels of options; confirm hands the chosen indexes on.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private WheelView wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
    }

    public void setPicker(List<T> optionsItems) {
        wheel1.setAdapter(new ListWheelAdapter<>(optionsItems));
        wheel1.setCurrentItem(0);
    }

    /** Two wheels: the second shows the list that belongs to the first wheel's option. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        setPicker(options1Items);
        if (wheel2 == null) {
            wheel2 = addWheel();
        }
        showSecond(0);
        wheel1.setOnItemSelectedListener(this::showSecond);
    }

    private void showSecond(int index1) {
        List<T> items = options2Items != null && index1 < options2Items.size() && options2Items.get(index1) != null
                ? options2Items.get(index1) : Collections.<T>emptyList();
        wheel2.setAdapter(new ListWheelAdapter<>(items));
        wheel2.setCurrentItem(0);
    }

    @Override
    public void returnData(View confirmButton) {
        if (mPickerOptions.optionsSelectListener != null) {
            int option2 = wheel2 == null ? 0 : wheel2.getCurrentItem();
            // The third index is always 0 here, because this stub builds at most two wheels. The
            // library can link a third wheel and passes that wheel's index.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), option2, 0, confirmButton);
        }
    }

    private static final class ListWheelAdapter<T> implements WheelAdapter<T> {
        private final List<T> items;

        ListWheelAdapter(List<T> items) {
            this.items = items == null ? Collections.<T>emptyList() : items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public T getItem(int index) {
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }
    }
}
