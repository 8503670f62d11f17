/*
 * Signs the user in through Sina Weibo, WeChat or QQ using ShareSDK, then logs into the app's own
 * server. Each icon's click handler asks its platform for the user's profile. When the profile
 * arrives and a network check passes, the listener maps that platform's fields into a ReqUser and
 * posts it to mHandler as message 0. mHandler starts a LoginAsy only while loginFlag is true, so a
 * second profile that arrives during a login is dropped. LoginAsy sends the request as JSON and
 * saves the returned identity and profile in the "sharePre" preferences; it then opens
 * MainActivity on success, or re-arms loginFlag and shows the server's message on failure.
 */
package com.galravo.teacherHelp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galravo.entity.AjaxResponse;
import com.galravo.entity.JsonMapper;
import com.galravo.entity.ReqUser;
import com.galravo.entity.User;
import com.galravo.entity.UserData;
import com.galravo.entity.UserInfo;
import com.galravo.httprequest.HttpRequest;
import com.galravo.utils.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;

public class LoginActivity extends Activity implements Handler.Callback{
	
	/**
	 * These codes are delivered through UIHandler to handleMessage below, and only produce toasts;
	 * mHandler uses the separate code 0.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR= 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	
	private ImageView SinaweiboImg,WchatImg,QQImg;
	
	private ProgressDialog mProgressDialog;
	private Handler mHandler;
	
	/**
	 * This is the same "sharePre" file that MainActivity reads, so the openid saved here becomes
	 * the openid extra passed to its MyActivity tab.
	 */
	private SharedPreferences mSharedPreferences;
	
