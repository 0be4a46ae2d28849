/*
 * Feeds a ListView with News rows that show an HTML-rendered title and description in a bundled
 * font, plus a like count read from the local database helper. When the device reports a
 * connection, a tap on a row's like button starts NewsLikeFetcherTask with that item's detail URL.
 * The task parses a "news" array, writes each id and likecount through the same helper, and then
 * calls notifyDataSetChanged so getView rebinds the visible rows with the stored counts. A tap
 * elsewhere on a row opens NewsDetailActivity with the item's title, creation date and
 * description.
 */
package com.cylabex.it.mystudent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference and not copied here. getCount, getView and the row click all index this
     * list, so any change to it should be followed by notifyDataSetChanged.
     */
    ArrayList<News> listData;

    SqlLiteDbHelper handler;

    String url;
    ArrayList<HashMap<String,String>> data;

    HashMap<String,String> resultp = new HashMap<String,String>();

    public NewsAdapter(Context context, ArrayList<News> listData) {
        this.context = context;
        this.listData = listData;
        // One helper serves every row bind, like tap and like task of this adapter.
        handler = new SqlLiteDbHelper(context);
        handler.openDataBase();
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
        // The position doubles as the id, so ids are not stable if items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View viewItem = convertView;

        final ViewHolder viewHolder;

        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // ListView, which then adds the row itself.
        if(convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewItem = layoutInflater.inflate(R.layout.listview_newsitem, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.textViewTitle = (TextView)viewItem.findViewById(R.id.title);
            viewHolder.textViewDesc = (TextView)viewItem.findViewById(R.id.desc);
            viewHolder.likeButton = (ImageButton) viewItem.findViewById(R.id.likeButton);
            viewHolder.likeText = (TextView)viewItem.findViewById(R.id.likeText);
            viewItem.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)viewItem.getTag();
        }

        // position comes from the ListView and is valid only while listData keeps the size that
        // getCount reported.
        News news = listData.get(position);
        final int newsid = news.getId();
        String newsTitle = news.getName();
        String newsDesc = news.getDescription();
        viewHolder.textViewTitle.setText(Html.fromHtml(newsTitle));
        viewHolder.textViewDesc.setText(Html.fromHtml(newsDesc));
        Typeface tf_zawgyi = Typeface.createFromAsset(context.getAssets(), "fonts/Zawgyi-Smart.ttf");
        viewHolder.textViewTitle.setTypeface(tf_zawgyi);
        viewHolder.textViewDesc.setTypeface(tf_zawgyi);

        // Reads the locally stored count for this id. For example, 0 shows the invitation text, 1
        // shows "1 like" and 5 shows "5 likes".
        final int LikeCount = handler.getNewsItem(newsid);

        if(LikeCount==0) viewHolder.likeText.setText("Be the first to like this");
        else if(LikeCount==1) viewHolder.likeText.setText(LikeCount+" like");
        else viewHolder.likeText.setText(LikeCount+" likes");

        // A new listener is set on each bind, so a recycled row's button always acts for the
        // newsid captured for its current item.
        viewHolder.likeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NetworkUtils utils = new NetworkUtils(context);
                // When offline, the tap does nothing and the count text is left unchanged.
                if (utils.isConnectingToInternet()) {
                    Log.e("Like", ""+newsid);
                    // Each task gets its own URL, so quick taps on two rows fetch each row's item.
                    url = Constants.BASE_URL + "news_detail?bplus=ss&news_id="+newsid;
                    // The task runs asynchronously, so the count read just after comes from the
                    // database before the server's reply is stored; the rows are bound again with
                    // the new count when the task is done (onPostExecute).
                    new NewsLikeFetcherTask().execute(url);
                    int LikeCount = handler.getNewsItem(newsid);
                    if(LikeCount==0) viewHolder.likeText.setText("Be the first to like this");
                    else if(LikeCount==1) viewHolder.likeText.setText(LikeCount+" like");
                    else viewHolder.likeText.setText(LikeCount+" likes");
                }
            }
        });

        // The item is fetched again by position at click time, so the detail screen shows whatever
        // sits at that index when the row is tapped.
        viewItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                News news = listData.get(position);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("title", news.getName());
                intent.putExtra("createDate", news.getCreateDate());
                intent.putExtra("desc", news.getDescription());
                context.startActivity(intent);
            }
        });

        return viewItem;
    }

    /**
     * Caches the four child views of one inflated row and is stored as the row's tag.
     */
    class ViewHolder {
        private TextView textViewTitle;
        private TextView textViewDesc;
        private TextView likeText;
        private ImageButton likeButton;

    }



    //Background task that fetches like counts from the server and stores them locally
    class NewsLikeFetcherTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * params[0] is the URL given to execute. Entries are applied in order: if one lacks id or
         * likecount, the JSONException ends the loop, earlier updates stay stored and later ones
         * are skipped.
         */
        protected Void doInBackground(String... params) {

            try {
                // getting JSON string from URL
                JSONObject jsonObject = JSONfunctions.getJSONfromURL(params[0]);
                Log.e("Setting Object",""+jsonObject);

                // With no reply from the server the stored count stays as it is.
                if (jsonObject == null) return null;
                // A reply with no "news" array throws JSONException, which is caught below, so no
                // count changes.
                JSONArray jsonArray = jsonObject.getJSONArray("news");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectNoti = jsonArray.getJSONObject(i);

                    int id = jsonObjectNoti.getInt("id");
                    int likecount = jsonObjectNoti.getInt("likecount");

                    // This runs on the background thread, using the adapter's helper.
                    handler.updateNewsCount(id, likecount);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns, whether or not anything was stored,
         * so every visible row rereads its count from the database.
         */
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            notifyDataSetChanged();
        }
    }

}
