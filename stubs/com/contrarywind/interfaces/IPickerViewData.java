// Stand-in for Android-PickerView's IPickerViewData: an item that gives its own text to a wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
