package com.cylabex.it.mystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SqlLiteDbHelper store = new SqlLiteDbHelper(app);
    private final NotificationManager alerts = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    @Rule
    public final Harness harness = new Harness();

    /** Runs the sync as the launcher starts it. */
    private void sync() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildIntentService(NotificationService.class, shadowOf(main).getNextStartedService())
                .create().handleIntent();
    }

    private String alertText(int id, String key) {
        return shadowOf(alerts).getNotification(id).extras.getCharSequence(key).toString();
    }

    @Test
    public void syncStoresNewItemsRaisesAlertsAndSetsTheBadge() {
        sync();
        assertEquals(3, store.getNotiCount());
        assertEquals(2, store.getNewsCount());
        assertEquals("Exam timetable", alertText(998, Notification.EXTRA_TITLE));
        assertEquals("2 new article(s) ", alertText(999, Notification.EXTRA_TEXT));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(3, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));
    }

    @Test
    public void laterSyncAsksOnlyForItemsAfterTheLastStoredIds() {
        Noti noti = new Noti();
        noti.setId(3);
        store.addNoti(noti);
        News news = new News();
        news.setId(1);
        store.addNews(news);

        sync();
        assertEquals(1, store.getNotiCount());
        assertNull(shadowOf(alerts).getNotification(998));
        assertEquals(2, store.getNewsCount());
        assertEquals("1 new article(s) ", alertText(999, Notification.EXTRA_TEXT));
    }

    @Test
    public void unreachableServerLeavesTheStoreAsItWas() {
        harness.stopServer();
        sync();
        assertEquals(0, store.getNotiCount());
        assertEquals(0, store.getNewsCount());
        assertEquals(0, shadowOf(alerts).size());
    }
}
