/*
 * The activity shows a user's profile header and a paged list of that user's posts. onCreate reads
 * the typeFlag extra, builds the views, and, if the network check returns "OK", starts two tasks:
 * GetPersonalInfoAsy fills the header, and GetThemeInfoAsy loads the first page of posts. The
 * header avatar comes back through mHandler, while the other header fields are set in
 * onPostExecute. Pulling up for more runs GetThemeInfoAsy again, using the last post's createtime
 * as the cursor, and each page is appended to the posts list that the adapter holds. typeFlag
 * chooses between own-profile and other-profile behaviour, and the personal-info task may rewrite
 * it.
 */
package com.galravo.teacherHelp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galravo.entity.AjaxResponse;
import com.galravo.entity.JsonMapper;
import com.galravo.entity.Posts;
import com.galravo.entity.User;
import com.galravo.entity.UserData;
import com.galravo.entity.UserInfo;
import com.galravo.httprequest.HttpRequest;
import com.galravo.teacherHelp.lib.PullToRefreshBase;
import com.galravo.teacherHelp.lib.PullToRefreshListView;
import com.galravo.utils.BitmapHelp;
import com.galravo.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.SimpleBitmapLoadCallBack;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.StringUtils;

public class MyActivity extends Activity {

	/**
	 * Points at the most recently created instance; it is assigned in onCreate.
	 */
	public static MyActivity instance = null;

	private SharedPreferences mSharedPreferences;
	private TextView mTitleContentTxt, mNameTxt;
	private RelativeLayout mSettingRelativLayout;
	private ImageView mHeadImageImg, mCerMasterImg;
	private ProgressDialog mProgressDialog;

	/**
	 * Screen height in pixels, filled by getScreenWidthAndHeight before initview; each list row is
	 * sized from it.
	 */
	private int mScreenHeight;

