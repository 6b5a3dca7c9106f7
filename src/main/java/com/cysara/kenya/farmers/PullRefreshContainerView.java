package com.cysara.kenya.farmers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Wraps a list and shows a refresh header above it when the list, scrolled to its top, is pulled
 * down. The listener hears state 1 while pulling, 2 once pulled far enough, 3 when released there
 * (refreshing), and 0 when the header is back at rest.
 */
public class PullRefreshContainerView extends LinearLayout {

    private View refreshHeader;
    private AbsListView list;
    private PullRefreshStateListener2 stateListener;
    private int state;
    private float downY;
    private final int touchSlop;
    // Header height, in pixels, past which a release refreshes: 60dp.
    private final int refreshHeight;

    public PullRefreshContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setRefreshHeader(View header) {
        refreshHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setList(AbsListView list) {
        this.list = list;
    }

    public void setOnChangeStateListener(PullRefreshStateListener2 listener) {
        stateListener = listener;
    }

    /** Hides the header and reports state 0. */
    public void completeRefresh() {
        setHeaderHeight(0);
        setState(0);
    }

    private boolean listAtTop() {
        return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && state != 3) {
            return list != null && refreshHeader != null
                    && event.getY() - downY > touchSlop && listAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The header follows half the finger's travel.
                int height = Math.max(0, (int) ((event.getY() - downY) / 2));
                setHeaderHeight(height);
                setState(height >= refreshHeight ? 2 : 1);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == 2) {
                    setHeaderHeight(refreshHeight);
                    setState(3);
                } else if (state == 1) {
                    completeRefresh();
                }
                return true;
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        if (refreshHeader != null) {
            refreshHeader.getLayoutParams().height = height;
            refreshHeader.requestLayout();
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(this, newState);
            }
        }
    }
}
