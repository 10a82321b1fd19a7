package com.brivivel.android.app.providers;

import android.content.Context;

import com.brivivel.android.app.model.config.AppStageConfig;

import org.json.JSONObject;

import java.util.Scanner;

import rx.Observable;

public class HoustonProvider {

    private final Observable<AppStageConfig> config;

    public HoustonProvider(Context context) {
        config = Observable.fromCallable(() -> new AppStageConfig(new JSONObject(
                new Scanner(context.getAssets().open("config.json"), "UTF-8").useDelimiter("\\A").next())))
                .cache();
    }

    public Observable<AppStageConfig> getApplicationConfig() {
        return config;
    }
}
