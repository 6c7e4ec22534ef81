/*
 * A pass-through entry screen that starts the editor with the "count" extra and then finishes
 * itself, so Back from the editor does not return here.
 */
package com.fenvebex.lovelyPhotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: opens the editor with "count" 1, its branch that shows the frame picker at start.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent editor = new Intent(this, EditorActivity.class);
        editor.putExtra("count", 1);
        startActivity(editor);
        finish();
    }
}
