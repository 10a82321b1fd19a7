package com.brivivel.android.app;

import android.app.Application;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerAppStageComponent;

import timber.log.Timber;

public class AppStageApplication extends Application {

    private AppStageComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        component = DaggerAppStageComponent.builder().preferencesModule(new AppStageComponent.PreferencesModule(this)).build();
    }

    public AppStageComponent getComponent() {
        return component;
    }
}
