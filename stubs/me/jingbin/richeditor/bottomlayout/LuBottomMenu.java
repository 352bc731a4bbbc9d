// Stand-in for ByRichEditor's LuBottomMenu: the row of editing buttons under the rich editor.
package me.jingbin.richeditor.bottomlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LuBottomMenu extends LinearLayout {
    public LuBottomMenu(Context context) {
        this(context, null);
    }

    public LuBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Adds a button with this label that runs onClick. */
    public TextView addButton(CharSequence label, View.OnClickListener onClick) {
        TextView button = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(label);
        button.setTextSize(16);
        button.setOnClickListener(onClick);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }
}
