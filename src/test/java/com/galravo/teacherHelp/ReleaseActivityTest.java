/*
 * Tests the post-writing screen ReleaseActivity by feeding it activity results. To add a picture,
 * the test taps the grid's last cell, which is a placeholder, and picks camera or album in the
 * dialog. It then returns either a bitmap or a content URI that the Gallery provider answers, and
 * the grid grows to at most six cells. Other tests paste a video address from the clipboard and
 * clear it, and return labels from the label screen, checking how many are shown and how each is
 * cut.
 */
package com.galravo.teacherHelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {
	/**
	 * Both fields are set fresh for each test in setUp; grid is that activity's picture grid.
	 */
	private ReleaseActivity activity;
	private GridView grid;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(ReleaseActivity.class);
		grid = (GridView) activity.findViewById(R.id.release_gridview);
	}

	/** Taps the placeholder cell, then a choice in its dialog, and returns the intent that the choice starts. */
	private Intent addFrom(int choice, String action) {
		// The placeholder is the last cell, so its position is count - 1, which is 0 on an empty
		// grid.
		int last = grid.getAdapter().getCount() - 1;
		grid.performItemClick(null, last, last);
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		// The choice must start an activity for result with the given action; results are later
		// delivered to this returned intent.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(action, started.getAction());
		return started;
	}

	private void takePhoto() {
		Intent camera = addFrom(R.id.paizhaodialog_takephotoTxt, MediaStore.ACTION_IMAGE_CAPTURE);
		// A 400 by 300 bitmap comes back in the data extra, and the grid must show it at 150 by
		// 150.
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
	}

	/** Plays the phone's gallery: every picture it is asked for is the one file that the test wrote, or, with no
	 *  file, a document that names no path. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static so the test can set it before Robolectric creates the provider; null makes query
		 * return only a _display_name column.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// addRow throws IllegalArgumentException unless the row length equals the column
			// count, so with a path the caller must ask for exactly one column, which then holds
			// the path.
			MatrixCursor rows = new MatrixCursor(path == null ? new String[] { "_display_name" } : columns);
			rows.addRow(new Object[] { path == null ? "album.png" : path });
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private void pickFromAlbum(boolean withPath) throws Exception {
		// A real 320 by 200 PNG is written to the cache directory so that a path-based read has a
		// file to decode.
		File png = new File(activity.getCacheDir(), "album.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Gallery.path = withPath ? png.getPath() : null;
		// Registering Gallery under the MediaStore authority makes the returned content URI
		// resolve to it.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		Intent album = addFrom(R.id.paizhaodialog_benditukuTxt, Intent.ACTION_GET_CONTENT);
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
	}

	private String labels(ArrayList<String> tags) {
		activity.findViewById(R.id.release_labelLineaLayout).performClick();
		Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SelectLabelActivity.class.getName(), select.getComponent().getClassName());
		ArrayList<String> ids = new ArrayList<String>();
		for (int i = 0; i < tags.size(); i++) {
			// One id per tag, l0, l1 and so on, keeps both lists the same length.
			ids.add("l" + i);
		}
		// Result code 1 makes the screen apply the labels; the cancel case below uses
		// RESULT_CANCELED instead.
		shadowOf(activity).receiveResult(select, 1, new Intent().putStringArrayListExtra("tags", tags)
				.putStringArrayListExtra("ids", ids));
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] { R.id.release_firstlabelTxt, R.id.release_secondlabelTxt,
				R.id.release_thirdlabelTxt, R.id.release_fourlabelTxt }) {
			TextView t = (TextView) activity.findViewById(id);
			// Only visible labels are joined, each followed by |, so an empty string means none is
			// shown.
			shown.append(t.isShown() ? t.getText() + "|" : "");
		}
		return shown.toString();
	}

	@Test
	public void cameraAndAlbumPhotosFillTheGridUpToSixAndADeleteBringsThePlaceholderBack() throws Exception {
		assertEquals(1, grid.getAdapter().getCount());
		takePhoto();
		pickFromAlbum(true);
		// One camera photo and one album picture with a path, plus the placeholder, make 3 cells.
		assertEquals(3, grid.getAdapter().getCount());
		pickFromAlbum(false);
		// An album document with no path adds nothing, so the count stays 3.
		assertEquals(3, grid.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			// Grid items are SoftReferences to bitmaps; both the 400x300 photo and the 320x200
			// album picture must come out 150 by 150.
			Bitmap added = (Bitmap) ((java.lang.ref.SoftReference<?>) grid.getAdapter().getItem(i)).get();
			assertEquals(150, added.getWidth());
			assertEquals(150, added.getHeight());
		}
		for (int i = 0; i < 4; i++) {
			takePhoto();
		}
		// Two pictures plus four photos make six, and the count of 6 shows no placeholder is added
		// once six pictures are in.
		assertEquals(6, grid.getAdapter().getCount());
		// Tapping a picture cell asks for delete confirmation instead of opening the camera and
		// album dialog.
		grid.performItemClick(null, 5, 5);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除此图片", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the delete, five pictures plus the placeholder again make 6 cells, and cell 5, now
		// the placeholder, opens the camera and album dialog.
		assertEquals(6, grid.getAdapter().getCount());
		grid.performItemClick(null, 5, 5);
		assertEquals(R.id.paizhaodialog_takephotoTxt,
				ShadowDialog.getLatestDialog().findViewById(R.id.paizhaodialog_takephotoTxt).getId());
	}

	@Test
	public void videoAddressIsPastedAndCleared() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("video", "http://v.example/1"));
		EditText address = (EditText) activity.findViewById(R.id.release_videoaddressEdt);
		activity.findViewById(R.id.release_parseImageView).performClick();
		assertEquals("http://v.example/1", address.getText().toString());
		activity.findViewById(R.id.release_cancalparseLinearLayout).performClick();
		assertEquals("", address.getText().toString());
	}

	@Test
	public void pickedLabelsAreShownCutToThreeOrTwoCharacters() {
		// A single four-character label is cut to three characters plus ..; with three labels each
		// is cut to two, so 语文 stays whole while the longer ones gain ...
		assertEquals("数学辅..|", labels(new ArrayList<String>(Arrays.asList("数学辅导"))));
		// backing out of the label screen keeps the chosen labels
		activity.findViewById(R.id.release_labelLineaLayout).performClick();
		// A cancelled result with no data keeps the earlier pick, which the next tags extra shows.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		activity.findViewById(R.id.release_labelLineaLayout).performClick();
		assertEquals(Arrays.asList("数学辅导"),
				shadowOf(activity).getNextStartedActivityForResult().intent.getStringArrayListExtra("tags"));
		assertEquals("数学..|语文|英语..|", labels(new ArrayList<String>(Arrays.asList("数学辅导", "语文", "英语阅读"))));
		// An empty pick shows no label and makes the warning text visible.
		assertEquals("", labels(new ArrayList<String>()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.release_warnlabelTxt).getVisibility());
	}
}
