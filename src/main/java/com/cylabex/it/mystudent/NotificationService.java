/*
 * Background sync that pulls new notifications, then new news items, from the server, stores each
 * in the local SQLite database and raises system notifications. onHandleIntent runs both passes in
 * order on the IntentService worker thread. It reads the last stored ids first to build the
 * request URLs, and closes the database only after both passes. A null response or JSONException
 * ends that pass without stopping the other. Flagged notification items each post an alert, while
 * news produces at most one summary.
 */
package com.cylabex.it.mystudent;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends IntentService {
	SqlLiteDbHelper handler;
	String news_url,noti_url;
	ArrayList<News> NewsArrayList;
	ArrayList<Noti> NotiArrayList;
	/**
	 * Each fixed id is reused for every post of its kind, so a new post replaces the previous one.
	 * At most one notification-item alert and one news summary are visible at a time.
	 */
	int notinews_id = 999;
	static final int noti_id = 998;
	int newidcount=0;

	public NotificationService() {
		super("NotificationService");


	}

	@SuppressLint("NewApi")
	@Override
	protected void onHandleIntent(Intent intent) {
		handler = new SqlLiteDbHelper(this);
		handler.openDataBase();
		// Both last ids are read before any insert, so the URLs reflect the database as it was
		// before this run.
		String LastId = handler.getLastId();
		String NewsId = handler.getNewsLastId();

		// An empty table sends no id parameter. Otherwise the last stored id is appended, for
		// example "?id=42".
		if (handler.getNotiCount() != 0) {
			noti_url = Constants.NOTI_URL + "?id=" + LastId;
		} else {
			noti_url = Constants.NOTI_URL;
		}
		Log.e("geturl", noti_url);

		NotiArrayList = new ArrayList<Noti>();

		JSONObject jsonObject = JSONfunctions
				.getJSONfromURL(noti_url);

		/**** Checks for null data from web ***/
		if (jsonObject != null) {
			try {
				// Locate the notification array
				JSONArray jsonArray = jsonObject.getJSONArray("noti");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObjectNoti = jsonArray.getJSONObject(i);

					//Get data from JSONArray
					int notid = jsonObjectNoti.getInt("id");
					String title = jsonObjectNoti.getString("title");
					String body = jsonObjectNoti.getString("body");
					String media = jsonObjectNoti.getString("media");
					String created_date = jsonObjectNoti.getString("created_date");
					String noti_main_options = jsonObjectNoti.getString("noti_main_options");

					Log.e("geturlid", notid + "");

					//Write data to SQLite Db
					Noti noti = new Noti();
					noti.setId(notid);
					noti.setName(title);
					noti.setMedia(media);
					noti.setDescription(body);
					noti.setCreateDate(created_date);

					// The item is stored before the options check, so every received item reaches
					// the database whether or not it raises an alert.
					handler.addNoti(noti);

					// Only the string "1" raises an alert. Because all alerts share noti_id,
					// several flagged items in one batch leave only the last one's title and body
					// showing.
					if (noti_main_options.equals("1")) {
						NotificationManager mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						NotificationCompat.Builder mBuilder =
								new NotificationCompat.Builder(this);
						Intent resultIntent = new Intent(this, NotiActivity.class);
						// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that
						// opens NotiActivity.
						PendingIntent resultPendingIntent =
								PendingIntent.getActivity(
										this, 0,
										resultIntent,
										PendingIntent.FLAG_UPDATE_CURRENT
								);
						mBuilder.setContentTitle(title)
								.setContentText(body)
								.setSmallIcon(R.drawable.mystudent)
								.setContentIntent(resultPendingIntent);

						mNotifyManager.notify(noti_id, mBuilder.build());
					}
				}


				// The badge is recomputed after the inserts, so it counts this batch's unread
				// items.
				BadgeUtils b  = new BadgeUtils();
				if (handler.getNotiCount() != 0) {
					b.clearBadge(this);
					b.setBadge(this, handler.getNotiUnreadCount());
				} else {
					b.clearBadge(this);
				}


			} catch (JSONException e) {
				// A malformed item stops the remaining items and the badge update, but rows
				// already inserted stay.
				e.printStackTrace();
			}
		}

		if (handler.getNewsCount() != 0) {
			news_url = Constants.BASE_URL + "news?bplus=bplus&news_id=" + NewsId;
		} else {
			news_url = Constants.BASE_URL + "news?bplus=bplus";
		}

		NewsArrayList = new ArrayList<News>();
		newidcount = 0;

		JSONObject newsJsonObject = JSONfunctions
				.getJSONfromURL(news_url);

		/**** Checks for null data from web ***/
		if (newsJsonObject != null) {
			try {
				// Locate the news array
				JSONArray jsonArray = newsJsonObject.getJSONArray("news");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObjectNews = jsonArray.getJSONObject(i);

					//Get data from JSONArray
					int newsId = jsonObjectNews.getInt("id");
					String title = jsonObjectNews.getString("title");
					String body = jsonObjectNews.getString("body");
					String media = jsonObjectNews.getString("media");
					String created_date = jsonObjectNews.getString("created_date");

					//Write data to SQLite Db
					News news = new News();
					news.setId(newsId);
					news.setName(title);
					news.setMedia(media);
					news.setDescription(body);
					news.setCreateDate(created_date);

					handler.addNews(news);
					// After a full loop newidcount equals the array length, so three items read "3
					// new article(s)". An empty array leaves 0 and posts nothing, and an exception
					// skips the summary entirely.
					newidcount = i+1;
				}

				if (newidcount != 0) {
					NotificationManager mNotifyManager =
							(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					NotificationCompat.Builder mBuilder =
							new NotificationCompat.Builder(this);
					Intent resultIntent = new Intent(this, NewsActivity.class);
					PendingIntent resultPendingIntent =
							PendingIntent.getActivity(
									this,
									0,
									resultIntent,
									PendingIntent.FLAG_UPDATE_CURRENT
							);
					mBuilder.setContentTitle("My Student News ")
							.setContentText(newidcount+" new article(s) ")
							.setSmallIcon(R.drawable.mystudent)
							.setContentIntent(resultPendingIntent);

					mNotifyManager.notify(notinews_id, mBuilder.build());
				}
				Log.wtf("Went url",news_url);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Closed only here, after both passes have used the handler.
		handler.close();

	}
}
