/*
 * Hosts the app's single fragment container and toolbar. On first launch it loads the config and
 * shows a schedule pager for the first configured feature, and later screens swap in through
 * switchContent. Fragments reach the shared HoustonProvider and the toolbar through the getters.
 */
package com.brivivel.android.app.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

import com.brivivel.android.app.fragments.schedule.SchedulePagerFragmentBuilder;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.conf6p53rn.R;

public class BaseAppActivity extends FragmentActivity {

    /**
     * One provider per activity instance, so the parsed config is cached for this activity's
     * lifetime and shared by its fragments.
     */
    private final HoustonProvider houstonProvider = new HoustonProvider(this);
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        setActionBar(toolbar);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            // Expects at least one feature; the first one supplies both the pager's feature id and
            // its page title.
            houstonProvider.getApplicationConfig().subscribe(config -> getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new SchedulePagerFragmentBuilder(config.data.features.get(0).id)
                            .pageTitle(config.data.features.get(0).title).build()).commit());
        }
    }

    public int getAppColor() {
        return getResources().getColor(R.color.app_color);
    }

    public HoustonProvider getHoustonProvider() {
        return houstonProvider;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void switchContent(Fragment fragment) {
        // Added to the back stack so Back returns to the replaced fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
