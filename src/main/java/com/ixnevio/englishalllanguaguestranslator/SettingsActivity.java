package com.ixnevio.englishalllanguaguestranslator;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ixnevio.helper.GoogleAds;
import com.ixnevio.sharedPreference.SharedPref;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

/**
 * The keep-history and daily-reminder switches; each change is saved at once.
 */
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.adView) AdView adview;
    @BindView(R.id.switch_k_history) SwitchButton switchHistory;
    @BindView(R.id.switch_w_day) SwitchButton switchWordNotif;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        googleAds = new GoogleAds(adview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        HashMap<String, Boolean> settings = SharedPref.getInstance(context).checkSettings();
        switchHistory.setChecked(settings.get(SharedPref.IS_KEEP_HISTORY));
        switchWordNotif.setChecked(settings.get(SharedPref.IS_DAILY));
        // Listeners are set after the switches show the saved values, so showing them saves nothing.
        switchHistory.setOnCheckedChangeListener(this);
        switchWordNotif.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button == switchHistory) {
            SharedPref.getInstance(context).savePref(SharedPref.IS_KEEP_HISTORY, isChecked);
        } else {
            SharedPref.getInstance(context).savePref(SharedPref.IS_DAILY, isChecked);
            if (isChecked) {
                Constants.setDailyAlarm(context);
            } else {
                Constants.cancelAlarm(context);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
