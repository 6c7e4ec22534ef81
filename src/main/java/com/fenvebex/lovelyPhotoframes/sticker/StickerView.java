/*
 * Holds the sticker list, the selection and the state of one gesture, and turns touch events into
 * matrix changes on the current sticker. onDown picks an icon or a sticker and snapshots its
 * matrix with startGesture. Each move rebuilds the matrix from that snapshot, either by
 * translating it or through zoomAndRotate about the centre. onUp ends the mode and reports a drag,
 * click or double tap. Icon touches go to the icon's StickerIconEvent, which calls back into
 * remove, flipCurrentSticker or zoomAndRotateCurrentSticker. Every invalidate redraws from the
 * same list and selection.
 */
package com.fenvebex.lovelyPhotoframes.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer of stickers drawn in the order added. The current (selected) sticker gets a
 * border and the icons at its corners unless the view is locked.
 * <p>
 * Touch: a locked view takes no touch. A touch that starts on an icon of the current sticker goes
 * to that icon's event. One that starts on a sticker (topmost first) selects it and drags it; a
 * second finger then scales and rotates it about its centre. A touch that starts on nothing is not
 * taken, so it reaches the views below, and the selection stays. A touch that lifts without having
 * moved past the touch slop is a click; a click on the same sticker whose down comes within the
 * double tap timeout of the previous click's up also fires a double tap (after the click).
 */
public class StickerView extends View {

    /** Told about what the user does to stickers. */
    public interface OnStickerOperationListener {

        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    /**
     * The kind of gesture in progress, chosen on the first and second finger downs. MODE_NONE
     * makes later moves and pointer ups do nothing.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;
    private static final int MODE_PINCH = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The current sticker's matrix when the gesture started; each move applies to a copy. */
    private final Matrix downMatrix = new Matrix();
    /**
     * A scratch matrix reused on every move. setMatrix copies its values, so no sticker ever holds
     * this instance.
     */
    private final Matrix moveMatrix = new Matrix();
    /**
     * How far, in pixels, a finger may travel and still count as a click. It is read once from the
     * platform.
     */
    private final int touchSlop;

    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private int mode = MODE_NONE;
    /**
     * Becomes true once a drag passes touchSlop and is cleared only by the next down. A finger
     * that strays out and comes back still counts as a drag.
     */
    private boolean dragged;
    /**
     * Where the first finger went down. Drag offsets are totals measured from here, not from the
     * previous move.
     */
    private float downX;
    private float downY;
    /** Centre of scaling and rotation, and the finger distance and angle measured at the start. */
    private PointF midPoint;
    private float oldDistance;
    private float oldRotation;
    /** The sticker and up time of the last click, for double taps. */
    private Sticker lastClickSticker;
    private long lastClickUpTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        iconBackgroundPaint.setColor(0x99000000);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        // Copies the entries, so later changes to the caller's list do not reach the view.
        this.icons.addAll(icons);
        invalidate();
    }

