/*
 * Robolectric tests that launch BaseAppActivity and let each test edit the first feature of the
 * already-loaded config before the fragment reads it. They then check the SchedulePagerFragment in
 * the container: its tabs, toolbar subtitle, starting page, floating button and filter menu. The
 * edits work because the provider caches one parsed config object per activity.
 */
package com.brivivel.android.app.fragments.schedule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.SearchView;
import android.widget.TextView;

import com.brivivel.android.app.activities.BaseAppActivity;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.conf6p53rn.R;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class SchedulePagerFragmentTest {

    private ActivityController<BaseAppActivity> app;

    private SchedulePagerFragment start(Action1<ScheduleFeature> change) {
        // Fixes the default zone so today's date and the zone-offset comparisons don't depend on
        // the machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        app = Robolectric.buildActivity(BaseAppActivity.class).create();
        // create runs onCreate, which only queues the fragment transaction, so this edit lands
        // before the fragment reads the config.
        change.call(app.get().getHoustonProvider().getApplicationConfig().toBlocking().first().data.features.get(0));
        app.start().postCreate(null).resume().visible();
        return shown();
    }

    private <T> T shown() {
        // Runs pending main-looper work, including queued fragment commits, before looking up the
        // fragment; the cast is unchecked, so a wrong type parameter fails only where the result
        // is used.
        shadowOf(getMainLooper()).idle();
        return (T) app.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private int firstPage(int... dayOffsets) {
        return start(feature -> {
            // Only the first three days are redated, relative to today; e.g. offsets -1, 29, 31
            // put them at yesterday and about a month ahead.
            for (int i = 0; i < 3; i++) {
                feature.days.get(i).date = LocalDate.now().plusDays(dayOffsets[i]);
            }
        }).viewPager.getCurrentItem();
    }

    private void forgetToday() {
        // Overwrites the preference stored under that key, so later starts behave as if no page
        // was saved today.
        PreferenceManager.getDefaultSharedPreferences(app.get()).edit().putInt("LAST_DAY_I_LOOKED_AT_schedule", 0).apply();
    }

    @Test
    public void launcherOpensTheSchedule() {
        assertEquals("schedule", start(feature -> { }).featureId);
        assertEquals("Schedule", app.get().getToolbar().getTitle());
        assertNull(new SchedulePagerFragmentBuilder("schedule").build().getTitle(null));
    }

    @Test
    public void pagerHasADatedTabPerDayOrTheNoContentView() {
        SchedulePagerFragment fragment = start(feature -> { });
        assertEquals(3, fragment.tabStrip.getChildCount());
        assertEquals("2027-05-12", ((TextView) fragment.tabStrip.getChildAt(0)).getText());
        // Clearing the days must show the no-content view instead of tabs.
        assertTrue(start(feature -> feature.days.clear()).noContentView.isShown());
    }

    @Test
    public void subtitleShowsADifferentZoneUntilTheBoundViewsGo() {
        SchedulePagerFragment fragment = start(feature -> feature.settings.timeZone = "Asia/Kolkata");
        assertEquals("Times in Asia/Kolkata +05:30", app.get().getToolbar().getSubtitle());
        fragment.openMySchedule();
        shown();
        assertNull(app.get().getToolbar().getSubtitle());
        // Opening My Schedule destroys the pager's view, so the bound button field has been
        // cleared.
        assertNull(fragment.fab);
        start(feature -> { });
        // The test zone and the configured zone share one offset here, so no subtitle is expected.
        assertNull("same offset", app.get().getToolbar().getSubtitle());
        start(feature -> feature.settings = null);
        assertEquals("no zone", "Times in UTC ", app.get().getToolbar().getSubtitle());
    }

    @Test
    public void firstPageIsTheOneSavedTodayElseTheClosestElseTheLast() {
        assertEquals(1, firstPage(-1, 29, 31));
        // Each call starts a new activity over the same preferences, so the page picked by the
        // previous call is expected to win over the dates.
        assertEquals("saved today", 1, firstPage(-3, -2, -1));
        forgetToday();
        assertEquals("event over", 2, firstPage(-3, -2, -1));
        forgetToday();
        // Recreation goes through the saved-state path, where onCreate adds no new fragment; the
        // restored pager must still open on the last day.
        app.recreate();
        assertEquals("after recreation", 2, this.<SchedulePagerFragment>shown().viewPager.getCurrentItem());
    }

    @Test
    public void fabHidesWhileTheDayScrollsUpAndOpensMySchedule() {
        SchedulePagerFragment fragment = start(feature -> { });
        assertEquals(0xFF0A3260, fragment.fab.getColorPressed());
        ScheduleDayFragment day = (ScheduleDayFragment) fragment.mAdapter.selectionChanges.getValue();
        // Moving the top row from 0 to 1 reports UP, which must hide the button; moving back
        // reports DOWN and shows it.
        day.onScroll(null, 1, 2, 3);
        assertTrue(fragment.fab.isHidden());
        day.onScroll(null, 0, 2, 3);
        assertFalse(fragment.fab.isHidden());
        fragment.fab.performClick();
        assertEquals("2027-05-14 Closing party", this.<MyScheduleFragment>shown().getListAdapter().getItem(6));
    }

    @Test
    public void filterItemOpensTheListNarrowedByTheQueryUnlessHidden() {
        // Hiding the filter item only hides the menu entry; the click below still opens the list.
        start(feature -> { }).setFilterVisible(false);
        assertFalse(app.get().getToolbar().getMenu().findItem(R.id.menu_filter).isVisible());
        shadowOf(app.get()).clickMenuItem(R.id.menu_filter);
        MyScheduleFragment list = shown();
        ((SearchView) list.getListView().getAdapter().getView(0, null, null)).setQuery("keynote", false);
        // The adapter filter works on a background looper and posts its result to the main one, so
        // every looper is idled.
        ShadowLooper.getAllLoopers().forEach(looper -> shadowOf(looper).idle());
        shown();
        assertEquals(1, list.getListAdapter().getCount());
    }
}
