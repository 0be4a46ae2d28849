/*
 * Runs NotiActivity against the Harness server. Reload fetches notifications after the highest
 * stored id and redisplays the list, add opens NotiFormActivity, and opening the screen cancels
 * the notification posted under id 998. Without a server the stored rows stay; without a network
 * the adapter is not even replaced.
 */
package com.cylabex.it.mystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotiActivityTest {
    /**
     * Each test gets a fresh server on the loopback port that Constants reads, with AsyncTasks
     * held until finishTasks.
     */
    @Rule
    public final Harness harness = new Harness();

    private static Noti noti(int id) {
        Noti noti = new Noti();
        noti.setId(id);
        noti.setName("stored " + id);
        return noti;
    }

    private static String rowTitle(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void reloadFetchesEverythingIntoAnEmptyListAndAddOpensTheForm() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted first so the assert after building the activity shows that the screen cancelled
        // it.
        manager.notify(998, new Notification());
        NotiActivity activity = Robolectric.buildActivity(NotiActivity.class).setup().get();
        assertNull(shadowOf(manager).getNotification(998));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(0, list.getAdapter().getCount());
        activity.findViewById(R.id.reload).performClick();
        Harness.finishTasks();
        // From an empty store the server sends all three of its items, newest first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Exam timetable", rowTitle(list, 0));

        activity.findViewById(R.id.add).performClick();
        assertEquals(NotiFormActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reloadAsksOnlyForItemsAfterTheLastStoredId() {
        // With id 2 stored, reload asks only for later items, so one new row joins the stored one
        // and sits ahead of it.
        new SqlLiteDbHelper(RuntimeEnvironment.getApplication()).addNoti(noti(2));
        NotiActivity activity = Robolectric.buildActivity(NotiActivity.class).setup().get();
        activity.findViewById(R.id.reload).performClick();
        Harness.finishTasks();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Exam timetable", rowTitle(list, 0));
        assertEquals("stored 2", rowTitle(list, 1));
    }

    @Test
    public void withoutServerOrNetworkTheStoredRowsStay() {
        new SqlLiteDbHelper(RuntimeEnvironment.getApplication()).addNoti(noti(1));
        NotiActivity activity = Robolectric.buildActivity(NotiActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);

        // A stopped server makes the fetch fail, so the one stored row stays.
        harness.stopServer();
        activity.findViewById(R.id.reload).performClick();
        Harness.finishTasks();
        assertEquals(1, list.getAdapter().getCount());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network NetworkUtils reports no connection, and the unchanged adapter
        // object shows that reload did not rebuild the list.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Object adapter = list.getAdapter();
        activity.findViewById(R.id.reload).performClick();
        Harness.finishTasks();
        assertEquals(adapter, list.getAdapter());
    }
}
