package com.galravo.showimage;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One finger drags the picture (pan); two fingers pinch it (zoom). A touch that never moves past
 * the touch slop is a tap and goes on to the view's click listener.
 */
public class SimpleZoomListener implements View.OnTouchListener {
	private ZoomState mState;
	private float mX;
	private float mY;
	private float mDistance;
	private boolean mDragged;

	public void setZoomState(ZoomState state) {
		mState = state;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mX = x;
			mY = y;
			mDragged = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mDistance = distance(event);
			mDragged = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float d = distance(event);
				if (mDistance > 0 && d > 0) {
					mState.setZoom(Math.max(1f, mState.getZoom() * d / mDistance));
				}
				mDistance = d;
			} else {
				int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
				if (!mDragged && Math.hypot(x - mX, y - mY) < slop) {
					break;
				}
				mDragged = true;
				ImageZoomView view = (ImageZoomView) v;
				mState.setPanX(mState.getPanX() - (x - mX) / (view.getImage().getWidth() * view.getScale()));
				mState.setPanY(mState.getPanY() - (y - mY) / (view.getImage().getHeight() * view.getScale()));
				mX = x;
				mY = y;
			}
			mState.notifyObservers();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			mX = event.getX(rest);
			mY = event.getY(rest);
			break;
		case MotionEvent.ACTION_UP:
			if (!mDragged) {
				v.performClick();
			}
			break;
		default:
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
