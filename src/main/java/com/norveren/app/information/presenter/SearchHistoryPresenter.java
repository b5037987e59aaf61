/*
 * Keeps a per-user search history of at most four keywords in the searchnewsrecord SQLite table,
 * and runs news searches by keyword. All database work goes to one single-thread executor, so
 * loads, saves, deletes and clears run one at a time in the order they were queued, and their view
 * callbacks are made on that worker thread. searchNews saves each new keyword before fetching
 * results through NewsApi, and lastKeyword blocks a repeat of the same search until it is cleared.
 */
package com.norveren.app.information.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norveren.app.UserSession;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.information.callback.NewsSearchView;
import com.norveren.app.information.bean.SearchNewsBean;
import com.norveren.app.information.database.SearchNewsDbHelper;
import com.norveren.app.information.https.NewsApi;
import com.norveren.app.information.model.NewsListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchHistoryPresenter extends BasePresenter {

    private Context dbContext;
    /**
     * Cap on both the stored rows per user, enforced in saveKeyword, and the entries read back by
     * loadHistory.
     */
    private final int maxHistory = 4;
    /**
     * Keyword of the last search that ran; when it is null or empty, the next searchNews call
     * always goes ahead.
     */
    private String lastKeyword;

    private NewsSearchView historyView;
    private final ExecutorService executor;

    public SearchHistoryPresenter(Context context, NewsSearchView historyView) {
        super(context);
        this.dbContext = context;
        this.historyView = historyView;
        // A single worker thread means that, for example, a saveKeyword queued before loadHistory
        // finishes before the load reads the table.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void release() {
    }

    /**
     * Lets the same keyword be searched again, since searchNews skips only when lastKeyword is
     * non-empty and equal.
     */
    public void clearKeyword() {
        lastKeyword = "";
    }

    public void loadHistory() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
            SearchNewsDbHelper helper = new SearchNewsDbHelper(dbContext);
            SQLiteDatabase db = helper.getReadableDatabase();
                Cursor cursor = db.query("searchnewsrecord",null,"userID=?",
                        new String[]{UserSession.getInstance().getUserId()},null,null,null,null);
            // With no rows for this user, the view still gets a callback, with an empty list.
            if(cursor.getCount() <= 0){
                historyView.showSearchHistory(new ArrayList<SearchNewsBean>());
                return;
            }
            // Rows are walked from the last returned to the first. count starts at 1, so at most
            // four are read; with two rows, both are read, and then moveToPrevious fails and ends
            // the loop.
            cursor.moveToLast();
            int count = 1;
            List<SearchNewsBean> list = new ArrayList<>();
            while(count <= maxHistory){
                count ++;
                SearchNewsBean bean = new SearchNewsBean();
                bean.setName(cursor.getString(cursor.getColumnIndex("keyword")));
                list.add(bean);
                if(!cursor.moveToPrevious()){
                    break;
                }
            }
            cursor.close();
            db.close();
            historyView.showSearchHistory(list);
            }
        });
    }

    public void saveKeyword(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SearchNewsDbHelper helper = new SearchNewsDbHelper(dbContext);
                SQLiteDatabase db = helper.getWritableDatabase();
                //如果之前已经保存过，则删除重复
                db.delete("searchnewsrecord","keyword = ? and userID=?",new String[]{keyword,UserSession.getInstance().getUserId()});
                // The earlier delete removed any same-keyword row for this user, so the keyword is
                // stored once and the new row is the latest one.
                ContentValues values = new ContentValues();
                values.put("keyword",keyword);
                values.put("userID",UserSession.getInstance().getUserId());
                db.insert("searchnewsrecord",null,values);
                //如果现在已经大于4条的话，把最前面的删除
                Cursor cursor = db.query("searchnewsrecord",null,"userID=?",
                        new String[]{UserSession.getInstance().getUserId()},null,null,null,null);
                // One save adds at most one row, so removing the first returned row is enough to
                // get back to the cap: for example, four stored rows plus a new keyword make five,
                // and one delete leaves four.
                if(cursor!= null && cursor.getCount() > maxHistory){
                    cursor.moveToFirst();
                    db.delete("searchnewsrecord","keyword = ? and userID = ?",new String[]{cursor.getString(cursor.getColumnIndex("keyword")), UserSession.getInstance().getUserId()});
                }
                db.close();
            }
        });
    }

    /**
     * Both null and "" give ""; any other string is returned as is.
     */
    public static String nullToEmpty(String src) {
        return TextUtils.isEmpty(src) ? "" : src;
    }

    /**
     * Chosen names are collected on the calling thread. An empty selection shows a toast and
     * queues no database work.
     */
    public void deleteSelected(List<SearchNewsBean> datas){
        final List<String> deleteItems = new ArrayList<>(datas.size());
        for(int x = 0;x < datas.size();x ++){
            if(datas.get(x).isChoosed()){
                deleteItems.add(datas.get(x).getName());
            }
        }
        if(deleteItems.size() <= 0){
            ToastUtils.showToast("请选择之后再删除");
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                SearchNewsDbHelper helper = new SearchNewsDbHelper(dbContext);
                SQLiteDatabase db = helper.getWritableDatabase();
                for(int x = 0;x < deleteItems.size();x ++){
                    db.delete("searchnewsrecord", "keyword=? and userID=?",
                            new String[]{deleteItems.get(x), UserSession.getInstance().getUserId()});
                }
                // Called on the executor thread after every selected keyword has been deleted for
                // the current user.
                historyView.onHistoryDeleted();
            }
        });

    }

    /**
     * Repeating the last non-empty keyword returns at once, so nothing is saved, the list is not
     * cleared and no request is made. Otherwise the keyword is remembered and saved (saveKeyword
     * skips empty ones). The list is cleared only when reset is true, and the results go to the
     * view through showNewsResults rather than into the list.
     */
    public void searchNews(String channelId, final String keyword, int pageNum, final List<NewsListModel.ReturnMapBean.ListBean> list, final boolean reset) {
        // 与上次关键字相同时不再重复搜索
        if (!TextUtils.isEmpty(lastKeyword) && lastKeyword.equals(keyword)) {
            return;
        }

        lastKeyword = keyword;
        saveKeyword(keyword);

        if (reset) {
            list.clear();
        }

        // channelId is passed as given, without the "0" default that NewsListPresenter applies.
        NewsApi.getInstance().fetchNewsList(channelId, UserSession.getInstance().getUserId(), keyword,
                pageSize, pageNum)
                .subscribe(new ApiSubscriber<NewsListModel.ReturnMapBean>(context) {
                    @Override
                    public void onNext(NewsListModel.ReturnMapBean bean) {
                        historyView.showNewsResults(bean);
                    }
                });
    }

    /**
     * lastKeyword is reset at once on the calling thread. The delete has no where clause, so it
     * removes every row in the table, whatever the userID.
     */
    public void clearHistory() {
        resetState();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SearchNewsDbHelper helper = new SearchNewsDbHelper(dbContext);
                SQLiteDatabase db = helper.getWritableDatabase();
                db.delete("searchnewsrecord", null, null);
                db.close();
                historyView.onHistoryCleared();
            }
        });
    }

    private void resetState() {
        lastKeyword = "";
    }
}
