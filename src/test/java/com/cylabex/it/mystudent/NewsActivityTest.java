/*
 * Stores two news items and drives NewsActivity. The like button asks the Harness server for a new
 * count, which the row's label then shows, and a tapped row opens NewsDetailActivity with its HTML
 * shown as plain text. Rows come newest first, so item 2 is row 0 and item 1 is row 1.
 */
package com.cylabex.it.mystudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    /**
     * Starts a server before each test and holds AsyncTasks until Harness.finishTasks runs them.
     */
    @Rule
    public final Harness harness = new Harness();
    private ListView list;

    @Before
    public void setUp() {
        SqlLiteDbHelper store = new SqlLiteDbHelper(RuntimeEnvironment.getApplication());
        String[][] items = {{"1", "<b>Sports day</b>", "On <i>Friday</i>", "2026-11-03"}, {"2", "Library", "Open", "2026-11-10"}};
        for (String[] item : items) {
            News news = new News();
            news.setId(Integer.parseInt(item[0]));
            news.setName(item[1]);
            news.setDescription(item[2]);
            news.setCreateDate(item[3]);
            store.addNews(news);
        }
    }

    /** The row as the list shows it. */
    private View row(NewsActivity activity, int position) {
        // getChildAt counts on-screen children, so position matches the list position only while
        // every row fits without scrolling.
        list = activity.findViewById(R.id.listview);
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void likeStoresTheServersCountAndTheLabelShowsIt() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertEquals("Library", text(row(activity, 0), R.id.title));
        assertEquals("Be the first to like this", text(row(activity, 1), R.id.likeText));

        row(activity, 1).findViewById(R.id.likeButton).performClick();
        // The like request runs in a paused AsyncTask, so the label changes only after finishTasks
        // runs the task and the main looper.
        Harness.finishTasks();
        assertEquals("1 like", text(row(activity, 1), R.id.likeText));
        row(activity, 1).findViewById(R.id.likeButton).performClick();
        Harness.finishTasks();
        assertEquals("2 likes", text(row(activity, 1), R.id.likeText));
        assertEquals("Be the first to like this", text(row(activity, 0), R.id.likeText));

        // Two clicks before one finishTasks: both tasks run and each row gets its own count, 1 for
        // row 0 and 3 for row 1.
        row(activity, 0).findViewById(R.id.likeButton).performClick();
        row(activity, 1).findViewById(R.id.likeButton).performClick();
        Harness.finishTasks();
        assertEquals("1 like", text(row(activity, 0), R.id.likeText));
        assertEquals("3 likes", text(row(activity, 1), R.id.likeText));

        // With the server stopped the request fails, and the label keeps the last count instead of
        // resetting.
        harness.stopServer();
        row(activity, 0).findViewById(R.id.likeButton).performClick();
        Harness.finishTasks();
        assertEquals("1 like", text(row(activity, 0), R.id.likeText));
    }

    @Test
    public void tappedRowOpensItsDetailRenderedFromHtml() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Row 1 is item 1, whose name and description hold tags that the detail screen drops.
        row(activity, 1).performClick();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Sports day", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("On Friday", ((TextView) detail.findViewById(R.id.desc)).getText().toString());
        assertEquals("2026-11-03", ((TextView) detail.findViewById(R.id.date)).getText().toString());
    }
}
