/*
 * Base class for everything the sticker layer draws and hit-tests. Subclasses supply a size and
 * paint in their own space. This class keeps the single matrix that maps that space into the view,
 * plus the flip flag. Drawing, corner and centre mapping, and containment all go through that one
 * matrix. StickerView's gestures therefore move the picture and its touch area together just by
 * changing the matrix.
 */
package com.fenvebex.lovelyPhotoframes.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * An item on a {@link StickerView}. Its content spans 0..width, 0..height in its own space; the
 * matrix places it in the view (position, scale and rotation). A horizontal flip mirrors the
 * content inside its box, so the box corners keep their places.
 */
public abstract class Sticker {

    /**
     * The matrix is never replaced, because setMatrix copies values into it. A reference taken
     * from getMatrix therefore keeps following the sticker.
     */
    private final Matrix matrix = new Matrix();
    private boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    /** Draws the content in the sticker's own space 0..width, 0..height. */
    protected abstract void drawContent(Canvas canvas);

    /** Draws the sticker in view coordinates. */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // Mirrors about the content's centre after the matrix is applied, so the flipped
            // picture covers the same box. For a sticker 100 wide, content at x = 10 draws at x =
            // 90.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** The live matrix from the sticker's space to the view. */
    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix m) {
        matrix.set(m);
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    /** Corners in view coordinates: left-top, right-top, left-bottom, right-bottom (x, y each). */
    public float[] getMappedCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] pts = {0, 0, w, 0, 0, h, w, h};
        // mapPoints rewrites the array in place, so the same eight numbers come back in view
        // coordinates.
        matrix.mapPoints(pts);
        return pts;
    }

    public PointF getMappedCenter() {
        float[] pt = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return new PointF(pt[0], pt[1]);
    }

    /** Whether the view point (x, y) lies inside the sticker's rotated and scaled box. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, such as one scaled to 0, has no inverse and is treated as containing
        // no point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        // Mapping the point back through the inverse turns the rotated box into an axis-aligned
        // test. For a 100x50 sticker scaled 2x at the origin, the view point (150, 90) maps to
        // (75, 45) and is inside.
        return pt[0] >= 0 && pt[0] <= getWidth() && pt[1] >= 0 && pt[1] <= getHeight();
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        // For a matrix that is scale times rotation, MSCALE_X is s·cos and MSKEW_Y is s·sin, so
        // their hypotenuse is s at any angle. For example, 2x turned 90 degrees gives (0, 2),
        // which yields 2.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /** Rotation in degrees, -180..180. */
    public float getCurrentAngle() {
        float[] v = new float[9];
        matrix.getValues(v);
        // atan2 of s·sin over s·cos cancels s. At 90 degrees and scale 2, atan2(2, 0) gives 90.
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }
}
