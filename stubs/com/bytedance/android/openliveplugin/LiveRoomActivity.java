// Stands in for the live plugin's room screen (com.bytedance.android.openliveplugin, not served):
// asks the live server (the app's server stand-in, base URL = the Koin property "host",
// webcast/room/info) for the room of the "room_id" extra and plays its stream (stream_url's
// flv_pull_url) on a full-screen cover view until the screen closes.
package com.bytedance.android.openliveplugin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.koin.core.context.GlobalContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LiveRoomActivity extends Activity {

    private LivePreviewCoverView cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cover = new LivePreviewCoverView(this);
        setContentView(cover.getView());
        long roomId = getIntent().getLongExtra("room_id", 0L);
        String host = GlobalContext.INSTANCE.get().getProperty("host", "");
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url(host + "webcast/room/info?room_id=" + roomId).build()).execute()) {
                JsonObject room = JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .getAsJsonObject("data");
                String url = room.getAsJsonObject("stream_url").get("flv_pull_url").getAsString();
                runOnUiThread(() -> {
                    if (!isDestroyed()) {
                        cover.play(url);
                    }
                });
            } catch (Exception e) {
                Log.w("LiveRoomActivity", "room " + roomId + " cannot be had", e);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        cover.release();
        super.onDestroy();
    }
}
