/*
 * Delays a ViewPager page's data load until its view exists and the page is visible, then loads it
 * once. Both onViewCreated and setUserVisibleHint call the same check, so whichever arrives second
 * starts fetchData.
 */
package com.bririvia.lovehostel.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Fragment of a ViewPager page that loads its data once, when its view exists and the page is shown.
 */
public abstract class LazFragment extends BaseFragment {
    private boolean isViewCreated;
    private boolean isDataFetched;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Reset so a page whose view is rebuilt loads its data again.
        isDataFetched = false;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager may call this before the view exists; then onViewCreated does the fetch later.
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    private void prepareFetchData() {
        // All three conditions must hold; the flag is set before fetchData, so a second call
        // during the fetch does nothing.
        if (isViewCreated && getUserVisibleHint() && !isDataFetched) {
            isDataFetched = true;
            fetchData();
        }
    }

    public abstract void fetchData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From now on a visibility change cannot fetch until the view is created again.
        isViewCreated = false;
    }
}
