/*
 * Collects a name, subject and message and posts them, with the device identifier, as a
 * URL-encoded form to the notification endpoint. The submit click copies the fields into the
 * activity's String fields, then starts sendFeedbackTask. Its worker step calls sendRequest, which
 * reads those fields and sets flag when the server's JSON reports success. onPostExecute then
 * reads flag on the main thread and either closes the form or asks the user to check the
 * connection and fields.
 */
package com.cylabex.it.mystudent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class NotiFormActivity extends Activity {

    EditText edtName, edtGeneralEnquiries, edtMessage, edtEmail, edtPhone;
    Button btnSummit;
    /**
     * Written on the worker thread by sendRequest and read in onPostExecute; AsyncTask's ordering
     * makes the write visible there.
     */
    boolean flag;
    //Send data
    String title, body, imei, name, phone, email;
    sendFeedbackTask feedbackTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields start as empty strings rather than null, so values the click handler never
        // fills still post as empty.
        imei = "";
        body = "";
        title = "";
        phone = "";
        email = "";
        name = "";
        flag = false;
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_noti_form);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle_layout);
        TextView myTitle = (TextView) findViewById(R.id.myTitle);
        myTitle.setText(R.string.name_notificaion_form);

        ImageButton logoButton = (ImageButton) findViewById(R.id.logoButton);
        logoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        edtName = (EditText) findViewById(R.id.edtName);
        edtGeneralEnquiries = (EditText) findViewById(R.id.edtGeneralEnquires);
        edtMessage = (EditText) findViewById(R.id.edtMessage);
        btnSummit = (Button) findViewById(R.id.btnSummit);
        btnSummit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are snapshotted into fields at click time. The task reads these fields,
                // not the views, so edits made while the request runs do not change what is sent.
                name = edtName.getText().toString();
                title = edtGeneralEnquiries.getText().toString();
                body = edtMessage.getText().toString();

                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // TelephonyManager.getDeviceId needs the phone-state permission and can return
                // null on devices without telephony.
                imei = telephonyManager.getDeviceId();
                // A new task is made per click because an AsyncTask instance can execute only
                // once. Only the latest task is kept, and it is the one onDestroy cancels.
                feedbackTask = new sendFeedbackTask();
                feedbackTask.execute();
            }
        });
    }

    /**
     * Runs on the AsyncTask worker thread, so blocking network I/O is allowed here. Any exception
     * is swallowed and leaves flag false, which the UI reports as a connection or field problem.
     * This covers a network failure, a non-JSON body and a missing "success" key.
     */
    public void sendRequest() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(Constants.NOTI_POST_URL);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("title", title));
            nameValuePairs.add(new BasicNameValuePair("body", body));
            nameValuePairs.add(new BasicNameValuePair("name", name));
            nameValuePairs.add(new BasicNameValuePair("imei", imei));

            // UTF-8 encoding keeps non-Latin text in the message intact.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity resEntity = response.getEntity();
            String response_str = EntityUtils.toString(resEntity);
            Log.wtf("NotiFormActivity", response_str);
            JSONObject json = new JSONObject(response_str);
            // JSONObject.getString turns a JSON boolean into its text, so both true and "true"
            // pass this comparison.
            if (json.getString("success").equals("true"))
                flag = true;
        } catch (final Exception e) {
        }
        // Runs whether or not the try threw, releasing the client's connections.
        httpClient.getConnectionManager().shutdown();
    }

    class sendFeedbackTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialogPrg;

        @Override
        protected void onPreExecute() {
            dialogPrg = new ProgressDialog(NotiFormActivity.this);
            // Outside touches cannot close the dialog; it is dismissed in onPostExecute, or in
            // onDestroy when the form goes first.
            dialogPrg.setCanceledOnTouchOutside(false);
            dialogPrg.show();

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            sendRequest();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground. After cancel(false) in onDestroy, the
            // task calls onCancelled in place of this method, so it no longer touches the finished
            // form.
            dialogPrg.dismiss();
            if (flag) {
                Toast.makeText(NotiFormActivity.this, "Thank you for your Notification!", Toast.LENGTH_LONG).show();
                NotiFormActivity.this.finish();
            } else {
                Toast.makeText(NotiFormActivity.this, "Please check the Internet Connection! or the Field!", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(aVoid);
        }
    }

    /** A form that goes while its request runs gets no result, and takes its dialog with it. */
    @Override
    protected void onDestroy() {
        if (feedbackTask != null) {
            feedbackTask.cancel(false);
            // dialogPrg exists here because onPreExecute runs synchronously inside execute() on
            // the main thread, right after feedbackTask is assigned.
            feedbackTask.dialogPrg.dismiss();
        }
        super.onDestroy();
    }

}
