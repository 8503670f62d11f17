/*
 * Displays a message screen with three tabs (likes, comments and notices) that share one
 * pull-to-refresh list, filled from in-memory sample data built in initdata. The field which
 * records the selected tab. Each tab click sets which and installs a fresh MyAdapter over the same
 * three lists. The adapter reads which to pick the count, the item and the row variant, and sizes
 * each row from the screen height measured in onCreate. Avatars load asynchronously through
 * BitmapUtils, and CustomBitmapLoadCallBack can round each bitmap before fading it in.
 */
package com.galravo.teacherHelp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravo.entity.Notify;
import com.galravo.entity.OtherUser;
import com.galravo.teacherHelp.lib.PullToRefreshListView;
import com.galravo.utils.BitmapHelp;
import com.galravo.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.SimpleBitmapLoadCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Its views, lists and adapter are fields shared by onCreate, the click listeners and the
 * adapter's row binding.
 */
public class InformationActivity extends Activity {

	// 返回
	private LinearLayout mBackLinearLayout;
	// 赞的标签
	private RelativeLayout mPraiseLayout;
	/**
	 * The marker image under the likes tab; the tab listeners show the selected tab's marker and
	 * hide the other two.
	 */
	private ImageView mPraiseImg;
	private TextView mPraiseUnreadTxt;
	// 评论的标签
	private RelativeLayout mCommentLayout;
	private ImageView mCommentImg;
	private TextView mCommentUnreadTxt;
	// 通知的标签
	private RelativeLayout mNotifyLayout;
	private ImageView mNotifyImg;
	private TextView mNotifyUnreadTxt;

	/**
	 * Wraps the ListView that actually holds the rows; mListView is taken from it once in
	 * initview.
	 */
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private MyAdapter myAdapter;
	/**
	 * Rows for the likes tab. This list and the two below are passed by reference to every
	 * MyAdapter, so all adapters share the same data.
	 */
	private ArrayList<OtherUser> otheruser = new ArrayList<OtherUser>();
	private ArrayList<OtherUser> otheruserComment = new ArrayList<OtherUser>();
	/**
	 * Notice items whose content holds HTML markup, rendered later through Html.fromHtml.
	 */
	private ArrayList<Notify> otheruserNotify = new ArrayList<Notify>();

	private SharedPreferences mSharedPreferences;

	/**
	 * Loader used for the avatars in both the likes and comments rows, with a one-third-screen
	 * size cap.
	 */
	public BitmapUtils bitmapUtils;
	public BitmapUtils headUtils;

