package com.zentafen.numbers.stardice;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import app.ads.video.AdController;
import device.PreferenceStore;

/** Starts the game the way Android does, from a fresh install. */
public final class GameStart {
    private GameStart() {
    }

    /** The app keeps state in static fields, which outlive one test: clear them as a new process would. */
    public static void freshInstall() throws Exception {
        // Only the static field is cleared. Values already written to preferences stay, which the
        // relaunch tests rely on.
        setStatic(PreferenceStore.class, "prefs", null);
        // The constructor is opened by reflection to build a new singleton for each test.
        Constructor<AdController> constructor = AdController.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(AdController.class, "instance", constructor.newInstance());
        // The defaults of a started app: connected, resumed, and the director not yet ready.
        AppState.networkConnected = true;
        AppState.resumed = true;
        AppState.directorInitialized = false;
        AppState.uid = "";
    }

    /** The launcher, then the activity that it starts. */
    public static StardiceMainActivity launch() throws Exception {
        freshInstall();
        StardiceLauncherEmptyActivity launcher = Robolectric.setupActivity(StardiceLauncherEmptyActivity.class);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Fails fast if the launcher took another branch, such as the debug entry of a debuggable
        // app.
        if (!StardiceMainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("launcher started " + next);
        }
        // Building with the launcher's intent hands the activity whatever extras the launcher set.
        return Robolectric.buildActivity(StardiceMainActivity.class, next).setup().get();
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
