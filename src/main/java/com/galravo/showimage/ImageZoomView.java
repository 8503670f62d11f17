package com.galravo.showimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Draws its bitmap fitted to the view, scaled by the zoom state's zoom and moved by its pan, and
 * redraws whenever the state notifies.
 */
@SuppressWarnings("deprecation")
public class ImageZoomView extends View implements Observer {
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF mRectDst = new RectF();
	private Bitmap mBitmap;
	private ZoomState mState;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		mBitmap = bitmap;
		invalidate();
	}

	public void setZoomState(ZoomState state) {
		if (mState != null) {
			mState.deleteObserver(this);
		}
		mState = state;
		mState.addObserver(this);
		invalidate();
	}

	/**
	 * Pixels on screen for one pixel of the bitmap.
	 */
	public float getScale() {
		if (mBitmap == null || mState == null) {
			return 1f;
		}
		float fit = Math.min((float) getWidth() / mBitmap.getWidth(),
				(float) getHeight() / mBitmap.getHeight());
		return fit * mState.getZoom();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap != null && mState != null) {
			float scale = getScale();
			float left = getWidth() / 2f - mState.getPanX() * mBitmap.getWidth() * scale;
			float top = getHeight() / 2f - mState.getPanY() * mBitmap.getHeight() * scale;
			mRectDst.set(left, top, left + mBitmap.getWidth() * scale,
					top + mBitmap.getHeight() * scale);
			canvas.drawBitmap(mBitmap, null, mRectDst, mPaint);
		}
	}

	public Bitmap getImage() {
		return mBitmap;
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}
}
