// Stand-in for Android-PickerView's ArrayWheelAdapter: a WheelView's items taken from a list.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /** The item at index, or null outside the list. */
    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
