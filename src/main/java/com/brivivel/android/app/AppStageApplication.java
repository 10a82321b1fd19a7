/*
 * Sets up app-wide state once per process: a debug logging tree, and the Dagger component built
 * over the default SharedPreferences, which fragments fetch through getComponent to inject
 * themselves.
 */
package com.brivivel.android.app;

import android.app.Application;
import android.preference.PreferenceManager;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerAppStageComponent;

import timber.log.Timber;

public class AppStageApplication extends Application {

    private AppStageComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        component = DaggerAppStageComponent.factory().create(PreferenceManager.getDefaultSharedPreferences(this));
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public AppStageComponent getComponent() {
        return component;
    }
}
