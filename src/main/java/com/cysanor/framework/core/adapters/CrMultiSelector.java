/*
 * Tracks selected rows as a map from adapter position to the view last shown for it, marking each
 * view selected or not. tapView toggles a position, and selectView and deselectView change one.
 * Each change reports the new count to the listener, or calls onNothingSelected when the map
 * empties. restore unmarks every stored view and clears the map without notifying. Positions and
 * views come back in HashMap order, not sorted.
 */
package com.cysanor.framework.core.adapters;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrMultiSelector {

    public static final String TAG = "MultiSelector";

    public interface OnMultiSelectorListener  {
        void onSelectedSizeChanged(int amount);

        void onNothingSelected();
    }

    private OnMultiSelectorListener multiSelectorListener;

    /**
     * Holds one entry per position; selecting an already selected position only replaces its view.
     */
    private HashMap<Integer, View> selectedPositionViews = new HashMap<>();

    public boolean tapView(int position, View v){
        if (isPositionSelected(position)) {
            deselectView(position, v);
            return false;
        } else {
            selectView(position, v);
            return true;
        }
    }

    /**
     * This notifies even when the position was already selected, so the same count can be reported
     * twice.
     */
    public void selectView(int position, View v) {
        selectedPositionViews.put(position, v);
        v.setSelected(true);
        notifySelectChangedListener();
    }

    /**
     * Deselecting an unselected position still notifies; with an empty map that calls
     * onNothingSelected.
     */
    public void deselectView(int position, View v) {
        selectedPositionViews.remove(position);
        v.setSelected(false);
        notifySelectChangedListener();
    }

    /**
     * No listener call here, so clearing never re-enters the controller's closing path.
     */
    public void restore() {
        for (Map.Entry<Integer, View> entry : selectedPositionViews.entrySet()) {
            View v = entry.getValue();
            v.setSelected(false);
        }
        selectedPositionViews.clear();
    }

    private void notifySelectChangedListener(){
        if (multiSelectorListener == null) {
            return;
        }
        int size = selectedPositionViews.size();

        if (size == 0) {
            multiSelectorListener.onNothingSelected();
        } else {
            multiSelectorListener.onSelectedSizeChanged(size);
        }
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> selectedPositions = new ArrayList<>();
        for (Map.Entry<Integer, View> entry : selectedPositionViews.entrySet()) {
            selectedPositions.add(entry.getKey());
        }

        return selectedPositions;
    }

    public List<View> getSelectedViews() {
        List<View> selectedViews = new ArrayList<>();
        for (Map.Entry<Integer, View> entry : selectedPositionViews.entrySet()) {
            selectedViews.add(entry.getValue());
        }

        return selectedViews;
    }

    public boolean isPositionSelected(int position) {
        return selectedPositionViews.containsKey(position);
    }

    public void setOnSelectionListener(OnMultiSelectorListener onMultiSelectorListener){
        this.multiSelectorListener = onMultiSelectorListener;
    }
}
