package listener;

/** The attribute adapter's listener, handed on to each attribute's value adapter. */
public interface AttrPriceListener extends AttrValueListener {
}
