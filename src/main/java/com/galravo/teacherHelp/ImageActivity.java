/*
 * Shows one image full screen with pinch and pan zoom, downloading it from the URL in the "url"
 * extra. onCreate runs init first, which creates the main-thread Handler, then starts a worker
 * thread that opens the URL, decodes the bitmap, stores it in softReference and sends message 0.
 * The handler puts the bitmap into ImageZoomView, attaches a new ZoomState through
 * SimpleZoomListener and centres it at zoom 1. Tapping the image or the background finishes the
 * activity, and onDestroy recycles the bitmap.
 */
package com.galravo.teacherHelp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.galravo.showimage.ImageZoomView;
import com.galravo.showimage.SimpleZoomListener;
import com.galravo.showimage.ZoomState;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageActivity extends Activity {
	// 放大镜
	private ImageZoomView mZoomView;
	// 自动缩放
	private ZoomState mZoomState;
	private SimpleZoomListener mZoomListener;
	private LinearLayout mLinearLayout;
	/**
	 * Static handle so close() can finish the screen from elsewhere; set in onCreate and cleared
	 * in onDestroy.
	 */
	public static ImageActivity instance = null;
	private Handler handler = null;
	/**
	 * Passes the bitmap from the download thread to the handler.
	 */
	private SoftReference<Bitmap> softReference = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image);
		instance = this;

		// init must run before the thread starts, because the thread posts to handler.
		this.init();
		this.setListener();

		  final String url =getIntent().getStringExtra("url"); 
		  Thread thread = new Thread(new Runnable() {
              
              public void run() {
                  
                  InputStream is = null;
                  
                  try {
                      URL u = new URL(url);
                      HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                      connection.connect();
                      
                      is = connection.getInputStream();
                      // decodeStream returns null when the stream is not a decodable image.
                      Bitmap bitmap = BitmapFactory.decodeStream(is);
                      // hand the bitmap over to the UI thread
                      softReference = new SoftReference<Bitmap>(bitmap);
                      handler.sendEmptyMessage(0);
                      
                  } catch (Exception e) {
                      e.printStackTrace();
                  } finally {
                      // close the inputstream
                      try {
                          // Closed in finally so the stream is released whether decoding succeeded
                          // or threw.
                          if (is != null) {
                              is.close();
                          }
                      } catch (IOException e) {
                          e.printStackTrace();
                      }
                  }
              }
          });
          
          thread.start();
	}

	
	public void init() {
		mZoomView = (ImageZoomView) findViewById(R.id.zoomView);
		mLinearLayout = (LinearLayout) findViewById(R.id.image_linearlayout);

		// Created on the main thread without a Looper argument, so handleMessage runs on the main
		// thread and may touch views.
		handler = new Handler() {
          
          public void handleMessage(Message msg) {
              mZoomView.setImage(softReference.get());

              // Zooming params
              mZoomState = new ZoomState();
              // The same ZoomState goes to both the view and the touch listener, so gestures
              // change what the view draws.
              mZoomView.setZoomState(mZoomState);
              mZoomListener = new SimpleZoomListener();
              mZoomListener.setZoomState(mZoomState);
              mZoomView.setOnTouchListener(mZoomListener);

              // reset image
              resetZoomState();
          };
      };
	}

	public void setListener() {
		mZoomView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ImageActivity.this.finish();
			}
		});

		mLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ImageActivity.this.finish();
			}
		});
	}

	/**
	 * Finishes the currently shown instance through the static reference.
	 */
	public static void close() {
		instance.finish();
	}

	@Override
	protected void onDestroy() {
		if (instance != null) {
			instance = null;
		}
		// 内存回收

		if (softReference != null && softReference.get() != null
			&& !softReference.get().isRecycled()) {
			softReference.get().recycle();
			softReference.clear();
			softReference = null;
			System.gc();
		}
		System.gc();
		super.onDestroy();
	}

	// reset zoom state to initial scale
	private void resetZoomState() {
		// Pan 0.5 on both axes centres the image and zoom 1 shows it at its initial scale;
		// notifyObservers makes the view redraw with these values.
		mZoomState.setPanX(0.5f);
		mZoomState.setPanY(0.5f);
		mZoomState.setZoom(1f);
		mZoomState.notifyObservers();
	}
}
