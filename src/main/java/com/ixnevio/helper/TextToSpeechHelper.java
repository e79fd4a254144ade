/*
 * Speaks text through the platform TextToSpeech engine when the chosen locale is available, and
 * otherwise streams audio from a URL built from a template read at initialization and played
 * through a MediaPlayer. Callers use one shared instance: initialize sets the context, voices, URL
 * template and engine; setLocale then decides which path speakData takes; setTextToSpeechListener
 * supplies the activity and callback that receive start, completion and error events from either
 * path. The mIsProcessing flag makes speakData ignore new requests until the current one starts,
 * finishes, fails or times out, and a Handler runnable ends a streamed request that is not
 * prepared within five seconds.
 */
package com.ixnevio.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.util.Log;

import com.ixnevio.englishalllanguaguestranslator.Constants;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Handles TextToSpeech native implementation, falling back to streamed audio when the locale is not supported.
 */
@SuppressWarnings("unused")
public class TextToSpeechHelper {

    /**
     * Speed codes accepted by setSpeechSpeed; any other value leaves the current rate unchanged.
     */
    public static final int SPEED_SLOW = 0;
    public static final int SPEED_NORMAL = 1;
    public static final int SPEED_FAST = 2;

    /**
     * Lazily created by getInstance and then shared by every caller.
     */
    private static TextToSpeechHelper sTtsHelper;

    /**
     * US English voices built by createVoices on API 21 and later; they stay null on older
     * releases, where the voice setters do nothing.
     */
    private Voice mFemaleVoice1, mFemaleVoice2, mMaleVoice1, mMaleVoice2;

    /**
     * Created with the looper of the thread that builds the helper; it schedules audioTimeout and
     * cancels it again in dismissDialog.
     */
    private final Handler mHandler = new Handler();

    private TextToSpeech mTts;

    /**
     * URL template in which getUrl puts the language code at "**" and the encoded text at "##".
     */
    private String mAudioUrl;

    /**
     * Last locale applied by setLocale; null until then, and reset to null whenever a new engine
     * is created.
     */
    private Locale mLocale;

    private Context mContext;

    private Activity mActivity;

    private ProgressDialog mProgressDialog;

    private MediaPlayer mMediaPlayer;

    private iTextToSpeechHelper iTtsHelperListener;

    private boolean mIsInitialized = false;
    /**
     * Chooses the path in speakData: true sends text to the engine, false streams audio; it stays
     * false until setLocale gets a supported result.
     */
    private boolean mIsLocaleSupported = false;
    /**
     * Set by speakData and cleared by dismissDialog and the utterance callbacks; while true,
     * speakData and stopSpeech return at once.
     */
    private boolean mIsProcessing = false;

    private static final long AUDIO_TIMEOUT_MS = 5000;

    /**
     * Private so that instances come only from getInstance.
     */
    private TextToSpeechHelper() {
        /**
         * Do Nothing
         */
    }

    private static final String ERROR_TTS = "Error occurred in Text To Speech!";
    private static final String ERROR_INTERNET_REQUIRED = "Internet Connection Required";
    private static final String ERROR_LANGUAGE_SUPPORT = "Audio Coming Soon!";
    private static final String ERROR_SLOW_INTERNET = "Slow Internet Connection!";

