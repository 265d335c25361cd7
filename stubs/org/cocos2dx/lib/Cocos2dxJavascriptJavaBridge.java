/*
 * Stand-in for the Cocos2d-x bridge into the game's JavaScript. There is no JavaScript engine
 * here: evalString logs the script it was given under the tag below.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
