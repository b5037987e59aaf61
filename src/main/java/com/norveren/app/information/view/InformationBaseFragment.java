/*
 * Fragment base that inflates its layout once and reuses that root view each time the fragment's
 * view is re-created, first detaching it from any earlier parent. Subclasses supply the layout id
 * and three setup hooks, which run after view binding in a fixed order: views, then data, then
 * listeners. Helpers start activities, optionally passing a bundle, and give a RecyclerView a
 * vertical list layout with dividers. pageSize and pageIndex are paging defaults that subclasses
 * share.
 */
package com.norveren.app.information.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class InformationBaseFragment extends Fragment {
  private ViewGroup rootView;
  protected int pageSize = 10;
  protected int pageIndex = 1;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The root is cached in a field, so later calls skip inflation and reuse the same view
    // hierarchy; attachToRoot is false because the fragment manager adds the returned view itself.
    if (this.rootView == null) this.rootView = (ViewGroup) inflater.inflate(this.getLayoutId(), container, false);
    ViewGroup parent = (ViewGroup) this.rootView.getParent();
    // A reused root can still be attached to the container from an earlier view, and Android
    // rejects adding a view that already has a parent.
    if (null != parent) {
      parent.removeView(this.rootView);
    }
    // Binding runs on every call, including with a reused root, because onDestroyView unbinds.
    ButterKnife.bind(this, this.rootView);
    this.initViews();
    this.initData();
    this.initListeners();
    return this.rootView;
  }

  protected abstract int getLayoutId();

  protected abstract void initViews();

  protected abstract void initData();

  protected abstract void initListeners();

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  protected void openPage(Class pageClass) {
    Intent intent = new Intent(getActivity(), pageClass);
    startActivity(intent);
  }

  protected void openPageWithBundle(Class pageClass, Bundle bundle) {
    Intent intent = new Intent(getActivity(), pageClass);
    // The started activity has to read the bundle back under this same extra key.
    intent.putExtra("key_bundle_intent", bundle);
    startActivity(intent);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  protected void setupRecyclerView(RecyclerView recyclerView) {
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
  }


}
