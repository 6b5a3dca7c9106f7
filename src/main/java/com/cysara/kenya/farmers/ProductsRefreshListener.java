/*
 * Maps the pull-to-refresh states of the products grid to header text. States 0 and 1 show a
 * refresh hint and 2 shows a release hint; 3 reloads products, empties the current list and ends
 * the refresh. Unlike the categories version it clears no cache, since loadProducts does no cache
 * lookup.
 */
package com.cysara.kenya.farmers;

class ProductsRefreshListener implements PullRefreshStateListener2 {
    final ProductsFragment fragment;

    ProductsRefreshListener(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PullRefreshContainerView view, int state) {
        switch (state) {
            case 0:
            case 1:
                fragment.refreshHeader.setText("... Refresh ...");
                break;

            case 2:
                fragment.refreshHeader.setText("... Release to refresh ...");
                break;

            // refreshing
            case 3:
                // The reload request is issued before the list is cleared. completeRefresh runs at
                // once, not when products arrive.
                fragment.loadProducts();
                fragment.products.clear();
                fragment.productAdapter.notifyDataSetChanged();
                fragment.refreshHeader.setText("... Refreshing please wait ...");
                fragment.refreshContainer.completeRefresh();
                break;
        }
    }
}
