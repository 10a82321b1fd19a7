package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class AppStageConfig {

    public final Data data = new Data();

    public AppStageConfig(JSONObject json) throws JSONException {
        JSONArray features = json.getJSONObject("data").getJSONArray("features");
        for (int i = 0; i < features.length(); i++) {
            JSONObject featureJson = features.getJSONObject(i);
            ScheduleFeature feature = new ScheduleFeature();
            feature.id = featureJson.getString("id");
            feature.title = featureJson.optString("title", null);
            JSONObject settings = featureJson.optJSONObject("settings");
            if (settings != null) {
                feature.settings = new ScheduleFeature.Settings();
                feature.settings.timeZone = settings.optString("timeZone", null);
            }
            JSONArray days = featureJson.getJSONArray("days");
            for (int j = 0; j < days.length(); j++) {
                Day day = new Day();
                day.date = LocalDate.parse(days.getJSONObject(j).getString("date"));
                JSONArray entries = days.getJSONObject(j).getJSONArray("entries");
                for (int k = 0; k < entries.length(); k++) {
                    day.entries.add(entries.getString(k));
                }
                feature.days.add(day);
            }
            data.features.add(feature);
        }
    }

    public static class Data {

        public final List<ScheduleFeature> features = new ArrayList<>();

        public ScheduleFeature getFeatureById(String id) {
            for (ScheduleFeature feature : features) {
                if (feature.id.equals(id)) {
                    return feature;
                }
            }
            return null;
        }
    }
}
