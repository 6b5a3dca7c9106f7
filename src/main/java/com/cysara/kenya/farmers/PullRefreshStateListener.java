/*
 * Turns the pull-to-refresh container's numeric state into the Featured tab's header text, and on
 * state 3 reloads the list. It reads and writes HomeFragment's fields directly, so those fields
 * must already be set before the container reports a state.
 */
package com.cysara.kenya.farmers;

class PullRefreshStateListener implements PullRefreshStateListener2 {
    final HomeFragment fragment;

    PullRefreshStateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PullRefreshContainerView container, int state) {
        // States 0 and 1 share the pull prompt. Any state above 3 leaves the header unchanged.
        switch (state) {
            case 0:
            case 1:
                fragment.refreshHeader.setText("... Pull to refresh...");
                break;
            case 2:
                fragment.refreshHeader.setText("... Release to refresh ...");
                break;
            case 3:
                // The cached reply is dropped first, so loadFeatured goes to the network.
                fragment.cache.clear();
                fragment.loadFeatured();
                fragment.featuredItems.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshHeader.setText("... Refreshing please wait ...");
                // The container is told the refresh is complete in the same step that starts the
                // reload.
                fragment.refreshContainer.completeRefresh();
                break;
        }
    }
}
