/*
 * addTo returns the instance already stored under the item_click_support tag or creates one; the
 * constructor sets that tag and registers the attach listener, so repeated calls share one
 * instance. setOnItemClickListener stores the listener and wires the shared click handler onto
 * children that are already attached. Children attached later get the handler from the attach
 * listener.
 */
package com.cysanor.theflighttracker.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanor.theflighttracker.R;

/**
 * Item clicks for a RecyclerView: attached once per RecyclerView (kept as a view tag), it hands
 * each click on an attached item view to the listener with that item's adapter position.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While no listener is set, clicks are ignored.
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                int position = holder.getBindingAdapterPosition();
                // A holder with no adapter position, e.g. one whose item is being removed, reports
                // no click.
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
                }
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Children attached while the listener is null get no handler until
                    // setOnItemClickListener wires the current children.
                    if (mOnItemClickListener != null) {
                        view.setOnClickListener(mOnClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Setting null leaves the handler on the children, and it then ignores their clicks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mRecyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(@NonNull RecyclerView recyclerView, int position, @NonNull View v);
    }
}
