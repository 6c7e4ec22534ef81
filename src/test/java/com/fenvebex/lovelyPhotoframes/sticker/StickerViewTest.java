/*
 * Exercises StickerView through its public calls and raw MotionEvents on a view measured and laid
 * out at 400 pixels square. The view has three corner icons and a listener that logs each
 * callback's name in order. Each test adds plain ShapeDrawable stickers of a chosen intrinsic
 * size, feeds gestures through the helpers at the bottom, and checks the mapped centre, corners,
 * scale, angle, selection and the logged events. setUp lays the view out before any sticker is
 * added, since every expected position rests on the 400-pixel size.
 */
package com.fenvebex.lovelyPhotoframes.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The touch and layout rules of StickerView on a 400x400 view. A 200x100 sticker added to it
 * spans 100..300 by 150..250 around the centre (200, 200).
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /**
     * Tolerance for float checks on coordinates, scales and angles that come out of matrix math.
     */
    private static final float EPS = 1e-3f;

    /**
     * Callback names in arrival order; tests clear it after adding so that only the gesture under
     * test is compared.
     */
    private final List<String> events = new ArrayList<>();
    private StickerView view;

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication());
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 400, 400);
        // Each icon pairs a corner position with the event it fires on that corner.
        view.setIcons(Arrays.asList(icon(new DeleteIconEvent(), BitmapStickerIcon.LEFT_TOP),
                icon(new FlipHorizontallyEvent(), BitmapStickerIcon.RIGHT_TOP),
                icon(new ZoomIconEvent(), BitmapStickerIcon.RIGHT_BOTTOM)));
        // Every callback only logs its name, so a test can check both which callbacks fired and
        // their order.
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(@NonNull Sticker s) { events.add("added"); }
            public void onStickerClicked(@NonNull Sticker s) { events.add("clicked"); }
            public void onStickerDeleted(@NonNull Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(@NonNull Sticker s) { events.add("dragFinished"); }
            public void onStickerTouchedDown(@NonNull Sticker s) { events.add("touchedDown"); }
            public void onStickerZoomFinished(@NonNull Sticker s) { events.add("zoomFinished"); }
            public void onStickerFlipped(@NonNull Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(@NonNull Sticker s) { events.add("doubleTapped"); }
        });
    }

    @Test
    public void addCentresFitsAndSelects() {
        Sticker small = add(200, 100);
        assertCorners(small, 100, 150, 300, 250);
        assertSame(small, view.getCurrentSticker());

        // 800x200 is wider than the view, so it is fitted by 400/800 = 0.5 to 400x100, then
        // centred to span 0..400 by 150..250.
        Sticker big = add(800, 200);
        assertCorners(big, 0, 150, 400, 250);
        assertEquals(0.5f, big.getCurrentScale(), EPS);
        // The sticker added last becomes current, replacing the previous selection.
        assertSame(big, view.getCurrentSticker());
        assertEquals(Arrays.asList("added", "added"), events);
    }

    @Test
    public void hitTestFollowsRotationAndScale() {
        Sticker s = add(200, 100);
        // A 90-degree turn about the centre makes the 200x100 box 100x200, and scaling by 1.5
        // makes it 150x300; contains tests the turned, scaled shape, not the drawable's raw
        // bounds.
        s.getMatrix().postRotate(90, 200, 200);
        s.getMatrix().postScale(1.5f, 1.5f, 200, 200);
        // now 150 wide and 300 high around the centre: 125..275 by 50..350
        assertTrue(s.contains(200, 60));
        assertTrue(s.contains(270, 340));
        assertFalse(s.contains(280, 200));
        assertFalse(s.contains(200, 40));

        // A down inside the turned box is taken, and the up below ends that gesture before the
        // next down starts.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 200, 100, 0, 0));
        touch(MotionEvent.ACTION_UP, 200, 100, 0, 10);
        // inside the unturned box but outside the turned one: not taken, selection kept
        assertFalse(touch(MotionEvent.ACTION_DOWN, 290, 200, 100, 100));
        assertSame(s, view.getCurrentSticker());
    }

    @Test
    public void replaceKeepsCentreOfResizedText() {
        add(200, 100);
        TextSticker shortText = new TextSticker(RuntimeEnvironment.getApplication());
        // resizeText sizes each sticker to its text, so the two-line text ends up wider and taller
        // than "Hi"; with different sizes, the kept centre checks real re-centring.
        shortText.setText("Hi").resizeText();
        TextSticker text = new TextSticker(RuntimeEnvironment.getApplication());
        text.setText("Hello\nlovely world").resizeText();
        assertTrue(text.getWidth() > shortText.getWidth());
        assertTrue(text.getHeight() > shortText.getHeight());

        view.replace(text);
        assertSame(text, view.getCurrentSticker());
        assertEquals(1, view.getStickerCount());
        assertCentre(text, 200, 200);
    }

    @Test
    public void tapClicksAndQuickSecondTapDoubleTaps() {
        add(200, 100);
        events.clear();
        // A down and an up 50 ms apart at one point are reported as touchedDown and then clicked.
        tap(200, 200, 1000);
        assertEquals(Arrays.asList("touchedDown", "clicked"), events);
        // A second tap 200 ms later and 5 pixels off still counts as a double tap, logged after
        // its own click.
        tap(205, 195, 1200);
        assertEquals(Arrays.asList("touchedDown", "clicked", "touchedDown", "clicked", "doubleTapped"),
                events);
        events.clear();
        tap(200, 200, 1400);
        // The tap at 1400 follows the one at 1200 by the same 200 ms yet must not double-tap, so a
        // completed double tap starts pairing afresh; the tap at 3000 comes 1600 ms later, too
        // slow to pair.
        tap(200, 200, 3000);
        assertFalse(events.contains("doubleTapped"));
    }

    @Test
    public void dragMovesAndConstrainedKeepsCentreInside() {
        Sticker s = add(200, 100);
        events.clear();
        // The drag moves by (50, 30), so the centre goes from (200, 200) to (250, 230), and the
        // gesture ends with dragFinished.
        drag(200, 200, 250, 230);
        assertCentre(s, 250, 230);
        assertEquals(Arrays.asList("touchedDown", "dragFinished"), events);

        view.setConstrained(true);
        // With constraining on, the move to (700, -100) is clamped so that the centre stops at the
        // view's corner (400, 0), while the scale stays 1.
        drag(250, 230, 700, -100);
        assertCentre(s, 400, 0);
        assertEquals(1f, s.getCurrentScale(), EPS);
    }

    @Test
    public void pinchScalesAndRotatesAboutCentre() {
        Sticker s = add(200, 100);
        events.clear();
        touch(MotionEvent.ACTION_DOWN, 150, 200, 0, 0);
        // The second finger, index 1 shifted into the action, lands at (250, 200), 100 pixels from
        // the first on the same level.
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                150, 200, 250, 200);
        // the fingers move from 100 apart, level, to 200 apart, upright
        pinch(MotionEvent.ACTION_MOVE, 200, 100, 200, 300);
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                200, 100, 200, 300);
        touch(MotionEvent.ACTION_UP, 200, 100, 0, 100);
        // The finger distance grows from 100 to 200, so the scale is 200/100 = 2. The line between
        // the fingers turns from level to upright, giving 90 degrees. Both midpoints are (200,
        // 200), so the centre does not move.
        assertEquals(2f, s.getCurrentScale(), EPS);
        assertEquals(90f, s.getCurrentAngle(), EPS);
        assertCentre(s, 200, 200);
        // A pinch reports zoomFinished at the end instead of dragFinished.
        assertEquals(Arrays.asList("touchedDown", "zoomFinished"), events);
    }

    /**
     * The icon's ShapeDrawable is empty, so only the position and the event matter here.
     */
    private static BitmapStickerIcon icon(StickerIconEvent event, int position) {
        BitmapStickerIcon icon = new BitmapStickerIcon(new ShapeDrawable(), position);
        icon.setIconEvent(event);
        return icon;
    }

    /**
     * The drawable's intrinsic width and height become the sticker's size, which is what the
     * expected corners rest on.
     */
    private Sticker add(int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        Sticker sticker = new DrawableSticker(drawable);
        view.addSticker(sticker);
        return sticker;
    }

    /**
     * Sends one event with a single pointer at (x, y) and returns whether the view took it; the
     * event is recycled because obtain draws from a pool.
     */
    private boolean touch(int action, float x, float y, long downTime, long eventTime) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        boolean taken = view.onTouchEvent(event);
        event.recycle();
        return taken;
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1, and the same down time 0 and event time
     * 50 on every call.
     */
    private void pinch(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[] xy = {x0, y0, x1, y1};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // After the pointer arrays come meta state, button state, x and y precision, device id,
        // edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(0, 50, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /**
     * Both events use time as the down time, so down and up form one gesture that lasts 50 ms.
     */
    private void tap(float x, float y, long time) {
        touch(MotionEvent.ACTION_DOWN, x, y, time, time);
        touch(MotionEvent.ACTION_UP, x, y, time, time + 50);
    }

    /**
     * Down, a move to the midpoint, a move to the end, then up, 50 ms apart within one gesture
     * started at time 0.
     */
    private void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0, 0, 0);
        touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0, 50);
        touch(MotionEvent.ACTION_MOVE, x1, y1, 0, 100);
        touch(MotionEvent.ACTION_UP, x1, y1, 0, 150);
    }

    /**
     * Uses the centre mapped through the sticker's matrix, so the check holds after moves, turns
     * and scaling.
     */
    private static void assertCentre(Sticker s, float x, float y) {
        PointF c = s.getMappedCenter();
        assertEquals(x, c.x, EPS);
        assertEquals(y, c.y, EPS);
    }

    /** Checks an unrotated box by its left-top and right-bottom corners. */
    private static void assertCorners(Sticker s, float left, float top, float right, float bottom) {
        // getMappedCorners lists x, y pairs in the order left-top, right-top, left-bottom,
        // right-bottom.
        assertArrayEquals(new float[] {left, top, right, top, left, bottom, right, bottom},
                s.getMappedCorners(), EPS);
    }
}
