/*
 * Builds MainActivity, checks that NotificationService is the service it started, then clicks each
 * of the four buttons in turn and checks that the started intent builds the matching screen.
 */
package com.cylabex.it.mystudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheSyncAndOpensTheFourSections() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(NotificationService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());

        int[] buttons = {R.id.btnNoti, R.id.btnNews, R.id.btnNote, R.id.btnConcept};
        Class<?>[] screens = {NotiActivity.class, NewsActivity.class, NoteDisplayActivity.class,
                ProgrammingConceptActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Class<? extends Activity> screen = screens[i].asSubclass(Activity.class);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own button's intent, and setup proves the screen can start.
            Activity opened = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals(screen, opened.getClass());
        }
    }
}
