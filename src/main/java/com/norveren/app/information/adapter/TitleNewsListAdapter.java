/*
 * Shows news items in a RecyclerView with a load-more footer in the extra last slot, which takes
 * its look from a stored state. Rows whose isSettop is 1 use the item_newslist layout and fill
 * mixtureTitle, while other rows use the nosettop layout and fill titleView. Binding finds the end
 * of the leading pinned block to decide which row shows a top divider. It then abbreviates comment
 * and view counts, reformats the creation time and shows zero to three images from a
 * comma-separated path string. Taps are passed on with the position and a fixed argument.
 */
package com.norveren.app.information.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.information.callback.OnPositionClickListener;
import com.norveren.app.information.model.NewsListModel;
import com.norveren.app.information.widget.MixtureTextView;
import com.norveren.app.information.widget.RoundImageView;
import com.norveren.app.personalcenter.util.DateUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TitleNewsListAdapter extends BaseLoadMoreAdapter {

	private List<NewsListModel.ReturnMapBean.ListBean> newsList;
	/**
	 * Applied by bindFooterState whenever the footer row is bound; setFooterState replaces it.
	 */
	private int footerState = 1001;
	private OnPositionClickListener itemClickListener;
	/**
	 * Returned untouched with each click, as supplied to setItemClickListener.
	 */
	private int clickArg;
	private Context context;
	/**
	 * Last computed end of the pinned block; -1 matches no row, so no top divider is shown.
	 */
	private int settopEndIndex = -1;
	/**
	 * Forces a rescan on each bind until a pinned block ending after index 0 is found.
	 */
	private boolean recalcSettop = true;

	public TitleNewsListAdapter(
		List<NewsListModel.ReturnMapBean.ListBean> newsList,
		Context context) {
		this.newsList = newsList;
		this.context = context;
	}

	// Index of the last pinned item before the first non-pinned one, or -1 if there is none.
	private int findLastSettopIndex() {

		// Stops at the first non-pinned item; if the list is all pinned or empty the loop ends
		// without a break and -1 is returned. Example: flags 1, 0 give 0.
		int lastIndex = -1;
		if (newsList == null) {
			return -1;
		}
		for (int i = 0; i < newsList.size(); i++) {

			NewsListModel.ReturnMapBean.ListBean bean = newsList.get(i);
			if (bean.getIsSettop() != 1) {
				lastIndex = i - 1;
				break;
			}
		}

		return lastIndex;
	}

	/**
	 * Passing true makes the next bind recompute the pinned block end, so it can follow changes to
	 * the list.
	 */
	public void setRecalcSettop(boolean recalcSettop) {
		this.recalcSettop = recalcSettop;
	}

	@NonNull
	@Override public RecyclerView.ViewHolder onCreateViewHolder(
		@NonNull ViewGroup viewGroup, int viewType) {

		if (viewType == footerViewType) {
			return createFooterViewHolder(context, viewGroup);
		}

		// Non-pinned items get the nosettop layout, and pinned items fall through to
		// item_newslist.
		if (viewType == extraViewType) {

			View view = LayoutInflater.from(context).inflate(R.layout.item_newslist_nosettop, null, false);
			return new TitleNewsItemViewHolder(view);
		}

		View view = LayoutInflater.from(context).inflate(R.layout.item_newslist, null, false);

		return new TitleNewsItemViewHolder(view);
	}

	@Override public void onBindViewHolder(
		@NonNull RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof FooterViewHolder) {

			bindFooterState((FooterViewHolder) holder, footerState, context);
			return;
		}

		// Only a news row reaches this cast, because footers returned above.
		TitleNewsItemViewHolder itemViewHolder = (TitleNewsItemViewHolder) holder;
		NewsListModel.ReturnMapBean.ListBean bean = newsList.get(position);
		// The title field used must match the layout of this view type; the pinned title is
		// prefixed with three spaces.
		if (bean.getIsSettop() == 1) {

			itemViewHolder.mixtureTitle.setTextSize(dimenToPx(R.dimen.x32));
			itemViewHolder.mixtureTitle.setTextColor(Color.parseColor("#333333"));
			itemViewHolder.mixtureTitle.setText("   " + bean.getTitle());
		} else {

			itemViewHolder.titleView.setText(bean.getTitle());
		}

		// Position 0 always rescans; a pinned block ending at row 0, or no pinned block, leaves
		// recalcSettop set, so later binds keep rescanning.
		if (position == 0 || recalcSettop) {

			settopEndIndex = findLastSettopIndex();
			if (settopEndIndex > 0) recalcSettop = false;
		}

		// The last pinned row shows the top divider and hides the bottom one; every other row does
		// the reverse.
		if (settopEndIndex == position && settopEndIndex >= 0) {

			itemViewHolder.dividerTop.setVisibility(View.VISIBLE);
			itemViewHolder.dividerBottom.setVisibility(View.GONE);
		} else {

			itemViewHolder.dividerTop.setVisibility(View.GONE);
			itemViewHolder.dividerBottom.setVisibility(View.VISIBLE);
		}

		itemViewHolder.commentButton.setText(formatCount(bean.getCommentnum()));
		itemViewHolder.lookButton.setText(formatCount(bean.getBrowsenum()));

		String[] images = null;
		int imgCounts = 0;
		// "a,b,c" splits into three entries, a path without a comma counts as one and leaves
		// images null, and a null or empty path leaves zero.
		if (!TextUtils.isEmpty(bean.getImgPaths())) {
			try {

				if (bean.getImgPaths().contains(",")) {
					images = bean.getImgPaths().split(",");
					imgCounts = images.length;
				} else {

					imgCounts = 1;
				}
			} catch (Exception e) {

			}
		}

		try {

			// Parsed as yyyy-MM-dd HH:mm:ss and formatted by DateUtil; any failure, including a
			// null time, shows the raw string.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			Date date = format.parse(bean.getCreate_time());
			itemViewHolder.timeView.setText(DateUtil.formatTime(date));
		} catch (Exception e) {

			itemViewHolder.timeView.setText(bean.getCreate_time());
		}

		switch (imgCounts) {

			case 0:
				itemViewHolder.imageLayout.setVisibility(View.GONE);
				itemViewHolder.singleImage.setVisibility(View.GONE);

				break;
			case 1:

				itemViewHolder.imageLayout.setVisibility(View.GONE);
				itemViewHolder.singleImage.setVisibility(View.VISIBLE);

				// The single-image case loads the whole imgPaths string.
				ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), bean.getImgPaths(), itemViewHolder.singleImage);
				break;
			case 2:

				itemViewHolder.singleImage.setVisibility(View.GONE);
				itemViewHolder.imageLayout.setVisibility(View.VISIBLE);
				itemViewHolder.image1.setVisibility(View.VISIBLE);
				itemViewHolder.image2.setVisibility(View.VISIBLE);
				// The third slot is INVISIBLE rather than GONE, so the two images keep the same
				// widths as in a three-image row.
				itemViewHolder.image3.setVisibility(View.INVISIBLE);

				ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[0], itemViewHolder.image1);
				ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[1], itemViewHolder.image2);

				break;

			case 3:
				itemViewHolder.singleImage.setVisibility(View.GONE);
				itemViewHolder.imageLayout.setVisibility(View.VISIBLE);
				itemViewHolder.image1.setVisibility(View.VISIBLE);
				itemViewHolder.image2.setVisibility(View.VISIBLE);
				itemViewHolder.image3.setVisibility(View.VISIBLE);

				ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[0], itemViewHolder.image1);
				ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[1], itemViewHolder.image2);
				ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[2], itemViewHolder.image3);

				break;

			// Four or more paths show only the first three.
			default:
				itemViewHolder.singleImage.setVisibility(View.GONE);
				itemViewHolder.imageLayout.setVisibility(View.VISIBLE);
				itemViewHolder.image1.setVisibility(View.VISIBLE);
				itemViewHolder.image2.setVisibility(View.VISIBLE);
				itemViewHolder.image3.setVisibility(View.VISIBLE);

				ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[0], itemViewHolder.image1);
				ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[1], itemViewHolder.image2);
				ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[2], itemViewHolder.image3);
				break;
		}

		// The listener reads the position back from the row's tag, which each bind refreshes
		// because holders are reused.
		if (itemClickListener != null) {

			itemViewHolder.itemView.setTag(position);
			itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					int position = (int) v.getTag();
					itemClickListener.onPositionClicked(v, position, clickArg);
				}
			});
		}
	}

	@Override public int getItemViewType(int position) {

		// Positions at or past the list size, which is only the trailing footer slot, get the
		// footer type.
		if (position >= newsList.size()) {

			return footerViewType;
		}

		NewsListModel.ReturnMapBean.ListBean bean = newsList.get(position);
		if (bean.getIsSettop() != 1) {

			return extraViewType;
		}

		return itemViewType;
	}

	@Override public int getItemCount() {

		// Adds one slot for the footer; null or empty data gives zero rows and no footer.
		return newsList != null && newsList.size() > 0 ? newsList.size() + 1 : 0;
	}

	public void setItemClickListener(OnPositionClickListener listener, int arg) {
		this.itemClickListener = listener;
		this.clickArg = arg;
	}

	/**
	 * Takes effect when the footer row is next bound.
	 */
	public void setFooterState(int state) {
		footerState = state;
	}

	/**
	 * Views shared by both news layouts; an id missing from the inflated layout leaves its field
	 * null.
	 */
	public class TitleNewsItemViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;
		RadioButton commentButton;
		RadioButton lookButton;
		TextView timeView;
		RoundImageView image1;
		RoundImageView image2;
		RoundImageView image3;
		LinearLayout imageLayout;
		RoundImageView singleImage;
		View dividerBottom;
		View dividerTop;
		MixtureTextView mixtureTitle;

		public TitleNewsItemViewHolder(View view) {
			super(view);

			dividerBottom = view.findViewById(R.id.vXian);
			dividerTop = view.findViewById(R.id.vTopXian);
			image1 = (RoundImageView) view.findViewById(R.id.ivImage1);
			image2 = (RoundImageView) view.findViewById(R.id.ivImage2);
			image3 = (RoundImageView) view.findViewById(R.id.ivImage3);
			imageLayout = (LinearLayout) view.findViewById(R.id.llImageLaout);
			singleImage = (RoundImageView) view.findViewById(R.id.ivOne);
			timeView = (TextView) view.findViewById(R.id.tvTime);
			lookButton = (RadioButton) view.findViewById(R.id.rbLook);
			commentButton = (RadioButton) view.findViewById(R.id.rbComment);

			try {
				titleView = (TextView) view.findViewById(R.id.tvTitle);
			} catch (Exception e) {

			}

			try {
				mixtureTitle = (MixtureTextView) view.findViewById(R.id.mtvTitle);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Values under 10000 print as is; above that, one decimal with 万 (per 10000) or 亿 (per
	 * 100000000), so 12345 gives 1.2万.
	 */
	private String formatCount(long browNumber) {

		if (browNumber < 10000) return "" + browNumber;

		DecimalFormat format = new DecimalFormat("#.0");
		String result = "";
		if (browNumber < 100000000) {

			result = format.format(browNumber / 10000.0) + "万";
		} else {

			result = format.format(browNumber / 100000000.0) + "亿";
		}

		return result;
	}

	/**
	 * Converts a dimension resource to pixels, dropping any fraction.
	 */
	private int dimenToPx(int dimenRes) {
		return (int) context.getResources().getDimension(dimenRes);
	}
}
