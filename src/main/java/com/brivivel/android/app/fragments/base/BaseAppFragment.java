/*
 * Common base for the app's fragments: it reads @Arg arguments and runs Dagger injection in
 * onCreate, inflates the subclass layout, then binds views and sets the activity title once the
 * view exists. Subscriptions registered through the two add methods are released at the matching
 * lifecycle point: resume ones in onPause, view ones in onDestroyView.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.AppStageApplication;
import com.brivivel.android.app.activities.BaseAppActivity;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.hannesdorfmann.fragmentargs.FragmentArgs;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseAppFragment extends Fragment {

    private final CompositeSubscription viewSubscriptions = new CompositeSubscription();
    private final CompositeSubscription resumeSubscriptions = new CompositeSubscription();

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before subclasses read their @Arg fields in later callbacks.
        FragmentArgs.inject(this);
        // The activity is attached by onCreate, and its application must be AppStageApplication
        // for the cast to hold.
        if (this instanceof AppStageInjectable) {
            ((AppStageInjectable) this).injectMembers(
                    ((AppStageApplication) getActivity().getApplication()).getComponent());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        getActivity().setTitle(getTitle(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes and empties the group but keeps it usable, so subscriptions added
        // after the next resume still work; unsubscribe would reject them.
        resumeSubscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewSubscriptions.clear();
        // Unbinding nulls the bound view fields, so they must not be touched after this point.
        ButterKnife.unbind(this);
    }

    protected void addViewSubscription(Subscription subscription) {
        viewSubscriptions.add(subscription);
    }

    protected void addResumeSubscription(Subscription subscription) {
        resumeSubscriptions.add(subscription);
    }

    public BaseAppActivity getBaseActivity() {
        return (BaseAppActivity) getActivity();
    }

    public abstract String getTitle(Context context);
}
