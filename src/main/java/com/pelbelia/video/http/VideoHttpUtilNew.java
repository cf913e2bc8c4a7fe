/*
 * Fetches the sync endpoint on an xUtils background task, parses the JSON reply, and posts code,
 * msg and info to the callback on the main thread. HOST must be set before the call.
 */
package com.pelbelia.video.http;

import com.pelbelia.common.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

import java.net.URL;
import java.util.Scanner;

public class VideoHttpUtilNew {
    public static String HOST;

    public static void setSynWatchedTime(HttpCallback callback) {
        x.task().run(() -> {
            try (Scanner in = new Scanner(new URL(HOST + "/setSynWatchedTime").openStream())) {
                // The \A delimiter makes next() return the whole body; an empty body throws and is
                // caught below.
                JSONObject json = new JSONObject(in.useDelimiter("\\A").next());
                JSONArray array = json.getJSONArray("info");
                String[] info = new String[array.length()];
                for (int i = 0; i < info.length; i++) info[i] = array.getString(i);
                // A missing code gives 0 and a missing msg gives an empty string.
                x.task().post(() -> callback.onSuccess(json.optInt("code"), json.optString("msg"), info));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
