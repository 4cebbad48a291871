/*
 * Shows the title, creation time and body of a single message. initView sets the screen title,
 * reads the message id from the "id" intent extra, and asks the presenter to fetch that message.
 * The presenter replies through addNewData, which fills the three text views only for type 1.
 * onCreate binds the annotated fields after the base class's onCreate. provideContentViewId tells
 * the base class which layout to use.
 */
package com.obrilor.driver.ui.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.MessageDetailBean;
import com.obrilor.driver.presenter.activity.MessageDetailPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;

import java.util.List;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements ArrayObjectView {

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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initView() {
        setTitleContent("消息详情");
        // If the launching intent has no "id" extra, this is null and is handed to the presenter
        // unchanged.
        String id = getIntent().getStringExtra("id");
        presenter.getMessDetail(this, id);
    }

    @Override
    public MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter();
    }

    @Override
    public void addNewData(List data, int num, Object object, int type) {
        // Only type 1 carries a MessageDetailBean and other types are ignored. Any other
        // object type here would fail the cast.
        if (type == 1) {
            MessageDetailBean messageDetailBean = (MessageDetailBean) object;
            tvTitle.setText(messageDetailBean.getTitle());
            tvTime.setText(messageDetailBean.getCreateTime());
            tvContent.setText(messageDetailBean.getContent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through MessageDetailActivity_ViewBinding. Until this call
        // those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message_detail;
    }
}
