/*
 * Reacts to pull-to-refresh state changes in TrendingFragment. States 0, 1 and 2 only change the
 * header text, state 3 reloads the news, and other values do nothing.
 */
package com.cysara.kenya.farmers;

class PullRefreshStateHandler implements PullRefreshStateListener2 {
	final TrendingFragment fragment;

	PullRefreshStateHandler(TrendingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStateChanged(
			PullRefreshContainerView container, int state) {
		switch (state) {
		case 0:
		case 1:
			fragment.refreshHeader.setText("... Refresh ... ");
			break;
		case 2:
			fragment.refreshHeader.setText("... Release to refresh ...");
			break;
		case 3:
			// Clearing the Volley cache first makes loadNews queue a network request instead of
			// reusing the cached reply; the items are cleared after the request is queued, so the
			// reply delivered later fills the emptied list.
			fragment.cache.clear();
			fragment.loadNews();
			 fragment.items.clear();
             fragment.adapter.notifyDataSetChanged();
			fragment.refreshHeader.setText("... Refreshing please wait ...");
			fragment.refreshContainer.completeRefresh();
			break;

		}
	}
}
