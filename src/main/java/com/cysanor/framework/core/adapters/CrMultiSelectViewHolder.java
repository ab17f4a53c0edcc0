/*
 * Row holder that routes clicks either to plain item clicks or to the shared multi-select
 * controller. On an enabled controller, a long click starts selection mode if needed and selects
 * the row; while selectable, a tap toggles the row in the selector. Otherwise a tap goes to the
 * click listener and a long click to the base class. bindView keeps each recycled row's selected
 * look in line with the selector.
 */
package com.cysanor.framework.core.adapters;

import android.view.View;

public abstract class CrMultiSelectViewHolder<T> extends CrViewHolderItemAbstract<T> {
    public static final String TAG = "MultiSelectorViewHolder";

    private CrMultiSelectController multiSelectController;

    public CrMultiSelectViewHolder(View itemView, CrMultiSelectController multiSelectController) {
        super(itemView);
        this.multiSelectController = multiSelectController;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (multiSelectController == null || !multiSelectController.isEnabled() || !multiSelectController.isSelectable()) {
            if (getOnViewHolderClickListener() != null) {
                getOnViewHolderClickListener().onClick(this);
            }
            return;
        }

        // getAdapterPosition is the selection key, so a selection follows adapter positions, not
        // items.
        multiSelectController.getMultiSelector().tapView(getAdapterPosition(), itemView);
    }

    @Override
    public boolean onLongClick(View v) {
        if (multiSelectController == null || !multiSelectController.isEnabled()) {
            return super.onLongClick(v);
        }

        if (!multiSelectController.isSelectable()) {
            multiSelectController.startMultiSelectionMode();
        }

        multiSelectController.getMultiSelector().selectView(getAdapterPosition(), itemView);

        // Returning true consumes the long click, so no plain click follows it.
        return true;
    }

    public void bindView(T t, int position) {

        if (multiSelectController != null) {
            // Reapplies the selected state to this view when its position is in the selection.
            // This also replaces the stored view for that position. A recycled view showing an
            // unselected position loses the state.
            if (multiSelectController.isEnabled() && multiSelectController.getMultiSelector().isPositionSelected(getAdapterPosition())) {
                multiSelectController.getMultiSelector().selectView(getAdapterPosition(), itemView);
            } else {
                itemView.setSelected(false);
            }
        }
    }
}
