/*
 * Runs a screen for composing a post, where the user adds photos from the camera or gallery to a
 * grid, pastes a video address from the clipboard and picks labels on a second screen. mBitmaps is
 * the grid's data: photos in order, then one add-image placeholder at the end while isShow is
 * true. showBitmap and the delete dialog both rebuild that shape, and the adapter reads the list
 * and the flag on every redraw. Each picker is started with its own request code (1 gallery, 2
 * camera, 3 labels), and onActivityResult routes its answer by that code.
 */
package com.galravo.teacherHelp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravo.entity.Label;
import com.galravo.utils.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * “发布”页面
 */
@SuppressLint("NewApi")
public class ReleaseActivity extends Activity implements View.OnClickListener {
	
	private TextView mCancelTxt;
	private TextView mReleaseTxt;
	private TextView mShareTxt;
	
	private GridView mGridView;
	/**
	 * Photos held as soft references, with the placeholder as the last entry while isShow is true;
	 * the list grows to at most six photos.
	 */
	private List<SoftReference<Bitmap>> mBitmaps = new ArrayList<SoftReference<Bitmap>>();
	/**
	 * Created in init and notified after every change to mBitmaps so the grid redraws.
	 */
	private MyAdpater mAdapter; 
	
	private LinearLayout mClearVideoAddressLinearLayout;
	private ImageView mParseImageView;
	
	private LinearLayout mLabelLinearLayout;
	private TextView mLabelWarnTxt;
	
	private LinearLayout mLabelContentLinearLayout;
	private TextView mFirstLabelContentTxt;
	private TextView mSecondLabelContentTxt;
	private TextView mThirdLabelContentTxt;
	private TextView mFourLabelContentTxt;
	
	private ClipboardManager mClipboard;
	
	private EditText mVideoAddressEdt;
	
	/**
	 * Labels chosen on the label screen, kept so they can be sent back to it when it is opened
	 * again.
	 */
	private List<Label> mLabels = new ArrayList<Label>();
	
	/**
	 * Photo-source dialog; it is set to null once dismissed so each open builds a fresh one.
	 */
	private Dialog mTakePhotoDialog;
	
	private int mScreenHeight;
	private int mScreenWidth;
	
