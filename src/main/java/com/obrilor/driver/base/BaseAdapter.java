/*
 * RecyclerView adapter base that lays an optional header, the data rows from mData and an optional
 * footer into one position range. A nonzero resouceId turns on the header, inflated from that
 * layout, and mShowFooter adds a footer row with a fixed layout; getItemCount, getItemViewType and
 * getItem all shift positions by these extra rows. Subclasses give the row layout and build
 * holders in createVH, and clicks on registered header views go to the head listener.
 */
package com.obrilor.driver.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.driver.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, M> extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    protected final int TYPE_HEADER = 0;  //头视图
    protected final int TYPE_ITEM = 1;// 默认布局
    protected final int TYPE_FOOTER = -1;  //脚视图
    public int resouceId = 0;
    //存数据集合
    public List<M> mData = new ArrayList<M>();
    public Context context;
    /**
     * 布局填充器
     */
    private LayoutInflater mInflater;
    //是否显示在底部
    private boolean mShowFooter = true;

    public BaseAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public BaseAdapter(Context context, int headResouceId) {
        this.context = context;
        this.resouceId = headResouceId;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * 普通条目的布局id
     */
    public abstract int provideItemLayoutId();

    @Override
    public int getItemViewType(int position) {
        // The header takes precedence. Example: a header, three items and the footer give a count
        // of 5, with position 0 as header, 1 to 3 as items and 4 as footer; with no data, a header
        // and a footer, position 1 is the footer.
        if (resouceId != 0 && position == 0) {
            //第一项（position=0）就是HeadView
            return TYPE_HEADER;
        } else if (mShowFooter && position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            //其他情况下就是ItemView
            return TYPE_ITEM;
        }

    }

    @Override
    public int getItemCount() {
        int count = mData.size();
        //如果我有HeadView, 那么总数需要+1
        if (resouceId != 0) {
            count += 1;
        }
        //如果我有FooterView, 那么总数需要+1
        if (mShowFooter) {
            count += 1;
        }
        return count;
    }

    public M getItem(int position) {
        // Example: with a header, position 1 maps to mData index 0. Only item positions belong
        // here; the header and footer positions have no entry in mData.
        int valueHead = (resouceId == 0) ? 0 : 1;
        return mData.get(position - valueHead);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The head listener has to be set before the header holder is created, since
            // initHeadThings is called on it here; the inflated header is kept for
            // setHeadListener.
            header = mInflater.inflate(resouceId, parent, false);
            mOnHeadViewClickListener.initHeadThings(header);
            initHeadListener();
            return createVH(header);
        } else if (viewType == TYPE_ITEM) {
            return createVH(mInflater.inflate(provideItemLayoutId(), parent, false));
        } else {
            View view = mInflater.inflate(R.layout.currency_view_footer, parent, false);
            // 新建宽度充满、高度自适应的 layoutParams
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置 layoutParams
            view.setLayoutParams(layoutParams);
            return createVH(view);
        }
    }

    private View header;

    public void initHeadListener() {


    }

    /**
     * Works only after the header has been inflated; ids missing from the header are skipped, and
     * each found view sends its clicks to onClick.
     */
    protected void setHeadListener(int... viewId) {
        for (int id : viewId) {
            View view = header.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    protected void setShowFooter(boolean show) {
        this.mShowFooter = show;
    }

    protected boolean isShowFooter() {
        return mShowFooter;
    }

    public abstract VH createVH(View view);


    //声明OnItemClickListener接口
    protected interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener mOnItemClickListener;

    protected interface OnHeadViewClickListener {
        void initHeadThings(View headView);

        void onHeadViewClick(View view);
    }

    public OnHeadViewClickListener mOnHeadViewClickListener;

    //设置头视图监听
    void setOnHeadViewClickListener(OnHeadViewClickListener onHeadViewClickListener) {
        this.mOnHeadViewClickListener = onHeadViewClickListener;
    }

    //设置条目点击监听
    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public void onClick(View v) {
        mOnHeadViewClickListener.onHeadViewClick(v);
    }


    public void addDatas(List<M> datas, int state) {
        //判断刷新方式，1 为刷新
        if (state == 1) {
            mData.clear();
            mShowFooter = true;
        }
        //赋值
        mData.addAll(datas);
        //刷新
        notifyDataSetChanged();

    }
}
