package com.cylabex.it.mystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotiFormActivityTest {
    @Rule
    public final Harness harness = new Harness();

    private static NotiFormActivity send(NotiActivity list, String title, String body) {
        NotiFormActivity form = submit(list, title, body).get();
        Harness.finishTasks();
        return form;
    }

    /** Fills and submits the form that the list's add button opens; its request waits for finishTasks. */
    private static ActivityController<NotiFormActivity> submit(NotiActivity list, String title, String body) {
        list.findViewById(R.id.add).performClick();
        ActivityController<NotiFormActivity> controller = Robolectric.buildActivity(NotiFormActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        NotiFormActivity form = controller.get();
        TelephonyManager telephony = (TelephonyManager) form.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        ((EditText) form.findViewById(R.id.edtName)).setText("Aung Aung");
        ((EditText) form.findViewById(R.id.edtGeneralEnquires)).setText(title);
        ((EditText) form.findViewById(R.id.edtMessage)).setText(body);
        form.findViewById(R.id.btnSummit).performClick();
        return controller;
    }

    @Test
    public void sentFormIsStoredByTheServerAndListedAfterReload() {
        NotiActivity list = Robolectric.buildActivity(NotiActivity.class).setup().get();

        NotiFormActivity form = send(list, "", "no title");
        assertEquals("Please check the Internet Connection! or the Field!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        form = send(list, "စာမေးပွဲ", "Room 4");
        assertEquals("Thank you for your Notification!", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        list.findViewById(R.id.reload).performClick();
        Harness.finishTasks();
        ListView listView = list.findViewById(R.id.listview);
        assertEquals(4, listView.getAdapter().getCount());
        TextView title = listView.getAdapter().getView(0, null, listView).findViewById(R.id.title);
        assertEquals("စာမေးပွဲ", title.getText().toString());

        submit(list, "Sports", "Friday").destroy();
        Harness.finishTasks();
        assertEquals("Thank you for your Notification!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
