package com.brivivel.android.app.fragments.schedule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.utils.ScrollableContainer;

import java.util.List;

import rx.Observable;

public class SchedulePagerAdapter extends FragmentPagerAdapter {

    List<Day> days;

    public SchedulePagerAdapter(FragmentManager fragmentManager, String featureId, List<Day> days) {
        super(fragmentManager);
        this.days = days;
    }

    public void setDays(List<Day> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return new ScheduleDayFragmentBuilder(days.get(position).entries).build();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    /** The selected day page as it scrolls: the day pages don't report scrolling yet, so nothing comes. */
    public Observable<ScrollableContainer> getSelectionChanges() {
        return Observable.empty();
    }
}
