/*
 * Lets the user move channels between two four-column grids and returns the chosen set to the
 * caller. Both adapters wrap this activity's own lists, so every move edits a list in place and
 * then notifies both adapters. The presenter fills the lists through showChannels. After a save it
 * ends the screen through onSaveSuccess or onSaveFailure. Leaving with no change skips saving and
 * sets no result.
 */
package com.norveren.app.information.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.information.adapter.InterestTypeAdapter;
import com.norveren.app.information.callback.ChooseTypeView;
import com.norveren.app.information.callback.OnPositionClickListener;
import com.norveren.app.information.model.MyTypes;
import com.norveren.app.information.presenter.ChooseNewsTypePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel chooser: "my channels" above (in edit mode a tap removes one), the other channels
 * below (a tap adds one). Leaving saves a changed choice; tapping one of my channels saves and
 * opens that channel. The result carries "name" (the channel to show) and "list" (my channels).
 */
public class ChooseNewsTypeActivity extends BaseActivity implements ChooseTypeView {

    /**
     * Default for the returned "name" when the screen is left without tapping one of my channels
     * outside edit mode.
     */
    private static final String RECOMMENDED = "推荐";

    /**
     * Kept as an ArrayList because putParcelableArrayListExtra takes that type when the list is
     * returned.
     */
    private final ArrayList<MyTypes.ReturnMapBean.InterestedlistBean> myChannels = new ArrayList<>();
    private final List<MyTypes.ReturnMapBean.InterestedlistBean> otherChannels = new ArrayList<>();
    private InterestTypeAdapter myAdapter;
    private InterestTypeAdapter otherAdapter;
    private ChooseNewsTypePresenter presenter;
    private TextView tvEdit;
    /**
     * Set by any move between the grids; onBackPressed saves only when it is true.
     */
    private boolean changed = false;
    private String selectedName = RECOMMENDED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_news_type);
        ((TextView) findViewById(R.id.tvTitle)).setText("频道管理");
        tvEdit = (TextView) findViewById(R.id.tvEdit);
        RecyclerView rvMyChannels = (RecyclerView) findViewById(R.id.rvMyChannels);
        RecyclerView rvOtherChannels = (RecyclerView) findViewById(R.id.rvOtherChannels);
        rvMyChannels.setLayoutManager(new GridLayoutManager(this, 4));
        rvOtherChannels.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapters hold these same list objects, so the lists must be changed in place and
        // never reassigned.
        myAdapter = new InterestTypeAdapter(myChannels, false);
        otherAdapter = new InterestTypeAdapter(otherChannels, true);
        rvMyChannels.setAdapter(myAdapter);
        rvOtherChannels.setAdapter(otherAdapter);

        myAdapter.setInterestClickListener(new OnPositionClickListener() {
            @Override
            public void onPositionClicked(View sourceView, int position, int flag) {
                if (myAdapter.getShowDelete()) {
                    // remove returns the channel, which is appended to the other grid; both
                    // adapters are notified because both lists changed.
                    otherChannels.add(myChannels.remove(position));
                    changed = true;
                    myAdapter.notifyDataSetChanged();
                    otherAdapter.notifyDataSetChanged();
                } else {
                    // The name is stored before saving because onSaveSuccess reads it; this path
                    // saves even when nothing changed.
                    selectedName = myChannels.get(position).getChannelName();
                    presenter.saveChannels(myChannels);
                }
            }
        });
        otherAdapter.setInterestClickListener(new OnPositionClickListener() {
            @Override
            public void onPositionClicked(View sourceView, int position, int flag) {
                myChannels.add(otherChannels.remove(position));
                changed = true;
                myAdapter.notifyDataSetChanged();
                otherAdapter.notifyDataSetChanged();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode, which decides what a tap on my channels does.
                boolean editing = !myAdapter.getShowDelete();
                myAdapter.setShowDelete(editing);
                tvEdit.setText(editing ? "完成" : "编辑");
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        presenter = new ChooseNewsTypePresenter(this, this);
        // Results arrive in showChannels, which replaces whatever the lists held.
        presenter.loadChannels();
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            // A save replaces the normal back navigation; the screen then finishes in
            // onSaveSuccess or onSaveFailure.
            presenter.saveChannels(myChannels);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showChannels(MyTypes.ReturnMapBean bean) {
        // Both lists are cleared first so a repeated load does not duplicate entries; a null bean
        // leaves both grids empty.
        myChannels.clear();
        otherChannels.clear();
        if (bean != null && bean.getInterestedlist() != null) {
            myChannels.addAll(bean.getInterestedlist());
        }
        if (bean != null && bean.getUnInterestedlist() != null) {
            for (MyTypes.ReturnMapBean.InterestedlistBean channel : bean.getUnInterestedlist()) {
                // A channel already among mine is skipped, so no channel shows in both grids. Each
                // check scans my channels, so the cost grows with both list sizes.
                if (!isMine(channel.getChannel_id())) {
                    otherChannels.add(channel);
                }
            }
        }
        myAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    private boolean isMine(String channelId) {
        for (MyTypes.ReturnMapBean.InterestedlistBean mine : myChannels) {
            // A null id never matches, so such a channel always goes to the other grid.
            if (channelId != null && channelId.equals(mine.getChannel_id())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveSuccess() {
        Intent intent = new Intent();
        intent.putExtra("name", selectedName);
        intent.putParcelableArrayListExtra("list", myChannels);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveFailure() {
        // Finishing without setResult gives the caller RESULT_CANCELED, so the edited list is not
        // returned.
        finish();
    }
}
