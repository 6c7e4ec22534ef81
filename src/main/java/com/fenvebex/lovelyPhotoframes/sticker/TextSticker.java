/*
 * A sticker whose box is measured from its own text. resizeText sets the width from the widest
 * line and the height from a StaticLayout wrapped to that width. The text, colour, typeface and
 * alignment setters only drop the cached layout. drawContent rebuilds it at draw time with the
 * current width, so new text without resizeText wraps inside the old box. Padding surrounds the
 * text on every side, and the background fills the whole box.
 */
package com.fenvebex.lovelyPhotoframes.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A sticker of text drawn over an optional background drawable. Its size is set by
 * {@link #resizeText()}; other changes keep the size and wrap the text inside it.
 */
public class TextSticker extends Sticker {

    private static final float TEXT_SIZE_SP = 32f;
    private static final float PADDING_DP = 8f;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Padding in pixels, converted from dp by the display density. At density 2, 8 dp becomes 16
     * px.
     */
    private final int padding;
    /**
     * Starts empty. Splitting an empty string on newlines still yields one empty line, so the
     * first resizeText gives a box two paddings wide.
     */
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private Drawable background;
    /**
     * Null means stale. Each setter that changes the text's look clears it.
     */
    private StaticLayout layout;
    private int width;
    private int height;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        padding = Math.round(PADDING_DP * density);
        textPaint.setColor(Color.BLACK);
        // Converting from sp follows the user's font size setting as well as the screen density.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
        // Gives the new sticker a real size, so width and height are not 0 before the first text
        // is set.
        resizeText();
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text;
        // The box keeps its size. Call resizeText to fit it to the new text.
        layout = null;
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        layout = null;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    /** Sets the background drawn behind the text, stretched to the sticker's size. */
    @Override
    public TextSticker setDrawable(Drawable drawable) {
        background = drawable;
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return background;
    }

    /** Fits the size to the text: widest line plus padding by the text's height plus padding. */
    public TextSticker resizeText() {
        float widest = 0;
        // Lines are measured one at a time, so a newline does not count as width. For "ab\ncdef",
        // the width of "cdef" is used.
        for (String line : text.split("\n")) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        // Rounding up keeps the widest line from wrapping inside the layout width. Padding is then
        // added on both sides.
        width = (int) Math.ceil(widest) + 2 * padding;
        // The layout is built first because its wrapped height gives the box's height.
        layout = makeLayout();
        height = layout.getHeight() + 2 * padding;
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (background != null) {
            // Bounds are set on every draw so the background follows the latest resizeText.
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        if (layout == null) {
            // Rebuilt lazily after a setter dropped it, using the current width.
            layout = makeLayout();
        }
        canvas.save();
        // Moves the text inward by the padding from the top left.
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }

    /** The constructor rather than StaticLayout.Builder, which needs API 23. */
    @SuppressWarnings("deprecation")
    private StaticLayout makeLayout() {
        // Kept at 1 or more so the layout always gets a positive width, even when the box is no
        // wider than its padding.
        int layoutWidth = Math.max(1, width - 2 * padding);
        // A spacing multiplier of 1 and an extra of 0 keep the font's own line height. Passing
        // false leaves out the font's extra top and bottom padding.
        return new StaticLayout(text, textPaint, layoutWidth, alignment, 1f, 0f, false);
    }
}
