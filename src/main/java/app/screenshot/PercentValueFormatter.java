/*
 * Chart labels that show values as percentages with one decimal and thousands grouping; value
 * labels also add the entry's y in yuan.
 */
package app.screenshot;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class PercentValueFormatter extends com.github.mikephil.charting.formatter.PercentFormatter {

    public DecimalFormat formatter;

    public PercentValueFormatter() {
        // "###,###,##0.0" always prints one decimal and at least one integer digit, so 1234.56
        // becomes "1,234.6".
        this.formatter = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        return formatter.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        // Shows the formatted value as a percentage, followed by the entry's raw y value, for
        // example "25.0 %（¥120.0）".
        return formatter.format(value)+ " %（¥" + entry.getY()+ "）";
    }
}
