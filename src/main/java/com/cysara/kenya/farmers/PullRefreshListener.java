/*
 * Maps the pull container's integer states to header text, and on state 3 reloads the product
 * list.
 */
package com.cysara.kenya.farmers;

class PullRefreshListener implements PullRefreshStateListener2 {
    final ProductListFragment fragment;
    PullRefreshListener(ProductListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onStateChanged(PullRefreshContainerView source, int state) {
        // Any other state value leaves the header and the list unchanged.
        switch (state) {
            case 0:
            case 1:
                fragment.refreshHeader.setText("... Refresh ...");
                break;
            case 2:
                fragment.refreshHeader.setText("... Release to refresh ...");
                break;
            case 3:
                // Reload the products and clear the current list
                fragment.fetchProducts();
                fragment.productList.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshHeader.setText("... Refreshing please wait ...");
                fragment.pullRefreshContainer.completeRefresh();
                break;
        }
    }
}
