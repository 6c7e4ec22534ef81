/*
 * One screen that ends itself on the first choice made. onCreate builds a title-less, full-screen
 * window and wires the close image. The frame views reach pickFrame through the layout, and
 * pickFrame turns the clicked view into a result. Neither path keeps any state, and both end with
 * finish.
 */
package com.fenvebex.lovelyPhotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Frame picker. A pick returns RESULT_OK with the frame's drawable id in the int extra "image";
 * the close control returns RESULT_CANCELED.
 */
public class FramesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This must come before setContentView, because the window accepts feature requests only
		// until content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frames);

		ImageView cancelFrames = findViewById(R.id.cancelFrames);
		cancelFrames.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cancel result carries no "image" extra at all, so the caller receives no
				// frame id.
				setResult(RESULT_CANCELED, new Intent());
				finish();
			}
		});
	}

/**
 * Named by android:onClick in the frames layout. The view id frN maps to R.drawable.frameN.
 */
public void pickFrame(View view){
		// The value stays 0 for a view that matches none of the four ids, and that 0 is what gets
		// sent.
		int frame = 0;
		if(view.getId() == R.id.fr1){
			frame = R.drawable.frame1;
		}else if(view.getId() == R.id.fr2){
			frame = R.drawable.frame2;
		}else if(view.getId() == R.id.fr3){
			frame = R.drawable.frame3;
		}else if(view.getId() == R.id.fr4){
			frame = R.drawable.frame4;
		}
		Intent intent = new Intent();
		intent.putExtra("image", frame);
		setResult(RESULT_OK, intent);
		// The result is set before finish so that it is delivered to the activity that started
		// this one.
		finish();
	}
}
