/*
 * Shows a server-rendered detail page in a WebView, loaded from the server address plus "/detail/"
 * and the id passed in the intent extras. In parallel, a background thread downloads the user's
 * small head image, whose URL is read from shared preferences, then posts it to a main-thread
 * handler that sets it on the title image. The edit button toggles a popup anchored below the
 * title bar, tracked by windowFlag. Both the title back button and system back finish with the
 * same slide-right transition.
 */
package com.galravo.teacherHelp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.galravo.httprequest.FixedVariable;
import com.galravo.utils.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Lint is silenced because initdata turns JavaScript on.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BlogDetailActivity extends Activity {

	private Handler mHandler;
	private WebView mDetailWebview;
	private LinearLayout mBackLinearLayout;
	private LinearLayout mEditLinearLayout;
	private int mScreenWidth;
	private int mScreenHeight;
	private ImageView mHeadimageImg;
	private RelativeLayout mTitleRelativeLayout;
	private String mDetailId;
	private SharedPreferences mSharedPreferences;
	/**
	 * Overwritten in onCreate by the "type" extra; Bundle.getString returns null when that key is
	 * absent.
	 */
	private String type = "";
	private PopupWindow mEditPopupWindow = null;
	/**
	 * True while the edit popup is open; set back to false by the second click or by the popup's
	 * dismiss listener.
	 */
	private boolean windowFlag = false;
	private ImageView mEditImg;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Plays the slide-left enter animation for this screen.
		overridePendingTransition(R.anim.translate_to_left,
				R.anim.translate_to_left_hide);
		setContentView(R.layout.blogdetail);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mSharedPreferences = getSharedPreferences("sharePre", MODE_PRIVATE);
		// Without extras, getExtras returns null and the call throws; the exception is only
		// printed, so mDetailId stays null and the URL ends in "/detail/null".
		try {
			Intent mIntent = getIntent();
			Bundle mBundle = mIntent.getExtras();
			mDetailId = mBundle.getString("id");
			type = mBundle.getString("type");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The handler must exist before initview() starts the head image thread
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message 0 is the only kind sent; obj carries the processed head image or null.
				switch (msg.what) {
				case 0:
					Bitmap bitmap = (Bitmap) msg.obj;
					// A null bitmap means no stored URL or a failed download, so the layout's
					// default image stays.
					if (bitmap != null) {
						mHeadimageImg.setImageBitmap(bitmap);
					}
					break;
				}
			}
		};
		getScreenWidthAndHeight();
		initview();
		setListener();
	}

	/**
	 * Only the width is stored, later used to right-align the edit popup.
	 */
	public void getScreenWidthAndHeight() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		mScreenWidth = metric.widthPixels;
	}

	public void initview() {
		mTitleRelativeLayout = (RelativeLayout) findViewById(R.id.blogdetail_titleRelativeLayout);
		mBackLinearLayout = (LinearLayout) findViewById(R.id.blogdetail_backLinearLayout);
		mDetailWebview = (WebView) findViewById(R.id.blogdetail_detailWebview);
		mHeadimageImg = (ImageView) findViewById(R.id.blogdetail_headimageImg);
		mEditLinearLayout = (LinearLayout) findViewById(R.id.blogdetail_editLinearLayout);
		mEditImg = (ImageView) findViewById(R.id.blogdetail_editImg);
		// Runs after the lookups above because it configures mDetailWebview.
		initdata();
	}

	private void initdata() {
		mDetailWebview.setWebChromeClient(new WebChromeClient());
		mDetailWebview.getSettings().setJavaScriptEnabled(true);
		mDetailWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
		mDetailWebview.getSettings().setAppCacheEnabled(true);
		mDetailWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		mDetailWebview.getSettings().setAllowFileAccess(false);
		mDetailWebview.getSettings().setDefaultTextEncodingName("UTF-8");
		// Together with the wide viewport, the page is laid out at its own viewport width and
		// zoomed out to fit the screen.
		mDetailWebview.getSettings().setLoadWithOverviewMode(true);
		mDetailWebview.getSettings().setUseWideViewPort(true);
		mDetailWebview.setWebViewClient(new MyWebViewClient());
		mDetailWebview.loadUrl(FixedVariable.HTTPREQUEST_URL + "/detail/"
				+ mDetailId);
		// The download runs off the main thread, since Android rejects network access there.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				// Downloads only when a non-empty URL is stored; otherwise bitmap stays null.
				if (mSharedPreferences.getString("headimgsmall", "") != null
						&& !"".contentEquals(mSharedPreferences.getString(
								"headimgsmall", ""))) {

					try {
						URL u = new URL(mSharedPreferences.getString(
								"headimgsmall", ""));
						HttpURLConnection connection = (HttpURLConnection) u
								.openConnection();
						connection.connect();
						InputStream is = connection.getInputStream();
						bitmap = BitmapFactory.decodeStream(is);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (bitmap != null) {
						// The image goes through Utils.comp and then Utils.toRoundBitmap only when
						// decoding succeeded, so neither receives null.
						bitmap = Utils.toRoundBitmap(Utils.comp(bitmap));
					}
				}
				// A message is always sent, even with a null bitmap, which the handler ignores.
				Message msg = new Message();
				msg.what = 0;
				msg.obj = bitmap;
				mHandler.sendMessage(msg);
			}
		});
		thread.start();
	}

	public void setListener() {
		mBackLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.translate_to_right,
						R.anim.translate_to_right_hide);
			}
		});
		mEditLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (windowFlag == false) {
					windowFlag = true;
					// The dismiss listener restores the editdown icon.
					mEditImg.setImageResource(R.drawable.blogdetail_title_editup);
					showPopupWindow();
				} else {
					windowFlag = false;
					// Dismissing also fires onDismiss, which resets the flag and the icon again.
					closePopupWindow();
				}
			}
		});
		mDetailWebview.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the WebView's own long-press handling
				// does not run.
				return true;
			}
		});
	}

	private void showPopupWindow() {
		// A fresh view and popup are built on every show.
		View view = LayoutInflater.from(this).inflate(
				R.layout.blogdetail_edit, null);
		LinearLayout mModifyLayout = (LinearLayout) view
				.findViewById(R.id.modify_layout);
		LinearLayout mDeleteLayout = (LinearLayout) view
				.findViewById(R.id.delete_layout);
		mModifyLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mDeleteLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mEditPopupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		mEditPopupWindow.setFocusable(true);
		// An outside touch dismisses the popup; the background drawable is set so that older
		// Android versions honour this.
		mEditPopupWindow.setOutsideTouchable(true);
		mEditPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mEditPopupWindow
				.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		mEditPopupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The background bitmap is decoded only to read its width: with a 1080-pixel screen and a
		// 300-pixel bitmap, the popup sits 780 pixels right of the anchor's left edge.
		Bitmap b = BitmapFactory.decodeResource(getResources(),
				R.drawable.blogdetail_title_edit_modifybg);
		mEditPopupWindow.showAsDropDown(mTitleRelativeLayout,
				mScreenWidth - b.getWidth(), 0);
		// This fires on any dismissal, whether from an outside touch, back, or closePopupWindow.
		mEditPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				windowFlag = false;
				mEditImg.setImageResource(R.drawable.blogdetail_title_editdown);
			}
		});
	}

	private void closePopupWindow() {
		// The popup is null before the first show and after each close.
		if (mEditPopupWindow != null) {
			mEditPopupWindow.dismiss();
			mEditPopupWindow = null;
		}
	}

	/**
	 * Returning false lets this WebView load clicked links itself rather than handing them to
	 * another app.
	 */
	class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}

	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.translate_to_right,
				R.anim.translate_to_right_hide);
	}
}
