/*
 * News search screen that shows saved search history above a paged result list, and hands the
 * typed keyword back to its caller as the activity result. A presenter loads, saves and deletes
 * history and runs searches, and reports back through the NewsSearchView callbacks, which refill
 * the shared lists and notify their adapters. Result pages are fetched one at a time as the list
 * is scrolled to its end. History has an edit mode in which taps mark records for deletion. Back
 * key, back icon, search button, the keyboard's search action and picking a record all end in
 * saveAndFinish, which saves the keyword and finishes with RESULT_OK.
 */
package com.norveren.app.information.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.common.util.StringUtils;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.information.adapter.SearchNewsAdapter;
import com.norveren.app.information.adapter.TitleNewsListAdapter;
import com.norveren.app.information.callback.NewsSearchView;
import com.norveren.app.information.callback.OnPositionClickListener;
import com.norveren.app.information.bean.SearchNewsBean;
import com.norveren.app.information.presenter.SearchHistoryPresenter;
import com.norveren.app.information.model.NewsListModel;
import com.norveren.app.information.widget.WithEmptyViewRecycleView;
import com.norveren.app.personalcenter.contract.DoubleByteTextWatcher;
import com.norveren.app.personalcenter.wedget.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsActivity extends InformationBaseActivity implements NewsSearchView, OnPositionClickListener {
  /**
   * Intent extra holding the category id; readIntentExtras reads it.
   */
  public final static String keyId = "key_id";
  @Bind(R.id.rvSearchResult) WithEmptyViewRecycleView mRvSearchResult;
  @Bind(R.id.emptyView) TextView emptyView;
  @Bind(R.id.svSearchNews) EditText mSvSearchNews;
  @Bind(R.id.rvSearchRecord) RecyclerView mRvSearchRecord;
  @Bind(R.id.tvSearchButton) TextView tvSearchButton;
  @Bind(R.id.ivDelete) ImageView ivDelete;
  @Bind(R.id.llSearchLayout) LinearLayout llSearchLayout;
  @Bind(R.id.llEdit) LinearLayout llEdit;

  @Bind(R.id.tvCancel) TextView tvCancel;
  @Bind(R.id.tvDelete) ImageView tvDelete;
  @Bind(R.id.ivClose) ImageView ivClose;
  /**
   * Mode tag that resultAdapter passes back to onPositionClicked; the detail activity itself is
   * started with request code 1234.
   */
  private final int detailRequestCode = 123;
  private int lastVisiblePosition;

  private SearchNewsAdapter recordAdapter;
  private TitleNewsListAdapter resultAdapter;
  private SearchHistoryPresenter presenter;

  private String keyword;
  private final int recordRequestCode = 124;
  /**
   * Shared with recordAdapter and changed only in place, so the adapter always sees the current
   * records; each record's chosen flag marks it for deletion in edit mode.
   */
  private List<SearchNewsBean> searchRecords = new ArrayList<>(3);
  /**
   * Shared with resultAdapter and also handed to presenter.searchNews; pages are appended to it,
   * and it is cleared only when the search text is emptied or the close icon is used.
   */
  private List<NewsListModel.ReturnMapBean.ListBean> results = new ArrayList<>();
  /**
   * currentPage and totalPage drive paging: totalPage is refreshed from each response, and no
   * further page is requested once currentPage reaches it.
   */
  private int currentPage = 1;
  private int totalPage = 1;
  private String categoryId = "";
  private int pageSize = 10;
  private boolean editMode = false;
  private int clickedPosition = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_news);
    initViews();
    initListeners();
    // Must run after initViews, because loadHistory needs the presenter created there.
    readIntentExtras();
  }

  private void readIntentExtras() {
    categoryId = getIntent().getStringExtra(keyId);
    // A missing or empty category id becomes "0".
    if (TextUtils.isEmpty(categoryId)) {
      categoryId = "0";
    }
    presenter.loadHistory();
  }

  private void initViews() {
    ButterKnife.bind(this);
    setupLinearLayout(mRvSearchRecord);
    mRvSearchResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mRvSearchResult.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL, true));
    presenter = new SearchHistoryPresenter(this, this);
    recordAdapter = new SearchNewsAdapter(searchRecords, this);
    mRvSearchRecord.setAdapter(recordAdapter);
    resultAdapter = new TitleNewsListAdapter(results, this);
    mRvSearchResult.setEmptyView(emptyView);
    mRvSearchResult.setAdapter(resultAdapter);
    hideKeyboard(mSvSearchNews);
    // Prefilling happens before initListeners adds the text watcher, so the watcher does not react
    // here and the close icon has to be shown by hand.
    keyword = getIntent().getStringExtra("key");
    if (!TextUtils.isEmpty(keyword)) {
      mSvSearchNews.setText(keyword);
      mSvSearchNews.setSelection(keyword.length());
      ivClose.setVisibility(View.VISIBLE);
    }
  }

  private void initListeners() {
    mSvSearchNews.addTextChangedListener(new DoubleByteTextWatcher() {
      // Last accepted text, kept so that input with illegal characters can be reverted to it.
      String lastText = "";
      @Override public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String text = s.toString();
        keyword = text;
        // An emptied field drops all results and shows the history section again.
        if (TextUtils.isEmpty(text)) {
          results.clear();
          llSearchLayout.setVisibility(View.VISIBLE);
          mSvSearchNews.requestFocus();
          ivClose.setVisibility(View.INVISIBLE);
          resultAdapter.notifyDataSetChanged();
        } else {
          ivClose.setVisibility(View.VISIBLE);
          // rejected input: restore the previous text
          if (StringUtils.containsIllegalChars(text)) {
            // setText calls this watcher again, and that nested call stores lastText, which
            // already passed the check; the return keeps the rejected text out of lastText.
            mSvSearchNews.setText(lastText);
            return;
          }
        }
        lastText = text;
      }
    });
    recordAdapter.setItemClickListener(this, recordRequestCode);
    resultAdapter.setItemClickListener(this, detailRequestCode);
    mRvSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Next page loads when scrolling stops with the last row visible; the footer row sits at
        // index results.size(), so with 10 results the item count is 11 and last position 10
        // triggers it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisiblePosition + 1 == resultAdapter.getItemCount()) {
          // currentPage is raised before the request, so with totalPage 3 pages 2 and 3 load and
          // then this stops.
          if (currentPage >= totalPage) return;
          currentPage++;
          resultAdapter.setFooterState(1001);
          resultAdapter.notifyItemChanged(results.size());
          presenter.searchNews(categoryId, keyword, currentPage, results, false);
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastVisiblePosition = manager.findLastVisibleItemPosition();
      }
    });
    // History is visible only while the search field has focus.
    mSvSearchNews.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          llSearchLayout.setVisibility(View.VISIBLE);
        } else {
          llSearchLayout.setVisibility(View.GONE);
        }
      }
    });
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Log.e("http", "onclose");
        results.clear();
        currentPage = 1;
        // Clearing the text also runs the watcher's empty branch; currentPage goes back to 1 so
        // the next search starts from the first page.
        mSvSearchNews.setText("");
        llSearchLayout.setVisibility(View.VISIBLE);
        mSvSearchNews.requestFocus();
        resultAdapter.notifyDataSetChanged();
      }
    });
    mSvSearchNews.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search action ends the screen rather than searching here; returning false
        // lets the editor's default handling go on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          saveAndFinish();
        }
        return false;
      }
    });
  }

  @Override public void showSearchHistory(final List<SearchNewsBean> records) {
    // Runs on the UI thread whichever thread the presenter calls from; clear and addAll keep the
    // list instance the adapter holds.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        searchRecords.clear();
        searchRecords.addAll(records);
        if (recordAdapter != null) recordAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override public void onSearchStart() {
    presenter.loadHistory();
  }

  @Override public void showNewsResults(NewsListModel.ReturnMapBean resultsModels) {
    if (recordAdapter == null || null == resultsModels) return;
    mSvSearchNews.clearFocus();
    totalPage = resultsModels.getTotalPage();
    // For example totalPage 3 with currentPage 3 sets footer state 1004, while currentPage 1 sets
    // 1001.
    if (totalPage <= currentPage) {
      resultAdapter.setFooterState(1004);
    } else {
      resultAdapter.setFooterState(1001);
    }
    results.addAll(resultsModels.getList());
    resultAdapter.notifyDataSetChanged();
  }

  @Override public void onHistoryDeleted() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        // i is stepped back after each removal, so the element shifted into index i is checked
        // too; two adjacent chosen records are both removed.
        for (int i = 0; i < searchRecords.size(); i++) {
          if (searchRecords.get(i).isChoosed()) {
            searchRecords.remove(i);
            i--;
          }
        }
        // Surviving records are unchosen before edit mode is left.
        for (int i = 0; i < searchRecords.size(); i++) {
          searchRecords.get(i).setChoosed(false);
        }
        presenter.clearKeyword();
        recordAdapter.setCheckable(false);
        recordAdapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");
        llEdit.setVisibility(View.GONE);
        ivDelete.setVisibility(View.VISIBLE);
        editMode = false;
      }
    });
  }

  @Override public void onHistoryCleared() {
    presenter.loadHistory();
  }

  @OnClick({
      R.id.tvSearchButton, R.id.emptyView, R.id.ivDelete, R.id.tvCancel, R.id.tvDelete, R.id.ivBack
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivBack:
        saveAndFinish();
        break;
      case R.id.tvSearchButton:
        saveAndFinish();
        break;
      case R.id.emptyView:
        mSvSearchNews.clearFocus();
        break;
      case R.id.tvDelete:
        // Only the presenter deletes here; chosen records are removed from the list when
        // onHistoryDeleted arrives.
        presenter.deleteSelected(searchRecords);
        break;
      case R.id.tvCancel:
        for (int i = 0; i < searchRecords.size(); i++) {
          searchRecords.get(i).setChoosed(false);
        }
        ivDelete.setVisibility(View.VISIBLE);
        llEdit.setVisibility(View.GONE);
        editMode = false;
        recordAdapter.setCheckable(false);
        recordAdapter.notifyDataSetChanged();
        break;
      case R.id.ivDelete:
        ivDelete.setVisibility(View.GONE);
        llEdit.setVisibility(View.VISIBLE);
        editMode = true;
        recordAdapter.setCheckable(true);
        recordAdapter.notifyDataSetChanged();
        break;
      default:
        break;
    }
  }

  @Override public void onPositionClicked(View view, int position, int mode) {
    switch (mode) {
      case detailRequestCode:
        // Remembered so onActivityResult can update the row the user opened.
        clickedPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("title", keyword);
        bundle.putInt("id", results.get(position).getId());
        Intent intent = new Intent(SearchNewsActivity.this, NewsDetailActivity.class);
        intent.putExtra("key_bundle_intent", bundle);
        startActivityForResult(intent, 1234);
        break;
      case recordRequestCode:
        // In edit mode a tap toggles the record's chosen flag instead of searching with it.
        if (editMode) {
          searchRecords.get(position)
              .setChoosed(!searchRecords.get(position).isChoosed());
          recordAdapter.notifyDataSetChanged();
          return;
        }
        // Picking a record puts its name in the field, whose text saveAndFinish returns to the
        // caller.
        keyword = searchRecords.get(position).getName();
        mSvSearchNews.setText(keyword);
        saveAndFinish();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The opened row's counters are updated locally: browse count +1 and comment count + the
    // returned "listbean" value, so browsenum 5, commentnum 2 and a returned 3 become 6 and 5. The
    // size check skips rows that no longer exist.
    if (requestCode == 1234 && data != null && resultCode == Activity.RESULT_OK) {
      if (results != null && results.size() > clickedPosition) {
        NewsListModel.ReturnMapBean.ListBean bean = results.get(clickedPosition);
        bean.setBrowsenum(bean.getBrowsenum() + 1);
        int commentsNum = data.getIntExtra("listbean", 0);
        bean.setCommentnum(bean.getCommentnum() + commentsNum);
        resultAdapter.notifyItemChanged(clickedPosition);
      }
    }
  }

  private void saveAndFinish() {
    // The saved keyword is the last text seen by the watcher, while the returned "key" extra is
    // the field's text trimmed.
    presenter.saveKeyword(keyword);
    String name = mSvSearchNews.getText().toString().trim();
    Intent intent = new Intent();
    intent.putExtra("key", name);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key goes through saveAndFinish too, so leaving this way also returns RESULT_OK with
    // the text; returning true consumes the event.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      saveAndFinish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
