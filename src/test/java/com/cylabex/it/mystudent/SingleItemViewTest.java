package com.cylabex.it.mystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleItemViewTest {

    @Before
    public void setUp() {
        Harness.pauseTasks();
    }

    private static SingleItemView open(String image) {
        Intent intent = new Intent().putExtra("title", "Library").putExtra("subtitle", "Opening hours")
                .putExtra("desc", "Open until 8 pm").putExtra("image", image);
        SingleItemView view = Robolectric.buildActivity(SingleItemView.class, intent).setup().get();
        Harness.finishTasks();
        return view;
    }

    private static int placeholder(SingleItemView view) {
        return shadowOf(((ImageView) view.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheTextsAndLoadsTheImage() {
        String image = new File("src/main/res/drawable/ic_like.png").toURI().toString();
        SingleItemView view = open(image);
        assertEquals("Library", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Opening hours", ((TextView) view.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("Open until 8 pm", ((TextView) view.findViewById(R.id.desc)).getText().toString());
        BitmapDrawable loaded = (BitmapDrawable) ((ImageView) view.findViewById(R.id.image)).getDrawable();
        assertNotEquals(R.drawable.placeholder, placeholder(view));
        assertEquals(0xFFC62828, loaded.getBitmap().getPixel(24, 24));
    }

    @Test
    public void withoutAnImageThePlaceholderStays() {
        assertEquals(R.drawable.placeholder, placeholder(open(null)));
    }
}
