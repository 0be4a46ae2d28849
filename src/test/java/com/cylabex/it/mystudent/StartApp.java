package com.cylabex.it.mystudent;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.SchoolServer;

/**
 * The README's start: runs the app in its host, Robolectric, against the stand-in server, and
 * prints what the start screen shows. Run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SchoolServer server = Harness.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + main.getTitle());
        ViewGroup screen = (ViewGroup) main.findViewById(R.id.btnNoti).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            System.out.println("[ " + ((TextView) child).getText() + " ]");
        }
        Robolectric.buildIntentService(NotificationService.class, shadowOf(main).getNextStartedService())
                .create().handleIntent();
        SqlLiteDbHelper store = new SqlLiteDbHelper(main);
        System.out.println("synced from " + Constants.BASE_URL + ": " + store.getNotiCount()
                + " notifications (" + store.getNotiUnreadCount() + " unread), " + store.getNewsCount() + " news");
        store.close();
        server.stop();
    }
}
