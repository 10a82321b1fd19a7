/*
 * Row of equal-width tabs, one per pager page, labelled with each page's date from a
 * DateTitleAdapter and rebuilt whenever the pager's adapter reports a data change.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

public class SchedulePagerTabStripView extends LinearLayout {

    public interface DateTitleAdapter {
        LocalDate getPageDate(int position);
    }

    private DateTitleAdapter dateTitleAdapter;

    public SchedulePagerTabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDateTitleAdapter(DateTitleAdapter dateTitleAdapter) {
        this.dateTitleAdapter = dateTitleAdapter;
    }

    public void setViewPager(ViewPager viewPager) {
        // Tabs appear only on the adapter's next notifyDataSetChanged, not at registration, and
        // each call adds another observer; the pager must already have an adapter, and
        // setDateTitleAdapter must come first.
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                removeAllViews();
                for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                    TextView tab = new TextView(getContext());
                    // LocalDate prints as ISO year-month-day.
                    tab.setText(dateTitleAdapter.getPageDate(i).toString());
                    // Zero width with weight 1 splits the row evenly.
                    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                }
            }
        });
    }
}
