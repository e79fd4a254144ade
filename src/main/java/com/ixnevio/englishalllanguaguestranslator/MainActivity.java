package com.ixnevio.englishalllanguaguestranslator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ixnevio.adapter.DataAdapter;
import com.ixnevio.helper.GoogleAds;
import com.ixnevio.helper.TextToSpeechHelper;
import com.ixnevio.helper.Translator;
import com.ixnevio.model.LanguageModel;
import com.ixnevio.model.Record;
import com.ixnevio.sharedPreference.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Main screen: translates typed or spoken sentences between the chosen languages, speaks the
 * translations and keeps the pairs as history (source at even positions, translation after it).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        NavigationView.OnNavigationItemSelectedListener, DataAdapter.iSelection,
        TextToSpeechHelper.iTextToSpeechHelper {

    @BindView(R.id.toolbar) Toolbar mToolBar;
    @BindView(R.id.adView) AdView mAdView;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawer;
    @BindView(R.id.nav_view) NavigationView mNavigationView;
    @BindView(R.id.rl_trans_from) RelativeLayout mTransFromMic_rl;
    @BindView(R.id.rl_trans_to) RelativeLayout mTransToMic_rl;
    @BindView(R.id.trans_from_txtv) TextView mTransFrom_tv;
    @BindView(R.id.trans_to_txtv) TextView mTransTo_tv;
    @BindView(R.id.press_mic_tv) TextView mPressMic_tv;
    @BindView(R.id.edtxtv_search) EditText mSearch_edtxtv;
    @BindView(R.id.rv_data) RecyclerView mData_rv;
    @BindView(R.id.ll_select_language) LinearLayout mSelectLanguage_ll;

    private SharedPref mSharedPref;
    private DataAdapter mDataAdapter;
    private TextToSpeechHelper mTtsHelper;
    private LanguageModel mFromLanguage, mToLanguage;
    private ArrayList<Record> mRecords = new ArrayList<>();
    /**
     * True while the recognizer listens on the "to" side, whose speech is translated to the "from"
     * language.
     */
    private boolean mIsSpeakingTo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolBar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, mToolBar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);

        mDataAdapter = new DataAdapter(context, this);
        mData_rv.setLayoutManager(new LinearLayoutManager(context));
        mData_rv.setAdapter(mDataAdapter);

        mTransFromMic_rl.setOnClickListener(this);
        mTransToMic_rl.setOnClickListener(this);
        mSelectLanguage_ll.setOnClickListener(this);
        mSearch_edtxtv.setOnEditorActionListener(this);
        googleAds = new GoogleAds(mAdView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mSharedPref = SharedPref.getInstance(context);
        showLanguages();
        String saved = mSharedPref.getStringPref(SharedPref.KEY_TRANSLATION, "");
        if (isKeepHistory() && !saved.isEmpty()) {
            mRecords.addAll(Arrays.asList(Constants.fromJSON(saved, Record[].class)));
        }
        showRecords();

        mTtsHelper = TextToSpeechHelper.getInstance();
        mTtsHelper.initialize(context, null);
        mTtsHelper.setTextToSpeechListener(this, this);
        Constants.setDailyAlarm(context);
    }

    private void showLanguages() {
        HashMap<String, String> from = mSharedPref.getFromLanguage();
        mFromLanguage = toLanguageModel(from.get(SharedPref.FROM_LANG_ID), from.get(SharedPref.FROM_LANG_CODE),
                from.get(SharedPref.FROM_COUNTRY_CODE), from.get(SharedPref.FROM_FLAG), from.get(SharedPref.FROM_LANGUAGE));
        HashMap<String, String> to = mSharedPref.getToLanguage();
        mToLanguage = toLanguageModel(to.get(SharedPref.TO_LANG_ID), to.get(SharedPref.TO_LANG_CODE),
                to.get(SharedPref.TO_COUNTRY_CODE), to.get(SharedPref.TO_FLAG), to.get(SharedPref.TO_LANGUAGE));
        mTransFrom_tv.setText(mFromLanguage.getLanguage());
        mTransTo_tv.setText(mToLanguage.getLanguage());
    }

    private static LanguageModel toLanguageModel(String id, String languageCode, String countryCode, String flag,
                                                 String language) {
        LanguageModel languageModel = new LanguageModel();
        languageModel.setId(Integer.parseInt(id));
        languageModel.setLanguageCode(languageCode);
        languageModel.setCountryCode(countryCode);
        languageModel.setFlag(flag);
        languageModel.setLanguage(language);
        languageModel.initializeLocale();
        return languageModel;
    }

    private boolean isKeepHistory() {
        return mSharedPref.checkSettings().get(SharedPref.IS_KEEP_HISTORY);
    }

    private void showRecords() {
        mDataAdapter.addData(mRecords, -1);
        mPressMic_tv.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the list, or clears what was stored when history is not kept.
     */
    private void saveRecords() {
        mSharedPref.savePref(SharedPref.KEY_TRANSLATION, isKeepHistory() ? Constants.toJSON(mRecords) : "");
    }

    private void translate(String text, LanguageModel fromLanguage, final LanguageModel toLanguage) {
        if (text.trim().isEmpty()) {
            Constants.showToast(context, getString(R.string.msg_empty_text));
            return;
        }
        if (!Constants.isNetworkConnected(context)) {
            Constants.showToast(context, getString(R.string.msg_no_internet));
            return;
        }
        final Record source = new Record(text.trim(), fromLanguage);
        Translator translator = new Translator(context, new Translator.TranslateListener() {
            @Override
            public void onGetTranslation(String string) {
                if (string.isEmpty()) {
                    Constants.showToast(context, getString(R.string.msg_translation_failed));
                    return;
                }
                Record translation = new Record(string, toLanguage);
                mRecords.add(source);
                mRecords.add(translation);
                showRecords();
                saveRecords();
                speak(translation);
            }
        });
        translator.getTranslation(source.getSentence(), fromLanguage.getLanguageCode(), toLanguage.getLanguageCode());
        translator.execute();
    }

    private void speak(Record record) {
        mTtsHelper.setLocale(record.getLanguageModel().getLocale());
        mTtsHelper.speakData(record.getSentence());
    }

    private void startSpeechInput(boolean isSpeakingTo) {
        mIsSpeakingTo = isSpeakingTo;
        LanguageModel language = isSpeakingTo ? mToLanguage : mFromLanguage;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language.getLanguageCode() + "-" + language.getCountryCode());
        try {
            startActivityForResult(intent, Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Constants.showToast(context, getString(R.string.msg_no_speech_input));
        }
    }

    private void share(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_trans_from:
                startSpeechInput(false);
                break;
            case R.id.rl_trans_to:
                startSpeechInput(true);
                break;
            case R.id.ll_select_language:
                openActivityForResult(Constants.REQ_CODE_SELECT_LANGUAGES, LanguageSelectionActivity.class);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        Constants.hideSoftKeyboard(context, mSearch_edtxtv);
        translate(mSearch_edtxtv.getText().toString(), mFromLanguage, mToLanguage);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                if (mIsSpeakingTo) {
                    translate(results.get(0), mToLanguage, mFromLanguage);
                } else {
                    translate(results.get(0), mFromLanguage, mToLanguage);
                }
            }
        } else if (requestCode == Constants.REQ_CODE_SELECT_LANGUAGES && resultCode == RESULT_OK) {
            showLanguages();
        } else if (requestCode == Constants.REQ_CODE_SETTINGS) {
            saveRecords();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_share:
                share(Constants.shareSubject, Constants.shareMessage);
                break;
            case R.id.nav_rate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink1)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink2)));
                }
                break;
            case R.id.nav_more_apps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsLink)));
                break;
            case R.id.nav_settings:
                openActivityForResult(Constants.REQ_CODE_SETTINGS, SettingsActivity.class);
                break;
        }
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mTtsHelper.shutDownTts();
        super.onDestroy();
    }

    @Override
    public void onSelected(int position, Record record) {
    }

    /**
     * Option codes of DataAdapter: 1 speak, 2 delete the pair, 3 copy, 4 share, 5 a tap on a
     * source row, which speaks it.
     */
    @Override
    public void onChildOptionClicked(int childType, int position, Record record) {
        switch (childType) {
            case 1:
            case 5:
                speak(record);
                break;
            case 2:
                int sourcePosition = position - position % 2;
                mRecords.remove(sourcePosition + 1);
                mRecords.remove(sourcePosition);
                showRecords();
                saveRecords();
                break;
            case 3:
                Constants.copyText(context, Constants.shareSubject, record.getSentence());
                break;
            case 4:
                share(Constants.shareSubject, record.getSentence());
                break;
        }
    }

    @Override
    public void onLastItemSelected(int position) {
        mData_rv.scrollToPosition(position);
    }

    @Override
    public void onCollapsed() {
    }

    @Override
    public void onExpand() {
    }

    @Override
    public void onSpeechStart(String id) {
    }

    @Override
    public void onSpeechComplete(String id) {
    }

    @Override
    public void onSpeechError(String id) {
    }
}
