/*
 * Builds the whole view in the constructor from view_my_dialog, with no title bar, a transparent
 * window background and 80% of the screen width, then sends each button's click to onLeft or
 * onRight.
 */
package com.obrilor.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obrilor.driver.R;

/**
 * Confirm dialog with a title, a message and two buttons. Callers override onLeft/onRight; both
 * dismiss the dialog. With forced set it can only be closed by its buttons.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, String title, String message, String leftText, String rightText, boolean forced) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_my_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // On a 1080 px wide screen the dialog is 864 px wide, and its height follows the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // When forced, the back key and taps outside do not close the dialog.
        setCancelable(!forced);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView left = findViewById(R.id.tv_dialog_left);
        TextView right = findViewById(R.id.tv_dialog_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeft();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRight();
            }
        });
    }

    /**
     * An override that does not call super.onLeft() (or dismiss) leaves the dialog open; the same
     * holds for onRight.
     */
    public void onLeft() {
        dismiss();
    }

    public void onRight() {
        dismiss();
    }
}
