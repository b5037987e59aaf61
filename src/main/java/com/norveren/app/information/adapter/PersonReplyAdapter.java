/*
 * Binds a load-more list of replies to a RecyclerView as one row per reply plus a trailing footer
 * row, which is drawn from a stored state. Each reply row shows the author name, avatar, comment
 * text and abbreviated counts. It also shows a thumbs button checked when likereply is 1 and the
 * reply time reformatted to month, day, hour and minute. A tap on the thumbs button reaches the
 * listener together with the row's count view and position.
 */
package com.norveren.app.information.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.information.callback.OnTextClickListener;
import com.norveren.app.information.model.PersonReplyModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonReplyAdapter extends BaseLoadMoreAdapter {

	private List<PersonReplyModel.ReplylistBean> replyList;

	private Context context;

	/**
	 * Passed to bindFooterState when the footer is bound; setFooterState and setLoadMoreState both
	 * replace it.
	 */
	private int footerState = 1001;

	private OnTextClickListener replyClickListener;

	public PersonReplyAdapter(
		List<PersonReplyModel.ReplylistBean> replyList, Context context) {
		this.replyList = replyList;
		this.context = context;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
		@NonNull ViewGroup viewGroup, int viewType) {

		// Any view type other than the item type gets a footer holder.
		if (viewType == itemViewType) {

			return new ReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personreply_comment, viewGroup, false));
		}

		return createFooterViewHolder(context, viewGroup);
	}

	@Override public void onBindViewHolder(
		@NonNull RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof ReplyViewHolder) {

			PersonReplyModel.ReplylistBean bean = replyList.get(position);
			ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
			replyViewHolder.userNameView.setText(bean.getName());
			replyViewHolder.thumbsButton.setChecked(bean.getLikereply() == 1);
			replyViewHolder.contentView.setText(bean.getComment());
			replyViewHolder.thumbsButton.setText(formatCount(bean.getLikenum()));
			replyViewHolder.replyCountView
				.setText(formatCount(bean.getLikereply()));


			// The avatar view's tag under its own id holds the last URL loaded into it (its plain tag
			// is the image loader's), so rebinding the same non-empty avatar skips the reload. A null
			// or empty avatar is still passed to the loader and clears the URL.
			String cachePath = (String) replyViewHolder.avatarView.getTag(R.id.ivUserImg);

			// The avatar loading shares this try with the time parsing, so anything thrown while
			// loading leaves the raw reply time in place.
			try {

				if (bean.getAvatar() != null && !bean.getAvatar().equals(cachePath)) {

					ImageLoader.loadImage(bean.getAvatar(), replyViewHolder.avatarView);
					replyViewHolder.avatarView.setTag(R.id.ivUserImg, bean.getAvatar());
				} else if (TextUtils.isEmpty(bean.getAvatar())) {

					ImageLoader.loadImage(bean.getAvatar(), replyViewHolder.avatarView);
					replyViewHolder.avatarView.setTag(R.id.ivUserImg, null);
				}

				// The time is parsed as yyyy-MM-dd HH:mm:ss and shown as MM/dd HH:mm; the second
				// format uses the device's default locale.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
				Date date = format.parse(bean.getReply_time());
				format = new SimpleDateFormat("MM/dd HH:mm");
				replyViewHolder.timeView.setText(format.format(date));
			} catch (Exception e) {

				replyViewHolder.timeView.setText(bean.getReply_time());
			}

			if (replyClickListener != null) {

				// The position rides on the count view and the count view rides on the button, so
				// the handler can recover both from the clicked view alone when the holder has
				// been rebound.
				replyViewHolder.thumbsCountView.setTag(position);
				replyViewHolder.thumbsButton.setTag(replyViewHolder.thumbsCountView);

				replyViewHolder.thumbsButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						TextView countView = (TextView) v.getTag();
						int position = (int) countView.getTag();
						replyClickListener.onTextClicked(v, countView, position);
					}
				});
			}
		} else {

			bindFooterState((FooterViewHolder) holder, footerState, context);
		}
	}

	public void setFooterState(int state) {
		footerState = state;
	}

	@Override
	public int getItemViewType(int position) {

		// Positions past the last reply, which is only the extra slot from getItemCount, are the
		// footer.
		if (position < replyList.size()) {

			return itemViewType;
		}

		return footerViewType;
	}

	public void setLoadMoreState(int state) {

		footerState = state;
	}

	public void setReplyClickListener(OnTextClickListener replyClickListener) {
		this.replyClickListener = replyClickListener;
	}

	@Override public int getItemCount() {
		// One extra slot for the footer; a null or empty list reports zero rows, so no footer
		// appears.
		return replyList == null || replyList.size() <= 0 ? 0 : replyList.size() + 1;
	}

	/**
	 * Below 10000 the number is printed as is; larger values get one decimal and a 万 or 亿 suffix,
	 * so 25000 gives 2.5万.
	 */
	public String formatCount(long count) {

		if (count < 10000) return "" + count;

		DecimalFormat format = new DecimalFormat("#.0");
		String result = "";
		if (count < 100000000) {

			result = format.format(count / 10000.0) + "万";
		} else {

			result = format.format(count / 100000000.0) + "亿";
		}

		return result;
	}


	/**
	 * Views of one reply row; thumbsCountView gets no text during binding but carries the position
	 * tag that the thumbs click handler reads.
	 */
	public class ReplyViewHolder extends RecyclerView.ViewHolder {

		CircleImageView avatarView;
		TextView userNameView;
		TextView contentView;
		TextView timeView;
		TextView thumbsCountView;
		TextView replyCountView;
		RadioButton thumbsButton;

		public ReplyViewHolder(View itemView) {
			super(itemView);

			userNameView = (TextView) itemView.findViewById(R.id.tvUserName);
			contentView = (TextView) itemView.findViewById(R.id.tvContent);
			timeView = (TextView) itemView.findViewById(R.id.tvTimeView);
			thumbsButton = (RadioButton) itemView.findViewById(R.id.rbThumbs);
			avatarView = (CircleImageView) itemView.findViewById(R.id.ivUserImg);
			thumbsCountView = (TextView) itemView.findViewById(R.id.tvThumbs);
			replyCountView = (TextView) itemView.findViewById(R.id.tvReply);
		}
	}
}
