/*
 * Implements ButterKnife's Unbinder for LanguageSelectionActivity. The constructor looks up six
 * views by resource id and assigns them to the activity's fields, and unbind sets those fields
 * back to null.
 */
package com.ixnevio.englishalllanguaguestranslator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class LanguageSelectionActivity_ViewBinding implements Unbinder {
  private LanguageSelectionActivity target;

  @UiThread
  public LanguageSelectionActivity_ViewBinding(LanguageSelectionActivity target) {
    // The decor view is used as the search root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageSelectionActivity_ViewBinding(LanguageSelectionActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup fail with an exception whose
    // message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mData_rv = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mData_rv'", RecyclerView.class);
    target.rgrpLangSelection = Utils.findRequiredViewAsType(source, R.id.rgrp_lang_selection, "field 'rgrpLangSelection'", RadioGroup.class);
    target.lvRecords = Utils.findRequiredViewAsType(source, R.id.lv_records, "field 'lvRecords'", ListView.class);
    target.mProgress_rl = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mProgress_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSelectionActivity target = this.target;
    // A second unbind call throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding object no longer holds the
    // activity.
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
    target.mData_rv = null;
    target.rgrpLangSelection = null;
    target.lvRecords = null;
    target.mProgress_rl = null;
  }
}
