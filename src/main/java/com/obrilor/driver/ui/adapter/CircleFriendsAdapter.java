/*
 * Supplies UserBean items to a RecyclerView using the adapter_circlefriends row layout, through
 * BaseQuickAdapter's convert hook, which the library calls once for each bound row.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.UserBean;

import java.util.List;

public class CircleFriendsAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    public CircleFriendsAdapter(Context context, List<UserBean> objects) {
        super(R.layout.adapter_circlefriends, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {

    }
}
