/*
 * Icon action that does nothing on down or move. On up it toggles the current sticker's flip
 * through the view, which redraws and tells the listener.
 */
package com.fenvebex.lovelyPhotoframes.sticker;

import android.view.MotionEvent;

/** Mirrors the current sticker left to right when the finger lifts. */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
