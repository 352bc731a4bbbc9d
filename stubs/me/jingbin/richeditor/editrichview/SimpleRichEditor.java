// Stand-in for ByRichEditor's SimpleRichEditor: the rich editor driven by a LuBottomMenu (bold, italic, picture).
package me.jingbin.richeditor.editrichview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import me.jingbin.richeditor.bottomlayout.LuBottomMenu;
import me.jingbin.richeditor.editrichview.base.RichEditor;

public class SimpleRichEditor extends RichEditor {
    public interface OnButtonClickListener {
        void addImage();

        void addProduct();
    }

    private OnButtonClickListener onButtonClickListener;

    public SimpleRichEditor(Context context) {
        this(context, null);
    }

    public SimpleRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    /** The menu's buttons act on this editor: bold and italic on the selection, picture through the listener. */
    public void setLuBottomMenu(LuBottomMenu menu) {
        menu.addButton("B", v -> applyStyle(Typeface.BOLD));
        menu.addButton("I", v -> applyStyle(Typeface.ITALIC));
        menu.addButton("图片", v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.addImage();
            }
        });
    }

    private void applyStyle(int style) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= 0 && end > start) {
            getText().setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
