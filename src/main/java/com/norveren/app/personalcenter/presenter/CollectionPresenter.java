/*
 * Drives the collection screen. loadCollectionItem fetches one page of the current user's
 * collected items and hands it to CollectionView together with the caller's refresh flag.
 * confirmDelete opens a confirm dialog whose OK button calls deleteChosen. deleteChosen keeps only
 * the items whose isChoose flag is set and encodes them as a bracketed, quoted list of
 * userId_informationId entries. When the server accepts the list, deleteChosen reports those same
 * items back to the view. The public loading flag is raised before each page request and lowered
 * in onRequestEnd.
 */
package com.norveren.app.personalcenter.presenter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.CollectionView;
import com.norveren.app.personalcenter.model.MyCollectionModel;

import java.util.ArrayList;
import java.util.List;

public class CollectionPresenter extends BasePresenter {
    private CollectionView view;
    /**
     * True while a page request runs.
     */
    public boolean loading = false;

    public CollectionPresenter(Context context, CollectionView view) {
        super(context);
        this.view = view;
    }

    /**
     * The page size comes from the inherited pageSize. refresh is passed back unchanged with the
     * page.
     */
    public void loadCollectionItem(int pageNum,boolean refresh) {
        // Set before subscribing so the flag is already true by the time the request starts; only
        // onRequestEnd lowers it again.
        loading = true;
        PersonalCenterClient.getInstance().getCollections(UserSession.getInstance().getUserId(), pageNum,pageSize).subscribe(new ApiSubscriber<MyCollectionModel.ReturnMapBean>(context) {
            @Override
            public void onNext(MyCollectionModel.ReturnMapBean returnMapBean) {
                view.showCollectionPage(returnMapBean,refresh);
            }

            @Override
            public void onRequestEnd() {
                loading = false;
            }
        });
    }

    /**
     * Builds a new list of the items whose isChoose is true, keeping their original order; an
     * empty input gives an empty list, never null.
     */
    private List<MyCollectionModel.ReturnMapBean.ListBean> filterChosen(List<MyCollectionModel.ReturnMapBean.ListBean> collections) {
        int size = collections.size();
        List<MyCollectionModel.ReturnMapBean.ListBean> chosen = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (collections.get(i).isChoose()){
                chosen.add(collections.get(i));
            }
        }
        return chosen;
    }
    private String buildIdArray(List<MyCollectionModel.ReturnMapBean.ListBean> chosen) {
        String userId = UserSession.getInstance().getUserId();
        int size = chosen.size();
        String ids = "[";
        for (int i = 0; i < size; i++) {
            ids+="\""+userId+"_"+chosen.get(i).getInformationId()+"\",";
        }
        // Cuts the trailing comma after the last entry and closes the bracket, e.g. user 7 with
        // items 3 and 5 gives ["7_3","7_5"]. At least one item is required, since with none there
        // is no comma to cut; deleteChosen checks this before calling.
        ids = ids.substring(0, ids.lastIndexOf(","))+"]";
        Log.e("http",ids);
        return ids;
    }

    public void deleteChosen(List<MyCollectionModel.ReturnMapBean.ListBean> collections) {
        List<MyCollectionModel.ReturnMapBean.ListBean> chosen = filterChosen(collections);
        // The size check sends an empty selection to a toast instead of a request.
        if (chosen != null && chosen.size() > 0) {
            String userId = UserSession.getInstance().getUserId();
            String idArray = buildIdArray(chosen);
            PersonalCenterClient.getInstance().deleteCollect(userId, idArray).subscribe(new ApiSubscriber<Object>(context) {
                @Override
                public void onNext(Object o) {
                    // The same chosen list is passed back, so the view receives exactly the items
                    // that were sent for deletion.
                    view.onCollectionsDeleted(chosen);
                }
            });
        }else {
            ToastUtils.showToast("请先选择要删除的项");
        }
    }

    /**
     * Cancel only dismisses; OK dismisses first and then deletes. The selection is read when OK is
     * tapped, not when the dialog opens.
     */
    public void confirmDelete(final List<MyCollectionModel.ReturnMapBean.ListBean> collections) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_collection_deletewaring, null);
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(view);
        TextView cancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView sure= (TextView) view.findViewById(R.id.tvSure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteChosen(collections);
            }
        });
        dialog.show();
    }
}
