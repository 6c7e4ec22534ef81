/*
 * Reads the picture uri once in onCreate and decodes it into the preview image. The same uri is
 * captured by the share button's listener. That listener builds an ACTION_SEND intent with the uri
 * as its stream and lets the user choose the receiving app. Nothing is re-read when the button is
 * pressed.
 */
package com.fenvebex.lovelyPhotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Share screen. Shows the saved picture whose uri is the intent's data, and shares it to another
 * app through a chooser.
 */
public class SharePics extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_pics);
		// Declared final so the anonymous click listener below can capture it.
		final Uri picture = getIntent().getData();

		ImageView sharedImage = findViewById(R.id.sharedImageId);
		// Decoded from the uri's stream, as EditorActivity decodes its photos. Without a readable
		// picture nothing is shown.
		try {
			InputStream in = getContentResolver().openInputStream(picture);
			sharedImage.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (Exception e) {
		}

		Button share = findViewById(R.id.shareButId);
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("image/jpeg");
				send.putExtra(Intent.EXTRA_STREAM, picture);
				// Grants the chosen app read access to this uri for the intent. Without it, a
				// content uri from this app's provider could not be opened by the other app.
				send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(send, getString(R.string.share_with)));
			}
		});
	}
}
