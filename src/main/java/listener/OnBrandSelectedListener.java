package listener;

/** The brand search dialog: a keyword to search for, then the brand the user picked. */
public interface OnBrandSelectedListener {

    void onSearch(String keyword);

    void onBrandSelected(String name, String id);
}
