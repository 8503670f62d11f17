/*
 * Shows two tabs in a TabHost: a find tab that hosts FindActivity and a "my" tab that hosts
 * MyActivity. MyActivity receives typeFlag=true and the openid saved under "sharePre". Tab
 * selection is driven by custom bottom-bar views: onClick switches the tab by tag and swaps the
 * two entries' colours and icons. The release button opens ReleaseActivity as a separate screen
 * rather than a tab. init must run before setListener, because the click targets are looked up in
 * init.
 */
package com.galravo.teacherHelp;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements android.view.View.OnClickListener{
	
	private LinearLayout mFindLinearLayout,mMyLinearLayout;//发现，我的，根布局
	private ImageView mFindImageView,mMyImageView;//发现，我的，图片
	/**
	 * Because this field is public and static, the round avatar view can be reached without an
	 * instance. It is replaced each time init runs.
	 */
	public static ImageView mMyRoundImageView;//我的，圆形图片显示
	private TextView mFindTxt,mMyTxt;//发现，我的标题
	private ImageView mReleaseImageView;//发布
	
	private TabHost mTabHost; 
	private String TAB_FIND="FIND_ACTIVITY";
	private String TAB_RELEASE="RELEASE_ACTIVITY";
	private String TAB_MY="MY_ACTIVITY";
	private String mTabFlag=TAB_FIND;
	
	private SharedPreferences mSharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		mSharedPreferences=getSharedPreferences("sharePre", MODE_PRIVATE);
		
		init();
		setListener();
	}

	public void init(){
		mFindLinearLayout=(LinearLayout)findViewById(R.id.main_tab_findLinearLayout);//发现根布局
		mFindImageView=(ImageView)findViewById(R.id.main_tab_findImageView);//发现图片
		mFindTxt=(TextView)findViewById(R.id.main_tab_findTxt);   //发现标题
		
		mReleaseImageView=(ImageView)findViewById(R.id.main_tab_releaseImageView);  //发布
		
		mMyLinearLayout=(LinearLayout)findViewById(R.id.main_tab_myLinearLayout); //我的根布局
		mMyImageView=(ImageView)findViewById(R.id.main_tab_myImageView);//我的图片
		mMyRoundImageView=(ImageView)findViewById(R.id.main_tab_myroundImageView);//我的，圆形图片显示
		mMyTxt=(TextView)findViewById(R.id.main_tab_myTxt); //我的标题
		
	    mTabHost=this.getTabHost();
	    TabHost.TabSpec tab_find,tab_my;

		Intent i_find=new Intent(this,FindActivity.class);
		Intent i_my=new Intent(this,MyActivity.class);
		
		Bundle b=new Bundle();
		b.putBoolean("typeFlag", true);
		// Falls back to "" if no openid has been saved by a login.
		b.putString("openid", mSharedPreferences.getString("openid", ""));
		i_my.putExtras(b);
			
                           //启动Activity,对应相应Tab的索引值
       tab_find=mTabHost.newTabSpec(TAB_FIND).setIndicator(TAB_FIND).setContent(i_find);
       tab_my=mTabHost.newTabSpec(TAB_MY).setIndicator(TAB_MY).setContent(i_my);
       
       mTabHost.addTab(tab_find);
       mTabHost.addTab(tab_my);
       
       // Starting on the find tab matches the initial value of mTabFlag.
       mTabHost.setCurrentTabByTag(TAB_FIND);
       mTabFlag=TAB_FIND;
    }
	
	public void setListener(){
		
		mFindLinearLayout.setOnClickListener(this);
		mReleaseImageView.setOnClickListener(this);
		mMyLinearLayout.setOnClickListener(this);
		
	}
	
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.main_tab_findLinearLayout:  //发现	
			  mTabFlag=TAB_FIND;
		      mTabHost.setCurrentTabByTag(TAB_FIND);
		      
		      // The selected entry turns pink with its "press" or "focus" icon, and the other
		      // entry returns to gray with its normal icon.
		      mMyTxt.setTextColor(getResources().getColor(R.color.gray));
		      mMyImageView.setImageResource(R.drawable.main_bottom_tab_category_normal);
		      mFindTxt.setTextColor(getResources().getColor(R.color.pink));
		      mFindImageView.setImageResource(R.drawable.main_bottom_tab_find_press);
		      
			break;
			
		case R.id.main_tab_releaseImageView:  //发布
			// Release does not change the selected tab; it starts its own activity on top of this
			// one.
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, ReleaseActivity.class);
			startActivity(intent);
			break;
			
		case R.id.main_tab_myLinearLayout:   //我的	
			  mTabFlag=TAB_MY;
		      mTabHost.setCurrentTabByTag(TAB_MY);

		      mMyTxt.setTextColor(getResources().getColor(R.color.pink));
		      mMyImageView.setImageResource(R.drawable.main_bottom_tab_category_focus);
		      mFindTxt.setTextColor(getResources().getColor(R.color.gray));
		      mFindImageView.setImageResource(R.drawable.main_bottom_tab_find_normal);
			
			break;

		}
		
	}
}
