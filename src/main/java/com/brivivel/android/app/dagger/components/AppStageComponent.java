/*
 * Dagger component that hands out the SharedPreferences bound at creation and fills
 * SchedulePagerFragment's injectable members through inject.
 */
package com.brivivel.android.app.dagger.components;

import android.content.SharedPreferences;

import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;

import dagger.BindsInstance;
import dagger.Component;

@Component
public interface AppStageComponent {

    void inject(SchedulePagerFragment fragment);

    @Component.Factory
    interface Factory {

        AppStageComponent create(@BindsInstance SharedPreferences preferences);
    }
}
