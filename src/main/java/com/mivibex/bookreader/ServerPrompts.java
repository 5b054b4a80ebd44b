/*
 * Downloads a JSON array of message sets from a configured URL, picks at most one message and
 * shows it as a dialog over the reader activity. Sets are tried in order. Within a set, one
 * message is drawn at random, weighted by "Weight", among entries whose "User" bits match the
 * current user mask. handleMessage rejects it if it was shown too recently (a per-ID timestamp
 * kept in preferences), if the app version is out of range, or if a download target is already
 * installed, and a rejection moves on to the next set. All UI work is posted to
 * ReaderActivity.instance, so it must be set before any call.
 */
package com.mivibex.bookreader;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Time;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.base.util.AppHelper;
import app.common.base.util.ConfigConstants;

public class ServerPrompts {

    /**
     * The download is synchronous, and a JSONException propagates when the body is not a JSON
     * array.
     */
    public static void showPromptMessages() throws JSONException {
        String promptJsonStr = NetUtil.downloadUrlToString(ConfigConstants.promptUrl);
        JSONArray promptArray = new JSONArray(promptJsonStr);
        pickWeightedMessage(promptArray);
    }

    /**
     * The intent may be null, in which case the positive button only closes the dialog.
     */
    static void showPromptDialog(final String title, final String message, final Intent intent) {
        ReaderActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder alert = new AlertDialog.Builder(ReaderActivity.instance);

                alert.setTitle(title);
                alert.setMessage(message);
                alert.setPositiveButton(StringRes.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (intent != null) ReaderActivity.instance.startActivity(intent);
                        dialog.cancel();
                    }
                });

                alert.setNegativeButton(StringRes.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });

                alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Both buttons call cancel(), and back press also cancels, so
                        // onDialogDismissed runs however the dialog is closed.
                        ReaderActivity.instance.onDialogDismissed();
                    }
                });

                alert.create().show();
            }
        });
    }

    // Pick a message based on weightings.
    static void pickWeightedMessage(JSONArray promptMessageRoot) throws JSONException {
        // With logging enabled the mask is 2, matching "User" values such as 2 or 3; otherwise it
        // is 1, matching 1 or 3.
        int userMask = (MyApp.loggingEnabled)?2:1;
        for (int i = 0; i < promptMessageRoot.length(); i++) {
            JSONArray promptMessageSet = promptMessageRoot.getJSONArray(i);
            // Add up total weights
            ArrayList<Integer> matched = new ArrayList<>(promptMessageSet.length());
            // If no entry matches, the total stays 0, the pick loop has nothing to visit, and the
            // next set is tried.
            double totalWeight = 0;
            for (int j = 0; j < promptMessageSet.length(); j++) {
                JSONObject jo = promptMessageSet.getJSONObject(j);
                int user = jo.getInt("User");
                if ((user & userMask) > 0) {
                    totalWeight += jo.getDouble("Weight");
                    matched.add(j);
                }
            }
            // Now pick
            double pickedWeight = 0;
            // Cumulative ratios are compared to a number in [0,1). For example, weights 1 and 3
            // give ratios 0.25 and 1.0, so a draw of 0.6 picks the second. With positive weights
            // the last ratio is 1.0, so one matched entry is always chosen.
            double pickedNumber = Math.random();
            for(Integer idx: matched) {
                JSONObject jo = promptMessageSet.getJSONObject(idx);
                pickedWeight += jo.getDouble("Weight");
                if (pickedWeight / totalWeight > pickedNumber) {
                    // A shown message ends the whole search, while a rejected pick skips the rest
                    // of this set and moves to the next one.
                    if(handleMessage(jo)){
                        return;
                    }
                    break;
                }
            }
        }
    }

    /**
     * A missing timestamp defaults to 0, so the first check always passes. Returning true also
     * stores the current time, so the next call within the interval returns false.
     */
    static boolean shouldShowToday(int msgId) {
        Time lastreadTime = new Time();
        lastreadTime.set(AppHelper.prefs.getLong(
                "com.mivibex.xxyy.ServerMessage.PREF_KEY_SHOW_SERVER_MSG_TIME" + msgId, 0));
        // The interval is 7 days when logging is enabled, else 1. normalize rolls overflow into
        // the next month, for example 31 Jan plus 7 becomes 7 Feb.
        lastreadTime.monthDay += (MyApp.loggingEnabled) ? 7 : 1;
        lastreadTime.normalize(true);
        Time nowTime = new Time();
        nowTime.setToNow();
        if (lastreadTime.before(nowTime)) {
            AppHelper.prefs.edit().
                    putLong("com.mivibex.xxyy.ServerMessage.PREF_KEY_SHOW_SERVER_MSG_TIME" + msgId, nowTime.toMillis(true))
                    .apply();
            return true;
        } else {
            return false;
        }
    }

    static boolean handleMessage(JSONObject msg) throws JSONException {
        // Every key read below is required, and getInt/getString throw JSONException when one is
        // missing.
        int msgId = msg.getInt("ID");
        // The timestamp is stored here, before the version and install checks, so a message
        // rejected later still waits out its interval.
        if (!shouldShowToday(msgId)) {
            return false;
        }

        final String type = msg.getString("Type");
        final String title = msg.getString("Title");
        final String serverMessage = msg.getString("ServerMessage");

        final String packageName = msg.getString("PackageName");
        final String className = msg.getString("ClassName");
        final String downloadPath = msg.getString("DownloadPath");
        int maxVersion = msg.getInt("MaxVersion");
        int minVersion = msg.getInt("MinVersion");
        // Check version number
        int versionCode = AppHelper.getPackageInfo().versionCode;
        // The range is inclusive: with min 10 and max 12, versions 10 through 12 pass.
        if (versionCode < minVersion || versionCode > maxVersion) {
            return false;
        }
        final String clipboardText = msg.getString(("Clipboard"));
        Intent intent = null;
        // This is queued before the type checks, so the text is copied even when an
        // installed-package check below returns false.
        if (clipboardText.length() > 0) {
            ReaderActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.copyToClipboard(clipboardText);
                }
            });
        }

        //Download
        if ("download".equalsIgnoreCase(type)) {

            if (AppHelper.isInstalled(packageName)) {
                return false;
            }

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadPath));

            //Open app
        } else if ("app".equalsIgnoreCase(type)) {
            if (AppHelper.isInstalled(packageName)) {
                // This can be null for a package with no launcher activity, leaving the dialog
                // without an action.
                intent = ReaderActivity.instance.getApplicationContext().getPackageManager()
                        .getLaunchIntentForPackage(packageName);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downloadPath));
            }
            //Open Component
        } else if ("component".equalsIgnoreCase(type)) {
            if (AppHelper.isInstalled(packageName)) {
                ComponentName component = new ComponentName(packageName, className);
                intent = new Intent();
                intent.setComponent(component);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downloadPath));
            }
        }

        // For an unrecognised type the intent stays null, and the dialog is still shown with no
        // action.
        showPromptDialog(title, serverMessage, intent);
        return true;
    }
}
