/*
 * Serves list items to a wheel picker through WheelAdapter, reading the held list on every call,
 * so later changes to the list show through.
 */
package adapter;

import java.util.List;

public class ListAdapter<T> implements com.contrarywind.adapter.WheelAdapter {

    public List<T> items;

    public ListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An index outside 0 to size-1 returns an empty string instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }


}
