/*
 * Shows a feed of posts in a pull-to-refresh list, with an avatar, name, gender icon, time,
 * optional picture, text, video marker, comment count and praise state on each row. onCreate runs
 * init, which fills the shared blogs list with two sample posts, sets up one xUtils BitmapUtils
 * loader for post pictures and one for avatars, records the screen size, and binds MyAdapter to
 * the inner ListView. Emoticon data loads on a background thread. MyAdapter.getView reuses rows
 * through ViewHolder, sizes each row from mScreenHeight and wires taps to other screens. It also
 * starts async image loads, and their CustomBitmapLoadCallBack rounds avatars and fades each
 * bitmap in through fadeInDisplay.
 */
package com.galravo.teacherHelp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galravo.entity.Posts;
import com.galravo.entity.User;
import com.galravo.faceutils.FaceConversionUtil;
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

public class FindActivity extends Activity {
	
	/**
	 * Backing list for the feed. MyAdapter keeps this same list object rather than a copy, so
	 * posts added here appear after the adapter is told the data changed.
	 */
	private List<Posts.Post> blogs = new ArrayList<Posts.Post>();
	private ProgressDialog mProgressDialog ;	
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private MyAdapter myAdapter;
	private int mScreenWidth;
	/**
	 * Both values come from getScreenWidthAndHeight in pixels. The height sets each row's height
	 * in getView.
	 */
	private int mScreenHeight;

	/**
	 * Loader for post pictures. It is kept apart from headUtils so each has its own placeholder
	 * and failure images.
	 */
	public BitmapUtils bitmapUtils;

	public BitmapUtils headUtils;

