package com.cylabex.it.mystudent;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class JSONfunctions {

    /** GETs url and returns its JSON object, or null on any failure. */
    public static JSONObject getJSONfromURL(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // The delimiter \A makes the whole stream one token. An empty body makes next() throw,
            // which also ends in null.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