    /**
     * Names for the four US English Voice objects; setDefaultMaleVoice uses MALE_1 and
     * setDefaultFemaleVoice uses FEMALE_2.
     */
    private static final String MALE_1 = "en-us-x-sfg#male_1-local";
    private static final String MALE_2 = "en-us-x-sfg#male_2-local";
    private static final String FEMALE_1 = "en-us-x-sfg#female_1-local";
    private static final String FEMALE_2 = "en-us-x-sfg#female_2-local";

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createVoices() {
        // Voice and its constructor exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Set<String> maleFeatures = new HashSet<>();
            maleFeatures.add("male");
            mMaleVoice1 = new Voice(MALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, maleFeatures);
            mMaleVoice2 = new Voice(MALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, maleFeatures);

            Set<String> femaleFeatures = new HashSet<>();
            femaleFeatures.add("female");
            mFemaleVoice1 = new Voice(FEMALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, femaleFeatures);
            mFemaleVoice2 = new Voice(FEMALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, femaleFeatures);
        }
    }

    /**
     * Cancels a pending timeout, clears the processing flag and hides the dialog; the catch also
     * absorbs the NullPointerException raised when no dialog exists yet, as on the offline path of
     * speakData.
     */
    private void dismissDialog() {
        mHandler.removeCallbacks(audioTimeout);
        mIsProcessing = false;
        try {
            mProgressDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable dialog, replaces any earlier player and prepares the stream
     * asynchronously; the request then ends in exactly one of onPrepared, onError or the timeout,
     * each of which calls dismissDialog.
     */
    private void getAudio(String string, String locale) {
        try {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage("Checking Audio. Please Wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // The previous player is released before it is replaced, so its native resources are
            // freed.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(getUrl(string, locale));

            // Preparation runs in the background; the delayed runnable gives it AUDIO_TIMEOUT_MS
            // (5000 ms) before the slow-connection path takes over.
            mMediaPlayer.prepareAsync();
            // Removing first leaves at most one timeout pending even when requests follow each
            // other.
            mHandler.removeCallbacks(audioTimeout);
            mHandler.postDelayed(audioTimeout, AUDIO_TIMEOUT_MS);

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Dismissing before start cancels the timeout, so a prepared stream is not
                    // later reported as slow; the empty id marks streamed audio, which has no
                    // utterance id.
                    dismissDialog();
                    try {
                        if (iTtsHelperListener != null) {
                            iTtsHelperListener.onSpeechStart("");
                        }
                        mMediaPlayer.start();
                    } catch (IllegalStateException ex) {
                        dismissDialog();
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        dismissDialog();
                        ex.printStackTrace();
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    dismissDialog();
                    Constants.showToast(mContext, ERROR_LANGUAGE_SUPPORT);
                    if (iTtsHelperListener != null) {
                        iTtsHelperListener.onSpeechError("");
                    }
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (iTtsHelperListener != null) {
                        iTtsHelperListener.onSpeechComplete("");
                    }
                    dismissDialog();
                }
            });

        } catch (IOException ex) {
            // Thrown by setDataSource or by getUrl's encoding; it is reported the same way as a
            // playback error.
            ex.printStackTrace();
            dismissDialog();
            Constants.showToast(mContext, ERROR_LANGUAGE_SUPPORT);
            if (iTtsHelperListener != null) {
                iTtsHelperListener.onSpeechError("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissDialog();
            Constants.showToast(mContext, ERROR_LANGUAGE_SUPPORT);
            if (iTtsHelperListener != null) {
                iTtsHelperListener.onSpeechError("");
            }
        }
    }

    /**
     * Not synchronized, so the first call should come from one thread.
     */
    public static TextToSpeechHelper getInstance() {
        if (sTtsHelper == null) {
            sTtsHelper = new TextToSpeechHelper();
        }
        return sTtsHelper;
    }

    /**
     * Fills both placeholders; replace swaps every occurrence. Example: text "how are you" and
     * locale "es" give "how+are+you" at "##" and "es" at "**".
     */
    private String getUrl(String string, String locale) throws UnsupportedEncodingException {

        String url = mAudioUrl;
        String msg = URLEncoder.encode(string, "UTF-8");

        url = url.replace("**", locale);
        url = url.replace("##", msg);

        return url;
    }

    /**
     * Asks for the engine by package name; onInit is called later, so isTtsInitialized stays false
     * until it reports success.
     */
    private void initializeTts(final iTtsListener listener) {
        // A new engine has no language yet, so the next setLocale sets it even for the same locale.
        mLocale = null;
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    mIsInitialized = true;
                    // The progress listener is attached only after a successful init, because the
                    // engine cannot take it earlier.
                    setTtsListener();
                    if (listener != null) {
                        listener.onInitialized();
                    }
                } else {
                    mIsInitialized = false;
                    if (listener != null) {
                        // The toast and callback appear only when a listener was given.
                        Constants.showToast(mContext, ERROR_TTS);
                        listener.onInitializationError();
                    }
                }
            }
        }, "com.google.android.tts");
    }

    private void setTtsListener() {
        // Engine callbacks may arrive on a background thread, so every listener call is posted to
        // the activity's UI thread and is skipped when no activity is set.
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onDone(final String utteranceId) {
                mIsProcessing = false;
                if (iTtsHelperListener != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iTtsHelperListener.onSpeechComplete(utteranceId);
                        }
                    });
                }
            }

            @Override
            public void onError(final String utteranceId) {
                mIsProcessing = false;
                Constants.showToast(mContext, ERROR_TTS);
                if (iTtsHelperListener != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iTtsHelperListener.onSpeechError(utteranceId);
                        }
                    });
                }
            }

            @Override
            public void onStart(final String utteranceId) {
                // Clearing the flag on start lets speakData accept a new request during speech;
                // QUEUE_FLUSH then replaces the current utterance.
                mIsProcessing = false;
                if (iTtsHelperListener != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iTtsHelperListener.onSpeechStart(utteranceId);
                        }
                    });
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        if (mTts != null) {
            // The id is the helper's hash code, so every utterance from this shared instance
            // carries the same id.
            String utteranceId = this.hashCode() + "";
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    private void ttsUnder20(String text) {
        if (mTts != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Before API 21 the engine reports progress only for utterances that carry an id in
            // this map.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * The application context is kept so the helper does not hold an activity; any failure, such
     * as reading the URL template, is reported as an initialization error.
     */
    public void initialize(Context mContext, final iTtsListener listener) {
        try {
            this.mContext = mContext.getApplicationContext();
            createVoices();
            mAudioUrl = FileIOUtils.getOData(this.mContext);
            initializeTts(listener);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                if (this.mContext != null) {
                    Constants.showToast(this.mContext, ERROR_TTS);
                }
                listener.onInitializationError();
            }
        }
    }

    /**
     * True when either the engine or the player is producing sound; the player is checked only
     * when the engine is idle.
     */
    public boolean isSpeaking() {
        boolean value = false;
        if (mTts != null) {
            value = mTts.isSpeaking();
        }
        if (mMediaPlayer != null && !value) {
            value = mMediaPlayer.isPlaying();
        }
        return value;
    }

    public boolean isTtsInitialized() {
        return mIsInitialized;
    }

    /**
     * Takes effect only after setLocale has set US English, on API 21 and later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setDefaultFemaleVoice() {
        if (mTts != null && mLocale != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mLocale.equals(Locale.US)) {
                    mTts.setVoice(mFemaleVoice2);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setDefaultMaleVoice() {
        if (mTts != null && mLocale != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mLocale.equals(Locale.US)) {
                    mTts.setVoice(mMaleVoice1);
                }
            }
        }
    }

    /**
     * A rate of 1.0 is the engine's normal speed.
     */
    public void setDefaultSpeed() {
        if (mTts != null) {
            mTts.setSpeechRate(1.0f);
        }
    }

    /**
     * Needs the engine from initialize; the same locale twice is skipped. LANG_MISSING_DATA or
     * LANG_NOT_SUPPORTED sends later speakData calls to streamed audio instead of the engine.
     */
    public void setLocale(Locale mLocale) {
        if (mTts != null) {
            if (this.mLocale == null || (!this.mLocale.equals(mLocale))) {
                this.mLocale = mLocale;
                mTts.setLanguage(this.mLocale);
                int result = mTts.setLanguage(mLocale);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                    mIsLocaleSupported = false;
                } else {
                    mIsLocaleSupported = true;
                }
            }
        }
    }

    /**
     * The voice is applied only for Locale.US; the locale must not be null because equals is
     * called on it.
     */
    public void setLocale(Locale mLocale, boolean setDefaultVoice, boolean male) {
        setLocale(mLocale);
        if (setDefaultVoice) {
            if (mLocale.equals(Locale.US)) {
                if (male) {
                    setDefaultMaleVoice();
                } else {
                    setDefaultFemaleVoice();
                }
            }
        }
    }

    /**
     * Rates are relative to normal speech: 0.3 is about a third of normal speed and 2.0 twice it.
     */
    public void setSpeechSpeed(int speed) {
        if (this.mTts != null) {
            switch (speed) {
                case SPEED_SLOW: {
                    mTts.setSpeechRate(0.3f);
                }
                break;
                case SPEED_NORMAL: {
                    mTts.setSpeechRate(1);
                }
                break;
                case SPEED_FAST: {
                    mTts.setSpeechRate(2.0f);
                }
                break;
            }
        }
    }

    /**
     * The activity owns the progress dialog and runs the engine callbacks on its UI thread.
     */
    public void setTextToSpeechListener(Activity mActivity, iTextToSpeechHelper iTtsHelperListener) {
        this.iTtsHelperListener = iTtsHelperListener;
        this.mActivity = mActivity;
    }

    /**
     * Ignored unless the current locale is US English on API 21 or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setVoice(Voice voice) {
        if (mTts != null && mLocale != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mLocale.equals(Locale.US)) {
                    mTts.setVoice(voice);
                }
            }
        }
    }

    /**
     * Both resources are freed; a later speakData needs initialize to be called again.
     */
    public void shutDownTts() {
        try {
            if (mTts != null) {
                mTts.shutdown();
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns without speaking while an earlier request is still being prepared or has not
     * started.
     */
    public void speakData(String text) {
        if (mIsProcessing) {
            return;
        }
        mIsProcessing = true;

        if (mIsLocaleSupported) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ttsGreater21(text);
            } else {
                ttsUnder20(text);
            }
        } else {
            if (Constants.isNetworkConnected(mContext)) {
                // Only the language code is sent; for example Locale("fr", "CA") streams with
                // "fr".
                getAudio(text, mLocale.getLanguage());
            } else {
                // Dismissing here clears mIsProcessing, so a later request is not blocked.
                dismissDialog();
                Constants.showToast(mContext, ERROR_INTERNET_REQUIRED);
                if (iTtsHelperListener != null) {
                    iTtsHelperListener.onSpeechError("");
                }
            }
        }
    }

    /**
     * Does nothing while a request is still being prepared; a stream that is not yet playing is
     * left to its own callbacks.
     */
    public void stopSpeech() {
        if (mIsProcessing) {
            return;
        }
        try {
            if (mTts != null) {
                if (mTts.isSpeaking()) {
                    mTts.stop();
                }
            }
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***************************/
    /*********CALLBACKS*********/
    /**************************/

    public interface iTtsListener {

        void onInitialized();

        void onInitializationError();
    }

    /**
     * Fires when a stream is not prepared within AUDIO_TIMEOUT_MS: reports a slow connection and
     * releases the player unless it has begun playing.
     */
    private Runnable audioTimeout = new Runnable() {
        public void run() {
            mHandler.removeCallbacks(audioTimeout);
            try {
                dismissDialog();
                Constants.showToast(mContext, ERROR_SLOW_INTERNET);
                if (iTtsHelperListener != null) {
                    iTtsHelperListener.onSpeechError("");
                }
                if (mMediaPlayer != null) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Speech events from both paths; streamed audio always passes an empty id.
     */
    public interface iTextToSpeechHelper {
        void onSpeechStart(String id);

        void onSpeechComplete(String id);

        void onSpeechError(String id);
    }
}
