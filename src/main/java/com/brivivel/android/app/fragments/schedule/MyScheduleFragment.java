/*
 * Flat list of every entry in one schedule feature, each row prefixed with its day's date. The
 * feature id arrives as a fragment argument, and the data comes from the activity's cached config.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.brivivel.android.app.activities.BaseAppActivity;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import rx.Observable;

@FragmentWithArgs
public class MyScheduleFragment extends ListFragment {

    @Arg
    public String featureId;

    public static MyScheduleFragment newInstance(String featureId) {
        return new MyScheduleFragmentBuilder(featureId).build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads featureId from the arguments here, since this fragment does not extend
        // BaseAppFragment.
        FragmentArgs.inject(this);
        // Flattens days, then entries, in order, so a day dated D with entries Keynote and Lunch
        // yields rows "D Keynote" and "D Lunch"; toBlocking waits for the config, which after its
        // first load comes straight from the cache.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                ((BaseAppActivity) getActivity()).getHoustonProvider().getApplicationConfig()
                        .flatMapIterable(config -> config.data.getFeatureById(featureId).days)
                        .flatMap(day -> Observable.from(day.entries).map(entry -> day.date + " " + entry))
                        .toList().toBlocking().first()));
    }
}
