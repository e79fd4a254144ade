package com.ixnevio.englishalllanguaguestranslator;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ixnevio.adapter.LanguageAdapter;
import com.ixnevio.adapter.SearchListAdapter;
import com.ixnevio.helper.FileIOUtils;
import com.ixnevio.helper.GoogleAds;
import com.ixnevio.model.LanguageModel;
import com.ixnevio.model.LanguageParseModel;
import com.ixnevio.sharedPreference.SharedPref;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Picks the from or to language: the side's recent languages above, every language below,
 * searchable from the toolbar. A pick is saved for the checked side and ends the screen with
 * RESULT_OK.
 */
public class LanguageSelectionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        LanguageAdapter.iSelection, SearchListAdapter.SelectedItemListener {

    private static final String LANGUAGES_FILE = "languages.json";
    private static final int MAX_RECENT = 5;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.adView) AdView mAdView;
    @BindView(R.id.rv_data) RecyclerView mData_rv;
    @BindView(R.id.rgrp_lang_selection) RadioGroup rgrpLangSelection;
    @BindView(R.id.lv_records) ListView lvRecords;
    @BindView(R.id.layout_progress) RelativeLayout mProgress_rl;

    private SharedPref mSharedPref;
    private LanguageAdapter mRecentAdapter;
    private SearchListAdapter mSearchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_selection;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRecentAdapter = new LanguageAdapter(context, this);
        mData_rv.setLayoutManager(new LinearLayoutManager(context));
        mData_rv.setAdapter(mRecentAdapter);
        rgrpLangSelection.setOnCheckedChangeListener(this);
        googleAds = new GoogleAds(mAdView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mSharedPref = SharedPref.getInstance(context);
        mProgress_rl.setVisibility(View.VISIBLE);
        ArrayList<LanguageModel> languages = new ArrayList<>();
        try {
            languages = Constants.fromJSON(FileIOUtils.readAsset(context, LANGUAGES_FILE), LanguageParseModel.class).getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (LanguageModel languageModel : languages) {
            languageModel.initializeLocale();
        }
        mSearchAdapter = new SearchListAdapter(context, languages, this);
        lvRecords.setAdapter(mSearchAdapter);
        showSide();
        mProgress_rl.setVisibility(View.GONE);
    }

    private boolean isFromSide() {
        return rgrpLangSelection.getCheckedRadioButtonId() == R.id.rb_from;
    }

    private String getRecentKey() {
        return isFromSide() ? SharedPref.FROM_RECENT_SAVED : SharedPref.TO_RECENT_SAVED;
    }

    /**
     * The checked side's recent languages, newest first.
     */
    private ArrayList<LanguageModel> getRecentLanguages() {
        String saved = mSharedPref.getStringPref(getRecentKey(), "");
        ArrayList<LanguageModel> recent = null;
        if (!saved.isEmpty()) {
            recent = Constants.fromJSON(saved, LanguageParseModel.class).getData();
        }
        return recent == null ? new ArrayList<LanguageModel>() : recent;
    }

    /**
     * Shows the checked side's recent languages and checks its current language in both lists.
     */
    private void showSide() {
        String selectedId = isFromSide() ? mSharedPref.getFromLanguage().get(SharedPref.FROM_LANG_ID)
                : mSharedPref.getToLanguage().get(SharedPref.TO_LANG_ID);
        mSearchAdapter.setSelectedLanguageId(Integer.parseInt(selectedId));
        mRecentAdapter.addData(getRecentLanguages(), Integer.parseInt(selectedId));
    }

    private void selectLanguage(LanguageModel languageModel) {
        String id = String.valueOf(languageModel.getId());
        if (isFromSide()) {
            mSharedPref.setFromLanguage(id, languageModel.getLanguageCode(), languageModel.getCountryCode(),
                    languageModel.getFlag(), languageModel.getLanguage());
        } else {
            mSharedPref.setToLanguage(id, languageModel.getLanguageCode(), languageModel.getCountryCode(),
                    languageModel.getFlag(), languageModel.getLanguage());
        }
        ArrayList<LanguageModel> recent = getRecentLanguages();
        for (int i = recent.size() - 1; i >= 0; i--) {
            if (recent.get(i).getId() == languageModel.getId()) {
                recent.remove(i);
            }
        }
        LanguageModel recentModel = new LanguageModel();
        recentModel.copy(languageModel, true);
        recent.add(0, recentModel);
        while (recent.size() > MAX_RECENT) {
            recent.remove(recent.size() - 1);
        }
        LanguageParseModel parseModel = new LanguageParseModel();
        parseModel.setData(recent);
        mSharedPref.savePref(getRecentKey(), Constants.toJSON(parseModel));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showSide();
    }

    @Override
    public void onSelected(int position, LanguageModel languageModel) {
        selectLanguage(languageModel);
    }

    @Override
    public void selectedItem(int position, LanguageModel model) {
        selectLanguage(model);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mSearchAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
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
