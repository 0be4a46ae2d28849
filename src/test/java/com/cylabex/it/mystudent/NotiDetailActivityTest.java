/*
 * Opens a stored notification from NotiActivity and checks NotiDetailActivity. The detail shows
 * the row, marks it read, broadcasts the new unread count as a badge, and copies the text with a
 * toast; the list then draws read rows with a light background. With nothing stored, the detail
 * only broadcasts a zero badge.
 */
package com.cylabex.it.mystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotiDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the count from the last broadcast after checking that it is a badge update; -1 means
     * the extra is missing.
     */
    private int lastBadge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals(BadgeUtils.ACTION_BADGE_COUNT_UPDATE, badge.getAction());
        return badge.getIntExtra("badge_count", -1);
    }

    @Test
    public void tappedRowShowsItsDetailIsReadAndCopies() {
        SqlLiteDbHelper store = new SqlLiteDbHelper(app);
        // Ids 1 and 2 make row 0 the second item, since getAllNoti orders by highest id first.
        for (int id = 1; id <= 2; id++) {
            Noti noti = new Noti();
            noti.setId(id);
            noti.setName("Title " + id);
            noti.setDescription("Text " + id);
            noti.setCreateDate("2026-11-0" + id);
            store.addNoti(noti);
        }
        NotiActivity list = Robolectric.buildActivity(NotiActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        listView.getAdapter().getView(0, null, listView).performClick();

        NotiDetailActivity detail = Robolectric.buildActivity(NotiDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Title 2", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("Text 2", ((TextView) detail.findViewById(R.id.desc)).getText().toString());
        assertEquals("2026-11-02", ((TextView) detail.findViewById(R.id.date)).getText().toString());
        // Opening the detail marked row 2 read, which leaves only row 1 unread, and the badge
        // carries that count.
        assertEquals(1, store.getNotiUnreadCount());
        assertEquals(1, lastBadge());

        detail.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the description followed by a fixed suffix.
        assertEquals("Text 2 \n Copied from Sample Academy ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        // A new list activity reads the read flags from the store again.
        list = Robolectric.buildActivity(NotiActivity.class).setup().get();
        listView = list.findViewById(R.id.listview);
        int lightColor = app.getResources().getColor(R.color.colorWhiteLight);
        View readRow = listView.getAdapter().getView(0, null, listView);
        assertEquals(lightColor, ((ColorDrawable) readRow.getBackground()).getColor());
        // Passing the read row back as convertView for the unread row checks that the adapter
        // clears the recycled background instead of keeping it.
        assertNull(listView.getAdapter().getView(1, readRow, listView).getBackground());
    }

    @Test
    public void withNoNotificationsStoredTheBadgeIsOnlyCleared() {
        Robolectric.buildActivity(NotiDetailActivity.class, new Intent().putExtra("id", 5)).setup();
        assertEquals(0, lastBadge());
        // Exactly one broadcast is sent, the badge clear, because id 5 matches no stored row.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}
