/*
 * Holds helpers shared by the personal center screens. They turn a view into a back button that
 * finishes the activity, start another activity by class, optionally with a bundle under a fixed
 * key, and give a batch of RecyclerViews a vertical list layout and a divider. Subclasses call
 * these after setContentView, because the back button helper looks views up in the current layout.
 */
package com.norveren.app.personalcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.personalcenter.wedget.DividerItemDecoration2;

public class PersonalCenterBaseActivity extends BaseActivity {

    protected void setBackListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The id must exist in the current content view; otherwise findViewById returns null and
     * setBackListener fails when it sets the listener.
     */
    protected void bindBackButton(int ivBack) {
        setBackListener(findViewById(ivBack));
    }

    protected void startActivityByClass(Class aClass) {
        Intent intent = new Intent(this, aClass);
        startActivity(intent);
    }

    /**
     * Each view gets its own layout manager and decoration, because a layout manager cannot be
     * shared between RecyclerViews.
     */
    protected void setupRecyclerViews(RecyclerView... rvViews) {
        for (int i = 0; i < rvViews.length; i++) {
            rvViews[i].setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvViews[i].addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL, true));
        }
    }

    /**
     * Same as setupRecyclerViews, except the divider is built without the third argument.
     */
    protected void setupRecyclerViewsPlain(RecyclerView... rvViews) {
        for (int i = 0; i < rvViews.length; i++) {
            rvViews[i].setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvViews[i].addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        }
    }

    protected void startActivityWithBundle(Class aClass, Bundle bundle) {
        Intent intent = new Intent(this, aClass);
        // The started activity has to read the bundle back under this exact key.
        intent.putExtra("key_bundle_intent", bundle);
        startActivity(intent);
    }
}
