package callback;

/** The opening hours picked in the time wheel dialog: start hour and minute, end hour and minute. */
public interface TimeSelectCallback {

    void onTimeSelected(String startHour, String startMin, String endHour, String endMin);
}
