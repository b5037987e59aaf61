/*
 * Displays chat conversations in a ListView and styles each row through an
 * EaseConversationAdapter. Text colors and sizes are read from XML attributes once, when the view
 * is built. They are copied into a new adapter on each setConversations call, so that call must
 * come before getConversation or filter can be used, and refresh has no effect until then. refresh
 * does not redraw directly: it posts message 0 to a handler, which calls notifyDataSetChanged on
 * the current adapter.
 */
package com.norveren.app.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.norveren.app.R;

import java.util.ArrayList;
import java.util.List;

public class ConversationList extends ListView {
	protected Context context;
	
	/**
	 * Pixel sizes from the attributes; each is 0 when its attribute is absent and is passed to the
	 * adapter as is.
	 */
	protected int primarySize;
	protected int secondarySize;
	/**
	 * A float because getDimension keeps the fractional pixels, while the two int sizes come from
	 * getDimensionPixelSize, which rounds.
	 */
	protected float timeSize;
	protected int primaryColor;
	protected int secondaryColor;
	protected int timeColor;
	protected final int selectedIndex =0;

	protected List<EMConversation> conversations = new ArrayList<EMConversation>();
	protected List<EMConversation> searchResults = null;
	protected EaseConversationAdapter adapter;
	
	/**
	 * Stored across calls, so a later setConversations without a helper reuses the last one given.
	 */
	private EaseConversationList.EaseConversationListHelper helper;
	
	
	public ConversationList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	public ConversationList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs){
		this.context = context;

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseConversationList);
		// A color missing from the XML falls back to the app's color resources; the time color
		// shares the secondary default.
		primaryColor = ta.getColor(R.styleable.EaseConversationList_cvsListPrimaryTextColor, getResources().getColor(R.color.list_itease_primary_color));
		secondaryColor = ta.getColor(R.styleable.EaseConversationList_cvsListSecondaryTextColor, getResources().getColor(R.color.list_itease_secondary_color));
		timeColor = ta.getColor(R.styleable.EaseConversationList_cvsListTimeTextColor, getResources().getColor(R.color.list_itease_secondary_color));
		primarySize = ta.getDimensionPixelSize(R.styleable.EaseConversationList_cvsListPrimaryTextSize, 0);
		secondarySize = ta.getDimensionPixelSize(R.styleable.EaseConversationList_cvsListSecondaryTextSize, 0);
		timeSize = ta.getDimension(R.styleable.EaseConversationList_cvsListTimeTextSize, 0);
		// Every read above must come before recycle, since the TypedArray cannot be used after it.
		ta.recycle();
	}
	
	
	public void setConversations(List<EMConversation> conversations){
		// Passing null does not clear the stored helper; the two-argument overload only replaces
		// it when non-null.
		setConversations(conversations, null);
	}
	
	
	public void setConversations(List<EMConversation> conversations,EaseConversationList.EaseConversationListHelper helper){
		this.conversations = conversations;
		if(helper != null){
			this.helper = helper;
		}
		// A new adapter is built on every call and gets the stored helper, which is still null if
		// none was ever supplied.
		adapter = new EaseConversationAdapter(context, 0, conversations);
		adapter.setCvsListHelper(this.helper);
		adapter.setPrimaryColor(primaryColor);
		adapter.setPrimarySize(primarySize);
		adapter.setSecondaryColor(secondaryColor);
		adapter.setSecondarySize(secondarySize);
		adapter.setTimeColor(timeColor);
		adapter.setTimeSize(timeSize);
		setAdapter(adapter);
	}
	
	/**
	 * get conversation by position
	 */
	public EMConversation getConversation(int position){
		return (EMConversation)adapter.getItem(position);
	}

	/**
	 * Created without a Looper, so it runs on the looper of the thread that constructs the view.
	 * The null check covers refresh calls made before any setConversations.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(adapter != null)
					adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * refresh
	 */
	public void refresh() {
	    // Collapses bursts: while a message 0 is still queued, no second one is added, so ten
	    // quick refresh calls lead to one notifyDataSetChanged.
	    if (!handler.hasMessages(0)) {
	        handler.sendEmptyMessage(0);
        }
	}
	
	/**
	 * filter conversations by condition
	 */
	public void filter(CharSequence constraint) {
			// adapter is null until setConversations has run.
			adapter.getFilter().filter(constraint);
	}
	
	
	public void setConversationListHelper(EaseConversationList.EaseConversationListHelper helper){
		// Only stored: the current adapter keeps its old helper, and the new one is applied by the
		// next setConversations call.
		this.helper = helper;
	}

	
	public interface MessageFormatter {
	    String format(EMMessage message);
	}
	


	

}