    /** A locked view takes no touch and draws no border or icons. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    /** When constrained, a drag keeps the sticker's centre inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    /** The selected sticker, or null. */
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Adds the sticker on top and selects it. Once the view has a size, the sticker is centred
     * in it and scaled down to fit if larger; before that it sits at the origin.
     */
    public void addSticker(Sticker sticker) {
        Matrix matrix = sticker.getMatrix();
        // The reset discards any earlier placement, so a sticker that is added again starts fresh.
        matrix.reset();
        int w = getWidth();
        int h = getHeight();
        // Width and height are 0 before layout, so a sticker added then stays unscaled at the
        // origin.
        if (w > 0 && h > 0) {
            // Shrinks to fit but never enlarges. Example: an 800x200 sticker in a 400x300 view
            // gets min(1, min(0.5, 1.5)) = 0.5. The next step then shifts it by (0, 100) to centre
            // it.
            float scale = Math.min(1f, Math.min((float) w / sticker.getWidth(),
                    (float) h / sticker.getHeight()));
            matrix.postScale(scale, scale);
            matrix.postTranslate((w - sticker.getWidth() * scale) / 2f,
                    (h - sticker.getHeight() * scale) / 2f);
        }
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Puts the sticker in the current one's place: same scale, rotation and flip, same centre.
     * Does nothing without a current sticker; only redraws when it is the current one.
     */
    public void replace(Sticker sticker) {
        if (currentSticker == null) {
            return;
        }
        if (sticker != currentSticker) {
            // Works on a copy, so the replaced sticker's own matrix stays untouched.
            Matrix matrix = new Matrix(currentSticker.getMatrix());
            // preTranslate shifts in sticker space, before scale and rotation apply, so the
            // centres meet on the same view point at any angle. Replacing a 200x100 sticker with a
            // 100x100 one shifts the new one by (50, 0) in its own space.
            matrix.preTranslate((currentSticker.getWidth() - sticker.getWidth()) / 2f,
                    (currentSticker.getHeight() - sticker.getHeight()) / 2f);
            sticker.setMatrix(matrix);
            sticker.setFlipped(currentSticker.isFlipped());
            // The replacement keeps the old list slot, so drawing order and hit-test order are
            // unchanged.
            stickers.set(stickers.indexOf(currentSticker), sticker);
            currentSticker = sticker;
        }
        invalidate();
    }

    /** Removes the sticker; if it was the current one, nothing is selected afterwards. */
    public boolean remove(Sticker sticker) {
        // A sticker that is not in the list returns false, and the listener hears nothing.
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (sticker == currentSticker) {
            currentSticker = null;
        }
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /** Mirrors the current sticker left to right. */
    public void flipCurrentSticker() {
        // Only the flag changes. The matrix and corners stay, because Sticker.draw mirrors inside
        // the box.
        currentSticker.setFlipped(!currentSticker.isFlipped());
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
        invalidate();
    }

    /**
     * Scales and rotates the current sticker about its centre so the finger keeps its distance
     * and angle from the centre, relative to where the touch went down.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Used by the zoom icon. The pivot and the centre-to-finger reference are saved by onDown.
        // Pulling the finger from 50 px to 100 px from the centre gives scale 2.
        zoomAndRotate(distance(midPoint.x, midPoint.y, x, y) / oldDistance,
                angle(midPoint.x, midPoint.y, x, y) - oldRotation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All stickers are drawn first, in list order, so the border and icons appear above every
        // sticker.
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null || locked) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        // The corners arrive as left-top, right-top, left-bottom, right-bottom. The lines
        // therefore go corner 0 to 1 to 3 to 2 and back to 0, tracing the outline instead of
        // crossing it.
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        int r = (int) BitmapStickerIcon.RADIUS;
        for (BitmapStickerIcon icon : icons) {
            // Doubling the position picks the corner's x in that array. RIGHT_BOTTOM reads indices
            // 6 and 7.
            int x = (int) c[icon.getPosition() * 2];
            int y = (int) c[icon.getPosition() * 2 + 1];
            canvas.drawCircle(x, y, r, iconBackgroundPaint);
            icon.getDrawable().setBounds(x - r, y - r, x + r, y + r);
            icon.getDrawable().draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked lets the touch fall through to the views below.
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns only a sticker drag into a pinch. During an icon touch it
                // is ignored.
                if (mode == MODE_DRAG) {
                    // Pointers 0 and 1 set the reference distance and angle. The pivot stays the
                    // sticker's centre, not the point between the fingers.
                    startGesture(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    mode = MODE_PINCH;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_PINCH) {
                    if (listener != null) {
                        listener.onStickerZoomFinished(currentSticker);
                    }
                    // Lifting either finger ends the pinch. With MODE_NONE, the remaining finger's
                    // moves no longer drag, because a drag would jump back to the old down point.
                    mode = MODE_NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                onUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the gesture without telling the icon event or the listener. The
                // matrix keeps whatever the last move set.
                mode = MODE_NONE;
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private boolean onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        dragged = false;
        // Icons are checked before stickers. An icon circle sits on a corner and can overlap
        // another sticker, and the icon should win.
        currentIcon = findIcon(downX, downY);
        if (currentIcon == null) {
            Sticker touched = findSticker(downX, downY);
            if (touched == null) {
                mode = MODE_NONE;
                // Returning false on down declines the whole gesture, so it reaches the views
                // beneath. The selection is left as it was.
                return false;
            }
            currentSticker = touched;
        }
        PointF centre = currentSticker.getMappedCenter();
        // For a drag only the matrix snapshot matters. For the zoom icon, the distance and angle
        // from the centre to the down point are the reference.
        startGesture(centre.x, centre.y, downX, downY);
        if (currentIcon != null) {
            mode = MODE_ICON;
            currentIcon.getIconEvent().onActionDown(this, event);
        } else {
            mode = MODE_DRAG;
            if (listener != null) {
                listener.onStickerTouchedDown(currentSticker);
            }
        }
        invalidate();
        return true;
    }

    private void onMove(MotionEvent event) {
        if (mode == MODE_DRAG) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // Once set, this stays true. With a slop of 8, a move of (6, 6) measures 8.49 and
            // counts as a drag.
            dragged |= Math.hypot(dx, dy) > touchSlop;
            // Starting from the down snapshot each time keeps errors from piling up across moves,
            // because dx and dy are whole offsets.
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(dx, dy);
            currentSticker.setMatrix(moveMatrix);
            if (constrained) {
                PointF c = currentSticker.getMappedCenter();
                // Shifts the whole sticker so its centre lies within 0..width and 0..height. A
                // centre pushed to x = -20 is moved back by 20 px.
                currentSticker.getMatrix().postTranslate(
                        Math.min(Math.max(c.x, 0), getWidth()) - c.x,
                        Math.min(Math.max(c.y, 0), getHeight()) - c.y);
            }
            invalidate();
        } else if (mode == MODE_PINCH) {
            float x0 = event.getX(0);
            float y0 = event.getY(0);
            float x1 = event.getX(1);
            float y1 = event.getY(1);
            // The current finger distance and angle are compared with those saved at the second
            // finger's down. Fingers spreading from 100 px to 200 px give scale 2 about the
            // sticker's centre.
            zoomAndRotate(distance(x0, y0, x1, y1) / oldDistance, angle(x0, y0, x1, y1) - oldRotation);
        } else if (mode == MODE_ICON) {
            currentIcon.getIconEvent().onActionMove(this, event);
        }
    }

    private void onUp(MotionEvent event) {
        if (mode == MODE_ICON) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (mode == MODE_DRAG && dragged) {
            if (listener != null) {
                listener.onStickerDragFinished(currentSticker);
            }
        } else if (mode == MODE_DRAG) {
            // A double tap needs the same sticker and this touch's down within the timeout of the
            // last click's up. The down time is used, so a slow press still measures from when it
            // began.
            boolean doubleTap = currentSticker == lastClickSticker
                    && event.getDownTime() - lastClickUpTime <= ViewConfiguration.getDoubleTapTimeout();
            // a third tap starts a new pair
            lastClickSticker = doubleTap ? null : currentSticker;
            // Stores the up's own time, so the next comparison measures from this up to the next
            // down.
            lastClickUpTime = event.getEventTime();
            if (listener != null) {
                // The click is reported before the double tap, so a click handler also runs first
                // on the second tap.
                listener.onStickerClicked(currentSticker);
                if (doubleTap) {
                    listener.onStickerDoubleTapped(currentSticker);
                }
            }
        }
        // Cleared here so the next touch starts clean and this icon is not called again.
        mode = MODE_NONE;
        currentIcon = null;
        invalidate();
    }

    /**
     * Saves the current sticker's matrix, its centre as the pivot, and the distance and angle
     * from (x0, y0) to (x1, y1) that later moves are measured against.
     */
    private void startGesture(float x0, float y0, float x1, float y1) {
        // Every move replaces the sticker's matrix with this snapshot plus the new change.
        downMatrix.set(currentSticker.getMatrix());
        // The centre is recomputed from the current matrix, so a pinch after a drag pivots on the
        // moved centre.
        midPoint = currentSticker.getMappedCenter();
        oldDistance = distance(x0, y0, x1, y1);
        oldRotation = angle(x0, y0, x1, y1);
    }

    private void zoomAndRotate(float scale, float degrees) {
        moveMatrix.set(downMatrix);
        // A uniform scale and a rotation about the same point commute, and the centre stays fixed
        // under both.
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(degrees, midPoint.x, midPoint.y);
        currentSticker.setMatrix(moveMatrix);
        invalidate();
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            int i = icon.getPosition() * 2;
            // This uses the untruncated corners, while onDraw casts them to int. The hit circle
            // and the drawn circle can therefore differ by under a pixel.
            if (distance(c[i], c[i + 1], x, y) <= BitmapStickerIcon.RADIUS) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Walks from the end because later stickers are drawn on top, so the one that is visible
        // wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        // Returns degrees in -180..180 with y pointing down. A difference that crosses ±180 still
        // rotates correctly, since rotation is periodic.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}
