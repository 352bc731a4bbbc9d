/*
 * An EditText with an icon at its right edge. The icon shows while the field has focus and text,
 * and tapping it clears the text. On a field whose tag reads "password", the same tap instead
 * switches between hidden and shown characters and swaps the icon. init registers the view as its
 * own focus listener and text watcher, and every visibility change goes through
 * setClearIconVisible.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import com.weltavel.towncashierdesk.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带有删除图标的EditText
 */
@SuppressLint("AppCompatCustomView")
public class ClearWriteEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearDrawable; //右侧的删除图片
    /**
     * A boxed flag flipped after each icon tap on a password field; false means the next tap hides
     * the characters.
     */
    public Boolean passwordVisible = false;

    // 构造函数一
    public ClearWriteEditText(Context context) {
        this(context, null);
    }

    // 构造函数二
    public ClearWriteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);

    }

    // 构造函数三
    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * setCompoundDrawables uses a drawable's bounds as they are, so bounds are set here and in
     * setClearDrawable; without them the icon has no size.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void init() {
        //右侧删除图标
        clearDrawable = getResources().getDrawable(R.drawable.ic_clear);
        //设置宽度和位置
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    public Drawable getClearDrawable() {
        return clearDrawable;
    }

    /**
     * 当ClearWriteEditText焦点发生变化的时候，
     * 输入框里面的值为非空则显示清除图标,
     * 否则不显示清除图标
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 当输入框里面内容发生变化监听
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the setText("") from an icon tap, which hides the icon
        // again.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置右侧图标是否显示
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // The index order is left, top, right, bottom. Only the right slot changes, so the other
        // compound drawables are kept.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 自定义切换删除图标
     */
    public void setClearDrawable(Drawable drawable) {
        // Only stores the icon and sets its bounds. It reaches the screen when
        // setClearIconVisible(true) next runs, such as on the next edit or focus gain.
        this.clearDrawable = drawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            // A tap counts when the finger lifts inside the icon's horizontal span, at any height.
            // A width of 400, right padding of 16 and a 48 px icon give x between 336 and 384.
            boolean visible = (event.getAction() == MotionEvent.ACTION_UP) && (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())) && (event.getX() < (getWidth() - getPaddingRight()));
            if (visible) {
                if (getTag() != null && "password".equals(getTag().toString())) {
                    // Starting from false, the first tap applies PasswordTransformationMethod and
                    // ic_pwd_open, and the second shows the text with ic_pwd_close.
                    if (passwordVisible) {
                        this.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示密码
                        setClearDrawable(getResources().getDrawable(R.drawable.ic_pwd_close));
                    } else {
                        this.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                        setClearDrawable(getResources().getDrawable(R.drawable.ic_pwd_open));
                    }
                    this.setSelection(getText().length()); //重新设置光标位置
                    passwordVisible = !passwordVisible;
                } else {
                    this.setText("");
                }
            }
        }
        // The event always goes on to EditText, so an icon tap still moves focus and the cursor as
        // usual.
        return super.onTouchEvent(event);
    }
}
