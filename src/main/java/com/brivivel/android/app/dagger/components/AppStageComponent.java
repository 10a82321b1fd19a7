package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;

import dagger.Component;
import dagger.Module;
import dagger.Provides;

@Component(modules = AppStageComponent.PreferencesModule.class)
public interface AppStageComponent {

    void inject(SchedulePagerFragment fragment);

    @Module
    class PreferencesModule {

        private final Context context;

        public PreferencesModule(Context context) {
            this.context = context;
        }

        @Provides
        SharedPreferences providePreferences() {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
    }
}
