/*
 * Lets the user pick a background image with the system content picker and copies it to a file in
 * internal storage, which loadBackground shows here and on the lock screen. A new pick overwrites
 * the old file; a failed copy deletes it, and the view then keeps whatever it already showed.
 */
package qlocker.common.bg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lockscreen.gesture.pro.IdRes;
import lockscreen.gesture.pro.LayoutRes;
import qlocker.common.ActivityUtils;

/**
 * Lets the user pick an image for the background with the system's picker and keeps a copy of it.
 */
public class BackgroundActivity extends Activity implements View.OnClickListener {

	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.init(this);
		setContentView(LayoutRes.background);
		findViewById(IdRes.set_background).setOnClickListener(this);
		loadBackground((PhotoView) findViewById(IdRes.background));
	}

	@Override
	public void onClick(View v) {
		// Any click starts the picker; set_background is the view registered here.
		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a result without a uri leaves the saved file as it was.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(getFile(this))) {
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks until read reports no more bytes.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				// Removes a partial copy, so no broken image is kept.
				getFile(this).delete();
			}
			loadBackground((PhotoView) findViewById(IdRes.background));
		}
	}

	private static File getFile(Context context) {
		return new File(context.getFilesDir(), "background");
	}

	/**
	 * Shows the kept image; without one the view keeps its plain background.
	 */
	public static void loadBackground(PhotoView view) {
		File file = getFile(view.getContext());
		if (file.exists()) {
			// decodeFile gives null for a file it cannot decode, which clears the view's image.
			view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
		}
	}
}
