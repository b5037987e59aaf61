/*
 * Routes RecyclerView holder creation and binding through createItemViewHolder and
 * bindItemViewHolder, casting each holder to BaseItemViewHolder. As written, those hooks return
 * null and do nothing, and getItemCount reports zero, so no rows appear unless they are
 * overridden.
 */
package com.norveren.app.information.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SimpleListAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public BaseItemViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int itemViewType) {
       return null;
    }

    public void bindItemViewHolder(@NonNull BaseItemViewHolder itemViewHolder, int position) {

    }

    @Override
    public int getItemCount() {
       return 0;
    }

    public class BaseItemViewHolder  extends RecyclerView.ViewHolder {

        public BaseItemViewHolder(View view) {
            super(view);
        }
    }
}
