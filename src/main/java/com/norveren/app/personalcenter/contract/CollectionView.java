/*
 * Callbacks for the collection list: deleted items, and each loaded page with a flag saying
 * whether it replaces the list.
 */
package com.norveren.app.personalcenter.contract;

import com.norveren.app.personalcenter.model.MyCollectionModel;

import java.util.List;

public interface CollectionView {
    void onCollectionsDeleted(List<MyCollectionModel.ReturnMapBean.ListBean> deleted);

    void showCollectionPage(MyCollectionModel.ReturnMapBean bean, boolean refresh);
}
