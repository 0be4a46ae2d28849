/*
 * Shows one row per note with only its title. The row count is the size of the id list, which the
 * caller fills to the same length as the title list. getItem returns null and getItemId returns 0,
 * so callers identify a note by its position in the lists they passed in.
 */
package com.cylabex.it.mystudent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class NoteDisplayAdapter extends BaseAdapter{

	private ArrayList<String> id;
private ArrayList<String> noteTitle;

	private ArrayList<String> noteBody;
	private ArrayList<String> languages;
	
	private Context mContext;
	
	
	
	/**
	 * noteBody is kept but not displayed; only titles are shown.
	 */
	public NoteDisplayAdapter(Context c,ArrayList<String> id, ArrayList<String> noteTitle, ArrayList<String> noteBody)
	{
		mContext = c;
		this.id = id;
		this.noteTitle = noteTitle;
		this.noteBody = noteBody;
	}
	
	@Override
	public int getCount() {
		
		return id.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int pos, View child, ViewGroup parent) {
		Holder mHolder;
		LayoutInflater layoutInflater;


		if (child == null) {
			layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so layout params on the row's root in the XML are not
			// applied.
			child = layoutInflater.inflate(R.layout.note_listcell, null);	
			mHolder = new Holder();
			mHolder.txt_fName = (TextView) child.findViewById(R.id.txt_fName);
			child.setTag(mHolder);

		} else {

			// Recycled rows reuse the holder in the tag; only its title view is ever set.
			mHolder = (Holder) child.getTag();
		}

		mHolder.txt_fName.setText(noteTitle.get(pos));
		return child;
	}

	public class Holder {
		TextView txt_fName;
		TextView txt_lName;

		TextView txt_id;

	}
}
