/*
 * Tracks whether the fragment is seen, using two sources: onResume and onPause, and
 * setUserVisibleHint from a pager. The fragment counts as seen only when it is resumed and its
 * hint is true. changeVisible drops repeated states, so subclasses get onFragmentVisibleChange
 * once per real change.
 */
package com.example.bozhilun.android.h8;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * A fragment told when it comes into sight (resumed, and user-visible where a pager hosts it) and
 * when it leaves it; it can show a loading dialog.
 */
public class LazyFragment extends Fragment {

    private boolean fragmentVisible;
    private ProgressDialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) changeVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment is resumed is only stored; onResume reads it
        // later.
        if (isResumed()) changeVisible(isVisibleToUser);
    }

    private void changeVisible(boolean isVisible) {
        // Without this check, onPause after the hint has gone false would report false a second
        // time.
        if (fragmentVisible == isVisible) return;
        fragmentVisible = isVisible;
        onFragmentVisibleChange(isVisible);
    }

    /**
     * Called when the fragment comes into sight (true) and when it leaves it (false).
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void showLoadingDialog(String msg) {
        if (getActivity() == null) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
