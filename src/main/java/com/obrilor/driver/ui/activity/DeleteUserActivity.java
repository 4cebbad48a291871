/*
 * Runs the account-logoff screen. initView shows the logoff tips from UserInfo.getPub() and makes
 * the button open a confirm dialog, whose left choice asks the presenter to log off. The presenter
 * answers through addNewData. On tag 1 the stored user info is cleared and LoginActivity starts in
 * a new task. The @BindView fields are filled by ButterKnife.bind in onCreate.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.presenter.activity.DeleteUserPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.view.MyDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeleteUserActivity extends BaseActivity<DeleteUserPresenter> implements ArrayObjectView {
    @BindView(R.id.nav_left_text)
    ImageButton navLeftText;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.nav_right_text_button)
    TextView navRightTextButton;
    @BindView(R.id.nav_right_imge_button)
    ImageView navRightImgeButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.text)
    TextView text;

    @Override
    public void initView() {
        setTitleContent("账户注销");
        text.setText(UserInfo.getPub().getLogoffTips());
        //提交注销
        RxView.clicks(tvButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    // throttleFirst(1, SECONDS) passes only the first click in each one-second
                    // window, so a quick double tap opens one dialog, not two.
                    @Override
                    public void accept(Object o) throws Exception {
                        // In this dialog the left label is the confirm text ("确认注销") and the right
                        // is the back-out text, so the logoff request lives in onLeft.
                        new MyDialog(DeleteUserActivity.this, "提示", UserInfo.getPub().getLogoffConfirmTips(),
                                "确认注销", "我再想想", false) {
                            @Override
                            public void onRight() {
                                // The right choice only runs the base behaviour; nothing is sent
                                // to the presenter.
                                super.onRight();
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                                // The presenter reports back through addNewData, where tag 1 means
                                // the logoff went through.
                                presenter.logoff(DeleteUserActivity.this);
                            }
                        }.show();
                    }
                });
    }

    @Override
    public DeleteUserPresenter createPresenter() {
        return new DeleteUserPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object object, int tag) {
        // Only tag 1 is acted on; any other tag is ignored and the screen stays open.
        if (tag==1){
            // Stored user info is cleared before the login screen is launched.
            UserInfo.delectUserInfo();
            // NEW_TASK together with CLEAR_TASK drops the whole existing back stack, so Back from
            // login cannot return to this or any earlier screen.
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            //注意本行的FLAG设置
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_delete_user;
    }
}
