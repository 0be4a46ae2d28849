/*
 * Binds a list of Noti items to ListView rows, each showing a title and date in a bundled font.
 * Items whose options value is 1 get a highlighted background. getView reuses recycled rows
 * through a ViewHolder kept in the view tag. A row click opens ProgrammingConceptDetail with the
 * item's id, title, description and date as Intent extras.
 */
package com.cylabex.it.mystudent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProgrammingConceptAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> data;
    ArrayList<Noti> listData;
    HashMap<String, String> resultp = new HashMap<>();

    public ProgrammingConceptAdapter(Context context, ArrayList<Noti> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift if the list contents change.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated only when ListView offers no recycled view. Otherwise the holder from
        // the tag avoids repeating findViewById.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listview_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textViewTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.textViewDesc = (TextView) view.findViewById(R.id.desc);
            viewHolder.textViewDate = (TextView) view.findViewById(R.id.date);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Noti noti = listData.get(position);

        // Recycled views are cleared, so only rows with options 1 show this colour.
        if (noti.getOptions() == 1) {
            view.setBackgroundResource(R.color.colorWhiteLight);
        } else {
            view.setBackgroundResource(0);
        }
        viewHolder.textViewTitle.setText(noti.getName());
        viewHolder.textViewDate.setText(noti.getCreateDate());

        /////////////////Zawgyi Font/////////////////////

        Typeface tf_zawgyi = Typeface.createFromAsset(context.getAssets(), "fonts/Zawgyi-Smart.ttf");
        viewHolder.textViewDesc.setTypeface(tf_zawgyi);
        viewHolder.textViewTitle.setTypeface(tf_zawgyi);

        // Capture ListView item click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get the selected item from ListView
                Noti noti = listData.get(position);

                Intent i = new Intent(context,
                        ProgrammingConceptDetail.class);
                // Pass all data name
                i.putExtra("id", noti.getId());
                i.putExtra("title", noti.getName());
                i.putExtra("desc", noti.getDescription());
                i.putExtra("date", noti.getCreateDate());

                // Start ProgrammingConceptDetail Class
                context.startActivity(i);
            }
        });

        return view;
    }

    class ViewHolder {
        private TextView textViewTitle;
        private TextView textViewDesc;
        private TextView textViewDate;
    }
}
