/*
 * Drives the app's launch chain under Robolectric. The launcher activity starts the editor with a
 * count extra of 1 and finishes itself. The editor is then built from that same intent, asks for
 * camera and storage permissions, and opens the frame picker for a result.
 */
package com.fenvebex.lovelyPhotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEditorWhichAsksForPermissionsAndAFrame() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent editor = shadowOf(launcher).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("count", 0));
        assertTrue(launcher.isFinishing());

        // The editor is built from the captured intent, so it gets the launcher's extras,
        // including the count of 1.
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(EditorActivity.class, editor).setup().get());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                activity.getLastRequestedPermission().requestedPermissions);
        activity.getNextStartedActivityForResult(); // the permission request's own intent
        // The second queued intent started for a result is the frame picker; request code 1 is the
        // code its answer comes back under.
        ShadowActivity.IntentForResult frames = activity.getNextStartedActivityForResult();
        assertEquals(FramesActivity.class.getName(), frames.intent.getComponent().getClassName());
        assertEquals(1, frames.requestCode);
    }
}
