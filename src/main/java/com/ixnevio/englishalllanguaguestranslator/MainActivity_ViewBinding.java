/*
 * Implements ButterKnife's Unbinder for MainActivity. The constructor assigns twelve views to the
 * activity's fields: toolbar, ad, drawer and navigation containers, the two microphone areas with
 * their language labels, a prompt label, a search box, a list and a language picker row. unbind
 * later sets each of those fields to null. Binding must happen after the activity's layout is set,
 * because every lookup goes through the given source view.
 */
package com.ixnevio.englishalllanguaguestranslator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching from the decor view lets the drawer and navigation views be found wherever they
    // sit in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The toolbar, adView and rv_data ids are also used by the language selection screen. Lookups
    // are scoped to this source view, so they resolve within this activity only.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    // The "from" and "to" areas are separate views, so each direction has its own microphone
    // container and language label.
    target.mTransFromMic_rl = Utils.findRequiredViewAsType(source, R.id.rl_trans_from, "field 'mTransFromMic_rl'", RelativeLayout.class);
    target.mTransToMic_rl = Utils.findRequiredViewAsType(source, R.id.rl_trans_to, "field 'mTransToMic_rl'", RelativeLayout.class);
    target.mTransFrom_tv = Utils.findRequiredViewAsType(source, R.id.trans_from_txtv, "field 'mTransFrom_tv'", TextView.class);
    target.mTransTo_tv = Utils.findRequiredViewAsType(source, R.id.trans_to_txtv, "field 'mTransTo_tv'", TextView.class);
    target.mPressMic_tv = Utils.findRequiredViewAsType(source, R.id.press_mic_tv, "field 'mPressMic_tv'", TextView.class);
    target.mSearch_edtxtv = Utils.findRequiredViewAsType(source, R.id.edtxtv_search, "field 'mSearch_edtxtv'", EditText.class);
    target.mData_rv = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mData_rv'", RecyclerView.class);
    target.mSelectLanguage_ll = Utils.findRequiredViewAsType(source, R.id.ll_select_language, "field 'mSelectLanguage_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released, and any later use of them in the activity
    // fails with a NullPointerException.
    target.mToolBar = null;
    target.mAdView = null;
    target.mDrawer = null;
    target.mNavigationView = null;
    target.mTransFromMic_rl = null;
    target.mTransToMic_rl = null;
    target.mTransFrom_tv = null;
    target.mTransTo_tv = null;
    target.mPressMic_tv = null;
    target.mSearch_edtxtv = null;
    target.mData_rv = null;
    target.mSelectLanguage_ll = null;
  }
}
