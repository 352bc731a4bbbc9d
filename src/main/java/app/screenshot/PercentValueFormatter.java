package app.screenshot;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class PercentValueFormatter extends i4.g_2 {

    public DecimalFormat formatter;

    public PercentValueFormatter() {
        // Groups thousands and keeps one decimal, so 1234.56 gives "1,234.6 %".
        this.formatter = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String a(float value, g4.a_2 axis) {
        return formatter.format(value) + " %";
    }

    @Override
    public String b(float value, Entry entry, int dataSetIndex, p4.k_2 viewPortHandler) {
        return formatter.format(value)+ " %（¥" + entry.d()+ "）";
    }
}
