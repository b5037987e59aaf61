/*
 * Adapter for a news article's comment list, built on BaseLoadMoreAdapter. Positions below the
 * comment count are comment rows, and one extra last position is the load-more footer, present
 * only when there is at least one comment. Comment rows show avatar, name, formatted time, content
 * and compact reply and like counts. The last pinned comment gets the hot-comment header. When an
 * action listener is set, reply and like clicks are reported by position. setFooterState chooses
 * what the footer shows on its next bind.
 */
package com.norveren.app.information.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.information.callback.OnItemClickListener;
import com.norveren.app.information.model.NewsDetialModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 新闻评论的adapter
 */
public class NewsCommentAdapter extends BaseLoadMoreAdapter {
    private List<NewsDetialModel.ReturnMapBean.CommentlistBean> comments;
    private Context context;
    private OnItemClickListener commentActionListener;
    /**
     * Starts as itemViewType (0), which matches none of the footer state codes, so until
     * setFooterState is called a footer bind only makes the row visible.
     */
    private int footerState = itemViewType;
    /**
     * Index of the last pinned comment, or -1 when there is none to mark; recomputed whenever
     * position 0 is bound.
     */
    private int hotCommentPosition = -1;//热门评论

    public NewsCommentAdapter(List<NewsDetialModel.ReturnMapBean.CommentlistBean> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    //寻找热门评论位置
    private int findHotCommentIndex() {
        if (comments == null)
            return -1;
        int commentSize = comments.size();
        // Finds the first comment whose settop flag is not 1 and returns the index before it.
        // Flags [1,1,0] give 1, a list starting with an unpinned comment gives -1, and a list
        // where every comment is pinned also gives -1.
        for (int i = 0; i < commentSize; i++) {
            if (comments.get(i).getIsSettop()!=1){
               return i-1;
            }
        }
        return -1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the footer type differs; any other type gets a comment row.
        if (viewType == footerViewType) {
            return createFooterViewHolder(context, parent);
        } else {
            return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newsdetial_commentlist, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the comment count is the footer; with 5 comments the footer sits
        // at position 5.
        return position < comments.size() ? itemViewType : footerViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            bindFooterState((FooterViewHolder) holder, footerState, context);
            return;
        }
        CommentViewHolder modelHolder = (CommentViewHolder) holder;
        final NewsDetialModel.ReturnMapBean.CommentlistBean comment = comments.get(position);
        modelHolder.nameView.setText(comment.getName());
        // The liked state is taken again from the likecomment flag on every bind, so a local
        // change to isZan is overwritten unless likecomment changes too.
        comment.setZan(comment.getLikecomment()==1);
        modelHolder.likeButton.setChecked(comment.isZan());
        modelHolder.replyView.setText(formatCount(comment.getReplynum()));
        modelHolder.contentView.setText(comment.getComment());
        ImageLoader.loadImage(comment.getAvatar(), modelHolder.avatarView);
        try {
            // The server time is parsed on every bind and shown as month/day hour:minute; any
            // exception, including a parse failure, shows the raw string instead.
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date newdate = serverFormat.parse(comment.getComment_time());
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
            modelHolder.timeView.setText(sdf.format(newdate));
        } catch (Exception e) {
            modelHolder.timeView.setText(comment.getComment_time());
        }
        // The like count is shown on the like button itself; likeCountView only carries the
        // position tag.
        modelHolder.likeButton.setText(formatCount(comment.getLikenum()));
        // Rows bound without position 0 rely on the value from the last time the top row was
        // bound.
        if(0==position) {
            hotCommentPosition=findHotCommentIndex();
        }
        Log.e("http",""+hotCommentPosition);
        // The index must be above 0, so a single pinned comment at index 0 gets no hot header; the
        // row that shows the header hides its bottom line.
        if(hotCommentPosition>0&&hotCommentPosition==position){
            modelHolder.hotLayout.setVisibility(View.VISIBLE);
            modelHolder.bottomLine.setVisibility(View.GONE);
        }else{
            modelHolder.hotLayout.setVisibility(View.GONE);
            modelHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        if (commentActionListener != null) {
            // Positions are kept in view tags, so each click handler reports the row's most
            // recently bound position.
            modelHolder.replyLayout.setTag(position);
            modelHolder.replyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int clickedPosition = (int) view.getTag();
                    commentActionListener.onItemClicked(view, clickedPosition);
                }
            });

            modelHolder.likeCountView.setTag(position);
            // Two-step tag: the like button holds the count view, and the count view holds the
            // position, so the listener gets both.
            modelHolder.likeButton.setTag(modelHolder.likeCountView);
            modelHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView countView = (TextView) view.getTag();
                    int clickedPosition = (int) countView.getTag();
                    commentActionListener.onItemClickedWithText(view, clickedPosition, countView);
                }
            });
        }
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    @Override
    public int getItemCount() {
        // With no comments there is no footer either; otherwise there is one extra row, so 5
        // comments give 6 items.
        return comments==null||comments.size()<=0? 0 : comments.size() + 1;
    }

    public void setCommentActionListener(OnItemClickListener commentActionListener) {
        this.commentActionListener = commentActionListener;
    }

    /**
     * Below 10000 the plain number is shown. Below 100000000 it is divided by 10000 and shown with
     * one decimal and 万; otherwise it is divided by 100000000 and shown with 亿. So 12345 becomes
     * 1.2万 and 150000000 becomes 1.5亿.
     */
    private String formatCount(long count) {
        if (count < 10000) {
            return count + "";
        }
        DecimalFormat nf = new DecimalFormat("#.0");
        if (count < 100000000) {
            return nf.format((double) count / 10000) + "万";
        }
        return nf.format((double) count / 100000000) + "亿";
    }

    /**
     * Views for one comment row; likeButton is a RadioButton whose checked state shows the
     * comment's liked flag.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameView, replyView, timeView, likeCountView, contentView;
        RadioButton likeButton;
        LinearLayout replyLayout, hotLayout;
        View bottomLine;

        public CommentViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tvCommentContent);
            replyView = (TextView) itemView.findViewById(R.id.tvReply);
            likeButton =  itemView.findViewById(R.id.tvFabulous);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            avatarView = itemView.findViewById(R.id.ivUserImg);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            likeCountView = (TextView) itemView.findViewById(R.id.tvThumbs);
            hotLayout = itemView.findViewById(R.id.llHotLayout);
            bottomLine = itemView.findViewById(R.id.vBottomXian);
            replyLayout = itemView.findViewById(R.id.llReply);
        }
    }
}
