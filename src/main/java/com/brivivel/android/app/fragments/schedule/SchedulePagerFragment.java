/*
 * Shows the days of one schedule feature as pages with a date tab strip, switching between the
 * content and no-content views as the adapter's day list changes. onCreate builds an empty adapter
 * and derives per-feature preference keys; onViewCreated wires the pager, tabs and button, records
 * the chosen page and today's day of year on every page change, and subscribes to the app config.
 * When the config arrives, the days are filled in, a time zone subtitle may be set, and the first
 * page comes from saved state, the last page seen today, or the nearest day not yet past. While
 * resumed, scroll direction from the adapter shows or hides the button.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragmentBuilder;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.ScrollableContainer;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.SchedulePagerTabStripView;
import com.brivivel.conf6p53rn.R;
import com.github.clans.fab.FloatingActionButton;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import rx.subjects.BehaviorSubject;

import timber.log.Timber;

@FragmentWithArgs
public class SchedulePagerFragment extends BaseAppFragment implements
        AppStageInjectable,
        SchedulePagerTabStripView.DateTitleAdapter {

    public static final String SELECTED_PAGE = "selected_page";
    // views are bound by SchedulePagerFragment$$ViewBinder
    View contentView;
    View noContentView;
    ViewPager viewPager;
    SchedulePagerTabStripView tabStrip;
    FloatingActionButton fab;
    @Inject
    SharedPreferences preferences;
    /**
     * Preference keys are suffixed with the feature id, so each schedule feature remembers its own
     * last page and visit day.
     */
    String lastDayOfVisitKey;
    String lastVisitedDayKey;
    /**
     * Day of year (1 to 366) in the device zone, captured once in onCreate and compared with the
     * stored visit day.
     */
    int todayDatOfYear;
    SchedulePagerAdapter mAdapter;
    @Arg
    String featureId;
    @Arg(key = "title", required = false)
    String pageTitle;
    /**
     * Starts as true, so the filter item is shown until setFilterVisible says otherwise; a
     * behavior subject hands its latest value to each new subscriber.
     */
    private final BehaviorSubject<Boolean> mFilterVisibilitySubject = BehaviorSubject.create(true);

    @Override
    protected int getLayoutResId() {
        return R.layout.schedule_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter starts with no days; the real days arrive only once the app config is
        // loaded.
        mAdapter = new SchedulePagerAdapter(getChildFragmentManager(),
                featureId, Collections.<Day>emptyList());

        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // This reads views that are bound later, in onViewCreated, so adapter change
                // notifications must only happen while the view exists.
                if (mAdapter.getCount() > 0) {
                    contentView.setVisibility(View.VISIBLE);
                    noContentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.GONE);
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        });

        lastDayOfVisitKey = "LAST_DAY_I_LOOKED_AT_" + featureId;
        lastVisitedDayKey = "LAST_VISITED_DAT_AT_" + featureId;
        todayDatOfYear = LocalDate.now().getDayOfYear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabStrip.setDateTitleAdapter(this);

        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.normal_margin));
        // Keeps up to three pages on each side of the current one alive, so neighbouring days are
        // not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);

        int appColor = getBaseActivity().getAppColor();
        fab.setColorNormal(appColor);
        fab.setColorPressed(Utils.darkerColor(appColor));

        viewPager.setAdapter(mAdapter);
        tabStrip.setViewPager(viewPager);

        final String featureId = this.featureId;

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Storing today's day of year with the position lets a later visit on the same day
                // reopen this page.
                preferences.edit()
                        .putInt(lastVisitedDayKey, position)
                        .putInt(lastDayOfVisitKey, todayDatOfYear)
                        .apply();
            }
        });

        // The saved state is passed on so that page selection can tell a fresh start from a
        // restore.
        addViewSubscription(getBaseActivity().getHoustonProvider()
                .getApplicationConfig()
                .subscribe(
                        config -> onScheduleConfigLoaded(featureId, savedInstanceState, config)
                ));

    }

    private void onScheduleConfigLoaded(String featureId,
                                        Bundle savedInstanceState,
                                        AppStageConfig config) {
        final ScheduleFeature scheduleFeature = config.data.getFeatureById(featureId);
        final List<Day> days = new ArrayList<>(scheduleFeature.days);

        mAdapter.setDays(days);

        final String timeZone = Utils.nullSafe(() -> getTimeZone(scheduleFeature));

        final ZoneId eventZoneId;
        // A missing time zone falls back to UTC.
        if (timeZone == null) {
            eventZoneId = ZoneId.of("UTC");
        } else {
            eventZoneId = ZoneId.of(timeZone);
        }

        final ZoneId deviceZone = ZoneId.systemDefault();

        LocalDateTime now = LocalDateTime.now();
        // Both offsets are taken for the same local time, so the subtitle appears only when the
        // zones currently differ, e.g. an event zone at +02:00 while the device is at +00:00.
        ZoneOffset eventOffset = now.atZone(eventZoneId).getOffset();
        ZoneOffset deviceOffset = now.atZone(deviceZone).getOffset();
        if (!deviceOffset.equals(eventOffset)) {
            // show time zone offset only in case of different time zones

            final String offsetAtEventZone = eventOffset.getId();
            final String timeZoneHumanReadable = eventZoneId.getId();

            //noinspection WrongConstant
            String message = getString(R.string.timzeone_s, timeZoneHumanReadable,
                    eventOffset.getTotalSeconds() == 0 ? "" : offsetAtEventZone);

            getBaseActivity().getToolbar().setSubtitle(message);
        }

        //show correct day if previous visit was today
        if (savedInstanceState == null) {
            // -1 is the default when nothing is stored, and no real day of year equals it.
            final int lastVisitDay = preferences.getInt(lastDayOfVisitKey, -1);
            if (lastVisitDay == todayDatOfYear) {
                Timber.d("today is the same day, loading last opened schedule day");

                final int lastVisitedDay = preferences.getInt(lastVisitedDayKey, -1);
                Timber.d("last visited day is %d", lastVisitedDay);
                // The stored index is checked against the current day count, since the schedule
                // may now have fewer days.
                if (lastVisitedDay != -1 && lastVisitedDay < mAdapter.getCount()) {
                    viewPager.setCurrentItem(lastVisitedDay, false);
                }
            } else {
                //show closest day to current
                LocalDate today = LocalDate.now(eventZoneId);
                // Example: today Mar 10, days Mar 9, 11, 12; the last day is after today, Mar 9 is
                // skipped as past, Mar 11 gives delta 1, so index 1 is selected. If today equals
                // or follows the last day, the else branch picks the last page, or page 0 when
                // there are no days.
                if (days.size() > 0 && today.isBefore(days.get(days.size() - 1).date)) {
                    int minIndex = 0;
                    int minDelta = Integer.MAX_VALUE;
                    for (int i = 0; i < days.size(); i++) {
                        final LocalDate date = days.get(i).date;
                        int delta = Math.abs((int) (date.toEpochDay() - today.toEpochDay()));
                        if (delta < minDelta && date.compareTo(today) >= 0) {
                            minIndex = i;
                            minDelta = delta;
                        }
                    }

                    viewPager.setCurrentItem(minIndex);
                } else {
                    viewPager.setCurrentItem(days.size() > 0 ? days.size() - 1 : 0);
                }
            }
        } else {
            // Restores the page saved by onSaveInstanceState, keeping it only while it is within
            // the loaded days.
            int page = savedInstanceState.getInt(SELECTED_PAGE);
            if (page < mAdapter.getCount()) {
                viewPager.setCurrentItem(page, false);
            }
        }
    }

    static String getTimeZone(ScheduleFeature feature) {
        return feature.settings.timeZone;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_PAGE, viewPager.getCurrentItem());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null selection entries are dropped; each remaining one drives button visibility by its
        // scroll direction.
        addResumeSubscription(mAdapter.getSelectionChanges()
                .filter(RxUtils.notNull)
                .map(entry -> entry.getScrollDirection())
                .subscribe(this::handleDirection)
        );
    }

    private void handleDirection(ScrollableContainer.Direction scrollDirection) {
        // Only UP hides the button; any other direction, including null, shows it.
        final boolean visible = !ScrollableContainer.Direction.UP.equals(scrollDirection);
        showFAB(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the time zone subtitle so it does not stay on the toolbar for the next screen.
        getBaseActivity().getToolbar().setSubtitle(null);
    }

    protected void openMySchedule() {
        getBaseActivity().switchContent(MyScheduleFragment.newInstance(featureId));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_filter, menu);
        MenuItem filter = menu.findItem(R.id.menu_filter);
        // The item's visibility follows the subject for as long as the subscription lives,
        // starting with its latest value.
        addViewSubscription(mFilterVisibilitySubject.asObservable()
                .subscribe(filter::setVisible)
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter:
                getBaseActivity().switchContent(new ScheduleFilteredListFragmentBuilder(featureId).build());
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    String getTitleArgument() {
        return getArguments().getString("title");
    }

    @Override
    public String getTitle(Context context) {
        // Reads the same "title" argument that fills pageTitle.
        return Utils.nullSafe(this::getTitleArgument);
    }

    @Override
    public LocalDate getPageDate(int position) {
        // Position must be below the adapter's day count, since titles index the same day list the
        // pages use.
        final Day day = mAdapter.days.get(position);
        return day.date;
    }

    final void showFAB(boolean show) {
        if (show) {
            fab.show(true);
        } else {
            fab.hide(true);
        }
    }

    final void setFilterVisible(boolean visible) {
        mFilterVisibilitySubject.onNext(visible);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Fills the injected preferences, which the page listener and the config callback both
        // read.
        component.inject(this);
    }
}
