/*
 * Root of the parsed config.json: a data block holding the list of schedule features.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.guide.ScheduleFeature;

import java.util.List;

public class AppStageConfig {

    public Data data;

    public static class Data {

        public List<ScheduleFeature> features;

        /**
         * Returns the first feature whose id equals the given one, or null when none matches.
         */
        public ScheduleFeature getFeatureById(String id) {
            return features.stream().filter(feature -> feature.id.equals(id)).findFirst().orElse(null);
        }
    }
}
