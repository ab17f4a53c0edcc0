/*
 * Binds RecyclerView rows from a database Cursor, on top of the header and footer handling of
 * CrRecyclerAdapter. updateViewWithData moves the cursor to the content position and hands it to
 * bindData; while no valid cursor is held, it calls the cursor-less bindData instead. swapCursor
 * moves the observer registration from the old cursor to the new one and refreshes the list, and
 * changeCursor does the same and then closes the old cursor. The inner observer keeps dataValid in
 * step with the cursor's change and invalidation events.
 */
package com.cysanor.framework.core.adapters;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CrCursorRecyclerAdapter<T> extends CrRecyclerAdapter<T> {

    public static final String TAG = "CrCursorRecyclerView";

    private Cursor cursor;
    private DataSetObserver dataSetObserver;
    private boolean dataValid;

    public CrCursorRecyclerAdapter(Cursor cursor) {
        this.cursor = cursor;
        // dataValid decides whether bindData may read the cursor, so a null cursor starts out
        // invalid.
        this.dataValid = (cursor != null);
        this.dataSetObserver = new NotifyingDataSetObserver();

        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(this.dataSetObserver);
        }
    }

    @Override
    public void updateViewWithData(RecyclerView.ViewHolder holder, int position) {

        if (!dataValid) {
            bindData(holder, position);
            return;
        }

        // A position past the cursor's rows fails here instead of binding data from the wrong row.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        bindData(holder, cursor, position);
    }

    public abstract void bindData(RecyclerView.ViewHolder holder, Cursor c, int position);

    public abstract void bindData(RecyclerView.ViewHolder holder, int position);

    public void changeCursor(Cursor cursor) {
        Cursor oldCursor = swapCursor(cursor);
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    public Cursor swapCursor(Cursor newCursor) {
        // Returning null for the same cursor keeps changeCursor from closing the cursor that is
        // still in use.
        if (newCursor == cursor) {
            return null;
        }

        Cursor oldCursor = cursor;
        if (oldCursor != null) {
            if (dataSetObserver != null) {
                oldCursor.unregisterDataSetObserver(dataSetObserver);
            }
        }

        cursor = newCursor;
        if (cursor != null) {
            if (dataSetObserver != null) {
                cursor.registerDataSetObserver(dataSetObserver);
            }
            dataValid = true;
            notifyDataSetChanged();
        } else {
            dataValid = false;
            notifyDataSetChanged();
        }

        return oldCursor;
    }

    public boolean isCursorDataValid() {
        return dataValid;
    }

    public Cursor getCursor() {
        return cursor;
    }

    private class NotifyingDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            notifyDataSetChanged();
        }
    }
}