	/**
	 * Two loaders with the same size and colour settings but different placeholder images:
	 * answer_moren3 for post images and defaulthead for heads.
	 */
	public BitmapUtils bitmapUtils, headUtils;
	/**
	 * First layer of every fade-in transition, shared by all rows.
	 */
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
			Color.TRANSPARENT);

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	/**
	 * The same list object the adapter reads from. GetThemeInfoAsy appends each page to it, and
	 * onCreate clears it before the first load.
	 */
	private List<Posts.Post> posts = new ArrayList<Posts.Post>();

	private MyAdapter myAdapter;
	/**
	 * When true, the title reads "我", settings stay visible, the certification image accepts taps
	 * and posts open with type "personal". It defaults to true when the extra is absent.
	 * GetPersonalInfoAsy resets it by comparing the returned openid with the stored one.
	 */
	private boolean typeFlag = true;
	/**
	 * Receives what 0 with the avatar bitmap from GetPersonalInfoAsy and sets it on the UI thread.
	 */
	private Handler mHandler;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my);
		instance = this;
		// The stored "openid" from these preferences goes into every request, and the own-profile
		// fields are cached back here.
		mSharedPreferences = getSharedPreferences("sharePre", MODE_PRIVATE);
		// getExtras() returns null when the intent carries no extras. The resulting exception is
		// caught, and typeFlag keeps its default of true.
		try {
			Intent mIntent = getIntent();
			typeFlag = mIntent.getExtras().getBoolean("typeFlag", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		getScreenWidthAndHeight();
		initview();
		setListener();
		// The handler is created before the tasks are started, because GetPersonalInfoAsy sends to
		// it from its background thread.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Bitmap bitmap = (Bitmap) msg.obj;
					if (bitmap != null) {
						mHeadImageImg.setImageBitmap(bitmap);
					}
					break;
				default:
					break;
				}
			}
		};
		// Any result other than "OK" shows a toast, and neither task runs.
		String message = Utils.checknetwork(this);
		if ("OK".equals(message)) {
			GetPersonalInfoAsy tast = new GetPersonalInfoAsy();
			tast.executeOnExecutor(Executors.newCachedThreadPool());
			// The list starts empty, and the empty cursor passed to GetThemeInfoAsy asks for the
			// first page.
			posts.clear();
			GetThemeInfoAsy tast2 = new GetThemeInfoAsy("");
			tast2.executeOnExecutor(Executors.newCachedThreadPool());
		} else {
			Toast toast = Toast.makeText(this, "网络不给力！", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	/**
	 * 获取屏幕高度
	 */
	public void getScreenWidthAndHeight() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Only the height is kept. For example, a 1920-pixel-high screen gives list rows of 1920 *
		// 28 / 100 = 537 pixels.
		mScreenHeight = metric.heightPixels; // 屏幕高度（像素）
	}

	private void initview() {
		mTitleContentTxt = (TextView) findViewById(R.id.my_title_contentTxt);
		mSettingRelativLayout = (RelativeLayout) findViewById(R.id.my_title_settingRelativLayout);
		mHeadImageImg = (ImageView) findViewById(R.id.my_headImageImg);
		mCerMasterImg = (ImageView) findViewById(R.id.my_CerMasterImg);
		mNameTxt = (TextView) findViewById(R.id.my_nameTxt);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		// Pull-down refresh is disabled through a static field of PullToRefreshBase rather than on
		// this view.
		PullToRefreshBase.isPullDownRefreshEnabled = false;
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setDivider(null);
		mListView.setCacheColorHint(Color.WHITE);
		mListView.setSelector(android.R.color.transparent);
		mListView.setDivider(null);
		mListView.setDividerHeight(15);
		// The adapter keeps a reference to posts, not a copy, so appending to posts and calling
		// notifyDataSetChanged is enough to show new rows.
		myAdapter = new MyAdapter(posts);
		mListView.setAdapter(myAdapter);

		bitmapUtils = BitmapHelp.getBitmapUtils(MyActivity.this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.answer_moren3);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.answer_moren3);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// Decoded images use RGB_565 (2 bytes per pixel) and are capped at the screen size scaled
		// down by 3.
		bitmapUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(
				MyActivity.this).scaleDown(3));

		headUtils = BitmapHelp.getBitmapUtils(this);
		headUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		headUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		headUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		headUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(
				this).scaleDown(3));
	}

	/**
	 * 相关监听
	 */
	public void setListener() {
		// Tapping the settings area opens SettingActivity.
		mSettingRelativLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(MyActivity.this,
						SettingActivity.class);
				startActivity(mIntent);
			}
		});
		// Taps act only on one's own profile, and only when the network check passes; they send a
		// certification request.
		mCerMasterImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (typeFlag) {
					String message = Utils.checknetwork(MyActivity.this);
					if ("OK".equals(message)) {
						CerMasterAsy tast = new CerMasterAsy();
						tast.executeOnExecutor(Executors.newCachedThreadPool());
					} else {
						Toast toast = Toast.makeText(MyActivity.this,
								"网络不给力！", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}
		});
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh(String refreshtype) {
						// Only "addmore" gets past this test, so a "refresh" callback does
						// nothing. The last post's createtime is the paging cursor; with no posts
						// yet, the first page is asked for again.
						if (!refreshtype.contentEquals("refresh")
								&& refreshtype.contentEquals("addmore")) {
							String message = Utils.checknetwork(MyActivity.this);
							if ("OK".equals(message)) {
								GetThemeInfoAsy tast2 = new GetThemeInfoAsy(posts.isEmpty() ? ""
										: String.valueOf(posts.get(posts.size() - 1)
												.getCreatetime()));
								tast2.executeOnExecutor(Executors
										.newCachedThreadPool());
								// The indicator is reset as soon as the task is started. The new
								// rows appear later, in the task's onPostExecute.
								mPullToRefreshListView.onRefreshComplete();
							} else {
								Toast toast = Toast.makeText(MyActivity.this,
										"网络不给力！", Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								mPullToRefreshListView.onRefreshComplete();
							}
						}
					}
				});
	}

	/**
	 * Caches a row's child views. It is stored as the tag of each inflated row, so recycled rows
	 * skip findViewById.
	 */
	private class ViewHolder {
		LinearLayout listmain_layout;
		ImageView blogImageView;
		TextView contentTxt;
		ImageView videoImageView;
		TextView labelTxt;
		TextView commentTxt;
		ImageView pointchanImageView;
		TextView pointchanTxt;
	}

	/**
	 * Binds posts to rows. Its list field is the activity's posts list, passed in by the
	 * constructor and set again after each load.
	 */
	public class MyAdapter extends BaseAdapter {

		List<Posts.Post> list = new ArrayList<Posts.Post>();

		public MyAdapter(List<Posts.Post> list) {
			super();
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids shift as rows are added.
			return position;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Views are looked up and the row height is set only when a row is first inflated;
			// recycled rows reuse the holder from their tag.
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(MyActivity.this).inflate(
						R.layout.my_listview_style, null);

				viewHolder.listmain_layout = (LinearLayout) convertView
						.findViewById(R.id.listmain_layout);
				viewHolder.blogImageView = (ImageView) convertView
						.findViewById(R.id.find_listview_style_blogImageView);
				viewHolder.contentTxt = (TextView) convertView
						.findViewById(R.id.find_listview_style_blogcontentTxt);
				viewHolder.videoImageView = (ImageView) convertView
						.findViewById(R.id.find_listview_style_videoImageView);
				viewHolder.labelTxt = (TextView) convertView
						.findViewById(R.id.find_listview_style_labelTxt);
				viewHolder.commentTxt = (TextView) convertView
						.findViewById(R.id.find_listview_style_commentTxt);
				viewHolder.pointchanImageView = (ImageView) convertView
						.findViewById(R.id.find_listview_style_pointchanImageView);
				viewHolder.pointchanTxt = (TextView) convertView
						.findViewById(R.id.find_listview_style_pointchanTxt);

				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.listmain_layout
						.getLayoutParams();
				// The outer layout takes 28% of the screen height, for example 2560 * 28 / 100 =
				// 716 pixels.
				linearParams.height = mScreenHeight * 28 / 100;
				viewHolder.listmain_layout.setLayoutParams(linearParams);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Listeners are set again on every bind so they capture the current position. A
			// recycled row would otherwise open the post it first showed.
			viewHolder.listmain_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					Bundle b=new Bundle();
					// The detail screen gets the post id plus "personal" or "other", depending on
					// typeFlag.
					b.putString("id", list.get(position).getId());
					if (typeFlag) {
						b.putString("type", "personal");
					}else {
						b.putString("type", "other");
					}
					intent.putExtras(b);
					intent.setClass(MyActivity.this, BlogDetailActivity.class);
					startActivity(intent);
				}
			});
			viewHolder.blogImageView
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent();
							// Tapping the picture opens ImageActivity with the post's logo URL.
							intent.putExtra("url", list.get(position).getLogo());
							intent.setClass(MyActivity.this,
									ImageActivity.class);
							startActivity(intent);
						}
					});

			if (list.size() > 0) {
				// A null or empty logo hides the picture. "".equals(null) is false, so the null
				// test after it still decides that case.
				if (!"".equals(list.get(position).getLogo())
						&& list.get(position).getLogo() != null) {
					viewHolder.blogImageView.setVisibility(View.VISIBLE);
					// The placeholders are set again on each bind, to the same image initview
					// chose.
					bitmapUtils
							.configDefaultLoadingImage(R.drawable.answer_moren3);
					bitmapUtils
							.configDefaultLoadFailedImage(R.drawable.answer_moren3);
					// Flag "no" makes the callback fade the bitmap in unrounded.
					bitmapUtils
							.display(
									viewHolder.blogImageView,
									list.get(position).getLogo(),
									new CustomBitmapLoadCallBack(
											viewHolder,"no"));
				} else {
					viewHolder.blogImageView.setVisibility(View.GONE);
				}
				// A null or empty text is shown as blank, so a recycled row never keeps the
				// previous post's text.
				if (!"".equals(list.get(position).getText())
						&& list.get(position).getText() != null) {
					viewHolder.contentTxt.setText(list.get(position).getText());
				} else {
					viewHolder.contentTxt.setText("");
				}
				if (list.get(position).isHasvideo()) {
					viewHolder.videoImageView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.videoImageView.setVisibility(View.GONE);
				}
				// Only the first tag is shown; a null or empty tag list hides the label.
				if (list.get(position).getTags() != null
						&& !list.get(position).getTags().isEmpty()) {
					viewHolder.labelTxt.setVisibility(View.VISIBLE);
					viewHolder.labelTxt.setText(list.get(position).getTags()
							.get(0).getTag());
				} else {
					viewHolder.labelTxt.setVisibility(View.GONE);
				}
				// Comment and praise counts are strings from the post; null shows as "0".
				if (list.get(position).getComments() != null) {
					viewHolder.commentTxt.setText(list.get(position)
							.getComments());
				} else {
					viewHolder.commentTxt.setText("0");
				}
				// The praise icon shows the pressed image when the post is marked as praised.
				if (list.get(position).isIspraise()) {
					viewHolder.pointchanImageView
							.setImageResource(R.drawable.pointchanpress);
				} else {
					viewHolder.pointchanImageView
							.setImageResource(R.drawable.pointchan);
				}
				if (list.get(position).getPraise() != null) {
					viewHolder.pointchanTxt.setText(list.get(position)
							.getPraise());
				} else {
					viewHolder.pointchanTxt.setText("0");
				}
			}
			return convertView;
		}
	}

	/**
	 * Builds a two-layer transition from transparent to the bitmap and runs it for 500 ms, so the
	 * image fades in instead of appearing at once.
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
	 * Display callback for bitmapUtils. A flag of "round" rounds the bitmap through
	 * Utils.toRoundBitmap, and any other flag shows it as loaded; both go through fadeInDisplay.
	 * The holder argument is not kept.
	 */
	public class CustomBitmapLoadCallBack extends
	SimpleBitmapLoadCallBack<ImageView> {
		String flag="";
		public CustomBitmapLoadCallBack(ViewHolder viewHolder,String flag) {
			this.flag=flag;
		}

		/**
		 * Load progress is ignored; the placeholder stays until onLoadCompleted.
		 */
		@Override
		public void onLoading(final ImageView container, String uri,
				BitmapDisplayConfig config, long total, long current) {

		}

		@Override
		public void onLoadCompleted(final ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			Bitmap bitmap1;
			if ("round".equals(flag)) {
				bitmap1 = Utils.toRoundBitmap(bitmap);
			}else {
				bitmap1=bitmap;
			}										
			fadeInDisplay(container, bitmap1);
		}
	}

	/**
	 * Loads one page of posts. An empty refreshtime asks for the first page, and a createtime asks
	 * for the posts after that cursor. refreshFlag turns false when the server returns no posts.
	 */
	private class GetThemeInfoAsy extends
	AsyncTask<String, Integer, String> {
		boolean Flag = false;
		String message = "";
		boolean refreshFlag=true;
		String refreshtime = "";
		List<Posts.Post> page = new ArrayList<Posts.Post>();
		public GetThemeInfoAsy(String time) {
			this.refreshtime = time;
		}

		@Override
		protected void onPreExecute() {
			// mProgressDialog is shared with CerMasterAsy. A dialog is created only when none is
			// open, and onPostExecute nulls it so the next task can show one.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(MyActivity.this);
				mProgressDialog.setMessage("加载中,请稍后..");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				UserInfo reqinfo = new UserInfo();
				reqinfo.setOpenid(mSharedPreferences.getString("openid", ""));
				// The request carries the stored openid and the paging cursor.
				reqinfo.setTimetamp(refreshtime);
				JsonMapper mapper = JsonMapper.nonDefaultMapper();
				String jsonStr = mapper.toJson(reqinfo);
				String result = HttpRequest.getThemeInfo(jsonStr);
				AjaxResponse response = mapper.fromJson(result,
						AjaxResponse.class);
				// On a null response or an exception, Flag stays false. onPostExecute then toasts
				// message, which may still be "".
				if (response != null) {
					Flag = response.isStatus();
					message = response.getMessage();
					if (Flag) {
						// The data is cast to Posts, so any other payload throws and is caught
						// below.
						Posts ps = (Posts) response.getData();
						if (ps.getPosts() != null) {
							if (ps.getPosts().size()>0) {
								// The page is kept here and appended to the adapter's list on the
								// main thread in onPostExecute, so earlier pages stay in place.
								page = ps.getPosts();
							}else {
								refreshFlag=false;
							}
						}else {
							refreshFlag=false;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return message;
		}

		@Override
		protected void onPostExecute(String res) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			if (Flag) {
				// "No more data" is shown only for a load-more request that returned nothing. An
				// empty first page shows no toast.
				if (StringUtils.isNotBlank(refreshtime)&&!refreshFlag) {
					Toast.makeText(MyActivity.this, "没有更多数据了", Toast.LENGTH_LONG).show();
				}
				// Appending an empty page changes nothing. For example, 10 rows plus a 10-post
				// page gives 20 rows, and the next cursor is the 20th post's createtime.
				posts.addAll(page);
				myAdapter.list=posts;
				myAdapter.notifyDataSetChanged();
			} else {
				Toast toast = Toast.makeText(MyActivity.this, message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * Loads the profile shown in the header. It shows no dialog, so it never touches the dialog
	 * shared by the other two tasks.
	 */
	private class GetPersonalInfoAsy extends
	AsyncTask<String, Integer, String> {
		boolean Flag = false;
		String message = "";
		User user=null;
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				UserInfo reqinfo = new UserInfo();
				reqinfo.setOpenid(mSharedPreferences.getString("openid", ""));
				JsonMapper mapper = JsonMapper.nonDefaultMapper();
				String jsonStr = mapper.toJson(reqinfo);
				String result = HttpRequest.getPersonalInfo(jsonStr);
				AjaxResponse response = mapper.fromJson(result,
						AjaxResponse.class);
				if (response != null) {
					Flag = response.isStatus();
					message = response.getMessage();
					if (Flag) {
						UserData userdata = (UserData) response
								.getData();
						if (userdata!=null) {
							UserInfo info=userdata.getUserInfo();
							user=userdata.getUser();
							// A returned openid equal to the stored one marks the profile as one's
							// own. If info or its openid is null, typeFlag keeps its current
							// value.
							if (info!=null&&info.getOpenid()!=null) {
								if (info.getOpenid().contentEquals(mSharedPreferences.getString("openid", ""))) {
									typeFlag=true;
								}else {
									typeFlag=false;
								}
							}
							if (user!=null) {
								Bitmap bitmap = null;
								if (user.getHeadimgbig()!=null&&!"".contentEquals(user.getHeadimgbig())) {
									if (user.getHeadimgbig().contains("http://") || user.getHeadimgbig().contains("https://")) {
										try {
											URL u = new URL(user.getHeadimgbig());
											HttpURLConnection connection = (HttpURLConnection) u
													.openConnection();
											connection.connect();
											InputStream is = connection.getInputStream();
											bitmap = BitmapFactory.decodeStream(is);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									if (bitmap != null){
										// A downloaded avatar goes through Utils.comp and then
										// Utils.toRoundBitmap before it is shown.
										bitmap = Utils.toRoundBitmap(Utils.comp(bitmap)); 
									}
								}
								// The message is sent even with a null bitmap; the handler skips
								// null, leaving the current image.
								Message msg = new Message();
								msg.what = 0;
								msg.obj = bitmap;
								mHandler.sendMessage(msg);
								// Only one's own profile is cached into preferences; another
								// user's data never overwrites it.
								if (typeFlag) {
									mSharedPreferences.edit().putString("nickname",user.getNickname())
									.putString("headimgbig",user.getHeadimgbig())
									.putString("headimgsmall",user.getHeadimgsmall())
									.putString("gender", user.getGender())
									.putInt("certification", user.getCertification()).commit();
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return message;
		}

		@Override
		protected void onPostExecute(String res) {
			// The header changes only when the status is true and a user came back. A true status
			// with no user changes nothing and shows no toast.
			if (Flag && user != null) {
				if (typeFlag) {
					mTitleContentTxt.setText("我");
					mSettingRelativLayout.setVisibility(View.VISIBLE);
				}else {
					mTitleContentTxt.setText(user.getNickname());
					mSettingRelativLayout.setVisibility(View.GONE);
				}
				mNameTxt.setText(user.getNickname());
				// "M" and "F" each add an icon to the right of the name; any other gender sets no
				// icon here.
				if ("M".equals(user.getGender())) {
					Drawable drawable = getResources().getDrawable(R.drawable.my_personal_sex_boy);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mNameTxt.setCompoundDrawables(null,null, drawable, null);
				}else if ("F".equals(user.getGender())){
					Drawable drawable = getResources().getDrawable(R.drawable.my_personal_sex_girl);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mNameTxt.setCompoundDrawables(null,null, drawable, null);
				}
				// Certification 0, 1 and 2 pick three images; any other value keeps the current
				// image.
				if (user.getCertification()==0) {
					mCerMasterImg.setImageResource(R.drawable.my_cermaster);
				}else if (user.getCertification()==1) {
					mCerMasterImg.setImageResource(R.drawable.my_cermastering);
				}else if (user.getCertification()==2) {
					mCerMasterImg.setImageResource(R.drawable.my_master);
				}
			} else if (!Flag) {
				Toast toast = Toast.makeText(MyActivity.this, message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
	
	/**
	 * Sends a certification request for the stored openid. On success it shows the same image that
	 * GetPersonalInfoAsy uses for certification 1.
	 */
	private class CerMasterAsy extends
	AsyncTask<String, Integer, String> {
		boolean Flag = false;
		String message = "";

		@Override
		protected void onPreExecute() {
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(MyActivity.this);
				mProgressDialog.setMessage("正在请求,请稍后..");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				UserInfo reqinfo=new UserInfo();
				reqinfo.setOpenid(mSharedPreferences.getString("openid", ""));
				JsonMapper mapper = JsonMapper.nonDefaultMapper();
				String jsonStr = mapper.toJson(reqinfo);
				String result = HttpRequest.cerMaster(jsonStr);
				AjaxResponse response = mapper.fromJson(result,
						AjaxResponse.class);
				if (response != null) {
					Flag = response.isStatus();
					message = response.getMessage();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return message;
		}

		@Override
		protected void onPostExecute(String res) {
			// Clears the shared dialog so the next task that needs one can create it.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			if (Flag) {
				mCerMasterImg.setImageResource(R.drawable.my_cermastering);
			} else {
				Toast toast = Toast.makeText(MyActivity.this, message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
}
