package filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a money field take a number with at most decimalDigits places after the point (none for
 * 0); a keystroke that would break that is dropped.
 */
public class DecimalInputFilter implements InputFilter {

    private int decimalDigits = 2;

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        if (result.isEmpty()) {
            return null;
        }
        String pattern = decimalDigits <= 0 ? "\\d*" : "\\d*(\\.\\d{0," + decimalDigits + "})?";
        return result.matches(pattern) ? null : "";
    }
}
