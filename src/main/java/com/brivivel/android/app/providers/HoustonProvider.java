/*
 * Loads the app config from the bundled config.json asset with Gson, turning date strings into
 * LocalDate, and exposes it as an Observable.
 */
package com.brivivel.android.app.providers;

import android.content.Context;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.io.InputStreamReader;

import org.threeten.bp.LocalDate;

import rx.Observable;

public class HoustonProvider {

    private final Observable<AppStageConfig> config;

    public HoustonProvider(Context context) {
        // The file is read only on the first subscription; cache then replays that same parsed
        // object, so changes made to it are seen by every later subscriber.
        config = Observable.fromCallable(() -> new GsonBuilder()
                .registerTypeAdapter(LocalDate.class,
                        (JsonDeserializer<LocalDate>) (json, type, gson) -> LocalDate.parse(json.getAsString()))
                .create()
                .fromJson(new InputStreamReader(context.getAssets().open("config.json")), AppStageConfig.class))
                .cache();
    }

    public Observable<AppStageConfig> getApplicationConfig() {
        return config;
    }
}
