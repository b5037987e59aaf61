/*
 * Base for RecyclerView adapters that end their list with a load-more footer row. It supplies
 * view-type codes, creates footer holders from the footer layout, and maps one of four state codes
 * to the footer's text, spinner visibility and animation. Subclasses decide which position is the
 * footer and which state to pass.
 */
package com.norveren.app.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveren.app.R;

/**
 * 加载更多的recyclerview的adapter基类
 * <p/>
 * 默认设footerViewType为11
 */
public abstract class BaseLoadMoreAdapter extends RecyclerView.Adapter {
    /**
     * Footer states; a code outside these four leaves the footer visible with whatever its views
     * last showed.
     */
    public static final int STATE_LOADING = 1001;
    public static final int STATE_NO_MORE = 1002;
    public static final int STATE_ERROR = 1003;
    public static final int STATE_SLOGAN = 1004;

    /**
     * View-type codes compared in subclasses' getItemViewType and onCreateViewHolder, so they must
     * stay distinct.
     */
    protected int itemViewType = 0;
    protected int extraViewType = 1;
    public int footerViewType = 11;

    /**
     * 创建FooterViewHolder
     */
    protected FooterViewHolder createFooterViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_footview, parent, false);
        return new FooterViewHolder(view);
    }

    /**
     * 绑定FooterViewHolder的展示内容
     *
     * @param holder holder
     * @param state  footer的状态
     */
    public void bindFooterState(FooterViewHolder holder, int state, Context context) {
        // The animation is loaded on every bind, although only the loading state starts it.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.progressrotate);
        // Only the no-more state hides the row, so every bind shows it first.
        holder.itemView.setVisibility(View.VISIBLE);
        switch (state) {
            case STATE_LOADING:
                holder.messageView.setText("正在加载");
                holder.messageView.setVisibility(View.VISIBLE);
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.loadingView.startAnimation(operatingAnim);
                break;
            case STATE_NO_MORE:
                // INVISIBLE rather than GONE, so the footer still takes up its height at the end
                // of the list.
                holder.itemView.setVisibility(View.INVISIBLE);
                break;
            case STATE_ERROR:
                // The error and slogan states hide the spinner and show a fixed message instead.
                holder.loadingView.setVisibility(View.INVISIBLE);
                holder.messageView.setVisibility(View.VISIBLE);
                holder.messageView.setText("网络错误");

                break;
            case STATE_SLOGAN:
                holder.messageView.setVisibility(View.VISIBLE);
                holder.messageView.setText("匠心精神，演绎不平凡");
                holder.loadingView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingView;
        TextView messageView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingView = (ImageView)itemView.findViewById(R.id.ivLoad);
            messageView = (TextView) itemView.findViewById(R.id.tvLoading);
        }
    }
}
