/*
 * One configured schedule: its id and title, its settings with a time-zone name, and its days.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.items.Day;

import java.util.List;

public class ScheduleFeature {

    public String id;
    public String title;
    public Settings settings;
    public List<Day> days;

    public static class Settings {

        public String timeZone;
    }
}
