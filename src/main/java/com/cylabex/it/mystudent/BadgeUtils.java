/*
 * Builds a broadcast that carries a badge count, the app's package name and MainActivity's class
 * name, and sends it for the launcher to pick up. clearBadge sends the same broadcast with a count
 * of zero.
 */
package com.cylabex.it.mystudent;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the launcher the badge count of the app's icon by broadcast.
 */
public class BadgeUtils {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public void setBadge(Context context, int count) {
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", MainActivity.class.getName());
        context.sendBroadcast(intent);
    }

    public void clearBadge(Context context) {
        setBadge(context, 0);
    }
}
