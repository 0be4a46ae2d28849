/*
 * Drives the notepad list end to end. Add opens NoteAddActivity, whose save writes the note and
 * finishes; pausing and resuming the list then shows the change. Tapping a row opens the same form
 * filled in for editing, and a long press asks before deleting. The note added last is row 0.
 */
package com.cylabex.it.mystudent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NoteDisplayActivityTest {
    private final ActivityController<NoteDisplayActivity> controller =
            Robolectric.buildActivity(NoteDisplayActivity.class).setup();
    private final NoteDisplayActivity notes = controller.get();
    private final ListView list = notes.findViewById(R.id.List);

    /** Fills in the note screen that the notepad opened, saves it, and comes back to the list. */
    private void save(String title, String body) {
        // Takes the intent the list last started, so save must follow a click that starts
        // NoteAddActivity.
        Intent opened = shadowOf(notes).getNextStartedActivity();
        NoteAddActivity add = Robolectric.buildActivity(NoteAddActivity.class, opened).setup().get();
        ((EditText) add.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) add.findViewById(R.id.edtBody)).setText(body);
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());
        // Pausing and resuming brings the list back to the front, and the asserts after each save
        // rely on that to see the new row.
        controller.pause().resume();
    }

    private String title(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_fName)).getText().toString();
    }

    private void longPressAndAnswer(int position, int button) {
        // Calls the long-click listener directly with a null view; the dialog it shows is then the
        // latest AlertDialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Idling the main looper lets the button's handler run before the count is checked.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void addEditAndDeleteNotes() {
        notes.findViewById(R.id.btnAdd).performClick();
        save("Shopping", "milk");
        notes.findViewById(R.id.btnAdd).performClick();
        save("Homework", "maths");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Homework", title(0));

        // Row 1 is the older note, so the edit form gets "milk" as its body.
        list.performItemClick(null, 1, 0);
        Intent edit = shadowOf(notes).peekNextStartedActivity();
        assertEquals("milk", edit.getStringExtra("Body"));
        save("Shopping list", "milk, eggs");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Shopping list", title(1));

        // The negative answer keeps both rows; the positive one deletes row 0, the "Homework"
        // note.
        longPressAndAnswer(0, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());
        longPressAndAnswer(0, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Shopping list", title(0));
    }
}
