/*
 * Shows a scan-result screen whose only image depends on the int extra "type": 3 and 4 each select
 * their own drawable, while any other value, including the default 0 when the extra is missing,
 * keeps the layout's image.
 */
package com.obrilor.driver.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;

public class ErrorQRActivity extends BaseActivity {

    @BindView(R.id.image_view)
    ImageView imageView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_error_q_r;
    }

    @Override
    public void initView() {
        setTitleContent("扫描结果");
        int type = getIntent().getIntExtra("type", 0);
        if(type == 3){
            imageView.setImageResource(R.drawable.error_qr3);
        }else if(type == 4){
            imageView.setImageResource(R.drawable.error_qr4);
        }
    }

}
