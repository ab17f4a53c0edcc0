/*
 * Abstract RecyclerView adapter base holding a list-or-grid flag, false by default, and declaring
 * the model operations subclasses supply: count, append, replace and remove by position.
 */
package com.cysanor.framework.core.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CrBaseAdapter<T> extends RecyclerView.Adapter {

    public static final String TAG = "CrBaseAdapter";

    private boolean isGrid;

    public CrBaseAdapter() {
        isGrid = false;
    }

    public boolean isGrid() {
        return isGrid;
    }

    public void setGrid(boolean grid) {
        isGrid = grid;
    }

    public abstract int getModelsCount();

    public abstract void addModels(List<T> models);

    public abstract void setModels(List<T> models);

    public abstract void remove(int position);
}
