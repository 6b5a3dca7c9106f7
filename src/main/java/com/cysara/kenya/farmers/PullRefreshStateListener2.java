/*
 * Callback that receives a PullRefreshContainerView and an integer state; PullRefreshStateHandler
 * implements it.
 */
package com.cysara.kenya.farmers;

public interface PullRefreshStateListener2 {

	void onStateChanged(PullRefreshContainerView container, int state);
}
