/*
 * Checks the history list on the main screen, where each translated pair adds two rows: the source
 * sentence at an even position and its translation right after it. tap clicks a view inside a row,
 * drains the looper and looks the row up again, so it returns whatever the list shows at that
 * position after the click. The checks cover speaking a row, opening the panel under a translation
 * row one at a time, including when a recycled view is rebound, and streaming audio when the
 * engine lacks the language. Delete, copy and share are covered too.
 */
package com.ixnevio.englishalllanguaguestranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnevio.helper.TextToSpeechHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class HistoryRowsTest extends AppTestCase {

    /** The main screen with two translated pairs: Hello. and Good night. to French. */
    private MainActivity mainWithTwoPairs() throws Exception {
        // Both pairs go from the default English (US) to French and give four rows: 0 and 1 for
        // Hello., 2 and 3 for Good night.
        return typeAndTranslate(typeAndTranslate(startMain(), "Hello."), "Good night.");
    }

    private static View tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        idle();
        // The row is fetched again because a click can rebind the view shown at that position.
        return row(list, position);
    }

    private static String lastSpoken() {
        // The spoken text is read from the most recently created TextToSpeech engine.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void tappingASourceRowSpeaksItInItsLanguage() throws Exception {
        // Making US English available lets the engine speak the English source row instead of
        // streaming it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        MainActivity activity = mainWithTwoPairs();
        tap(activity.mData_rv, 2, R.id.rl_parent);
        assertEquals("Good night.", lastSpoken());
        assertEquals(Locale.US, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());

        // The screen opened again has a new engine, which is told the same language too.
        MainActivity reopened = startMain();
        // Row 2 of the reopened screen is still the Good night. source row.
        tap(reopened.mData_rv, 2, R.id.rl_parent);
        assertEquals(Locale.US, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    @Test
    public void translationRowsOpenTheirPanelOneAtATime() throws Exception {
        MainActivity activity = mainWithTwoPairs();
        // Row 1 is the French translation of Hello.; tapping its parent opens the panel under it.
        View first = tap(activity.mData_rv, 1, R.id.rl_parent);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_child).getVisibility());
        View second = tap(activity.mData_rv, 3, R.id.rl_parent);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_child).getVisibility());
        // Opening row 3's panel closes the one opened before it.
        assertEquals(View.GONE, first.findViewById(R.id.ll_child).getVisibility());
    }

    @Test
    public void aRowThatReusesTheOpenRowsViewOpensItsPanel() throws Exception {
        MainActivity activity = startMain();
        // Twelve pairs give 24 rows, enough that scrolling makes the list reuse row views.
        for (int i = 0; i < 12; i++) {
            typeAndTranslate(activity, "Sentence " + i + ".");
        }
        RecyclerView list = activity.mData_rv;
        list.scrollToPosition(0);
        idle();
        View opened = tap(list, 1, R.id.rl_parent);
        int position = 1;
        // Scrolls down until the open row's view is shown again for another translation row.
        for (int i = 0; i < 500 && (opened.getParent() == null || position == 1 || position % 2 == 0); i++) {
            list.scrollBy(0, 10);
            idle();
            position = list.getChildAdapterPosition(opened);
        }
        // The rebound view must not carry row 1's open panel over to its new row.
        assertEquals(View.GONE, opened.findViewById(R.id.ll_child).getVisibility());
        View reused = tap(list, position, R.id.rl_parent);
        // Comparing the views shows the tap hit the very view that had been opened before.
        assertEquals(opened, reused);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.ll_child).getVisibility());
    }

    @Test
    public void speakerUsesTheEngineForASupportedLanguageElseStreamsTheAudioUrl() throws Exception {
        final List<DataSource> streamed = new ArrayList<>();
        // Every data source given to a MediaPlayer is recorded and reported as 1000 ms long with
        // no preparation delay, so playback can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            streamed.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        MainActivity activity = typeAndTranslate(startMain(), "Hello there.");
        // French is not supported by the engine, so the new translation was streamed.
        assertEquals(1, streamed.size());
        // The audio URL carries the target code in tl and the translated text, URL-encoded, in q.
        assertEquals(DataSource.toDataSource("http://127.0.0.1:8765/audio?tl=fr&q=%5Bfr%5D+Hello+there."), streamed.get(0));
        // The helper's current player is read by reflection so its state can be checked after the
        // next request.
        MediaPlayer first = ReflectionHelpers.getField(TextToSpeechHelper.getInstance(), "mMediaPlayer");
        // Row 1's panel is opened first so that its speaker button can be clicked.
        tap(activity.mData_rv, 1, R.id.rl_parent);
        tap(activity.mData_rv, 1, R.id.imgbtn_speaker);
        assertEquals(2, streamed.size());
        // The next request releases the player of the one before.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // With US English now available, tapping the source row speaks it through the engine and
        // nothing new is streamed.
        tap(activity.mData_rv, 0, R.id.rl_parent);
        assertEquals("Hello there.", lastSpoken());

        // With no active network the speaker does not stream: the count stays at 2 and a toast is
        // shown instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(activity.mData_rv, 1, R.id.imgbtn_speaker);
        assertEquals(2, streamed.size());
        assertEquals("Internet Connection Required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesJustThatPairAlsoAfterARestart() throws Exception {
        MainActivity activity = mainWithTwoPairs();
        tap(activity.mData_rv, 1, R.id.rl_parent);
        // Deleting from row 1's panel removes both rows of the Hello. pair, leaving Good night. at
        // row 0.
        tap(activity.mData_rv, 1, R.id.imgbtn_delete);
        assertEquals(2, activity.mData_rv.getAdapter().getItemCount());
        assertEquals("Good night.", text(row(activity.mData_rv, 0), R.id.tv_title));

        // After the restart the list is read back from what was saved, and it still lacks the
        // deleted pair.
        restartProcess();
        MainActivity restarted = startMain();
        assertEquals(2, restarted.mData_rv.getAdapter().getItemCount());
        assertEquals("[fr] Good night.", text(row(restarted.mData_rv, 1), R.id.tv_title));
    }

    @Test
    public void copyAndShareTakeTheSentence() throws Exception {
        MainActivity activity = mainWithTwoPairs();
        // Copy and share act on the translation row, so row 3's panel is opened first and both
        // take its French text.
        tap(activity.mData_rv, 3, R.id.rl_parent);
        tap(activity.mData_rv, 3, R.id.imgbtn_copy);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("[fr] Good night.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        tap(activity.mData_rv, 3, R.id.imgbtn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("[fr] Good night.", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
