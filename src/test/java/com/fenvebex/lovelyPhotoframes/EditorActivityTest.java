/*
 * Drives EditorActivity through Robolectric the way the launcher starts it, and checks each editor
 * job by its visible result: frames, photo import and crop, photo gestures and edits, stickers,
 * text styling, save and share, the ad image and Back. setUp builds the activity from the intent
 * MainActivity started and empties the queue of activities it launched. Helpers fake the pickers,
 * touches and image files. Each test feeds results back through receiveResult and reads state
 * through shadows, the sticker view and reflection into TextSticker's paint.
 */
package com.fenvebex.lovelyPhotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvebex.lovelyPhotoframes.sticker.DrawableSticker;
import com.fenvebex.lovelyPhotoframes.sticker.Sticker;
import com.fenvebex.lovelyPhotoframes.sticker.StickerView;
import com.fenvebex.lovelyPhotoframes.sticker.TextSticker;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;

import javax.imageio.ImageIO;

/** The editor's jobs, each through EditorActivity as the launcher opens it, with its layouts. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    private Application app;
    private EditorActivity activity;
    private ShadowActivity shadow;
    private StickerView stickers;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so its start-up already sees the camera
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the editor as the launcher opens it; what start-up asked for (the frame picker) is dropped
        Intent start = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
        // Built from the launcher's own intent, so the editor runs its "count" 1 branch. Window
        // focus is then given, as a real start would give it.
        activity = Robolectric.buildActivity(EditorActivity.class, start).setup().windowFocusChanged(true).get();
        shadow = shadowOf(activity);
        // The loop body is empty on purpose: each call pops one started-for-result intent, so
        // every test begins with an empty queue.
        while (shadow.getNextStartedActivityForResult() != null) {
        }
        stickers = activity.findViewById(R.id.sticker_view);
    }

    /** Clicks the bottom-bar control that holds the given label, as a user does. */
    private void clickBar(int labelId) {
        ((View) activity.findViewById(labelId).getParent()).performClick();
    }

    /** Runs the picker the editor started, clicks one of its views, and hands its result back. */
    private void pick(Class<? extends Activity> picker, int viewId) {
        // Takes the oldest unread request, so pick must directly follow the click that started the
        // picker.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The picker is built with the request's own intent, so it sees whatever extras the editor
        // sent.
        Activity screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        screen.findViewById(viewId).performClick();
        // Every pick or cancel must finish the picker. Its result is then delivered against the
        // request's intent, which is how Robolectric finds the request code.
        assertTrue(screen.isFinishing());
        shadow.receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static File image(String name, int width, int height) throws Exception {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The left half is one colour and the right half another, so a mirror or crop
                // shows in the pixels.
                img.setRGB(x, y, x < width / 2 ? 0xff0000 : 0x0000ff);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Written to the cache directory so Uri.fromFile gives a file uri the editor can open.
        ImageIO.write(img, "png", file);
        return file;
    }

    private static MotionEvent touch(int action, long time, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Every event gets down time 0 and the given event time. Pointer ids run 0..n-1 in
        // argument order, with coordinates taken pairwise from xy.
        return MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void tap(View view, long time, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, time, x, y));
        // The up comes 50 ms later at the same point, so the finger never passes the slop and
        // StickerView sees a click or an icon touch.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, time + 50, x, y));
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, x0, y0));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, x1, y1));
        // A single move covers the whole distance, then the up lands at the end point. In
        // StickerView, anything past the slop counts as a drag.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, x1, y1));
    }

    private TextSticker addText(String text) {
        activity.findViewById(R.id.addTextButId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.doneId).performClick();
        assertFalse(dialog.isShowing());
        // Adding a sticker selects it, so after a real addition the current sticker is the new
        // text. When nothing is added, it is whatever was current before.
        return (TextSticker) stickers.getCurrentSticker();
    }

    private static TextPaint paint(Sticker sticker) {
        // Reads the private textPaint, because TextSticker offers no getter for colour or
        // typeface.
        return ReflectionHelpers.getField(sticker, "textPaint");
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void framePickShowsTheFrameAndCancelKeepsIt() {
        ImageView frame = activity.findViewById(R.id.Image_main);
        clickBar(R.id.t1);
        pick(FramesActivity.class, R.id.fr2);
        // getCreatedFromResId reveals which resource the frame image was loaded from.
        assertEquals(R.drawable.frame2, shadowOf(frame.getDrawable()).getCreatedFromResId());

        clickBar(R.id.t1);
        pick(FramesActivity.class, R.id.cancelFrames);
        // Cancel returns RESULT_CANCELED, and the frame picked earlier stays.
        assertEquals(R.drawable.frame2, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void galleryPhotoIsCroppedIntoTheSlotMovedLastAndFlipped() throws Exception {
        clickBar(R.id.t2);
        ShadowDialog.getLatestDialog().findViewById(R.id.galleryId).performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(5, chooser.requestCode);

        Uri picked = Uri.fromFile(image("picked.png", 10, 10));
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The picked uri goes to UCrop unchanged as its input.
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // photo2 was moved last, so the crop lands there, halved twice as decodeUri does
        ImageView photo2 = activity.findViewById(R.id.photo2);
        drag(photo2, 10, 10, 20, 20);
        // The cropped file comes back at 1700x1000 and must appear as 850x500, each side halved.
        Uri cropped = Uri.fromFile(image("cropped.png", 1700, 1000));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        Bitmap src = bitmapOf(photo2);
        assertEquals(850, src.getWidth());
        assertEquals(500, src.getHeight());
        // photo1 was not the slot moved last, so it gets no picture.
        assertNull(((ImageView) activity.findViewById(R.id.photo1)).getDrawable());

        clickBar(R.id.t3);
        assertTrue(activity.findViewById(R.id.linEditPhotoId).isShown());
        activity.findViewById(R.id.flipId).performClick();
        Bitmap flipped = bitmapOf(photo2);
        // Flip builds a new bitmap from the shown one through a matrix. Mapping (10, 0) to (-10,
        // 0) shows that the matrix mirrors x.
        assertSame(src, shadowOf(flipped).getCreatedFromBitmap());
        float[] mirrored = {10, 0};
        shadowOf(flipped).getCreatedFromMatrix().mapPoints(mirrored);
        assertEquals(-10f, mirrored[0], 0f);
        // a second flip mirrors the flipped picture, turning it back
        activity.findViewById(R.id.flipId).performClick();
        // The second flip is built from the first flipped bitmap, not from the original source.
        assertSame(flipped, shadowOf(bitmapOf(photo2)).getCreatedFromBitmap());
        activity.findViewById(R.id.rotateRightId).performClick();
        activity.findViewById(R.id.rotateRightId).performClick();
        // Each rotate-right click turns the view by 90 degrees, and rotate left takes one step
        // back.
        assertEquals(180f, photo2.getRotation(), 0f);
        activity.findViewById(R.id.rotateLeftId).performClick();
        assertEquals(90f, photo2.getRotation(), 0f);
        clickBar(R.id.t3);
        // A second click on the same bar control hides the edit panel again.
        assertFalse(activity.findViewById(R.id.linEditPhotoId).isShown());
    }

    @Test
    public void cameraPhotoIsCroppedFromTheProviderUri() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.Capture";
        // Registers a camera app so the capture intent can resolve in the test's package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        clickBar(R.id.t2);
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraId).performClick();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(EditorActivity.REQUEST_IMAGE, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture writes to a uri from the app's own provider authority, not to a file uri.
        assertEquals("com.fenvebex.lovelyPhotoframes.provider", output.getAuthority());

        // No data intent comes back. The crop then takes its input from the EXTRA_OUTPUT uri the
        // editor chose.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(output, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void missingPictureAndCropErrorsShowToasts() {
        clickBar(R.id.t2);
        ShadowDialog.getLatestDialog().findViewById(R.id.galleryId).performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        // A result whose intent has no uri shows the retrieve toast and starts no crop.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());

        // Crop errors are delivered directly. The error's message is shown when present, and the
        // generic string otherwise.
        activity.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR,
                new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("bad crop")));
        assertEquals("bad crop", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR, new Intent());
        assertEquals(activity.getString(R.string.toast_unexpected_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoGesturesMoveAndZoomTheSlotUnderTheStickerLayer() {
        View pictureArea = activity.findViewById(R.id.linImage_Id);
        ImageView photo1 = activity.findViewById(R.id.photo1);
        photo1.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

        // no sticker there: the sticker layer lets the drag through to photo1
        drag(pictureArea, 20, 20, 50, 60);
        // The same drag also started the gallery chooser, with request code 5.
        assertEquals(5, shadow.getNextStartedActivityForResult().requestCode);
        float[] v = new float[9];
        photo1.getImageMatrix().getValues(v);
        // The translation equals the drag: (50 - 20, 60 - 20) = (30, 40).
        assertEquals(30f, v[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, v[Matrix.MTRANS_Y], 0.01f);
        // The pass-through drag left the sticker layer unlocked.
        assertFalse(stickers.isLocked());
        // flip has no cropped photo in photo1 to mirror, and leaves it alone
        clickBar(R.id.t3);
        activity.findViewById(R.id.flipId).performClick();
        // The width is still 100, so flip made no new bitmap for photo1.
        assertEquals(100, bitmapOf(photo1).getWidth());

        // the gallery opens only on the first drag; two fingers spreading from 100 to 200 px zoom 2x
        photo1.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 10, 50));
        // The second pointer's index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT,
        // as for a real second-finger down.
        photo1.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 50, 110, 50));
        // The fingers start 100 apart (x 10 and 110) and move to 200 apart (x 0 and 200), giving
        // scale 2.
        photo1.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 0, 50, 200, 50));
        assertNull(shadow.getNextStartedActivityForResult());
        photo1.getImageMatrix().getValues(v);
        assertEquals(2f, v[Matrix.MSCALE_X], 0.01f);

        // photo2 moves from its own place, and photo1 keeps its zoom
        ImageView photo2 = activity.findViewById(R.id.photo2);
        photo2.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        drag(photo2, 10, 10, 15, 15);
        photo2.getImageMatrix().getValues(v);
        assertEquals(1f, v[Matrix.MSCALE_X], 0.01f);
        // photo2 moves (5, 5) from its own start at 0, untouched by photo1's earlier drag and
        // zoom.
        assertEquals(5f, v[Matrix.MTRANS_X], 0.01f);
        photo1.getImageMatrix().getValues(v);
        assertEquals(2f, v[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void stickersArePickedMovedZoomedFlippedDeletedAndLocked() {
        clickBar(R.id.t4);
        pick(StickerActivity.class, R.id.cancelAllPackege);
        // Cancelling the sticker picker adds nothing.
        assertEquals(0, stickers.getStickerCount());
        clickBar(R.id.t4);
        pick(StickerActivity.class, R.id.bg40);
        assertEquals(R.drawable.sticker40, shadowOf(stickers.getCurrentSticker().getDrawable()).getCreatedFromResId());
        clickBar(R.id.t4);
        pick(StickerActivity.class, R.id.bg0);
        // The second pick sits on top and becomes the current sticker.
        assertEquals(2, stickers.getStickerCount());
        DrawableSticker sticker = (DrawableSticker) stickers.getCurrentSticker();
        assertEquals(R.drawable.sticker0, shadowOf(sticker.getDrawable()).getCreatedFromResId());

        PointF c = sticker.getMappedCenter();
        drag(stickers, c.x, c.y, c.x + 30, c.y + 10);
        // The centre follows the drag exactly, 30 right and 10 down.
        assertEquals(c.x + 30, sticker.getMappedCenter().x, 0.01f);
        assertEquals(c.y + 10, sticker.getMappedCenter().y, 0.01f);

        // zoom icon at the right-bottom corner, pulled twice as far from the centre and turned 90°
        c = sticker.getMappedCenter();
        float[] k = sticker.getMappedCorners();
        // The target is the corner's offset (dx, dy) from the centre, turned 90 degrees to (-dy,
        // dx) and doubled. From an unscaled, unturned start this ends at scale 2 and 90 degrees.
        drag(stickers, k[6], k[7], c.x - 2 * (k[7] - c.y), c.y + 2 * (k[6] - c.x));
        assertEquals(2f, sticker.getCurrentScale(), 0.01f);
        assertEquals(90f, sticker.getCurrentAngle(), 0.01f);
        // The centre stays put, because both scale and rotation pivot on it.
        assertEquals(c.x, sticker.getMappedCenter().x, 0.01f);

        k = sticker.getMappedCorners();
        // A tap on the right-top corner hits that corner's icon, and here that icon flips the
        // sticker.
        tap(stickers, 1000, k[2], k[3]);
        assertTrue(sticker.isFlipped());

        activity.findViewById(R.id.imageId).performClick();
        assertTrue(stickers.isLocked());
        // A locked view declines the down by returning false.
        assertFalse(stickers.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2000, c.x, c.y)));
        activity.findViewById(R.id.imageId).performClick();
        assertFalse(stickers.isLocked());

        k = sticker.getMappedCorners();
        // The left-top icon deletes the sticker. One sticker is left and nothing is selected.
        tap(stickers, 3000, k[0], k[1]);
        assertEquals(1, stickers.getStickerCount());
        assertNull(stickers.getCurrentSticker());
    }

    @Test
    public void textIsAddedEditedOnDoubleTapAndBlankTextAddsNothing() {
        clickBar(R.id.t5);
        View panel = activity.findViewById(R.id.contextOfTextId);
        assertTrue(panel.isShown());
        TextSticker text = addText("Hello from the lovely frames");
        assertEquals("Hello from the lovely frames", text.getText());
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), paint(text).getColor());
        // The text takes the editor's shared custom_font typeface, the same object.
        assertSame(EditorActivity.custom_font, paint(text).getTypeface());
        addText("   ");
        // Blank text adds no sticker, so the count stays 1.
        assertEquals(1, stickers.getStickerCount());

        // a tap on the text opens the closed text panel; a second tap soon after edits the text
        clickBar(R.id.t5);
        assertFalse(panel.isShown());
        PointF c = text.getMappedCenter();
        tap(stickers, 1000, c.x, c.y);
        assertTrue(panel.isShown());
        // Every event from touch has down time 0. The gap from the first click's up at 1050 is
        // negative, which falls within the double tap timeout, so this tap opens the edit dialog.
        tap(stickers, 1100, c.x, c.y);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.editText);
        assertEquals("Hello from the lovely frames", edit.getText().toString());
        edit.setText("Bye");
        dialog.findViewById(R.id.doneId).performClick();
        assertEquals(1, stickers.getStickerCount());
        assertEquals("Bye", ((TextSticker) stickers.getCurrentSticker()).getText());
        // The edited text replaces the old one about the same centre. The half-pixel allowance
        // covers float rounding of the new size.
        assertEquals(c.x, stickers.getCurrentSticker().getMappedCenter().x, 0.5f);
    }

    @Test
    public void fontsAndColoursChangeTheSelectedText() {
        clickBar(R.id.t5);
        TextSticker text = addText("Hi");

        activity.findViewById(R.id.typeFontButId).performClick();
        assertTrue(activity.findViewById(R.id.linArabicFontsId).isShown());
        activity.findViewById(R.id.arFont3).performClick();
        assertSame(EditorActivity.custom_font, paint(text).getTypeface());
        activity.findViewById(R.id.EnButId).performClick();
        activity.findViewById(R.id.enFont2).performClick();
        assertTrue(activity.findViewById(R.id.linEnglishFontsId).isShown());
        assertSame(EditorActivity.custom_font, paint(stickers.getCurrentSticker()).getTypeface());
        // The text's typeface is compared with the one shown on the arFont3 button, and the two
        // must differ.
        assertNotSame(paint(text).getTypeface(), ((TextView) activity.findViewById(R.id.arFont3)).getTypeface());

        activity.findViewById(R.id.colorFontButId).performClick();
        activity.findViewById(R.id.color5).performClick();
        assertEquals(Color.parseColor("#ef5350"), paint(text).getColor());
        // The chosen colour is also kept in the editor's static currentColor.
        assertEquals(Color.parseColor("#ef5350"), EditorActivity.currentColor);
        activity.findViewById(R.id.chooseColorId).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the colour dialog applies currentColor to the text.
        assertEquals(EditorActivity.currentColor, paint(text).getColor());

        activity.findViewById(R.id.bgFontButId).performClick();
        assertTrue(activity.findViewById(R.id.RelForSeekBarId).isShown());
        activity.findViewById(R.id.color7).performClick();
        PorterDuffColorFilter tint7 = new PorterDuffColorFilter(Color.parseColor("#ce93d8"), PorterDuff.Mode.SRC_ATOP);
        // The background is tinted with a SRC_ATOP filter of the chosen colour.
        assertEquals(tint7, text.getDrawable().getColorFilter());
        ((SeekBar) activity.findViewById(R.id.seekbarColor)).setProgress(100);
        // Full seek bar progress sets the background's alpha to 250 and leaves the tint in place.
        assertEquals(250, text.getDrawable().getAlpha());
        assertEquals(tint7, text.getDrawable().getColorFilter());

        // another text's background takes its own colour and opacity; the first keeps its own
        TextSticker other = addText("Ho");
        activity.findViewById(R.id.color9).performClick();
        ((SeekBar) activity.findViewById(R.id.seekbarColor)).setProgress(20);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#ab47bc"), PorterDuff.Mode.SRC_ATOP), other.getDrawable().getColorFilter());
        assertEquals(tint7, text.getDrawable().getColorFilter());
        assertEquals(250, text.getDrawable().getAlpha());
    }

    @Test
    public void paletteWithNothingSelectedAsksForText() {
        activity.findViewById(R.id.color2).performClick();
        // With nothing selected, the palette asks for an item first.
        assertEquals("Select or add item first", ShadowToast.getTextOfLatestToast());
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ar"));
            activity.findViewById(R.id.color9).performClick();
            // The message follows the default locale at click time. The finally block restores the
            // locale so later tests are unaffected.
            assertEquals("حدد أو أضف النص أولاً", ShadowToast.getTextOfLatestToast());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void saveWritesAJpegAfterTheStorageGrantAndOpensSharePics() throws Exception {
        activity.findViewById(R.id.butSaveId).performClick();
        // Save first asks for storage with request code 1 and writes nothing until the grant
        // arrives.
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        File dir = new File(Environment.getExternalStorageDirectory(), "LovelyPhotoFrames");
        assertFalse(dir.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant result is delivered by hand, which then triggers the write.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        // The picture is also inserted once through the content resolver.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        Intent share = shadow.getNextStartedActivity();
        assertEquals(SharePics.class.getName(), share.getComponent().getClassName());
        View pictureArea = activity.findViewById(R.id.linImage_Id);
        Bitmap row = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(share.getData()));
        // The saved picture has exactly the picture area's size.
        assertEquals(pictureArea.getWidth(), row.getWidth());
        assertEquals(pictureArea.getHeight(), row.getHeight());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastId);
        // The save toast uses a custom view, and its text sits in toastId.
        assertEquals(activity.getString(R.string.SavedImage), toast.getText().toString());
        // Saving leaves the sticker view locked.
        assertTrue(stickers.isLocked());
    }

    @Test
    public void shareInsertsThePictureAndOpensSharePics() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickBar(R.id.t6);
        // With storage already granted, share goes straight to SharePics with a picture uri as
        // data.
        Intent share = shadow.getNextStartedActivity();
        assertEquals(SharePics.class.getName(), share.getComponent().getClassName());
        assertNotNull(share.getData());
    }

    @Test
    public void adImageAnimatesAndItsTapFallsBackWithoutAnAd() {
        ImageView ads = activity.findViewById(R.id.showAdsId);
        assertTrue(((android.graphics.drawable.AnimationDrawable) ads.getBackground()).isRunning());
        ads.performClick();
        // With no ad loaded, tapping the ad image leaves the activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesTheTextPanelThenAsksBeforeLeaving() {
        clickBar(R.id.t5);
        activity.onBackPressed();
        // The first Back closes the open text panel instead of leaving.
        assertFalse(activity.findViewById(R.id.contextOfTextId).isShown());

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        // The exit button only closes the dialog and keeps the editor open.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        // The rate button finishes the editor.
        assertTrue(activity.isFinishing());
    }
}
