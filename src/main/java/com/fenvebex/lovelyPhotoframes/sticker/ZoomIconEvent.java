/*
 * Icon action for a corner handle. Each move goes to the view's zoomAndRotateCurrentSticker, which
 * compares it with the centre distance and angle saved on down. On up, the end of the zoom is
 * reported to the view's listener, if there is one.
 */
package com.fenvebex.lovelyPhotoframes.sticker;

import android.view.MotionEvent;

/** Scales and rotates the current sticker about its centre to follow the finger. */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        StickerView.OnStickerOperationListener listener = stickerView.getOnStickerOperationListener();
        if (listener != null) {
            listener.onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
