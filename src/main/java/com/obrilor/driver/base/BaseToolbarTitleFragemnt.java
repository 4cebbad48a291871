package com.obrilor.driver.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.components.ImmersionFragment;
import com.obrilor.driver.R;

/**
 * toolbar
 *
 */
public class BaseToolbarTitleFragemnt extends ImmersionFragment {

    /**
     * These fields are static and hold the views of whichever fragment last called
     * setTitleContent; the activity base class has fields of its own under the same names.
     */
    public static ImageButton left_toolbar;
    public static TextView right_toolbar, title_toolbar;
    public static Toolbar toolbar;
    public static ImageView nav_right_imge_button;

    @Override
    public void initImmersionBar() {
    }

    /**
     * Views are looked up in the host activity, so the fragment must be attached and the activity
     * layout must contain these ids.
     */
    public void setTitleContent(String activity_title) {
        // 导航栏的左边
        left_toolbar = getActivity().findViewById(R.id.nav_left_text);
        // 导航栏的中间
        title_toolbar = getActivity().findViewById(R.id.center_title);

        //导航栏的右边
        right_toolbar = getActivity().findViewById(R.id.nav_right_text_button);
        toolbar = getActivity().findViewById(R.id.toolbar);

        nav_right_imge_button = getActivity().findViewById(R.id.nav_right_imge_button);


        //  设置title
        title_toolbar.setText(activity_title);

        // 设置返回按钮
        left_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through the activity's own back handling.
                getActivity().onBackPressed();
            }
        });


    }


}
