/*
 * Gives each screen a shared skeleton. onCreate inflates the subclass's layout, binds its
 * annotated views with ButterKnife, stores the activity as the context, and then calls initViews
 * and initData in that order. The navigation helpers build explicit intents and print any launch
 * exception instead of passing it on. An ads helper, if a subclass assigns one, starts on resume
 * and stops on pause.
 */
package com.ixnevio.englishalllanguaguestranslator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ixnevio.helper.AppExceptionHandling;
import com.ixnevio.helper.GoogleAds;

public abstract class BaseActivity extends AppCompatActivity{

    protected Context context;
    protected AppExceptionHandling exceptionHandling;
    protected GoogleAds googleAds;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected void openActivity(Class className) {
        openActivity(className, null);
    }

    protected void openActivity(Class className, Bundle b) {
        // A launch failure, such as a target activity missing from the manifest, is only printed,
        // so the caller gets no signal that nothing opened.
        try {
            Intent intent = new Intent(this, className);
            if (b != null) {
                intent.putExtras(b);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openActivityForResult(int reqCode, Class className) {
        openActivityForResult(reqCode, className, null);
    }

    protected void openActivityForResult(int reqCode, Class className, Bundle b) {
        try {
            Intent intent = new Intent(this, className);
            if (b != null) {
                intent.putExtras(b);
            }
            startActivityForResult(intent, reqCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views by id in
        // the inflated hierarchy.
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        this.context = BaseActivity.this;
        // initViews runs before initData, so data setup can rely on views that are already
        // configured.
        initViews(savedInstanceState);
        initData(savedInstanceState);

    }

    @Override protected void onResume() {
        super.onResume();
        // googleAds is never assigned here, so the null check lets subclasses without ads skip the
        // start and stop calls.
        if (googleAds != null) {
            googleAds.startAdsCall();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (googleAds != null) {
            googleAds.stopAdsCall();
        }
    }
}
