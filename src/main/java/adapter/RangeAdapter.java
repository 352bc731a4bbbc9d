/*
 * Presents the inclusive integer range from start to end to a wheel picker, computing each item as
 * start plus its index.
 */
package adapter;

public class RangeAdapter implements com.contrarywind.adapter.WheelAdapter<Object> {

    public int start;
    public int end;

    public RangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: start 1 and end 12 give 12 items.
        return end - start + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return start + index;
        }
        return 0;
    }


}
