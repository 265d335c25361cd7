/*
 * Pushes Android-side events into the Cocos2d-x JavaScript runtime. Every method first checks
 * canCallCocosMethod, then posts a Runnable to the GL thread of
 * StardiceMainActivity.activeInstance. The Runnable builds a script from decoded fragments, with
 * the arguments concatenated between them, and runs it through
 * Cocos2dxJavascriptJavaBridge.evalString. Events that arrive before an active activity exists, or
 * before AppState.directorInitialized is set, are dropped rather than queued. afterShare also
 * reads and clears the shared ClipboardHelper.pendingShareText.
 */
package com.zentafen.numbers.stardice.protocol;

import com.zentafen.numbers.stardice.StardiceMainActivity;
import com.zentafen.numbers.stardice.AppState;

import strings.StringDecoder;

import page.PageCallback;

import device.ClipboardHelper;
import device.DebugLog;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidCallCocosImpl implements PageCallback {
    private static final String COCOS_CLASS_NAME = StringDecoder.decode(new byte[]{}, "");

    /**
     * 是否可以调用cocos方法
     *
     * @return 是否可以
     */
    public boolean canCallCocosMethod() {
        // True only when there is an activity to post onto and the director flag is set. The check
        // runs on the calling thread while the posted Runnable runs later on the GL thread, so the
        // state can change between the two.
        return StardiceMainActivity.activeInstance != null && AppState.directorInitialized;
    }

    public void onLoginBindToken(String info) {
        if (!canCallCocosMethod()) {
            return;
        }

        // Evaluation goes through runOnGLThread because the Cocos2d-x JavaScript engine is driven
        // from the GL thread, whichever thread calls this method.
        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // info is inserted verbatim between two decoded fragments, so its text becomes
                // part of the evaluated script exactly as given.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + info + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    public void updatePersonInfo(String info) {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + info + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    public void onAccountKitMobile(String mobile) {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The mobile string is placed into the script the same way, with no quoting or
                // escaping added here.
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{}, "") + mobile + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdOpen(String sdk, String placementKey) {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // sdk and placementKey fill the two slots between three decoded fragments, in that
                // order.
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{}, "") + sdk + StringDecoder.decode(new byte[]{}, "") + placementKey + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdRewarded(String sdk, String placementKey) {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{}, "") + sdk + StringDecoder.decode(new byte[]{}, "") + placementKey + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdClose(String sdk, String placementKey, boolean isReward) {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // isReward is concatenated as the literal text true or false after sdk and
                // placementKey.
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{}, "") + sdk + StringDecoder.decode(new byte[]{}, "") + placementKey
                                + StringDecoder.decode(new byte[]{}, "") + isReward + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdLoadFail(String sdk, String placementKey) {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // A load failure reports the same two values as the open and rewarded calls,
                // through a script built from its own decoded fragments.
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{}, "") + sdk + StringDecoder.decode(new byte[]{}, "") + placementKey + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onResume() {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                // No argument is passed: the whole script is a single decoded string.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onPause() {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void afterShare() {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes each pending share produce at most one script call. Later
                // afterShare calls find the field null and do nothing until it is set again.
                if (ClipboardHelper.pendingShareText != null) {
                    Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")
                            + ClipboardHelper.pendingShareText + StringDecoder.decode(new byte[]{}, "") + ClipboardHelper.getShareText() + StringDecoder.decode(new byte[]{}, ""));
                    // Clearing only after the evaluation consumes the pending text, so this share
                    // is not reported again.
                    ClipboardHelper.pendingShareText = null;
                }
            }
        });
    }

    @Override
    public void networkStatusChanged(boolean isNet) {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // isNet becomes the text true or false inside the script.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + isNet + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onReceiveAdwords() {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    public void adEvent(String event) {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The event name is inserted verbatim, like the other single-argument calls.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + event + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    public void onPackageAdd(String packageName) {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The package name is inserted into the script text unchanged between the two
                // decoded fragments.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + packageName + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    public void onInterstitialAdClose() {
        if (!canCallCocosMethod()) {
            return;
        }

        StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The close is logged before its script runs, on the GL thread rather than the
                // caller's.
                DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }
}
