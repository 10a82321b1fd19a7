package com.brivivel.android.app.fragments.guide.filter;

import android.support.v4.app.Fragment;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public class ScheduleFilteredListFragment extends Fragment {

    @Arg
    String featureId;
}
