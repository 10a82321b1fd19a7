package com.brivivel.android.app.fragments.schedule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.activities.BaseAppActivity;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.conf6p53rn.R;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.threeten.bp.LocalDate;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class SchedulePagerFragmentTest {

    private int today;
    private ActivityController<BaseAppActivity> app;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        today = LocalDate.now().getDayOfYear();
    }

    private SchedulePagerFragment start(Action1<ScheduleFeature> change) {
        app = Robolectric.buildActivity(BaseAppActivity.class).create();
        change.call(app.get().getHoustonProvider().getApplicationConfig().toBlocking().first().data.features.get(0));
        app.start().postCreate(null).resume().visible();
        return shown();
    }

    private SchedulePagerFragment start() {
        return start(feature -> { });
    }

    private <T> T shown() {
        shadowOf(getMainLooper()).idle();
        return (T) app.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private int firstPage(int... dayOffsets) {
        return start(feature -> {
            feature.settings = null;
            for (int i = 0; i < 3; i++) {
                feature.days.get(i).date = LocalDate.now().plusDays(dayOffsets[i]);
            }
        }).viewPager.getCurrentItem();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void save(int page, int dayOfYear) {
        preferences().edit().putInt("LAST_VISITED_DAT_AT_schedule", page)
                .putInt("LAST_DAY_I_LOOKED_AT_schedule", dayOfYear).apply();
    }

    private CharSequence subtitle() {
        return app.get().getToolbar().getSubtitle();
    }

    @Test
    public void launcherOpensThePagerOfTheScheduleFeature() {
        assertEquals("schedule", start().featureId);
    }

    @Test
    public void pagerHasADatedTabPerDayOrTheNoContentView() {
        SchedulePagerFragment fragment = start();
        assertEquals(3, fragment.viewPager.getAdapter().getCount());
        assertEquals("2027-05-12", ((TextView) fragment.tabStrip.getChildAt(0)).getText().toString());
        fragment.tabStrip.getChildAt(2).performClick();
        assertEquals(2, fragment.viewPager.getCurrentItem());
        assertEquals(1, fragment.tabStrip.getChildAt(2).getAlpha(), 0);
        assertEquals(View.VISIBLE, start(feature -> feature.days.clear()).noContentView.getVisibility());
    }

    @Test
    public void subtitleShowsTheEventZoneWhenItsOffsetDiffersUntilTheViewGoes() {
        start().openMySchedule();
        assertEquals("Times in Asia/Tokyo +09:00", subtitle());
        shown();
        assertNull(subtitle());
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        start();
        assertNull("same offset", subtitle());
        start(feature -> feature.settings = null);
        assertEquals("no zone", "Times in UTC ", subtitle());
    }

    @Test
    public void firstPageIsTheOneSavedTodayElseTheClosestDayFromTodayElseTheLast() {
        save(2, today);
        assertEquals(2, firstPage(-1, 29, 31));
        save(7, today);
        assertEquals("saved page past the days", 0, firstPage(-1, 0, 1));
        save(2, 0);
        assertEquals(1, firstPage(-1, 29, 31));
        save(0, 0);
        assertEquals("event over", 2, firstPage(-3, -2, -1));
        save(1, today);
        app.recreate();
        assertEquals("selected page after recreation", 2, this.<SchedulePagerFragment>shown().viewPager.getCurrentItem());
    }

    @Test
    public void pageChangeSavesThePageAndTheDayPerFeature() {
        start().viewPager.setCurrentItem(1);
        assertEquals(1, preferences().getInt("LAST_VISITED_DAT_AT_schedule", -1));
        assertEquals(today, preferences().getInt("LAST_DAY_I_LOOKED_AT_schedule", -1));
    }

    @Test
    public void titleIsTheTitleArgument() {
        assertEquals("Schedule", start().getTitle(null));
        assertEquals("Schedule", app.get().getToolbar().getTitle());
        assertNull(new SchedulePagerFragmentBuilder("schedule").build().getTitle(null));
    }

    @Test
    public void preferencesAreInjectedAndViewsBoundUntilTheViewGoes() {
        SchedulePagerFragment fragment = start();
        assertSame(preferences(), fragment.preferences);
        assertTrue(fragment.fab.isShown());
        fragment.openMySchedule();
        shown();
        assertNull(fragment.fab);
    }
}
