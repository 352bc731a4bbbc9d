package com.weltavel.towncashierdesk.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One printer brand from the server's {"type code":"brand name"} map; the picker shows the name.
 */
public class PrintTypeModel implements IPickerViewData {
    private final String printType;
    private final String printName;

    public PrintTypeModel(String printType, String printName) {
        this.printType = printType;
        this.printName = printName;
    }

    public String getPrintType() {
        return printType;
    }

    public String getPrintName() {
        return printName;
    }

    @Override
    public String getPickerViewText() {
        return printName;
    }
}
