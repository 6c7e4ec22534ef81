/*
 * The three calls StickerView makes for a touch that began on an icon: one down, any number of
 * moves, then one up. A cancelled touch gets no up. Each call receives the view so the action can
 * work on its current sticker.
 */
package com.fenvebex.lovelyPhotoframes.sticker;

import android.view.MotionEvent;

/** What a {@link BitmapStickerIcon} does with a touch that started on it. */
public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
