package com.ixnevio.englishalllanguaguestranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixnevio.helper.FileIOUtils;
import com.ixnevio.helper.TextToSpeechHelper;
import com.ixnevio.sharedPreference.SharedPref;
import com.ixnevio.stubs.TranslationServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test is a fresh start of the app's process: the app's singletons are dropped, the
 * translation stand-in listens where the app's settings point.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public abstract class AppTestCase {

    protected Application app;

    @Before
    public void startProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        restartProcess();
        TranslationServer.start(FileIOUtils.getData(app));
        // The phone streams any audio URL it is given.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** What a new process of the app would see: no singletons, nothing cached. */
    protected static void restartProcess() {
        SharedPref.sSharedPref = null;
        Constants.dataProvider = "";
        ReflectionHelpers.setStaticField(TextToSpeechHelper.class, "sTtsHelper", null);
    }

    /** Starts the main screen and lets the phone's speech engine finish its start. */
    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        return activity;
    }

    /** Types the text and sends it with the keyboard's action, then waits for a new pair or a message. */
    protected static MainActivity typeAndTranslate(final MainActivity activity, String text) throws Exception {
        final int before = activity.mData_rv.getAdapter().getItemCount();
        ShadowToast.reset();
        activity.mSearch_edtxtv.setText(text);
        activity.mSearch_edtxtv.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> activity.mData_rv.getAdapter().getItemCount() > before || ShadowToast.shownToastCount() > 0);
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main thread until the condition holds, for background work such as a translation. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle();
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
