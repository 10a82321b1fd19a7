/*
 * Shows one day's entries as a list and reports which way the user scrolls it, pushing itself into
 * the parent pager's selection stream each time the top visible row changes.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.brivivel.android.app.utils.ScrollableContainer;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;

@FragmentWithArgs
public class ScheduleDayFragment extends ListFragment implements ScrollableContainer, AbsListView.OnScrollListener {

    @Arg
    ArrayList<String> entries;
    /**
     * Starts at 0, so the initial callback at the top reports nothing and the direction stays null
     * until the first real move.
     */
    private int firstVisibleItem;
    private Direction scrollDirection;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentArgs.inject(this);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, entries));
        getListView().setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem != this.firstVisibleItem) {
            // A higher top row means the content moved up: going from row 0 to 1 gives UP, and
            // from 1 back to 0 gives DOWN.
            scrollDirection = firstVisibleItem > this.firstVisibleItem ? Direction.UP : Direction.DOWN;
            this.firstVisibleItem = firstVisibleItem;
            ((SchedulePagerFragment) getParentFragment()).mAdapter.selectionChanges.onNext(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public Direction getScrollDirection() {
        return scrollDirection;
    }
}
