/*
 * Chooses where the app starts: a debug build goes to an in-package activity named by a decoded
 * action, and any other build goes to the main game activity. The launcher then closes itself.
 */
package com.zentafen.numbers.stardice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.globals.NativeBridge;

import strings.StringDecoder;

/**
 * Empty launcher that forwards to the debug entry or the main game activity.
 */
public class StardiceLauncherEmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stardice_activity_launcher_empty);

        Intent intent;
        if (NativeBridge.isDebugBuild()) {
            // setPackage limits this implicit intent to activities in this app.
            intent = new Intent(StringDecoder.decode(new byte[]{}, ""))
                    .setPackage(getPackageName());
        } else {
            intent = new Intent(this, StardiceMainActivity.class);
        }

        startActivity(intent);
        // Finishing keeps this launcher out of the back stack.
        finish();
    }

}
