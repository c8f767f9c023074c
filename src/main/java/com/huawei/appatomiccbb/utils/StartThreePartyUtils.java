/*
 * Opens an app chooser for composing email, and each overload fills a different set of extras.
 * When no activity can take the intent, the ActivityNotFoundException is logged and the call
 * returns quietly.
 */
package com.huawei.appatomiccbb.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.logger.SysLogger;

/**
 * Start Three Party Utils
 *
 */
public final class StartThreePartyUtils {
    /**
     * send email
     *
     */
    public static void sendEmail(Activity activity, String emailAddress) {
        try {
            // ACTION_SEND carries no mailto URI, so the recipient reaches the chosen app only
            // through the extra below.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // EXTRA_EMAIL is put as a one-element String array. The chooser offers any app that handles
            // text/plain, not only mail apps.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddress});
            activity.startActivity(Intent.createChooser(intent,
                    activity.getString(R.string.select_email_address)));
        } catch (ActivityNotFoundException activityNotFoundException) {
            SysLogger.get().error("StartThreePartyUtils sendEmail activityNotFoundException");
        }
    }

    /**
     * send Email - normal
     *
     */
    public static void sendEmail(Activity context, String subject, String body, String toStr) {
        try {
            // The mailto URI limits the chooser to apps that handle that scheme. toStr is appended
            // unencoded; a null toStr becomes the text null in the URI, while EXTRA_EMAIL still
            // receives an empty string.
            Uri uri = Uri.parse("mailto:" + toStr);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            // Here EXTRA_EMAIL is a single String, not the one-element array used by the
            // ACTION_SEND overload.
            intent.putExtra(Intent.EXTRA_EMAIL, EmptyUtils.isEmpty(toStr) ? "" : toStr);
            intent.putExtra(Intent.EXTRA_SUBJECT, EmptyUtils.isEmpty(subject) ? "" : subject);
            // body is passed on as given, including null.
            intent.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.select_email_address)));
        } catch (ActivityNotFoundException activityNotFoundException) {
            SysLogger.get().error("StartThreePartyUtils sendEmail activityNotFoundException");
        }
    }

    /**
     * send email
     *
     */
    public static void sendEmail(Activity context, String body, String toStr) {
        try {
            Uri uri = Uri.parse("mailto:" + toStr);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_EMAIL, EmptyUtils.isEmpty(toStr) ? "" : toStr);
            // Same as the overload above, except the subject is always an empty string.
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.select_email_address)));
        } catch (ActivityNotFoundException activityNotFoundException) {
            SysLogger.get().error("StartThreePartyUtils sendEmail activityNotFoundException");
        }
    }

}
