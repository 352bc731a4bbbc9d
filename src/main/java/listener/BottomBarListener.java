package listener;

/** A screen that hosts the bottom bar of the goods screens (BottomBarViewLayout). */
public interface BottomBarListener {
}
