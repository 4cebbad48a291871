/*
 * Activity base that wires the shared toolbar layout: setTitleContent looks up its views, sets the
 * title and makes the left button hide the keyboard and finish the activity.
 */
package com.obrilor.driver.base;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrilor.driver.R;

/**
 * toolbar
 */
public class BaseToolbarTitle extends AppCompatActivity {

    /**
     * These static fields are overwritten by whichever activity last called setTitleContent.
     */
    public static ImageButton left_toolbar;
    public static TextView right_toolbar, title_toolbar;
    public static Toolbar toolbar;
    public static ImageView nav_right_imge_button;


    /**
     * Call after setContentView with a layout that holds these toolbar ids; the title and
     * left-button views are used at once.
     */
    public void setTitleContent(String activity_title) {
        // 导航栏的左边
        left_toolbar = findViewById(R.id.nav_left_text);
        // 导航栏的中间
        title_toolbar = findViewById(R.id.center_title);
        //导航栏的右边
        right_toolbar = findViewById(R.id.nav_right_text_button);
        toolbar = findViewById(R.id.toolbar);

        nav_right_imge_button = findViewById(R.id.nav_right_imge_button);
        //  设置title
        title_toolbar.setText(activity_title);
        // 设置返回按钮
        left_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view.getWindowToken());
                finish();
            }
        });
    }

    public void hideKeyboard(IBinder token) {
        // A null window token is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
