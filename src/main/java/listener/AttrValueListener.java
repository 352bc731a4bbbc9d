package listener;

/**
 * An attribute value row: its check box changed, or a price was typed for it (the price, the
 * value's position and the attribute's position).
 */
public interface AttrValueListener {

    void onSelectChanged(int position);

    void onPriceInput(String price, int valuePosition, int attrPosition);
}
