/*
 * Feeds a ListView with Noti rows that show the title and creation date in a bundled font, with a
 * highlighted background when getOptions returns 1. A row tap opens NotiDetailActivity with the
 * item's id, title, description and date as extras.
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

public class NotiAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference; NotiActivity replaces the whole adapter rather than changing this list.
     */
    ArrayList<Noti> listData;
    ArrayList<HashMap<String,String>> data;

    HashMap<String,String> resultp = new HashMap<String,String>();

    public NotiAdapter(Context context, ArrayList<Noti> listData) {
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
        // The position stands in for the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View viewItem = convertView;

        final ViewHolder viewHolder;

        if(convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView adds the row itself.
            viewItem = layoutInflater.inflate(R.layout.listview_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.textViewTitle = (TextView)viewItem.findViewById(R.id.title);
            viewHolder.textViewDesc = (TextView)viewItem.findViewById(R.id.desc);
            viewHolder.textViewDate = (TextView)viewItem.findViewById(R.id.date);
            viewItem.setTag(viewHolder);
        }
        else {
            // Reused rows take their views from the holder instead of new lookups.
            viewHolder = (ViewHolder)viewItem.getTag();
        }

        final Noti noti = listData.get(position);
        // Read items (options 1) are highlighted; the others are cleared, as rows are recycled.
        if(noti.getOptions()==1){
            viewItem.setBackgroundResource(R.color.colorWhiteLight);
        } else {
            viewItem.setBackgroundResource(0);
        }
        viewHolder.textViewTitle.setText(noti.getName());
        viewHolder.textViewDate.setText(noti.getCreateDate());
        // The font is loaded from the asset on each bind and applied to the description and title
        // views.
        Typeface tf_zawgyi = Typeface.createFromAsset(context.getAssets(), "fonts/Zawgyi-Smart.ttf");
        viewHolder.textViewDesc.setTypeface(tf_zawgyi);
        viewHolder.textViewTitle.setTypeface(tf_zawgyi);


        // The item is read again by position at click time.
        viewItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Noti noti = listData.get(position);
                Intent intent = new Intent(context, NotiDetailActivity.class);
                intent.putExtra("id", noti.getId());
                intent.putExtra("title", noti.getName());
                intent.putExtra("desc", noti.getDescription());
                intent.putExtra("date", noti.getCreateDate());
                context.startActivity(intent);
            }
        });

        return viewItem;
    }

    /**
     * Caches the three text views of one inflated row in its tag.
     */
    class ViewHolder {
        private TextView textViewTitle;
        private TextView textViewDesc;
        private TextView textViewDate;

    }



}
