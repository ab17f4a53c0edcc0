/*
 * Base row holder that forwards item clicks to an optional listener and leaves binding to
 * subclasses through bindView. The constructor registers only the click listener; long clicks are
 * not registered here, and onLongClick returns false, so a subclass that registers it gets an
 * unhandled result by default.
 */
package com.cysanor.framework.core.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CrViewHolderItemAbstract <T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private OnViewHolderClickListener onViewHolderClickListener;

    public CrViewHolderItemAbstract(View view) {
        super(view);
        view.setOnClickListener(this);
    }

    public abstract void bindView(T t, int position);
    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (onViewHolderClickListener==null)
            return;

        onViewHolderClickListener.onClick(this);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public void setOnViewHolderClickListener(OnViewHolderClickListener onViewHolderClickListener){
        this.onViewHolderClickListener = onViewHolderClickListener;
    }

    public OnViewHolderClickListener getOnViewHolderClickListener(){
        return onViewHolderClickListener;
    }

    public interface OnViewHolderClickListener <T> {
        void onClick(RecyclerView.ViewHolder viewHolder);
    }
}