	private ProgressDialog mProgressDialog;
	private int mScreenHeight;
	/**
	 * Selected tab: 0 likes, 1 comments, 2 notices. The adapter reads it on every call, so it must
	 * be set before the adapter is reinstalled.
	 */
	private int which = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.translate_to_left,
				R.anim.translate_to_left_hide);
		setContentView(R.layout.information);

		// The screen height must be known before initview creates the adapter, because getView
		// derives row heights from it.
		getScreenWidthAndHeight();
		initdata();
		initview();
		// Runs last because the listeners are attached to views looked up in initview.
		setListener();
	}

	/**
	 * 获取屏幕高度
	 */
	public void getScreenWidthAndHeight() {
		DisplayMetrics metric = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metric);

		// Only the height is kept; the width is read but never stored.
		mScreenHeight = metric.heightPixels;
	}

	/**
	 * Builds fixed sample rows: two likes, two comments and one notice, each stamped with the
	 * current time so they show the current minute.
	 */
	private void initdata() {

		OtherUser user1 = new OtherUser();
		user1.setHeadimg("http://avatar.example/head/0");
		user1.setNickname("一班之张");
		user1.setTime(new Date());
		otheruser.add(user1);

		OtherUser user2 = new OtherUser();
		user2.setHeadimg("http://avatar.example/head/0");
		user2.setNickname("撒谎的孩子会掉大牙");
		user2.setTime(new Date());
		otheruser.add(user2);

		OtherUser user3 = new OtherUser();
		user3.setHeadimg("http://avatar.example/head/0");
		user3.setNickname("一班之张");
		user3.setTime(new Date());
		user3.setCotent("死孩子成天追韩剧");
		otheruserComment.add(user3);

		OtherUser user4 = new OtherUser();
		user4.setHeadimg("http://avatar.example/head/0");
		user4.setNickname("撒谎的孩子会掉大牙");
		user4.setTime(new Date());
		user4.setCotent("看成韩剧SB新剧");
		otheruserComment.add(user4);

		Notify n1 = new Notify();
		n1.setTitle("欧耶，我看到你的身影了!");
		n1.setTime(new Date());
		// The font tag colours part of the sentence once the adapter renders it with
		// Html.fromHtml.
		String newMessageInfo = "您发布的<font color='#f29a00'>喵星人的小资生活...</font>被100个人点赞，您现在是\"名师帮\"的红人了!";
		n1.setCotent(newMessageInfo);
		otheruserNotify.add(n1);
	}

	private void initview() {

		// 返回
		mBackLinearLayout = (LinearLayout) findViewById(R.id.information_backLinearLayout);
		// 赞的标签
		mPraiseLayout = (RelativeLayout) findViewById(R.id.information_praiseLayout);
		mPraiseImg = (ImageView) findViewById(R.id.information_praiseImg);
		mPraiseUnreadTxt = (TextView) findViewById(R.id.information_praise_unreadTxt);
		// 评论的标签
		mCommentLayout = (RelativeLayout) findViewById(R.id.information_commentLayout);
		mCommentImg = (ImageView) findViewById(R.id.information_commentImg);
		mCommentUnreadTxt = (TextView) findViewById(R.id.information_comment_unreadTxt);
		// 通知的标签
		mNotifyLayout = (RelativeLayout) findViewById(R.id.information_notifyLayout);
		mNotifyImg = (ImageView) findViewById(R.id.information_notifyImg);
		mNotifyUnreadTxt = (TextView) findViewById(R.id.information_notify_unreadTxt);

		// 内容
		mPullToRefreshListView = (PullToRefreshListView) this
				.findViewById(R.id.pull_refresh_grid);
		// Rows are added to the inner ListView; the wrapper itself is never given an adapter.
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setDivider(null);
		mListView.setCacheColorHint(Color.WHITE);  
		mListView.setSelector(android.R.color.transparent);
		mListView.setDivider(null);

		// which is still 0 here, so the list first opens on the likes tab.
		myAdapter = new MyAdapter(otheruser, otheruserComment, otheruserNotify);
		mListView.setAdapter(myAdapter);

		// 实例化BitmapUtils
		this.bitmapUtils = BitmapHelp.getBitmapUtils(this);
		// 正在加载图片
		bitmapUtils.configDefaultLoadingImage(R.drawable.answer_moren3);
		// 加载失败图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.answer_moren3);
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, halving the bitmap memory.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// Caps decoded bitmaps at one third of the screen size.
		bitmapUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(
				this).scaleDown(3));

		// 实例化BitmapUtils
		this.headUtils = BitmapHelp.getBitmapUtils(this);
		// 正在加载图片
		headUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		// 加载失败图片
		headUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		headUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		headUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(
				this).scaleDown(3));

		// Read in getView for the stored "nickname", which fills the current user's name in the
		// like and comment rows.
		mSharedPreferences = getSharedPreferences("sharePre",
				android.content.Context.MODE_PRIVATE);
	}

	public void setListener() {

		mBackLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				InformationActivity.this.finish();
				// Slide-right animations play on exit, mirroring the slide-left pair used on entry
				// in onCreate.
				overridePendingTransition(R.anim.translate_to_right,
						R.anim.translate_to_right_hide);
			}
		});

		mPraiseLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// which is set before the new adapter is created, so its first getCount and
				// getView calls already see the likes tab.
				which = 0;
				myAdapter = new MyAdapter(otheruser, otheruserComment, otheruserNotify);
				// Setting an adapter again makes the list rebuild its rows from getView, so new
				// rows are inflated and configured for the chosen tab.
				mListView.setAdapter(myAdapter);
				
				mPraiseImg.setVisibility(View.VISIBLE);
				mCommentImg.setVisibility(View.INVISIBLE);
				mNotifyImg.setVisibility(View.INVISIBLE);
			}
		});

		mCommentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same sequence as the likes tab, with which = 1 selecting the comment lists and
				// row layout.
				which = 1;
				myAdapter = new MyAdapter(otheruser, otheruserComment, otheruserNotify);
				mListView.setAdapter(myAdapter);
				
				mPraiseImg.setVisibility(View.INVISIBLE);
				mCommentImg.setVisibility(View.VISIBLE);
				mNotifyImg.setVisibility(View.INVISIBLE);
			}
		});

		mNotifyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// which = 2 switches the adapter to the notice list and the notice row layout.
				which = 2;
				myAdapter = new MyAdapter(otheruser, otheruserComment, otheruserNotify);
				mListView.setAdapter(myAdapter);
				
				mPraiseImg.setVisibility(View.INVISIBLE);
				mCommentImg.setVisibility(View.INVISIBLE);
				mNotifyImg.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 透明颜色制作
	 */
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
			Color.TRANSPARENT);

	/**
	 * Cross-fades over 500 ms from a fully transparent layer to the loaded bitmap, so the image
	 * fades in rather than appearing at once.
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
		final TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] {
						TRANSPARENT_DRAWABLE,
						new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		transitionDrawable.startTransition(500);
	}

	/**
	 * Completion callback for BitmapUtils.display; the flag decides whether the bitmap is rounded
	 * before it is shown.
	 */
	public class CustomBitmapLoadCallBack extends
			SimpleBitmapLoadCallBack<ImageView> {
		String flag = "";

		public CustomBitmapLoadCallBack(ViewHolder viewHolder, String flag) {
			this.flag = flag;

		}

		/**
		 * Left empty, so no progress is shown while an image downloads.
		 */
		@Override
		public void onLoading(ImageView container, String uri,
				BitmapDisplayConfig config, long total, long current) {
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config,
				BitmapLoadFrom from) {
			// Only the exact flag "round" triggers Utils.toRoundBitmap; any other value shows the
			// bitmap as loaded.
			if ("round".equals(flag)) {
				bitmap = Utils.toRoundBitmap(bitmap);
			}
			fadeInDisplay(container, bitmap);
		}

	}

	/**
	 * Holds the views of all three row variants in one inflated layout; which decides the single
	 * variant that is made visible.
	 */
	private class ViewHolder {

		LinearLayout listmain_praise_layout;

		ImageView listmain_praise_headimageImg;

		TextView listmain_praise_othernicknameTxt;

		TextView listmain_praise_mynicknameTxt;

		TextView listmain_praise_timeTxt;

		LinearLayout listmain_comment_layout;

		ImageView listmain_comment_headimageImg;

		TextView listmain_comment_othernicknameTxt;

		TextView listmain_comment_mynicknameTxt;

		TextView listmain_comment_timeTxt;

		TextView listmain_comment_cotentTxt;
		
		LinearLayout listmain_notify_layout;
		
		TextView listmain_notify_titleTxt;
		
		TextView listmain_notify_timeTxt;

		TextView listmain_notify_cotentTxt;
	}

	/**
	 * Serves whichever of the three lists which selects, so count, item and row layout all change
	 * when which changes.
	 */
	public class MyAdapter extends BaseAdapter {

		List<OtherUser> list = new ArrayList<OtherUser>();
		List<OtherUser> commentlist = new ArrayList<OtherUser>();
		List<Notify> notifylist = new ArrayList<Notify>();

		public MyAdapter(List<OtherUser> list, List<OtherUser> commentlist,
				List<Notify> notifylist) {
			this.list = list;
			this.commentlist = commentlist;
			this.notifylist = notifylist;
		}

		@Override
		public int getCount() {
			// 2 is returned only if which is outside 0 to 2; the listeners in this class assign
			// only those three values.
			int i = 2;
			if (which == 0) {
				i = list.size();
			} else if (which == 1) {
				i = commentlist.size();
			} else if (which == 2) {
				i = notifylist.size();
			}
			return i;
		}

		@Override
		public Object getItem(int arg0) {
			// Chooses the list by which; for any other value the boxed position itself is
			// returned.
			return which == 0 ? list.get(arg0) : which == 1 ? commentlist
					.get(arg0) : which == 2 ? notifylist.get(arg0) : arg0;
		}

		@Override
		public long getItemId(int arg0) {
			// The position serves as the id, since the rows carry no ids of their own.
			return arg0;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			ViewHolder viewHolder;
			// Layout visibility and row height are set only when a row is inflated; a recycled row
			// keeps the variant it was created with.
			if (contentView == null) {
				viewHolder = new ViewHolder();
				contentView = LayoutInflater.from(InformationActivity.this)
						.inflate(R.layout.information_listview_style, null);

				viewHolder.listmain_praise_layout = (LinearLayout) contentView
						.findViewById(R.id.listmain_praise_layout);

				viewHolder.listmain_praise_headimageImg = (ImageView) contentView
						.findViewById(R.id.listmain_praise_headimageImg);

				viewHolder.listmain_praise_othernicknameTxt = (TextView) contentView
						.findViewById(R.id.listmain_praise_othernicknameTxt);

				viewHolder.listmain_praise_mynicknameTxt = (TextView) contentView
						.findViewById(R.id.listmain_praise_mynicknameTxt);

				viewHolder.listmain_praise_timeTxt = (TextView) contentView
						.findViewById(R.id.listmain_praise_timeTxt);

				viewHolder.listmain_comment_layout = (LinearLayout) contentView
						.findViewById(R.id.listmain_comment_layout);

				viewHolder.listmain_comment_headimageImg = (ImageView) contentView
						.findViewById(R.id.listmain_comment_headimageImg);

				viewHolder.listmain_comment_othernicknameTxt = (TextView) contentView
						.findViewById(R.id.listmain_comment_othernicknameTxt);

				viewHolder.listmain_comment_mynicknameTxt = (TextView) contentView
						.findViewById(R.id.listmain_comment_mynicknameTxt);

				viewHolder.listmain_comment_timeTxt = (TextView) contentView
						.findViewById(R.id.listmain_comment_timeTxt);

				viewHolder.listmain_comment_cotentTxt = (TextView) contentView
						.findViewById(R.id.listmain_comment_cotentTxt);
				
				// Comment and notice sections start hidden; the which branches below then set all
				// three sections explicitly.
				viewHolder.listmain_comment_layout.setVisibility(View.GONE);

				viewHolder.listmain_notify_layout = (LinearLayout) contentView
						.findViewById(R.id.listmain_notify_layout);

				viewHolder.listmain_notify_titleTxt = (TextView) contentView
						.findViewById(R.id.listmain_notify_titleTxt);

				viewHolder.listmain_notify_timeTxt = (TextView) contentView
						.findViewById(R.id.listmain_notify_timeTxt);

				viewHolder.listmain_notify_cotentTxt = (TextView) contentView
						.findViewById(R.id.listmain_notify_cotentTxt);
				
				viewHolder.listmain_notify_layout.setVisibility(View.GONE);

				if (which == 0) {
					viewHolder.listmain_praise_layout.setVisibility(View.VISIBLE);
					viewHolder.listmain_comment_layout.setVisibility(View.GONE);
					viewHolder.listmain_notify_layout.setVisibility(View.GONE);

					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.listmain_praise_layout
							.getLayoutParams();
					// A likes row is one tenth of the screen height, e.g. 1920 / 10 = 192 px.
					linearParams.height = mScreenHeight / 10;

					viewHolder.listmain_praise_layout
							.setLayoutParams(linearParams);
				} else if (which == 1) {
					viewHolder.listmain_praise_layout.setVisibility(View.GONE);
					viewHolder.listmain_comment_layout.setVisibility(View.VISIBLE);
					viewHolder.listmain_notify_layout.setVisibility(View.GONE);

					LinearLayout.LayoutParams commentlinearParams = (LinearLayout.LayoutParams) viewHolder.listmain_comment_layout
							.getLayoutParams();
					// A comment row is 13.7% of the height; integer arithmetic gives 1920 * 137 /
					// 1000 = 263 px.
					commentlinearParams.height = mScreenHeight * 137 / 1000;

					viewHolder.listmain_comment_layout
							.setLayoutParams(commentlinearParams);
				} else if (which == 2) {
					viewHolder.listmain_praise_layout.setVisibility(View.GONE);
					viewHolder.listmain_comment_layout.setVisibility(View.GONE);
					viewHolder.listmain_notify_layout.setVisibility(View.VISIBLE);

					LinearLayout.LayoutParams notifylinearParams = (LinearLayout.LayoutParams) viewHolder.listmain_notify_layout
							.getLayoutParams();
					// A notice row is 21% of the height, e.g. 1920 * 21 / 100 = 403 px.
					notifylinearParams.height = mScreenHeight * 21 / 100;

					viewHolder.listmain_notify_layout
							.setLayoutParams(notifylinearParams);
				}

				// The holder is stored on the row so a recycled view skips the findViewById
				// lookups.
				contentView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) contentView.getTag();
			}

			// The size check keeps list.get from being called on an empty list; getCount returns 0
			// then, so this branch is rarely reached.
			if (which == 0 && list.size() > 0) {

				// With a null time, the time text is left unchanged, which on a recycled row means
				// the earlier row's time.
				if (list.get(position).getTime() != null) {
					Date date = list.get(position).getTime();
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					String t = format.format(date);

					viewHolder.listmain_praise_timeTxt.setText(t);
				}
				
				// A load starts only for a non-empty, non-null URL; otherwise the image view keeps
				// whatever it already shows.
				if (!"".equals(list.get(position).getHeadimg())
						&& list.get(position).getHeadimg() != null) {
					// The loading and failure images are set again before each display, overriding
					// the defaults on the shared loader.
					bitmapUtils
							.configDefaultLoadingImage(R.drawable.answer_moren3);
					bitmapUtils
							.configDefaultLoadFailedImage(R.drawable.answer_moren3);
					// The "round" flag makes the callback pass the avatar through
					// Utils.toRoundBitmap before the fade-in.
					bitmapUtils.display(viewHolder.listmain_praise_headimageImg,
							list.get(position).getHeadimg(),
							new CustomBitmapLoadCallBack(viewHolder, "round"));
				}
				viewHolder.listmain_praise_othernicknameTxt.setText(list.get(position)
						.getNickname());
				viewHolder.listmain_praise_mynicknameTxt
						.setText(mSharedPreferences.getString("nickname", ""));
			}
			
			// Comment rows add the comment text to the same time, avatar and nickname fields a
			// likes row fills.
			if (which == 1 && commentlist.size() > 0) {
				if (commentlist.get(position).getTime() != null) {
					Date date = commentlist.get(position).getTime();
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					String t = format.format(date);

					viewHolder.listmain_comment_timeTxt.setText(t);
				}
				// Same guard as the likes branch: an empty or null avatar URL starts no load.
				if (!"".equals(commentlist.get(position).getHeadimg())
						&& commentlist.get(position).getHeadimg() != null) {
					bitmapUtils
							.configDefaultLoadingImage(R.drawable.answer_moren3);
					bitmapUtils
							.configDefaultLoadFailedImage(R.drawable.answer_moren3);
					bitmapUtils.display(
							viewHolder.listmain_comment_headimageImg, commentlist
									.get(position).getHeadimg(),
							new CustomBitmapLoadCallBack(viewHolder, "round"));
				}
				viewHolder.listmain_comment_othernicknameTxt.setText(commentlist.get(position)
						.getNickname());
				viewHolder.listmain_comment_mynicknameTxt
				.setText(mSharedPreferences.getString("nickname", ""));
				viewHolder.listmain_comment_cotentTxt.setText(commentlist.get(position)
						.getCotent());
			}
			
			// Notice rows have a title, time and content, with no avatar and no nickname.
			if (which == 2 && notifylist.size() > 0) {
				viewHolder.listmain_notify_titleTxt.setText(notifylist.get(position)
						.getTitle());
				
				if (notifylist.get(position).getTime() != null) {
					Date date = notifylist.get(position).getTime();
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					String t = format.format(date);

					viewHolder.listmain_notify_timeTxt.setText(t);
				}
				// Html.fromHtml turns markup such as the font colour tag into styled text instead
				// of showing the tags.
				viewHolder.listmain_notify_cotentTxt.setText(Html.fromHtml(notifylist.get(position)
						.getCotent()));
			}
			return contentView;
		}
	}

	/**
	 * 返回键做动画
	 */
	@Override
	public void onBackPressed() {

		// Mirrors the back button's listener so both exits use the same slide-right animation.
		finish();
		overridePendingTransition(R.anim.translate_to_right,
				R.anim.translate_to_right_hide);
	}

}
