/*
 * Reacts to pull-to-refresh state codes from the categories grid's container. States 0 and 1 show
 * the pull hint and 2 shows the release hint; 3 empties the Volley cache so loadCategories goes to
 * the network, then clears the grid and ends the refresh.
 */
package com.cysara.kenya.farmers;

class CategoriesRefreshListener implements PullRefreshStateListener2 {
    final CategoriesFragment fragment;

    CategoriesRefreshListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PullRefreshContainerView view, int state) {
        // Codes other than 0 to 3 change nothing.
        switch (state) {
            case 0:
            case 1:
                fragment.refreshHeader.setText("... Pull to refresh ...");
                break;

            case 2:
                fragment.refreshHeader.setText("... Release to refresh ...");
                break;

            // refreshing
            case 3:
                // Clearing the cache before loadCategories makes it take the GET path instead of
                // reparsing the cached body.
                fragment.responseCache.clear();
                fragment.refreshHeader.setText("... Refreshing please wait ...");
                fragment.loadCategories();
                fragment.categories.clear();
                fragment.categoryAdapter.notifyDataSetChanged();
                // completeRefresh runs right after loadCategories is called, not when its network
                // response arrives.
                fragment.refreshContainer.completeRefresh();
                break;
        }
    }
}
