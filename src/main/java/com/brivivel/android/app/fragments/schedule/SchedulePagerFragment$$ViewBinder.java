/*
 * Copies the views of the schedule pager layout into the fragment's fields, casting the pager, tab
 * strip and button to their field types, and makes a click on the floating button open the
 * personal schedule; unbind clears those same five fields.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivel.conf6p53rn.R;

public class SchedulePagerFragment$$ViewBinder<T extends com.brivivel.android.app.fragments.schedule.SchedulePagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout, so the layout must keep all five ids.
    view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.no_content, "field 'mNoContentView'");
    target.noContentView = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.tabStrip = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onMyScheduleFabClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'mFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMySchedule();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
    target.noContentView = null;
    target.viewPager = null;
    target.tabStrip = null;
    target.fab = null;
  }
}
