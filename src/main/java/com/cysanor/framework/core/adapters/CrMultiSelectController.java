/*
 * Runs a contextual action mode for choosing several rows in an activity. setMultiSelectionMode
 * stores the menu resource and listener and enables the controller. startMultiSelectionMode throws
 * until both are set, then asks the listener to open a mode whose callback inflates the menu and
 * forwards item clicks. The owned CrMultiSelector reports each selection change through
 * multiSelectorListener, which updates the mode title and tells the listener. An emptied selection
 * or a menu click closes the mode unless keep-open is forced; restoreNormalActionMode clears the
 * selectable flag, finishes the mode and deselects every stored view.
 */
package com.cysanor.framework.core.adapters;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.cysanor.framework.R;

public class CrMultiSelectController {

    public static final String TAG = "CrMultiSelectorRecyclerAdapter";

    public interface OnMultiSelectActionModeListener {
        ActionMode onStartActionMode(ActionMode.Callback callback);

        void onAmountSelectedChanged(int selected);

        void onItemClicked(MenuItem item, CrMultiSelector selector);

        void onActionModeStopped();
    }

    /**
     * Zero means no menu has been set, which startMultiSelectionMode rejects.
     */
    private int mMenuResId = 0;
    private String mSingleResourceTitle, mMultipleResourceTitle;
    private OnMultiSelectActionModeListener mMultiSelectActionModeListener;
    private ActionMode mActionMode;
    /**
     * mSelectable is true from the start of a mode until restoreNormalActionMode; mEnabled is what
     * view holders check before handling selection at all.
     */
    private boolean mSelectable, mEnabled;
    /**
     * When true, both a menu click and an emptied selection leave the action mode open.
     */
    private boolean mForceMultiSelectKeepOpen;

    protected CrMultiSelector mMultiSelector;
    private AppCompatActivity mActivity;

    public CrMultiSelectController(AppCompatActivity activity) {
        this.mActivity = activity;
        mMultiSelector = new CrMultiSelector();
        mMultiSelector.setOnSelectionListener(multiSelectorListener);
        // Default titles come from resources; the multiple title is passed to String.format with
        // the count.
        setMultipleResourceTitle(activity.getString(R.string.multiple_selected));
        setSingleResourceTitle(activity.getString(R.string.single_selected));
        mEnabled = false;
        mForceMultiSelectKeepOpen = false;
    }

    public void setMultiSelectionMode(int menuResId, OnMultiSelectActionModeListener multiSelectActionModeListener) {
        this.mMenuResId = menuResId;
        this.mMultiSelectActionModeListener = multiSelectActionModeListener;
        setEnabled(true);
    }

    public void startMultiSelectionMode() {

        if (mMenuResId == 0 || mMultiSelectActionModeListener == null) {
            throw new RuntimeException("set mMenuResId and multiActionModeListener");
        }
        mSelectable = true;

        ActionMode.Callback multiSelectActionModeCallback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mActivity.getMenuInflater().inflate(mMenuResId, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False reports that the menu was left unchanged.
                return false;
            }


            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (mMultiSelectActionModeListener == null) {
                    return true;
                }

                mMultiSelectActionModeListener.onItemClicked(item, mMultiSelector);

                // Finishing leads to onDestroyActionMode, which clears the selection and tells the
                // listener.
                if (!mForceMultiSelectKeepOpen) {
                    mode.finish();
                }

                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                restoreNormalActionMode();
                mMultiSelectActionModeListener.onActionModeStopped();
            }
        };

        // updateTitle writes to the returned mode right away, so the listener must return the mode
        // it started.
        mActionMode = mMultiSelectActionModeListener.onStartActionMode(multiSelectActionModeCallback);
        updateTitle(0);
    }

    /**
     * Starts the mode again only while the selectable flag is set; the selector keeps its
     * selection, but the title shows 0 until the next change.
     */
    public void restoreMultiSelectIfActice() {
        if (isSelectable()) {
            startMultiSelectionMode();
        }
    }

    public void restoreNormalActionMode() {
        mSelectable = false;

        if (mActionMode != null) {
            // The field is cleared before finish because finish leads to onDestroyActionMode,
            // which calls this method again; with the field already null, that call skips a second
            // finish.
            ActionMode actionMode = mActionMode;
            mActionMode = null;
            actionMode.finish();
        }

        mMultiSelector.restore();
    }

    private void updateTitle(int selected) {
        if (TextUtils.isEmpty(mSingleResourceTitle) || TextUtils.isEmpty(mMultipleResourceTitle)) {
            throw new RuntimeException("forgot to set mSingleResourceTitle or mMultipleResourceTitle to the CrMultiSelectController");
        }

        // Example: 1 selected shows the single title; 0 or 3 go through String.format, so a number
        // placeholder in the multiple title shows the count.
        if (selected == 1) {
            mActionMode.setTitle(mSingleResourceTitle);
        } else {
            mActionMode.setTitle(String.format(mMultipleResourceTitle, selected));
        }

        if (mMultiSelectActionModeListener != null) {
            mMultiSelectActionModeListener.onAmountSelectedChanged(selected);
        }
    }

    private CrMultiSelector.OnMultiSelectorListener multiSelectorListener = new CrMultiSelector.OnMultiSelectorListener() {
        @Override
        public void onSelectedSizeChanged(int selectedSize) {
            updateTitle(selectedSize);
        }

        @Override
        public void onNothingSelected() {
            updateTitle(0);

            if (!mForceMultiSelectKeepOpen) {
                restoreNormalActionMode();
            }
        }
    };


    public CrMultiSelector getMultiSelector() {
        return mMultiSelector;
    }

    public void setSingleResourceTitle(String singleResourceTitle) {
        this.mSingleResourceTitle = singleResourceTitle;
    }

    public void setMultipleResourceTitle(String multipleResourceTitle) {
        this.mMultipleResourceTitle = multipleResourceTitle;
    }

    public boolean isForceMultiSelectKeepOpen() {
        return mForceMultiSelectKeepOpen;
    }

    public void setForceMultiSelectKeepOpen(boolean forceMultiSelectKeepOpen) {
        this.mForceMultiSelectKeepOpen = forceMultiSelectKeepOpen;
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
