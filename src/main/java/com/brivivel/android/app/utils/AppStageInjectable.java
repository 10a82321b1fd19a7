/*
 * Marks a fragment that BaseAppFragment injects from the application's component in onCreate.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.dagger.components.AppStageComponent;

public interface AppStageInjectable {

    void injectMembers(AppStageComponent component);
}