	/**
	 * Allows only one server login at a time. It is cleared when a login starts and set again only
	 * when LoginAsy fails, so after a success it stays false while the activity finishes.
	 */
	private boolean loginFlag=true;
    @SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ShareSDK is initialised before any click handler can call ShareSDK.getPlatform.
		ShareSDK.initSDK(this);
		setContentView(R.layout.login);
		initview();
		setListener();
		// This handler is created in onCreate on the main thread. The platform listeners post the
		// finished ReqUser here, so the AsyncTask is always started from this handler.
		mHandler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					if(loginFlag){
						Log.i("MainActivity", "wchat handler");
					   loginFlag=false;
					   ReqUser user=(ReqUser) msg.obj;
					   LoginAsy tast=new LoginAsy(user);
					   // Calling executeOnExecutor with a new cached pool runs this task on its
					   // own thread instead of the default AsyncTask executor.
					   tast.executeOnExecutor(Executors.newCachedThreadPool());
					}
					break;
				default:
					break;
				}
		 }
		};
	}

	private void initview() {
		SinaweiboImg=(ImageView) findViewById(R.id.SinaweiboImg);
		WchatImg=(ImageView) findViewById(R.id.WchatImg);
		QQImg=(ImageView) findViewById(R.id.QQImg);
		mSharedPreferences=getSharedPreferences("sharePre", Activity.MODE_PRIVATE);
	}
	
	private void setListener(){
		SinaweiboImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is registered before showUser, so the result of the profile request
				// reaches it.
				Platform sinaplat=ShareSDK.getPlatform(LoginActivity.this, SinaWeibo.NAME);
				sinaplat.setPlatformActionListener(new PlatformActionListener() {
					public void onError(Platform platform, int action, Throwable t) {
						// Toasts are shown only for the user-info action; errors on other actions
						// are just printed.
						if (action == Platform.ACTION_USER_INFOR) {
							UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
						}
						t.printStackTrace();
					}
					public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
						if (action == Platform.ACTION_USER_INFOR) {
							UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, LoginActivity.this);
							// checknetwork must return exactly "OK". Any other string shows the
							// network toast, and no login is sent.
							String message=Utils.checknetwork(LoginActivity.this);
							if ("OK".equals(message)) {
								ReqUser info=new ReqUser();
								// Weibo and QQ use the user id stored in the platform's database
								// as the openid, while WeChat uses the "unionid" from its profile.
								info.setOpenid(platform.getDb().getUserId());
								info.setCity((String) res.get("location"));
								info.setFrom("wb");
								// Weibo reports gender as "m" or "f". Any other value leaves
								// gender unset on the request.
								if(res.get("gender").equals("m")){
									info.setGender("M");
								}else if(res.get("gender").equals("f")){
									info.setGender("F");
								}
								// The three per-platform id fields are sent empty for every
								// platform. The server tells platforms apart by the "from" value:
								// "wb", "wx" or "qq".
								info.setQq("");
								info.setWb("");
								info.setWx("");
								info.setNickname((String) res.get("name"));
								info.setHeadimgbig((String) res.get("avatar_large"));
								info.setHeadimgsmall((String) res.get("profile_image_url"));
								// mHandler acts only on what == 0; any other code would be
								// ignored.
								Message msg=new Message();
								msg.what=0;
								msg.obj=info;
								mHandler.sendMessage(msg);
							}else{
								Toast toast=Toast.makeText(LoginActivity.this, "网络不给力！", Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						}
					}
					public void onCancel(Platform platform, int action) {
						if (action == Platform.ACTION_USER_INFOR) {
							UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, LoginActivity.this);
						}
					}
				});
				// SSOSetting(true) is applied here and for QQ before showUser; the WeChat handler
				// does not call it.
				sinaplat.SSOSetting(true);
				sinaplat.showUser(null);
			}
		});
	
		WchatImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//微信
				Platform wchatplat=ShareSDK.getPlatform(LoginActivity.this, Wechat.NAME);
				 wchatplat.setPlatformActionListener(new PlatformActionListener() {
					public void onError(Platform platform, int action, Throwable t) {
						if (action == Platform.ACTION_USER_INFOR) {
							UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
						}
						Log.i("MainActivity", "wchat error="+t.getMessage());
						t.printStackTrace();
					}
					public void onComplete(Platform platform, int action,  final HashMap<String, Object> res) {
						if (action == Platform.ACTION_USER_INFOR) {
							Log.i("MainActivity", "wchat res="+res);
							UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, LoginActivity.this);
							String message=Utils.checknetwork(LoginActivity.this);
							if ("OK".equals(message)) {
								Log.i("MainActivity", "wchat message=ok");
							 ReqUser info=new ReqUser();
							 info.setOpenid((String) res.get("unionid"));
							 // The city is built as "country province city" joined by spaces. For
							 // example, "CN", "Beijing" and "Haidian" give "CN Beijing Haidian"; a
							 // missing key shows up as the text "null" through string
							 // concatenation.
							 info.setCity((String) res.get("country")+" "+res.get("province")+" "+res.get("city"));
							 info.setFrom("wx");
							 // WeChat sends "sex" as an Integer: 1 maps to "M" and 2 maps to "F".
							 // Any other value leaves gender unset.
							 if((Integer)res.get("sex")==1){
								 info.setGender("M"); 
							 }else if((Integer)res.get("sex")==2){
								 info.setGender("F"); 
							 }
							 info.setQq("");
							 info.setWb("");
							 info.setWx("");
							 info.setNickname((String) res.get("nickname"));
							 info.setHeadimgbig((String) res.get("headimgurl"));
							 // WeChat supplies a single avatar URL, so it is used for both the
							 // large and the small image.
							 info.setHeadimgsmall((String) res.get("headimgurl"));
							 Message msg=new Message();
							 msg.what=0;
							 msg.obj=info;
							 mHandler.sendMessage(msg);
							}else{
								Toast toast=Toast.makeText(LoginActivity.this, "网络不给力！", Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						}
					}
					public void onCancel(Platform platform, int action) {
						if (action == Platform.ACTION_USER_INFOR) {
							UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, LoginActivity.this);
						}
					}
				});
				wchatplat.showUser(null);
			}
		});
		
		QQImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Platform  qqplat=ShareSDK.getPlatform(LoginActivity.this, QQ.NAME);
				qqplat.setPlatformActionListener(new PlatformActionListener() {
					public void onError(Platform platform, int action, Throwable t) {
						if (action == Platform.ACTION_USER_INFOR) {
							UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
						}
						t.printStackTrace();
					}
					public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
						if (action == Platform.ACTION_USER_INFOR) {
							UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, LoginActivity.this);
							String message=Utils.checknetwork(LoginActivity.this);
							if ("OK".equals(message)) {
								ReqUser info=new ReqUser();
								info.setOpenid(platform.getDb().getUserId());
								info.setCity((String) res.get("city"));
								info.setFrom("qq");
								// QQ returns gender as Chinese text (男 for male, 女 for female).
								// Any other value leaves gender unset.
								if(res.get("gender").equals("男")){
									info.setGender("M");
								}else if(res.get("gender").equals("女")){
									info.setGender("F");
								}
								info.setQq("");
								info.setWb("");
								info.setWx("");
								info.setNickname((String) res.get("nickname"));
								// The _2 avatar URL fills the large image and the _1 URL fills the
								// small one.
								info.setHeadimgbig((String) res.get("figureurl_qq_2"));
								info.setHeadimgsmall((String) res.get("figureurl_qq_1"));
								Message msg=new Message();
								msg.what=0;
								msg.obj=info;
								mHandler.sendMessage(msg);
							}else{
								Toast toast=Toast.makeText(LoginActivity.this, "网络不给力！", Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						}
					}
					public void onCancel(Platform platform, int action) {
						if (action == Platform.ACTION_USER_INFOR) {
							UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, LoginActivity.this);
						}
					}
				});
				qqplat.SSOSetting(true);
				qqplat.showUser(null);
			}
		});
	}
	
	/**
	 * Only the platform name is passed on; handleMessage formats it into the logining string.
	 */
	private void login(String plat, String userId, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * This is the UIHandler callback. Each known code shows one short toast, and unknown codes
	 * fall through without any effect.
	 */
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
		    case MSG_USERID_FOUND: {
			    Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
		    }
		    break;
		    case MSG_LOGIN: {
			    // The logining string is formatted with the platform name carried in msg.obj.
			    String text = getString(R.string.logining, msg.obj);
		    	Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		    }
		    break;
		    case MSG_AUTH_CANCEL: {
			    Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
		    }
		    break;
		    case MSG_AUTH_ERROR: {
			    Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
		    }
		    break;
		    case MSG_AUTH_COMPLETE: {
			    Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
		    }
		    break;
        }
		return false;
	}
	
	/**
	 * Fetches a WeChat profile in two steps. The URL given to the constructor must return JSON
	 * containing "access_token" and "openid", which are put into the userinfo request. The
	 * resulting profile becomes a ReqUser that is posted to mHandler in the same way the click
	 * listeners do.
	 */
	private class GetAccess_tokenAsy extends AsyncTask<String, Integer, String>{
		private String url;
		public GetAccess_tokenAsy(String u){
			url=u;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected String doInBackground(String... params) {
			String str="";
			try {
				URL u=new URL(url);
				HttpURLConnection connection=(HttpURLConnection) u.openConnection();
				connection.connect();
				InputStream is=connection.getInputStream();
			    str=IOUtils.toString(is);
				JsonMapper mapper=JsonMapper.nonDefaultMapper();
				// The JSON is parsed into a raw HashMap. If a key is absent, the text "null" is
				// inserted into the next URL.
				HashMap<String, String> result=mapper.fromJson(str, HashMap.class);
				String url="https://api.weixin.qq.com/sns/userinfo?access_token="
						    +result.get("access_token")+"&openid="+result.get("openid");
				HttpURLConnection connection2=(HttpURLConnection) new URL(url).openConnection();
				connection2.connect();
				String str2=IOUtils.toString(connection2.getInputStream());
				HashMap<String, String> result2=mapper.fromJson(str2, HashMap.class);
				// If parsing returns null, nothing is posted, so no login starts.
				if(result2!=null){
					Log.i("MainActivity", "result.nickname()="+result2.get("nickname"));
					ReqUser info=new ReqUser();
					 info.setOpenid(result2.get("unionid"));
					 info.setCity(result2.get("country")+" "+result2.get("province")+" "+result2.get("city"));
					 info.setFrom("wx");
					 info.setGender("F");
					 info.setQq("");
					 info.setWb("");
					 info.setWx("");
					 info.setNickname(result2.get("nickname"));
					 info.setHeadimgbig(result2.get("headimgurl"));
					 info.setHeadimgsmall(result2.get("headimgurl"));
					 Message msg=new Message();
					 msg.what=0;
					 msg.obj=info;
					 mHandler.sendMessage(msg);
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns the first response body, or "" if the first request failed; onPostExecute
			// does nothing with it.
			return str;
		}
		@Override
		protected void onPostExecute(String res) {
			super.onPostExecute(res);
			 
		}
		
	 }
	
	
	/**
	 * Flag and message are written in doInBackground and read in onPostExecute, which AsyncTask
	 * runs afterwards on the main thread.
	 */
	private class LoginAsy extends AsyncTask<String, Integer, String> {
		ReqUser reqUser;
		boolean Flag=false;
		String message="";
		public LoginAsy(ReqUser user){
			reqUser=user;
		}

		@Override
		protected void onPreExecute() {
			// The null check keeps only one dialog open at a time. The dialog cannot be cancelled,
			// so it stays up until onPostExecute dismisses it and clears the field.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(LoginActivity.this);
				mProgressDialog.setMessage("登录中,请稍后..");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				JsonMapper mapper=JsonMapper.nonDefaultMapper();
				String jsonStr=mapper.toJson(reqUser);
				String result=HttpRequest.login(jsonStr);

				// Only the time taken to parse the response is measured, and it is printed to
				// standard output.
				long t1=System.currentTimeMillis();
				AjaxResponse response=mapper.fromJson(result, AjaxResponse.class);
				long t2=System.currentTimeMillis()-t1;
				System.out.println("t2="+t2);
				
				// A null response, or any exception, leaves Flag false, so onPostExecute takes the
				// failure branch and shows whatever message was set (possibly "").
				if(response!=null){
					Flag=response.isStatus();
					message=response.getMessage();
					UserData userdata=(UserData) response.getData();
					if(userdata!=null){
						UserInfo info=userdata.getUserInfo();
						User user=userdata.getUser();
						// The openid is written only when it is present. Otherwise any previously
						// saved openid stays in place.
						if(info!=null&&info.getOpenid()!=null){
							// commit() writes synchronously on this background thread. It finishes
							// before onPostExecute starts MainActivity, which reads "openid" in
							// its init.
							mSharedPreferences.edit()
							.putString("openid", info.getOpenid())
							.commit();
						}
						if(user!=null){
							mSharedPreferences.edit()
							.putString("nickname", user.getNickname())
							.putString("headimgbig", user.getHeadimgbig())
							.putString("headimgsmall", user.getHeadimgsmall())
							.putString("gender", user.getGender())
							.putInt("certification", user.getCertification())
							.commit();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The return value goes unused here, because onPostExecute reads the message field
			// directly.
			return message;
		}	
		@Override
		protected void onPostExecute(String res) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// On success, MainActivity is started and this activity is finished, so Back does not
			// return to the login screen.
			if(Flag){
				Intent mIntent=new Intent(LoginActivity.this,MainActivity.class);
				startActivity(mIntent);
				finish();
			}else{
				// Re-arming the flag lets the next platform callback start a new login.
				loginFlag=true;
				Toast toast=Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
		    	toast.show();		
			}
		}
	}
}
