/*
 * Hosts the Cocos2d-x game. On creation it records a launcher type of 0 and reports the device
 * model, then finishes at once if it is not the task root. Otherwise it stores itself as
 * activeInstance, starts fetching the Firebase messaging token, initializes AppGlobals, attaches
 * the AdController singleton with a bridge to Cocos, and initializes SDKWrapper. Lifecycle and
 * system callbacks are forwarded to SDKWrapper, and some also to the AdController. Destroying the
 * task-root instance logs an exit event and ends the process.
 */
package com.zentafen.numbers.stardice;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zentafen.numbers.stardice.protocol.AndroidCallCocosImpl;

import app.ads.video.AdController;
import app.constants.StringConstants;
import app.globals.AppGlobals;

import strings.StringDecoder;

import device.Analytics;
import device.DebugLog;
import device.PreferenceStore;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class StardiceMainActivity extends Cocos2dxActivity {
    public static final String tag = StringDecoder.decode(new byte[]{}, "");
    private static final Handler handler = new Handler();

    private AdController adController;

    /**
     * Set only for the task-root instance; a duplicate finished in onCreate never assigns it.
     */
    public static StardiceMainActivity activeInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both of these run before the task-root check, so a duplicate instance also writes the
        // launcher type and reports the device model.
        PreferenceStore.saveInt(this, AppGlobals.launcherTypeKey, 0);
        reportDeviceModel();
        // A second instance opened on top of a task that already has a root is closed at once.
        if (!this.isTaskRoot()) {
            finish();
            // The return leaves adController null, which is how onPause, onResume, onBackPressed
            // and onDestroy recognise this duplicate.
            return; // Prevent duplicated create activity,
        }

        activeInstance = this;

        initFirebaseMessaging();

        AppGlobals.init(this);

        //初始化
        adController = AdController.getInstance();
        //绑定
        adController.attach(this, new AndroidCallCocosImpl());

        SDKWrapper.getInstance().init(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Request a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        try {
            // Null only on the duplicate instance; any exception from these calls is swallowed by
            // the catch below.
            if(adController != null)
                adController.onResume();

            super.onResume();
            SDKWrapper.getInstance().onResume();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        try {
            if(adController != null) adController.onPause();
            super.onPause();
            SDKWrapper.getInstance().onPause();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        if (adController == null) { // a duplicate finished in onCreate: the game's own instance runs on
            super.onDestroy();
            return;
        }
        try {
            adController.onDestroy();
            super.onDestroy();
            SDKWrapper.getInstance().onDestroy();
        } catch (Exception e) {
        } finally {
            try {
                // Runs in finally, so the exit event and System.exit(0) happen even if teardown
                // threw, and the whole process ends with this activity.
                Analytics.onEvent(App.instance, StringConstants.exitEvent, StringDecoder.decode(new byte[]{}, ""));
                System.exit(0);
            } catch (Exception ignored) {
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        SDKWrapper.getInstance().onBackPressed();

        if(adController != null)
        {
            adController.onBackPressed();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    public RelativeLayout getFrameLayout(){
        // Returns the inherited Cocos2dxActivity layout so other code can add views over the game
        // surface.
        return mFrameLayout;
    }

    private void reportDeviceModel() {
        // Starts from one decoded prefix, switches to a second when 64-bit ABIs are listed, or to
        // a third if that check throws; the model is then appended. For example, a device listing
        // 64-bit ABIs reports the second prefix followed by Build.MODEL.
        String hardware = StringDecoder.decode(new byte[]{}, "");
        try {
            // SUPPORTED_64_BIT_ABIS exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                hardware = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception e) {
            hardware = StringDecoder.decode(new byte[]{}, "");
        }

        if (!TextUtils.isEmpty(Build.MODEL)) {
            hardware += Build.MODEL;
        }

        Analytics.onEvent(this, StringConstants.deviceModelEvent, hardware);
    }

    private void initFirebaseMessaging() {
        // Auto-init is turned on before the token request.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + newToken);

                // The token is stored only when the request succeeds; no failure listener is
                // attached, so a failed fetch stores nothing.
                PreferenceStore.saveString(App.instance, StringDecoder.decode(new byte[]{}, ""), newToken);
            }
        });
    }
}
