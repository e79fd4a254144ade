package com.ixnevio.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnevio.englishalllanguaguestranslator.R;
import com.ixnevio.model.LanguageModel;
import com.ixnevio.model.Record;
import com.ixnevio.model.RecordItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandableAdapterTest {

    private static Record record(String sentence, String language) {
        LanguageModel languageModel = new LanguageModel();
        languageModel.setLanguage(language);
        languageModel.setFlag("fl_fr");
        return new Record(sentence, languageModel);
    }

    private static List<RecordItemModel> groups(String... sources) {
        List<RecordItemModel> groups = new ArrayList<>();
        for (int i = 0; i < sources.length; i++) {
            Record from = record(sources[i], "English (US)");
            Record to = record("[fr] " + sources[i], "French");
            groups.add(new RecordItemModel(i, sources[i], from, to, Collections.singletonList(to)));
        }
        return groups;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void groupsShowTheirPairAndOpenToTheirOptionRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ExpandableAdapter adapter = new ExpandableAdapter(activity, groups("Hello.", "Thanks."));
        final List<Object> clicked = new ArrayList<>();
        adapter.setListeners(null, (action, position, record) -> clicked.add(action + " " + record.getSentence()));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, adapter.getItemCount());
        assertEquals("Hello.", text(list, 0, R.id.from_title_txtv));
        assertEquals("English (US)", text(list, 0, R.id.from_language_txtv));
        assertEquals("[fr] Thanks.", text(list, 1, R.id.to_title_txtv));
        assertEquals("French", text(list, 1, R.id.to_language_txtv));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgbtn_share).performClick();
        assertEquals(Collections.singletonList("4 [fr] Hello."), clicked);

        // New groups replace the old ones, all closed.
        adapter.addData(groups("Good night."));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getItemCount());
        assertEquals("Good night.", text(list, 0, R.id.from_title_txtv));
        assertNull(list.findViewHolderForAdapterPosition(1));
    }
}
