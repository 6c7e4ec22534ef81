/*
 * Pairs a drawable with one of four corner codes and an optional action. StickerView doubles the
 * code to index that corner's x in Sticker.getMappedCorners. It draws the drawable in a RADIUS
 * circle there and routes touches that start inside that circle to the icon's event.
 */
package com.fenvebex.lovelyPhotoframes.sticker;

import android.graphics.drawable.Drawable;

/** A button drawn at one corner of the selected sticker's box. */
public class BitmapStickerIcon {

    /**
     * These codes follow the corner order of getMappedCorners. RIGHT_BOTTOM (3), for example,
     * reads indices 6 and 7.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    /** Radius in pixels of the icon's drawn and touchable circle. */
    public static final float RADIUS = 30f;

    private final Drawable drawable;
    private final int position;
    /**
     * This stays null until set, and StickerView calls it without a check when a touch lands on
     * the icon. Every icon handed to the view therefore needs one.
     */
    private StickerIconEvent iconEvent;

    /** @param position one of LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM */
    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getPosition() {
        return position;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}
