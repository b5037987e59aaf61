/*
 * Lets the user pick interest tags in a grid and save them before entering the app. onCreate wires
 * HobbyPresenter, titles the bar, turns the right-hand text into a confirm button, attaches an
 * empty adapter and then requests the tags. onHobbiesLoaded fills the adapter, taps toggle
 * selections, and confirm saves the selected ids for the session's user. When saving is reported
 * done, MainActivity opens and this screen closes.
 */
package com.norveren.app.center.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.adapter.SelectedHobbyAdapter;
import com.norveren.app.center.callback.HobbyCallback;
import com.norveren.app.center.model.HobbyBean;
import com.norveren.app.center.presenter.HobbyPresenter;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.ToastUtils;

import java.util.List;

public class SelectedHobbyActivity extends BaseActivity implements HobbyCallback {
    @Bind(R.id.gv)
    GridView mGv;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;

    private SelectedHobbyAdapter adapter;
    private HobbyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_hobby);
        ButterKnife.bind(this);
        presenter = new HobbyPresenter(this);
        presenter.setView(this);
        mTvTitle.setText("我感兴趣");
        // Back is hidden, so this screen is left through confirm, which opens MainActivity once
        // the hobbies are saved.
        mIvBack.setVisibility(View.GONE);
        mTvRight.setText("确定");
        mTvRight.setVisibility(View.VISIBLE);
        adapter = new SelectedHobbyAdapter();
        mGv.setAdapter(adapter);
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps the selection per grid position. The activity reads it back
                // only through getSelectedIds.
                adapter.toggleSelection(position);
            }
        });
        // Requested after the adapter is attached, so onHobbiesLoaded always has an adapter to
        // fill.
        presenter.loadHobbies();
    }

    @Override
    public void onHobbiesLoaded(List<HobbyBean> hobbyLables) {
        adapter.setHobbies(hobbyLables);
    }

    @Override
    public void onHobbiesSaved() {
        openActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // Confirm needs at least one selected id. A null or empty selection only shows a toast,
        // and nothing is sent.
        if (adapter.getSelectedIds()!=null&&adapter.getSelectedIds().size()>0) {
            presenter.saveHobbies(UserSession.getInstance().getUserId(), adapter.getSelectedIds());
        } else {
            ToastUtils.showToast("请选择兴趣标签");
        }
    }
}