	/**
	 * True while the last grid entry is the add placeholder, false once six photos fill the grid
	 * with no placeholder.
	 */
	private boolean isShow = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.translate_to_up, R.anim.translate_to_up_hide);
		setContentView(R.layout.release);
		// Must run before init, because the adapter sizes each cell from mScreenWidth.
		getScreenWidthAndHeight();
		// init must come before setListener, which attaches listeners to the views found in init.
		init();
		setListener();
	}
	
	public void getScreenWidthAndHeight() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		mScreenWidth = metric.widthPixels;
		mScreenHeight = metric.heightPixels;
	}

	public void init() {
		// Seeds the grid with just the placeholder, so an empty post shows a single add cell.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.release_addimage);
		mBitmaps.add(new SoftReference<Bitmap>(bitmap));
		mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		mCancelTxt = (TextView) findViewById(R.id.release_backTxt);
		mReleaseTxt = (TextView) findViewById(R.id.release_releaseTxt);
		mShareTxt = (TextView) findViewById(R.id.release_shareTxt);
		mVideoAddressEdt = (EditText) findViewById(R.id.release_videoaddressEdt);
		mClearVideoAddressLinearLayout = (LinearLayout) findViewById(R.id.release_cancalparseLinearLayout);
		mParseImageView = (ImageView) findViewById(R.id.release_parseImageView);
		mLabelLinearLayout = (LinearLayout) findViewById(R.id.release_labelLineaLayout);
		mLabelWarnTxt = (TextView) findViewById(R.id.release_warnlabelTxt);
		mLabelContentLinearLayout = (LinearLayout) findViewById(R.id.release_labelcontentLinearLayout);
		mFirstLabelContentTxt = (TextView) findViewById(R.id.release_firstlabelTxt);
		mSecondLabelContentTxt = (TextView) findViewById(R.id.release_secondlabelTxt);
		mThirdLabelContentTxt = (TextView) findViewById(R.id.release_thirdlabelTxt);
		mFourLabelContentTxt = (TextView) findViewById(R.id.release_fourlabelTxt);
		mGridView = (GridView) findViewById(R.id.release_gridview);
		mAdapter = new MyAdpater();
		mGridView.setAdapter(mAdapter);
	}

	public void setListener() {
		mCancelTxt.setOnClickListener(this);
		mReleaseTxt.setOnClickListener(this);
		mClearVideoAddressLinearLayout.setOnClickListener(this);
		mParseImageView.setOnClickListener(this);
		mLabelLinearLayout.setOnClickListener(this);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// With the placeholder present, its cell (always the last) opens the add dialog
				// and any other cell asks to delete that photo; with six photos every cell asks to
				// delete. For example, with [p1, p2, add], position 2 adds and position 1 deletes
				// p2.
				if (isShow) {
					if (position == mBitmaps.size() - 1) {
						showDialog("add");
					} else {
						showDialog(position + "");
					}
				} else {
					showDialog(position + "");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.release_backTxt:
			finish();
			// Called right after finish so the screen slides down instead of using the default
			// exit animation.
			overridePendingTransition(R.anim.translate_to_bottom, R.anim.translate_to_bottom_hide);
			break;
		case R.id.release_cancalparseLinearLayout:
			mVideoAddressEdt.setText("");
			break;
		case R.id.release_parseImageView:
			pasteToResult();
			break;
		case R.id.release_labelLineaLayout:
			// Sends the current labels as two parallel lists, ids and tags at the same index, so
			// the label screen can start with them selected.
			ArrayList<String> mList = new ArrayList<String>();
			ArrayList<String> mIds = new ArrayList<String>();
			Intent intent = new Intent();
			intent.setClass(this, SelectLabelActivity.class);
			if (mLabels.size() > 0) {
				for (Label l : mLabels) {
					mIds.add(l.get_id());
					mList.add(l.getTag());
				} 
			} 
			intent.putStringArrayListExtra("tags", mList);
			intent.putStringArrayListExtra("ids", mIds);
			// Request code 3 is matched in onActivityResult to read the chosen labels back.
			startActivityForResult(intent, 3);
			break;
		default:
			break;
		}	
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.translate_to_bottom, R.anim.translate_to_bottom_hide);
	}
	
	// 显示dialog
	public void showDialog(String flag) {
		if ("add".equals(flag)) {
			mTakePhotoDialog = new Dialog(this, R.style.dialog);
			View myview = LayoutInflater.from(this).inflate(R.layout.paizhao_dialog, null);
			TextView takephoto = (TextView) myview
					.findViewById(R.id.paizhaodialog_takephotoTxt);
			TextView bendituku = (TextView) myview
					.findViewById(R.id.paizhaodialog_benditukuTxt);
			takephoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTakePhotoDialog != null) {
						mTakePhotoDialog.dismiss();
						mTakePhotoDialog = null;
					}
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Request code 2: the result is read from the "data" extra as a bitmap in
					// onActivityResult.
					startActivityForResult(intent, 2);
				}
			});
			bendituku.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTakePhotoDialog != null) {
						mTakePhotoDialog.dismiss();
						mTakePhotoDialog = null;
					}
					Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
					// Request code 1: the result carries a content Uri whose file path is looked
					// up in onActivityResult.
					openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
					startActivityForResult(openAlbumIntent, 1);
				}
			});
			mTakePhotoDialog.setContentView(myview);
			mTakePhotoDialog.show();
		} else {
			final int position = Integer.parseInt(flag);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("确定删除此图片");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// With six photos there is no placeholder, so after removing one the
					// placeholder is appended again and isShow restored; e.g. [p1..p6] minus p3
					// becomes [p1, p2, p4, p5, p6, add].
					if (!isShow) {
						mBitmaps.remove(position);
						// 添加最后一个bitmap
						Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.release_addimage);
						mBitmaps.add(new SoftReference<Bitmap>(bitmap2));
						isShow = true;
						mAdapter.notifyDataSetChanged();
					} else {
						// The placeholder is already last, so only the photo is removed; the
						// delete dialog is never opened on the placeholder's own position.
						mBitmaps.remove(position);
						mAdapter.notifyDataSetChanged();
					}
				}
			});
			builder.create().show();
		}
	}
	
	
	/**
	 * Joins the text of every clipboard item in order into the video address field; with no clip
	 * the field is cleared to an empty string.
	 */
	private void pasteToResult() {  
		String resultString = "";
       if (mClipboard.hasPrimaryClip()) { 
    	   ClipData clipData = mClipboard.getPrimaryClip();
            int count = clipData.getItemCount();  
            for (int i=0; i<count; i++) {  
                ClipData.Item item = clipData.getItemAt(i);  
                // coerceToText turns non-text items, such as a Uri or an intent, into text so they
                // can still be joined.
                CharSequence str = item.coerceToText(this);  
                resultString += str;  
            }  
       }
       mVideoAddressEdt.setText(resultString);
	}  
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2) { // 照相
			if (resultCode == RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// The camera's "data" extra holds a bitmap, which is passed with the size 150
					// to Utils.centerSquareScaleBitmap before it is added to the grid.
					Bitmap photo = (Bitmap) bundle.getParcelable("data");
					Bitmap bitmap = Utils.centerSquareScaleBitmap(photo, 150);
					showBitmap(bitmap);
				}
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			if (data != null) {
				Uri uri = data.getData();
				// Reads the file path from the DATA column of the first row for the picked image.
				// A provider without that column, or no row, leaves the grid as it is.
				String[] filepathcolumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uri, filepathcolumn, null, null, null);
				String path = null;
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filepathcolumn[0]);
					if (cursor.moveToFirst() && columnIndex >= 0) {
						path = cursor.getString(columnIndex);
					}
					cursor.close();
				}
				Bitmap photo = path == null ? null : BitmapFactory.decodeFile(path);
				
				if (photo != null) {
					Bitmap bitmap = Utils.centerSquareScaleBitmap(photo, 150);
					showBitmap(bitmap);
				}
			}
		} else if (requestCode == 3) {
			// Backing out of the label screen returns no data and keeps the chosen labels.
			if (data != null) {
				// The returned lists replace the old labels instead of adding to them; an empty
				// list brings back the warning text below.
				mLabels.clear();
				ArrayList<String> mList = data.getStringArrayListExtra("tags");
				ArrayList<String> mIds = data.getStringArrayListExtra("ids");
				if (mList.size() > 0) {
					for (int i = 0; i < mList.size(); i++) {
						Label label = new Label();
						// Ids and tags are read by the same index, so each id pairs with the tag
						// at its position.
						label.set_id(mIds.get(i));
						label.setTag(mList.get(i));
						mLabels.add(label);
					} 
					mLabelWarnTxt.setVisibility(View.GONE);
					mLabelContentLinearLayout.setVisibility(View.VISIBLE);
					
					// At most four label views exist, so labels past the fourth are kept in
					// mLabels but not shown.
					if (mLabels.size() == 1) {
						mFirstLabelContentTxt.setVisibility(View.VISIBLE);
						mSecondLabelContentTxt.setVisibility(View.GONE);
						mThirdLabelContentTxt.setVisibility(View.GONE);
						mFourLabelContentTxt.setVisibility(View.GONE);
						String tag = mLabels.get(0).getTag();
						// A single label has room for three characters: "abcdef" shows as "abc..",
						// while "abc" is shown whole.
						if (tag.length() > 3) {
							mFirstLabelContentTxt.setText(tag.substring(0, 3) + "..");
						} else {
							mFirstLabelContentTxt.setText(tag);
						}
					} else if (mLabels.size() == 2) {
						mFirstLabelContentTxt.setVisibility(View.VISIBLE);
						mSecondLabelContentTxt.setVisibility(View.VISIBLE);
						mThirdLabelContentTxt.setVisibility(View.GONE);
						mFourLabelContentTxt.setVisibility(View.GONE);
						String tag = mLabels.get(0).getTag();
						if (tag.length() > 3) {
							// With two or more labels each view keeps only two characters before
							// "..": "abcdef" shows as "ab..". Tags of exactly three characters are
							// shown whole, one character longer than a cut tag's prefix.
							mFirstLabelContentTxt.setText(tag.substring(0, 2) + "..");
						} else {
							mFirstLabelContentTxt.setText(tag);
						}
						tag = mLabels.get(1).getTag();
						if (tag.length() > 3) {
							mSecondLabelContentTxt.setText(tag.substring(0, 2) + "..");
						} else {
							mSecondLabelContentTxt.setText(tag);
						}
					} else if (mLabels.size() == 3) {
						mFirstLabelContentTxt.setVisibility(View.VISIBLE);
						mSecondLabelContentTxt.setVisibility(View.VISIBLE);
						mThirdLabelContentTxt.setVisibility(View.VISIBLE);
						mFourLabelContentTxt.setVisibility(View.GONE);
						String tag = mLabels.get(0).getTag();
						if (tag.length() > 3) {
							mFirstLabelContentTxt.setText(tag.substring(0, 2) + "..");
						} else {
							mFirstLabelContentTxt.setText(tag);
						}
						tag = mLabels.get(1).getTag();
						if (tag.length() > 3) {
							mSecondLabelContentTxt.setText(tag.substring(0, 2) + "..");
						} else {
							mSecondLabelContentTxt.setText(tag);
						}
						tag = mLabels.get(2).getTag();
						if (tag.length() > 3) {
							mThirdLabelContentTxt.setText(tag.substring(0, 2) + "..");
						} else {
							mThirdLabelContentTxt.setText(tag);
						}
					} else if (mLabels.size() >= 4) {
						mFirstLabelContentTxt.setVisibility(View.VISIBLE);
						mSecondLabelContentTxt.setVisibility(View.VISIBLE);
						mThirdLabelContentTxt.setVisibility(View.VISIBLE);
						mFourLabelContentTxt.setVisibility(View.VISIBLE);
						String tag = mLabels.get(0).getTag();
						if (tag.length() > 3) {
							mFirstLabelContentTxt.setText(tag.substring(0, 2) + "..");
						} else {
							mFirstLabelContentTxt.setText(tag);
						}
						tag = mLabels.get(1).getTag();
						if (tag.length() > 3) {
							mSecondLabelContentTxt.setText(tag.substring(0, 2) + "..");
						} else {
							mSecondLabelContentTxt.setText(tag);
						}
						tag = mLabels.get(2).getTag();
						if (tag.length() > 3) {
							mThirdLabelContentTxt.setText(tag.substring(0, 2) + "..");
						} else {
							mThirdLabelContentTxt.setText(tag);
						}
						tag = mLabels.get(3).getTag();
						if (tag.length() > 3) {
							mFourLabelContentTxt.setText(tag.substring(0, 2) + "..");
						} else {
							mFourLabelContentTxt.setText(tag);
						}
					}
				} else {
					mLabelWarnTxt.setVisibility(View.VISIBLE);
					mLabelContentLinearLayout.setVisibility(View.GONE);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Puts the new photo where the placeholder was, then re-adds the placeholder only if fewer
	 * than six entries result. Starting from [add]: remove gives [], add gives [p1], size 1 < 6
	 * appends add. From [p1..p5, add]: remove, add gives [p1..p6], size 6 is not < 6, so isShow
	 * becomes false and no placeholder follows. The method assumes the last entry is the
	 * placeholder, so it is only reached through the add dialog, which is offered only while
	 * isShow is true.
	 */
	public void showBitmap(Bitmap bitmap) {
		mBitmaps.remove(mBitmaps.size() - 1);
		mBitmaps.add(new SoftReference<Bitmap>(bitmap));
		if (mBitmaps.size() < 6) {
			// 添加最后一个bitmap
			Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.release_addimage);
			mBitmaps.add(new SoftReference<Bitmap>(bitmap2));
			isShow = true;
		} else {
			isShow = false;
		}
		mAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Feeds mBitmaps to the grid; each item is the soft reference itself, and its id is simply its
	 * position.
	 */
	private class MyAdpater extends BaseAdapter {
			
		@Override
		public int getCount() {
			return mBitmaps.size();
		}

		@Override
		public Object getItem(int position) {
			return mBitmaps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			Holder holder = null;
			// Cell layouts are inflated and sized only the first time; recycled cells reuse the
			// Holder kept in their tag.
			if (contentView == null) {
				holder = new Holder();
				contentView = LayoutInflater.from(ReleaseActivity.this).inflate(R.layout.release_gridview_item, null);
				holder.mRelativeLayout = (RelativeLayout) contentView.findViewById(R.id.release_gridview_relativelayout);
				holder.imageview = (ImageView) contentView.findViewById(R.id.release_gridview_itemImageView);
				holder.deleteimageview = (ImageView) contentView.findViewById(R.id.release_gridview_itemdeleteImageView);
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.mRelativeLayout.getLayoutParams();
				// Three square cells per row, with 70 px taken off the screen width for spacing;
				// on a 1080 px wide screen each side is (1080 - 70) / 3 = 336 px.
				linearParams.width = (mScreenWidth - 70) / 3;
				linearParams.height = (mScreenWidth - 70) / 3;
				holder.mRelativeLayout.setLayoutParams(linearParams);
				contentView.setTag(holder);
			} else {
				holder = (Holder) contentView.getTag();
			}
			// Shows whatever bitmap the soft reference still holds when the cell is drawn.
			holder.imageview.setImageBitmap(mBitmaps.get(position).get());
			// 最后一项是添加按钮时不显示删除图标
			if (isShow) {
				if (position == mBitmaps.size() - 1) {
					holder.deleteimageview.setVisibility(View.GONE);
				} else {
					holder.deleteimageview.setVisibility(View.VISIBLE);
				}
			} else {
				holder.deleteimageview.setVisibility(View.VISIBLE);
			}
			return contentView;
		}
	}
	
	/**
	 * Caches the cell's views so a recycled cell does not have to look them up again with
	 * findViewById.
	 */
	private class Holder {
		RelativeLayout mRelativeLayout;
		ImageView imageview;
		ImageView deleteimageview;
	}
}
