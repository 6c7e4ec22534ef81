/*
 * A sticker picker screen that reports the chosen sticker's drawable resource id back to the
 * activity that launched it for a result. onCreate sets up a full-screen window without a title,
 * inflates the stickers layout and wires a cancel image that ends the screen with RESULT_CANCELED.
 * packege2 and packege3 take the clicked View and compare its id against a fixed run of bgN ids.
 * On a match they put the paired stickerN drawable id under the "image" extra, set RESULT_OK and
 * finish. No fields are kept; the only shared state is the activity result that each handler sets
 * just before finishing.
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
 * Holds no state of its own, so each handler builds its result intent fresh and nothing carries
 * over between clicks or configuration changes.
 */
public class StickerActivity extends Activity {


	/**
	 * Builds the picker UI; the window calls must run before the layout is attached, because
	 * requestWindowFeature is rejected once content has been set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is passed as both value and mask, so only the fullscreen bit changes and other
		// window flags keep their state.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView below; calling requestWindowFeature after content is set
		// throws an AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stickers);
		
		// findViewById returns null if the stickers layout has no view with this id, and the
		// setOnClickListener call on the next line would then throw NullPointerException.
		ImageView cancelAllPackege = findViewById(R.id.cancelAllPackege);
		// The cancel tap is one way to close without a choice; leaving by the system back button
		// also yields RESULT_CANCELED, with a null data intent instead of this empty one.
		cancelAllPackege.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty intent is sent, so on cancel the caller receives a non-null data intent
				// that has no "image" extra.
				Intent intent = new Intent();
				// setResult has to be called before finish so the result is in place when the
				// activity closes and hands it to the caller.
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
	}
	
/**
 * Handles taps for the first group, bg0 through bg35, each paired with the sticker of the same
 * number, for example bg7 returns R.drawable.sticker7. The else-if chain stops at the first id
 * that matches. A view whose id is outside this range falls through every branch, so no result is
 * set and the screen stays open.
 */
public void packege2(View view){
		if(view.getId()==R.id.bg0){
			Intent intent = new Intent();
			// The extra is an int resource id, not image data, so the caller has to read it with
			// getIntExtra("image", someDefault) and resolve the drawable itself.
			intent.putExtra("image", R.drawable.sticker0);
			setResult(RESULT_OK, intent);
			// Finishing right after setResult returns the chosen id at once; a second tap can't
			// replace it because the activity is already closing.
			finish();
		}else if(view.getId() == R.id.bg1){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker1);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg2){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker2);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg3){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker3);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg4){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker4);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg5){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker5);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg6){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker6);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg7){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker7);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg8){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker8);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg9){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker9);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg10){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker10);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg11){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker11);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg12){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker12);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg13){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker13);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg14){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker14);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg15){
			// The pairing stays index to index past the first ten, so bg15 returns sticker15;
			// adding a sticker means a new branch with both numbers matching.
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker15);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg16){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker16);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg17){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker17);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg18){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker18);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg19){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker19);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg20){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker20);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg21){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker21);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg22){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker22);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg23){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker23);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg24){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker24);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg25){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker25);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg26){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker26);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg27){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker27);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg28){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker28);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg29){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker29);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg30){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker30);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg31){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker31);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg32){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker32);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg33){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker33);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg34){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker34);
			setResult(RESULT_OK, intent);
			finish();
		}else if(view.getId() == R.id.bg35){
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker35);
			setResult(RESULT_OK, intent);
			// Last branch of this group; bg35 is the highest id this method recognizes, and bg36
			// onward is handled only by packege3.
			finish();
		}
		
	}
/**
 * Handles taps for the second group, bg36 through bg62, with the same index-for-index pairing, for
 * example bg40 returns R.drawable.sticker40. Ids from the first group, bg0 through bg35, match no
 * branch here, so passing one of them to this method leaves the activity open with no result set.
 */
public void packege3(View view){
	// Ids are compared with ==, which is correct because getId and the R.id constants are plain
	// int values.
	if(view.getId() == R.id.bg36){
		Intent intent = new Intent();
		// Uses the same "image" key as packege2, so the caller can read a result from either group
		// in the same way.
		intent.putExtra("image", R.drawable.sticker36);
		setResult(RESULT_OK, intent);
		// Same close-after-result order as in packege2; reversing the two calls would risk the
		// caller receiving the default cancelled result instead.
		finish();
	}else if(view.getId() == R.id.bg37){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker37);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg38){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker38);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg39){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker39);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg40){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker40);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg41){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker41);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg42){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker42);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg43){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker43);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg44){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker44);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg45){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker45);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg46){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker46);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg47){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker47);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg48){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker48);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg49){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker49);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg50){
		// Works like every other branch: a fresh intent, the int drawable id under "image",
		// RESULT_OK, then finish.
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker50);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg51){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker51);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg52){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker52);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg53){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker53);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg54){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker54);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg55){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker55);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg56){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker56);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg57){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker57);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg58){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker58);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg59){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker59);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg60){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker60);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg61){
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker61);
		setResult(RESULT_OK, intent);
		finish();
	}else if(view.getId() == R.id.bg62){
		// bg62 is the highest id this method recognizes; any sticker past sticker62 needs a new
		// branch here as well as a matching view in the layout.
		Intent intent = new Intent();
		intent.putExtra("image", R.drawable.sticker62);
		setResult(RESULT_OK, intent);
		// There is no final else, so an unmatched id simply returns and the user can still pick
		// another sticker or cancel.
		finish();
	}
	
}
}