	/**
	 * Shared starting layer for the fade-in; every TransitionDrawable built in fadeInDisplay
	 * begins from this transparent drawable.
	 */
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(Color.TRANSPARENT);
	            	

	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find);
		this.init();
		this.setListener();
		
		// Loading the emoticon data off the main thread lets onCreate return without waiting for
		// the file read.
		new Thread(new Runnable(){
			public void run(){
				//加载表情数据
				 FaceConversionUtil.getInstace().getFileText(getApplication());  
			}
		}).start();
		
	}

	public void init()
	{			
			// Sample data. Only the first post gets a logo, so the second row hides its picture
			// view through the empty-logo branch in getView.
			Posts.Post blog=new Posts.Post();
			User u=new User();
			u.setNickname("小明");
			u.setHeadimgsmall("http://img.example/avatar/50/0");
			u.setHeadimgsmall("http://img.example/avatar/50/0");
			u.setGender("F");
			blog.getAuthor().add(u);
			blog.setText("我是小明xm,哇哈哈哈哈哈哈哈哈啊哈哈哈哈哈啊");
			blog.setComments("1");
			blog.setLogo("http://img.example/avatar/50/0");
			blog.setCreatetime(new Date().getTime());
			blog.setHasvideo(true);
			blog.setIspraise(true);
			blog.setPraise("2");
			Posts.Post blog2=new Posts.Post();
			User u2=new User();
			u2.setNickname("小明xm");
			u2.setHeadimgsmall("http://img.example/avatar/50/0");
			u2.setHeadimgsmall("http://img.example/avatar/50/0");
			u2.setGender("M");
			blog2.getAuthor().add(u2);
			blog2.setText("我是小明xm美女,哇哈哈哈哈哈哈哈哈啊哈哈哈哈哈啊");
			blog2.setComments("100");
			blog2.setCreatetime(new Date().getTime());
			blog2.setHasvideo(true);
			blog2.setIspraise(true);
			blog2.setPraise("200");
			blogs.add(blog);
			blogs.add(blog2);
			
			bitmapUtils = BitmapHelp.getBitmapUtils(FindActivity.this);
			bitmapUtils.configDefaultLoadingImage(R.drawable.answer_moren3);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.answer_moren3);
			// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving decoded
			// bitmap memory at the cost of alpha.
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);				
			// Caps decoded bitmaps at the screen size scaled down by 3, so large pictures are
			// sampled down before display.
			bitmapUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(FindActivity.this).scaleDown(3)); 
			
			headUtils=BitmapHelp.getBitmapUtils(FindActivity.this);
			headUtils.configDefaultLoadingImage(R.drawable.defaulthead);
			headUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
			headUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
			headUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(FindActivity.this).scaleDown(3)); 
			
			// Must run before any row is built, because getView derives the row height from
			// mScreenHeight.
			getScreenWidthAndHeight();
			initview();	
	}
	public void getScreenWidthAndHeight()
	{
		DisplayMetrics metric = new DisplayMetrics();
		// getMetrics fills metric with the default display's current size in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(metric);		    
		mScreenWidth = metric.widthPixels;  // 宽度
		mScreenHeight = metric.heightPixels;  // 高度
	}
	private void initview()
	{

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		// The adapter and list styling go on the ListView wrapped by the pull-to-refresh view, not
		// on the wrapper itself.
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setDivider(null);	
		mListView.setCacheColorHint(Color.WHITE);
		// A transparent selector and no divider keep rows from showing a press highlight or
		// separator lines.
		mListView.setSelector(android.R.color.transparent);
		myAdapter=new MyAdapter(blogs);
		mListView.setAdapter(myAdapter);
	}
	public void setListener()
	{
	}
	/**
	 * Cross-fades from fully transparent to the loaded bitmap over 500 ms instead of swapping the
	 * image in abruptly.
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
        final TransitionDrawable transitionDrawable =
            new TransitionDrawable(new Drawable[]{
                    TRANSPARENT_DRAWABLE,
                    new BitmapDrawable(imageView.getResources(), bitmap)
            });
	        
        imageView.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(500);
	    }
		
	/**
	 * Image-load callback shared by both loaders. A flag of "round" passes the bitmap through
	 * Utils.toRoundBitmap first; any other flag shows it unchanged. The holder argument is not
	 * stored.
	 */
	public class CustomBitmapLoadCallBack extends SimpleBitmapLoadCallBack<ImageView> {
		String flag="";
	    public CustomBitmapLoadCallBack(ViewHolder holder,String flag) {	    	
	    	this.flag=flag;
	    }

	    /**
	     * Progress updates are ignored; the row keeps whatever image the loader shows while
	     * loading.
	     */
	    @Override
	    public void onLoading(ImageView container, String uri, BitmapDisplayConfig config,
	            long total, long current) {	        

	    }

	    @Override
	    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
	            BitmapDisplayConfig config, BitmapLoadFrom from) {
	    	Bitmap tmp=null;
	    	// Comparing from the literal means a null flag falls to the unchanged branch instead
	    	// of throwing.
	    	if("round".equals(flag))
	    	{
	    		tmp=Utils.toRoundBitmap(bitmap);
	    	}
	    	else
	    	{
	    		tmp=bitmap;
	    	}
	        
	        // Both branches end here, so rounded and plain images get the same fade-in.
	        fadeInDisplay(container, tmp);
	    }
	}
	
	public class MyAdapter extends BaseAdapter
	{
		List<Posts.Post> list=new ArrayList<Posts.Post>();
		public MyAdapter(List<Posts.Post> list)
		{
			this.list=list;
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
			// Row ids are just positions, so an id is not stable if the list order changes.
			return position;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are looked up only when a new row is inflated; recycled rows reuse the holder
			// stored in the view's tag.
			if(convertView==null)
			{
				holder=new ViewHolder();
				convertView=LayoutInflater.from(FindActivity.this).inflate(R.layout.find_listview_style, null);
				holder.listmain_layout=(LinearLayout)convertView.findViewById(R.id.listmain_layout);
				holder.listtitle_layout=(LinearLayout)convertView.findViewById(R.id.find_listview_userLayout);
				holder.listcontent_layout=(LinearLayout)convertView.findViewById(R.id.find_listview_contentLayout);
				holder.listcontent2_layout=(LinearLayout)convertView.findViewById(R.id.find_listview_content2Layout);
				holder.headImageView=(ImageView)convertView.findViewById(R.id.find_listview_style_headImageView);
				holder.nameTxt=(TextView)convertView.findViewById(R.id.find_listview_style_nameTxt);
				holder.sexImageView=(ImageView)convertView.findViewById(R.id.find_listview_style_sexImageView);
				holder.timeTxt=(TextView)convertView.findViewById(R.id.find_listview_style_timeTxt);
				holder.blogImageView=(ImageView)convertView.findViewById(R.id.find_listview_style_blogImageView);
				holder.contentTxt=(TextView)convertView.findViewById(R.id.find_listview_style_blogcontentTxt);
				holder.videoImageView=(ImageView)convertView.findViewById(R.id.find_listview_style_videoImageView);
				holder.labelTxt=(TextView)convertView.findViewById(R.id.find_listview_style_labelTxt);
				holder.commentTxt=(TextView)convertView.findViewById(R.id.find_listview_style_commentTxt);
				holder.pointchanImageView=(ImageView)convertView.findViewById(R.id.find_listview_style_pointchanImageView);
				holder.pointchanTxt=(TextView)convertView.findViewById(R.id.find_listview_style_pointchanTxt);
				
				LinearLayout.LayoutParams linearParams=(LinearLayout.LayoutParams)holder.listmain_layout.getLayoutParams();
				// Each row takes 31.7% of the screen height, truncated to int; for example a 1920
				// px screen gives 1920*31.7/100 = 608.64, so 608 px.
				linearParams.height=(int) (mScreenHeight*31.7/100);
				holder.listmain_layout.setLayoutParams(linearParams);
				
				
			
				convertView.setTag(holder);
			}else{
				
				holder=(ViewHolder)convertView.getTag();
			}
			
			// Listeners are set on every call, not only on inflation, so each one captures the
			// current position of a recycled row.
			holder.listtitle_layout.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.setClass(FindActivity.this, MyActivity.class);
					Bundle b=new Bundle();
					// Tapping the author area opens MyActivity with typeFlag set to false.
					b.putBoolean("typeFlag", false);
					intent.putExtras(b);
					startActivity(intent);
				}							
				
			});
			// The second content area and the whole row both open BlogDetailActivity with the
			// post's id under "id".
			holder.listcontent2_layout.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					Bundle b=new Bundle();
					b.putString("id", list.get(position).getId());
					intent.putExtras(b);
					intent.setClass(FindActivity.this, BlogDetailActivity.class);
					startActivity(intent);
				}							
				
			});
			
			holder.listmain_layout.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					Bundle b=new Bundle();
					b.putString("id", list.get(position).getId());
					intent.putExtras(b);
					intent.setClass(FindActivity.this, BlogDetailActivity.class);
					startActivity(intent);
				}							
				
			});
			// Tapping the picture opens ImageActivity, which reads the logo URL from the "url"
			// extra and downloads it.
			holder.blogImageView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					intent.putExtra("url", list.get(position).getLogo());
					intent.setClass(FindActivity.this, ImageActivity.class);
					startActivity(intent);
				}
				
			});
			
			if(list.size()>0)
			{

				if(list.get(position).getAuthor()!=null)
				{
					// Only the first author is shown. An avatar is fetched only when its URL is
					// non-null and non-empty; otherwise the default head is set directly with no
					// network load.
					if(list.get(position).getAuthor().get(0).getHeadimgsmall()!=null&&!"".equals(list.get(position).getAuthor().get(0).getHeadimgsmall()))
					{
						// The defaults are set again on every call before display, since the
						// loader is shared across all rows.
						headUtils.configDefaultLoadingImage(R.drawable.defaulthead);  //设置加载等待时显示的图片
						headUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);  //设置加载失败时显示的图片	
						headUtils.display(holder.headImageView, list.get(position).getAuthor().get(0).getHeadimgsmall(),new CustomBitmapLoadCallBack(holder,"round"));
						
					}
					else
					{
						holder.headImageView.setImageResource(R.drawable.defaulthead);
					}
					
					// "".equals(null) is false, so a null nickname passes the first test and is
					// caught by the null check.
					if(!"".equals(list.get(position).getAuthor().get(0).getNickname())&&list.get(position).getAuthor().get(0).getNickname()!=null)
					{
						holder.nameTxt.setText(list.get(position).getAuthor().get(0).getNickname());
					}
					else
					{
						holder.nameTxt.setText("");
					}
					// Cleared first so a recycled row does not keep the previous post's icon when
					// the gender is empty or neither "F" nor "M".
					holder.sexImageView.setImageDrawable(null);
					if(!"".equals(list.get(position).getAuthor().get(0).getGender())&&list.get(position).getAuthor().get(0).getGender()!=null)
					{
						if("F".equals(list.get(position).getAuthor().get(0).getGender()))
						{
							holder.sexImageView.setImageResource(R.drawable.girl);
						}
						else if("M".equals(list.get(position).getAuthor().get(0).getGender()))
						{
							holder.sexImageView.setImageResource(R.drawable.boy);
						}
					}
				
				}
				if(list.get(position).getCreatetime()!=null)
				{
					// Only hour and minute are shown, formatted in the device's default time zone,
					// so posts from different days show no date.
					SimpleDateFormat sdf    =   new    SimpleDateFormat( "HH:mm");
					String   date   =   sdf.format(new Date( 
							list.get(position).getCreatetime()));  
					holder.timeTxt.setText(date); 
				}
				else
				{
					holder.timeTxt.setText("");
				}
					// GONE rather than INVISIBLE removes the picture's space from the row when the
					// post has no logo.
					if(!"".equals(list.get(position).getLogo())&&list.get(position).getLogo()!=null)
					{
						holder.blogImageView.setVisibility(View.VISIBLE);
						bitmapUtils.configDefaultLoadingImage(R.drawable.answer_moren3);  //设置加载等待时显示的图片
						bitmapUtils.configDefaultLoadFailedImage(R.drawable.answer_moren3);  //设置加载失败时显示的图片		
						bitmapUtils.display(holder.blogImageView, list.get(position).getLogo(),new CustomBitmapLoadCallBack(holder,"no"));
					}
					else
					{
						holder.blogImageView.setVisibility(View.GONE);
					}
				if(!"".equals(list.get(position).getText())&&list.get(position).getText()!=null)
				{
					holder.contentTxt.setText(list.get(position).getText());
				}
				else
				{
					holder.contentTxt.setText("");
				}
				if(list.get(position).isHasvideo())
				{
					holder.videoImageView.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.videoImageView.setVisibility(View.GONE);
				}
				//提问标示
				holder.labelTxt.setVisibility(View.GONE);
				// A null comment count is shown as "0" rather than left blank.
				if(list.get(position).getComments()!=null)
				{
					holder.commentTxt.setText(list.get(position).getComments());
				}
				else
				{
					holder.commentTxt.setText("0");
				}
				// The praise icon shows the pressed image when the post is already praised by the
				// viewer.
				if(list.get(position).isIspraise())
				{
					holder.pointchanImageView.setImageResource(R.drawable.pointchanpress);
				}
				else
				{
					holder.pointchanImageView.setImageResource(R.drawable.pointchan);
				}
				if(list.get(position).getPraise()!=null)
				{
					holder.pointchanTxt.setText(list.get(position).getPraise());
				}
				else
				{
					holder.pointchanTxt.setText("0");
				}
				
			}
		
			return convertView;
		}
		
	}
	/**
	 * Holds the row's view references so getView avoids repeated findViewById calls on recycled
	 * rows.
	 */
	private class ViewHolder
	{
		
		LinearLayout listmain_layout,listtitle_layout,
		            listcontent_layout,listcontent2_layout
		;
		ImageView headImageView,sexImageView,blogImageView,videoImageView,pointchanImageView;
		TextView nameTxt,timeTxt,contentTxt,labelTxt,pointchanTxt,commentTxt;
	}
}
