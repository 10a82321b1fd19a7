/*
 * Feeds the schedule ViewPager one day fragment per Day and publishes the current page as a
 * ScrollableContainer. Listeners see page switches and, through ScheduleDayFragment, scroll
 * direction changes on the same stream.
 */
package com.brivivel.android.app.fragments.schedule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.utils.ScrollableContainer;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SchedulePagerAdapter extends FragmentPagerAdapter {

    List<Day> days;
    final BehaviorSubject<ScrollableContainer> selectionChanges = BehaviorSubject.create();

    public SchedulePagerAdapter(FragmentManager fragmentManager, String featureId, List<Day> days) {
        super(fragmentManager);
        this.days = days;
    }

    public void setDays(List<Day> days) {
        this.days = days;
        // Notifies registered observers, such as the tab strip, so they rebuild for the new day
        // count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment for that position yet; the day's entries
        // become the fragment's argument.
        return new ScheduleDayFragmentBuilder(days.get(position).entries).build();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this repeatedly, so the same page can be emitted many times; the
        // BehaviorSubject replays the latest page to late subscribers.
        selectionChanges.onNext((ScrollableContainer) object);
    }

    public Observable<ScrollableContainer> getSelectionChanges() {
        return selectionChanges;
    }
}
