package com.obrilor.driver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Code input drawn as a row of boxes, one digit per box. When every box is filled the finish
 * listener gets the whole code.
 */
public class PayPwdEditText extends AppCompatEditText {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pwdLength = 6;
    private float splitLineWidth;
    private int splitLineColor;
    private int pwdColor;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgRes             colour or drawable resource behind the boxes
     * @param pwdLength         number of boxes
     * @param splitLineWidth    width of the lines between boxes, in dp
     * @param splitLineColorRes colour of those lines
     * @param pwdColorRes       colour of the digits and of the line under each box
     * @param pwdTextSize       digit size, in sp
     */
    public void initStyle(int bgRes, int pwdLength, float splitLineWidth, int splitLineColorRes, int pwdColorRes, int pwdTextSize) {
        this.pwdLength = pwdLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        setBackgroundResource(bgRes);
        this.splitLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth, getResources().getDisplayMetrics());
        this.splitLineColor = ContextCompat.getColor(getContext(), splitLineColorRes);
        this.pwdColor = ContextCompat.getColor(getContext(), pwdColorRes);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdTextSize);
        invalidate();
    }

    public void setFocus() {
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Digits are only ever added or removed at the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes stay put even if the text view scrolls its content.
        canvas.translate(getScrollX(), getScrollY());
        float boxWidth = (float) getWidth() / pwdLength;
        float height = getHeight();
        float lineWidth = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(splitLineWidth);
        paint.setColor(splitLineColor);
        for (int i = 1; i < pwdLength; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, paint);
        }
        paint.setColor(pwdColor);
        paint.setStrokeWidth(lineWidth);
        float gap = boxWidth / 8;
        for (int i = 0; i < pwdLength; i++) {
            canvas.drawLine(boxWidth * i + gap, height - lineWidth, boxWidth * (i + 1) - gap, height - lineWidth, paint);
        }
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        CharSequence text = getText();
        float baseline = height / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; text != null && i < text.length(); i++) {
            canvas.drawText(String.valueOf(text.charAt(i)), boxWidth * i + boxWidth / 2, baseline, paint);
        }
    }
}
