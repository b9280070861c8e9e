// Stands in for the content SDK's params fetcher module (not in the tree), which fetches an app id's
// init materials from the open platform. Here the open platform is the app's server stand-in
// (stubs/server/AppServer.java, base URL = the Koin property "host"): run() asks
// sdk/material/config for the app id, with the PPE headers, keeps the answer as config.json in the
// given directory and hands the client key to the callback on the calling thread; a failure hands
// null.
package com.bytedance.android.dy.saas.paramsfetcher.material;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.koin.core.context.GlobalContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LiveInitMaterialManager {

    private Map<String, String> ppeHeader = Collections.emptyMap();

    public void setPPEHeader(Map<String, String> header) {
        ppeHeader = header;
    }

    public void run(String appId, Context context, String dirPath, ILiveMaterialGet callback) {
        ConfigParams params = null;
        try {
            String host = GlobalContext.INSTANCE.get().getProperty("host", "");
            Request.Builder request = new Request.Builder()
                    .url(host + "sdk/material/config")
                    .post(new FormBody.Builder().add("app_id", appId).build());
            for (Map.Entry<String, String> e : ppeHeader.entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
            try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
                if (envelope.get("code").getAsInt() == 200) {
                    JsonObject data = envelope.getAsJsonObject("data");
                    Files.write(new File(dirPath, "config.json").toPath(),
                            data.toString().getBytes(StandardCharsets.UTF_8));
                    params = new ConfigParams(data.get("clientKey").getAsString());
                }
            }
        } catch (Exception e) {
            params = null;
        }
        callback.onMaterialGet(params);
    }
}
