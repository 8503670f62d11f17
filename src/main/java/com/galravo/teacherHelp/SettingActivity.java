/*
 * Settings screen with a back view, a link to InformationActivity and a logout button; it opens
 * with one slide animation pair and plays the reverse pair when left by the back view or the back
 * key.
 */
package com.galravo.teacherHelp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SettingActivity extends Activity {
	
	private LinearLayout mBackLinearLayout;
	private RelativeLayout mInfoRelativeLayout;
	private Button mExitBtn;
	private SharedPreferences mSharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Plays the slide-in animation pair as this screen opens.
		this.overridePendingTransition(R.anim.translate_to_left, R.anim.translate_to_left_hide);
		setContentView(R.layout.setting);
		initview();
		setListener();
	}
	
	private void initview(){
		mBackLinearLayout=(LinearLayout) findViewById(R.id.setting_backLinearLayout);
		mInfoRelativeLayout=(RelativeLayout) findViewById(R.id.setting_informationRelativeLayout);
		mExitBtn=(Button) findViewById(R.id.setting_exitBtn);
		mSharedPreferences=getSharedPreferences("sharePre", MODE_PRIVATE);
	}
	
	public void setListener(){
		mBackLinearLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				// Called right after finish so the exit uses the slide-to-right pair.
				overridePendingTransition(R.anim.translate_to_right,R.anim.translate_to_right_hide);
			}
		});
		
		mInfoRelativeLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent=new Intent(SettingActivity.this, InformationActivity.class);
				startActivity(mIntent);
			}
		});
		
		mExitBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Logout opens LoginActivity, then finishes this screen and the activity held in
				// MyActivity.instance, which must be non-null at this point.
				Intent mIntent=new Intent(SettingActivity.this, LoginActivity.class);
				startActivity(mIntent);
				finish();
				MyActivity.instance.finish();
			}
		});
	}
	
	@Override  
    public void onBackPressed(){
        this.finish();
        overridePendingTransition(R.anim.translate_to_right,R.anim.translate_to_right_hide);
	}
}
