/*
 * Lets the user choose labels: it receives the already chosen tag texts and their ids through the
 * starting Intent, shows them as red removable views, and fetches hot labels from the server on
 * start to show as tappable grey chips. Tapping a hot chip toggles it in or out of the selection,
 * and typing text then tapping add posts a new label and appends the label the server returns.
 * mList and mIds are parallel lists kept in the same order as the selected layout's child views,
 * so index i in each refers to the same label. Confirming returns both lists with result code 1.
 */
package com.galravo.teacherHelp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galravo.entity.AddLabel;
import com.galravo.entity.AjaxResponse;
import com.galravo.entity.JsonMapper;
import com.galravo.entity.Label;
import com.galravo.entity.LabelList;
import com.galravo.httprequest.HttpRequest;
import com.galravo.utils.AutoLineFeedLayout;
import com.galravo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SelectLabelActivity extends Activity {
	
	private LinearLayout mBackLinearLayout;
	private TextView mSureTxt;
	private EditText mInputLabelEdt;
	private RelativeLayout mAddRelativeLayout;
	private AutoLineFeedLayout mShowSelectedAutoLineFeedLayout;
	private AutoLineFeedLayout mHotLabelAutoLineFeedLayout;
	private ProgressDialog mProgressDialog;
	private SharedPreferences mSharedPreferences;
	/**
	 * Hot labels from the last successful fetch; a hot chip's position indexes into this list to
	 * find its id, so the list must stay unchanged while those chips are shown.
	 */
	private List<Label> labels = new ArrayList<>();
	/**
	 * Selected tag texts, parallel by index to mIds and to the selected layout's children;
	 * replaced by the Intent lists in getIntentData.
	 */
	private ArrayList<String> mList = new ArrayList<>();
	private ArrayList<String> mIds = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectlabel);
		getIntentData();
		init();
		setListener();
		// Hot labels are requested only when Utils.checknetwork returns "OK"; otherwise a centred
		// toast is shown and the hot list stays empty.
		String st=Utils.checknetwork(SelectLabelActivity.this);
		if("OK".equals(st)){
			HotLabelTast tast=new HotLabelTast();
			tast.execute();
		}else{
			Toast to= Toast.makeText(SelectLabelActivity.this, "网络不给力！", Toast.LENGTH_LONG);
			to.setGravity(Gravity.CENTER, 0, 0);
			to.show();
		}
	}
	
	
	/**
	 * Precondition: the caller supplies both "tags" and "ids" extras of equal length, since init
	 * calls mList.size() and later removals index both lists together.
	 */
	public void getIntentData(){
		Intent i=getIntent();
		mList=i.getStringArrayListExtra("tags");
		mIds=i.getStringArrayListExtra("ids");
	}
	
	public void init(){
		mSharedPreferences=getSharedPreferences("sharePre", MODE_PRIVATE);
		mBackLinearLayout=(LinearLayout) findViewById(R.id.selectlabel_backLinearLayout);
		mSureTxt=(TextView) findViewById(R.id.selectlabel_sureTxt);
		mInputLabelEdt=(EditText) findViewById(R.id.selectlabel_inputlabelEdt);
		mAddRelativeLayout=(RelativeLayout) findViewById(R.id.selectlabel_addRelativeLayout);
		mShowSelectedAutoLineFeedLayout=(AutoLineFeedLayout) findViewById(R.id.selectlabel_showselectedlabelLinearLayout);
		mHotLabelAutoLineFeedLayout=(AutoLineFeedLayout) findViewById(R.id.selectlabel_hotlabelLinearLayout);
		// Builds the red selected views in mList order, so child i matches mList and mIds entry i.
		if(mList.size()>0){
			for(int i=0;i<mList.size();i++){
				TextView t=getTextView(mList.get(i));
				mShowSelectedAutoLineFeedLayout.addView(t);
			}
		}
	}
	
	
	public void setListener(){
		mBackLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mSureTxt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent();
				i.putStringArrayListExtra("tags", mList);
				i.putStringArrayListExtra("ids", mIds);
				// Returns the current selection with result code 1; leaving by the back view
				// finishes without setting a result.
				setResult(1, i);
				finish();
			}
		});
		
		mAddRelativeLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String label=mInputLabelEdt.getText().toString().trim();
				String st;
				// Blank or whitespace-only input does nothing; the task rereads the field itself
				// instead of receiving this value.
				if(!"".equals(label)){
					st=Utils.checknetwork(SelectLabelActivity.this);
					if("OK".equals(st)){
						AddLabelTast tast=new AddLabelTast();
						tast.execute();
					}else{
						Toast to= Toast.makeText(SelectLabelActivity.this, "网络不给力！", Toast.LENGTH_LONG);
						to.setGravity(Gravity.CENTER, 0, 0);
						to.show();
					}
				}
			}
		});
	}
	
	public LinearLayout getLinearLayout(){
		LinearLayout linearLayout=new LinearLayout(this);  
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);  
		linearLayout.setPadding(0, 10, 0, 0); 
		linearLayout.setLayoutParams(params);
		return linearLayout;
	}
	
	@SuppressLint("ResourceAsColor")
	public TextView getTextView(final int position,final String text){
		TextView textView=new TextView(this);  
		LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.setMargins(20, 15, 0, 0);
		textView.setLayoutParams(textParams);
		textView.setTextSize(12);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(getResources().getColor(R.color.selectlabelgray));
		textView.setBackgroundResource(R.drawable.shop_attribute_corners);
		textView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggle: deselect if already chosen, otherwise add to the selected labels
				if(mList.contains(text)){
					mList.remove(text);
					// Finds the selected child by text and removes that view and the mIds entry at
					// the same index, which holds only while children and mIds share order.
					// Example: selected [a, b, c], tapping hot chip b removes child 1 and mIds[1].
					for(int i=0;i<mShowSelectedAutoLineFeedLayout.getChildCount();i++){
						TextView t=(TextView) mShowSelectedAutoLineFeedLayout.getChildAt(i);
						if(text.equals(t.getText())){
							mShowSelectedAutoLineFeedLayout.removeViewAt(i);
							mIds.remove(i);
							break;
						}else{
							continue;
						}
					}
				}else{
					mList.add(text);
					// The id comes from labels at this chip's position, and the text, id and view
					// are each appended, so they land at the same index.
					Label label=labels.get(position);
					mIds.add(label.get_id());
					TextView t=getTextView(text);
					mShowSelectedAutoLineFeedLayout.addView(t);
				}
			}
		});
		return textView;
	}
	
	@SuppressLint("ResourceAsColor")
	public TextView getTextView(final String text){
		final TextView textView=new TextView(this);  
		LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.setMargins(20, 15, 0, 0);
		textView.setLayoutParams(textParams);
		textView.setTextSize(11);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.RED);
		textView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mShowSelectedAutoLineFeedLayout.removeView(textView);
				for(int i=0;i<mList.size();i++){
					if(text.equals(mList.get(i))){
						mList.remove(i);
						mIds.remove(i);
						break;
					}else{
						continue;
					}
				}
			}
		});
		return textView;
	}
	
	/**
	 * Runs on the UI thread after HotLabelTast has replaced labels; chips are appended, so a
	 * second call would add to any already shown.
	 */
	public void showHotLabel(){
		if(labels.size()>0){
			for(int i=0;i<labels.size();i++){
				TextView textview=getTextView(i,labels.get(i).getTag());
				mHotLabelAutoLineFeedLayout.addView(textview);
			}
		}
	}
	
	/**
	 * Runs on the UI thread with the label from the server; appends to the view and both lists
	 * together to keep their indexes aligned, then clears the input.
	 */
	public void AddLabel(Label label){
		TextView t=getTextView(label.getTag());
		mList.add(label.getTag());
		mIds.add(label.get_id());
		mInputLabelEdt.setText("");
		mShowSelectedAutoLineFeedLayout.addView(t);
	}
	
	/**
	 * 添加标签
	 */
	private class AddLabelTast extends AsyncTask<String, Void, String>{
		/**
		 * Label from a successful response, set on the worker thread and read in onPostExecute.
		 */
		Label l;
		@Override
		protected void onPreExecute() {
			// The dialog field is shared with HotLabelTast; only a task that finds it null shows a
			// new one, and whichever onPostExecute runs cancels and clears it.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(SelectLabelActivity.this);
				mProgressDialog.setMessage("请稍侯...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			JsonMapper mapper = JsonMapper.nonDefaultMapper();
			AddLabel addLabel=new AddLabel();
			String label=mInputLabelEdt.getText().toString().trim();
			// Creator is the stored "openid" value, or an empty string if none is saved.
			String creater=mSharedPreferences.getString("openid", "");
			addLabel.setTag(label);
			addLabel.setCreater(creater);
			
			String json=mapper.toJson(addLabel);
			// Blocking HTTP call on the worker thread, sending the serialized AddLabel JSON.
			String jsonStr = HttpRequest.AddLabel(json);
			
			AjaxResponse ar = null;
			// A blank reply leaves ar null, giving the "null" result.
			if (StringUtils.isNotBlank(jsonStr)) {
				ar = mapper.fromJson(jsonStr, AjaxResponse.class);
			}
			// Result protocol: "ok|message", "error|message" or "null".
			if (ar == null) {
				return "null";
			} else if (ar.isStatus()) {
				// data is cast to Label, so a successful reply must carry a label object there.
				l=(Label) ar.getData();
				return "ok|" + ar.getMessage();
			} else {
				return "error|" + ar.getMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// substringBefore returns the whole string when "|" is absent, so "null" matches
			// neither branch and shows the server error toast; "error|Duplicate" would show
			// "Duplicate".
			if (StringUtils.substringBefore(result, "|").contentEquals("ok")) {
				AddLabel(l);
			} else if (StringUtils.substringBefore(result, "|").contentEquals("error")) {
				Toast.makeText(SelectLabelActivity.this, StringUtils.substringAfter(result, "|"), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(SelectLabelActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
			}
			if (mProgressDialog != null) {
				mProgressDialog.cancel();
				mProgressDialog = null;
			}
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * 	获取热门标签
	 */
	private class HotLabelTast extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(SelectLabelActivity.this);
				mProgressDialog.setMessage("请稍侯...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			JsonMapper mapper = JsonMapper.nonDefaultMapper();
			String jsonStr = HttpRequest.getHotLabel();
			AjaxResponse ar = null;
			if (StringUtils.isNotBlank(jsonStr)) {
				ar = mapper.fromJson(jsonStr, AjaxResponse.class);
			}
			if (ar == null) {
				return "null";
			} else if (ar.isStatus()) {
				// data is cast to LabelList here, and labels is replaced on the worker thread
				// before onPostExecute reads it.
				LabelList labelList=(LabelList) ar.getData();
				labels=labelList.getTags();
				return "ok|" + ar.getMessage();
			} else {
				return "error|" + ar.getMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Same result parsing as AddLabelTast; only "ok" draws the hot chips.
			if (StringUtils.substringBefore(result, "|").contentEquals("ok")) {
				showHotLabel();
			} else if (StringUtils.substringBefore(result, "|").contentEquals("error")) {
				Toast.makeText(SelectLabelActivity.this, StringUtils.substringAfter(result, "|"), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(SelectLabelActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
			}
			if (mProgressDialog != null) {
				mProgressDialog.cancel();
				mProgressDialog = null;
			}
			super.onPostExecute(result);
		}
	}
}
