package com.galravo.teacherHelp.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * PullToRefreshBase around a ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		return listView;
	}

	/**
	 * At the top: the list is empty, or its first row shows whole.
	 */
	@Override
	protected boolean isReadyForPullDown() {
		ListView list = mRefreshableView;
		if (list.getCount() == 0) {
			return true;
		}
		View first = list.getChildAt(0);
		return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
	}

	/**
	 * At the end: the list's last row shows whole.
	 */
	@Override
	protected boolean isReadyForPullUp() {
		ListView list = mRefreshableView;
		int count = list.getCount();
		View last = list.getChildAt(list.getChildCount() - 1);
		return count > 0 && list.getLastVisiblePosition() == count - 1 && last != null
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
