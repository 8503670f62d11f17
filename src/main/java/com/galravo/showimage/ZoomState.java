package com.galravo.showimage;

import java.util.Observable;

/**
 * Pan (the picture's point, 0 to 1 on each axis, at the view's centre) and zoom (1 fits the
 * picture in the view). Observers hear of a change when notifyObservers() follows it.
 */
@SuppressWarnings("deprecation")
public class ZoomState extends Observable {
	private float mPanX;
	private float mPanY;
	private float mZoom;

	public float getPanX() {
		return mPanX;
	}

	public float getPanY() {
		return mPanY;
	}

	public float getZoom() {
		return mZoom;
	}

	public void setPanX(float panX) {
		if (panX != mPanX) {
			mPanX = panX;
			setChanged();
		}
	}

	public void setPanY(float panY) {
		if (panY != mPanY) {
			mPanY = panY;
			setChanged();
		}
	}

	public void setZoom(float zoom) {
		if (zoom != mZoom) {
			mZoom = zoom;
			setChanged();
		}
	}
}
