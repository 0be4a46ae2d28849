package com.cylabex.it.mystudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgrammingConceptActivityTest {

    @Test
    public void listsTheShippedConceptsWithoutNetworkAndOpensOne() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ProgrammingConceptActivity activity = Robolectric.buildActivity(ProgrammingConceptActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(4, list.getAdapter().getCount());

        list.getAdapter().getView(1, null, list).performClick();
        ProgrammingConceptDetail detail = Robolectric.buildActivity(ProgrammingConceptDetail.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Loop", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("A block of code that runs again and again while its condition stays true (for, while, do-while).",
                ((TextView) detail.findViewById(R.id.desc)).getText().toString());
        assertEquals("2026-01-12", ((TextView) detail.findViewById(R.id.date)).getText().toString());
    }
}
