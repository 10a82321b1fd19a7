/*
 * Schedule list with a search box as its first row; typing narrows the rows through the adapter's
 * filter.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SearchView;

import com.brivivel.android.app.fragments.schedule.MyScheduleFragment;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public class ScheduleFilteredListFragment extends MyScheduleFragment implements SearchView.OnQueryTextListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SearchView searchView = new SearchView(getActivity());
        searchView.setOnQueryTextListener(this);
        // The header takes position 0 of the list view's wrapped adapter, while getListAdapter
        // still returns the plain ArrayAdapter set by the superclass.
        getListView().addHeaderView(searchView);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        ((ArrayAdapter<?>) getListAdapter()).getFilter().filter(query);
        return true;
    }
}
