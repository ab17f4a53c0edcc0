/*
 * Wraps subclass content rows with an optional header view at the start and footer view at the
 * end. getItemCount adds one slot for each of them to getModelsCount, and getItemViewType marks
 * those slots with reserved type constants. onCreateViewHolder wraps the stored header or footer
 * view for those types, and other types go to the list or grid holder factory chosen by isGrid.
 * onBindViewHolder skips header and footer and shifts positions by one when a header exists before
 * calling updateViewWithData.
 */
package com.cysanor.framework.core.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CrRecyclerAdapter<T> extends CrBaseAdapter<T> {

    public static final String TAG = "CrHeaderRecyclerView";

    /**
     * These are reserved view types; a getContentViewType override must not return them, or
     * content rows would be built as header or footer.
     */
    private static final int HEADER_ITEM_ID = -468048;
    private static final int FOOTER_ITEM_ID = 468098;
    private static final int CONTENT_ITEM_ID = 78889456;

    private View header;
    private View footer;

    public abstract RecyclerView.ViewHolder getViewHolderList(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder getViewHolderGrid(ViewGroup parent, int viewType);

    public abstract void updateViewWithData(RecyclerView.ViewHolder holder, int pos);

    private class RecyclerViewHeader extends RecyclerView.ViewHolder {
        public RecyclerViewHeader(View itemView) {
            super(itemView);
        }
    }

    private class RecyclerViewFooter extends RecyclerView.ViewHolder {
        public RecyclerViewFooter(View itemView) {
            super(itemView);
        }
    }

    /**
     * The default gives every content row one type; an override receives the adapter position,
     * which still counts the header.
     */
    public int getContentViewType(int viewType) {
        return CONTENT_ITEM_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_ITEM_ID:
                // Full-width, content-height layout params are set on the stored header view
                // itself, which becomes the holder's item view.
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerViewHeader(header);
            case FOOTER_ITEM_ID:
                footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerViewFooter(footer);
            default:
                if (isGrid()) {
                    return getViewHolderGrid(parent, viewType);
                } else {
                    return getViewHolderList(parent, viewType);
                }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder.getItemViewType() == HEADER_ITEM_ID || holder.getItemViewType() == FOOTER_ITEM_ID) {
            return;
        }

        // Example: with a header, adapter position 3 binds content index 2; the footer has already
        // returned above.
        int contentPos = (hasHeader()) ? pos - 1 : pos;
        updateViewWithData(holder, contentPos);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return HEADER_ITEM_ID;
        } else if (isPositionFooter(position)) {
            return FOOTER_ITEM_ID;
        } else {
            return getContentViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = getModelsCount();
        if (hasHeader()) count++;
        if (hasFooter()) count++;
        return count;
    }

    public boolean isPositionHeader(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isPositionFooter(int position) {
        // Example: 5 models plus a header and a footer give 7 items, so position 6 is the footer.
        int size = getItemCount();

        // The footer is always the last item
        return hasFooter() && position == size - 1;
    }

    public boolean hasHeader() {
        return header != null;
    }

    public boolean hasFooter() {
        return footer != null;
    }

    public void setHeaderView(View headerView) {
        header = headerView;
    }

    public void setFooterView(View footerView) {
        footer = footerView;
    }
}
