package com.brivivel.android.app.fragments.schedule;

import android.support.v4.app.Fragment;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public class MyScheduleFragment extends Fragment {

    @Arg
    String featureId;

    public static MyScheduleFragment newInstance(String featureId) {
        return new MyScheduleFragmentBuilder(featureId).build();
    }
}
