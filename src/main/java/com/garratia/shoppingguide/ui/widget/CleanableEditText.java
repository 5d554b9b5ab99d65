/*
 * An EditText with a clear button. A text watcher puts the platform's clear icon in the right
 * compound drawable slot whenever there is text and removes it when the field is empty.
 * onTouchEvent treats a finger lifted over that slot as a request to empty the field.
 */
package com.garratia.shoppingguide.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 可清除输入框: a clear icon shows at the right while there is text; tapping it empties the field.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resource id 0 means no drawable, which removes the icon.
                int icon = s.length() > 0 ? android.R.drawable.ic_menu_close_clear_cancel : 0;
                setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. The x test covers the right padding plus icon area: with
        // width 600 and total right padding 80, a lift at x greater than 520 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // setText fires the watcher, which removes the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
