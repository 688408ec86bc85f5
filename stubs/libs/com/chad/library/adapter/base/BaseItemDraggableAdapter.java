// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves: only the members this app calls.
package com.chad.library.adapter.base;

import java.util.List;

/** The draggable variant; this app moves items itself, so it adds nothing over BaseQuickAdapter. */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
