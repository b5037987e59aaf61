package com.norveren.app.personalcenter.contract;

import com.norveren.app.personalcenter.model.MyCollectionModel;

import java.util.List;

public interface CollectionView {
    void showCollections(List<MyCollectionModel.ReturnMapBean.ListBean> list);

    void showCollectionPage(MyCollectionModel.ReturnMapBean bean, boolean refresh);
}
