/*
 * Checks the share screen end to end. A real JPEG is written to the cache and handed to SharePics
 * as the intent's data URI. The screen must decode it into its image view. Its share button must
 * then start a chooser that wraps a send intent for that same URI, typed image/jpeg.
 */
package com.fenvebex.lovelyPhotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SharePicsTest {

    @Test
    public void showsThePictureAndSharesItThroughAChooser() throws Exception {
        // A small real JPEG is written so the image view has something to decode; its size and
        // quality only need to give a valid file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picture = Uri.fromFile(file);
        SharePics activity = Robolectric.buildActivity(SharePics.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePics.class).setData(picture)).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.sharedImageId)).getDrawable());

        activity.findViewById(R.id.shareButId).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, so the checks below look
        // inside it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
