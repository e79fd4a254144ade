/*
 * Checks the language picker in four ways. It searches the list of twelve languages and uses a
 * radio group to choose whether a pick sets the from or the to language. It returns a result to
 * the main screen and keeps a list of recent picks for each side. Rows are found among the list's
 * attached children by their language text, and a row counts as checked when its check-mark image
 * is visible.
 */
package com.ixnevio.englishalllanguaguestranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LanguageSelectionActivityTest extends AppTestCase {

    private static LanguageSelectionActivity open(Intent intent) {
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static View listRow(ListView list, String language) {
        // Only attached children are searched, so a language scrolled out of view fails the test
        // as not shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_language).equals(language)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(language + " is not shown");
    }

    private static boolean isChecked(View row) {
        return row.findViewById(R.id.imgv_checked).getVisibility() == View.VISIBLE;
    }

    @Test
    public void searchFiltersByPrefixAndTheCheckMarkFollowsTheSide() throws Exception {
        final LanguageSelectionActivity activity = open(null);
        // With no query all twelve languages are listed, and the check mark is on the current from
        // language.
        assertEquals(12, activity.lvRecords.getCount());
        assertTrue(isChecked(listRow(activity.lvRecords, "English (US)")));
        assertEquals(false, isChecked(listRow(activity.lvRecords, "French")));

        SearchView search = (SearchView) activity.mToolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Typing ge leaves German as the only match.
        search.setQuery("ge", false);
        // Filtering finishes asynchronously, so the test waits for the count before asserting.
        waitFor(() -> activity.lvRecords.getCount() == 1);
        assertEquals(1, activity.lvRecords.getCount());
        assertEquals("German", text(activity.lvRecords.getChildAt(0), R.id.tv_language));
        // Clearing the query brings all twelve languages back.
        search.setQuery("", false);
        waitFor(() -> activity.lvRecords.getCount() == 12);
        assertEquals(12, activity.lvRecords.getCount());

        // Switching to the to side moves the check mark to French, the default target.
        activity.rgrpLangSelection.check(R.id.rb_to);
        idle();
        assertTrue(isChecked(listRow(activity.lvRecords, "French")));
        assertEquals(false, isChecked(listRow(activity.lvRecords, "English (US)")));
    }

    @Test
    public void pickingGermanAsToIsShownUsedForTheNextTranslationAndRemembered() throws Exception {
        MainActivity main = startMain();
        // Clicking the language bar starts the picker for a result with REQ_CODE_SELECT_LANGUAGES.
        main.mSelectLanguage_ll.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Constants.REQ_CODE_SELECT_LANGUAGES, asked.requestCode);
        LanguageSelectionActivity languages = open(asked.intent);
        languages.rgrpLangSelection.check(R.id.rb_to);
        idle();
        // With to selected, picking German finishes the picker with RESULT_OK.
        listRow(languages.lvRecords, "German").performClick();

        assertTrue(languages.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(languages).getResultCode());
        // The result is handed back with no data, so the main screen's new labels come from what
        // the picker stored.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals("English (US)", main.mTransFrom_tv.getText().toString());
        assertEquals("German", main.mTransTo_tv.getText().toString());
        typeAndTranslate(main, "Hello.");
        assertEquals("[de] Hello.", text(row(main.mData_rv, 1), R.id.tv_title));
        assertEquals("German", text(row(main.mData_rv, 1), R.id.tv_language));

        LanguageSelectionActivity reopened = open(asked.intent);
        // The recent list follows the side: the from side has no picks yet, while the to side
        // holds German with its check mark.
        assertEquals(0, reopened.mData_rv.getAdapter().getItemCount());
        reopened.rgrpLangSelection.check(R.id.rb_to);
        idle();
        assertEquals(1, reopened.mData_rv.getAdapter().getItemCount());
        assertEquals("German", text(row(reopened.mData_rv, 0), R.id.tv_language));
        assertTrue(isChecked(row(reopened.mData_rv, 0)));
    }

    @Test
    public void recentLanguagesAreNewestFirstWithoutRepeats() {
        // Each pick opens a fresh picker on the default from side; picking Chinese a second time
        // moves it to the front instead of adding it again.
        for (String language : new String[] {"Chinese", "Arabic", "Chinese"}) {
            listRow(open(null).lvRecords, language).performClick();
        }
        LanguageSelectionActivity activity = open(null);
        assertEquals(2, activity.mData_rv.getAdapter().getItemCount());
        assertEquals("Chinese", text(row(activity.mData_rv, 0), R.id.tv_language));
        assertEquals("Arabic", text(row(activity.mData_rv, 1), R.id.tv_language));
        // The newest recent entry is also the current from language, so it carries the check mark.
        assertTrue(isChecked(row(activity.mData_rv, 0)));
    }
}
