package com.peldevia.algalon.window;

import com.peldevia.algalon.AlgalonSdk;
import com.peldevia.algalon.model.EventBatch;
import com.peldevia.algalon.http.HttpRequest;
import com.peldevia.algalon.http.HttpRequester;
import com.peldevia.algalon.persistent.EventStore;
import com.peldevia.algalon.util.DebugLog;

public class Uploader {
    private static volatile Uploader instance;

    private Uploader() {

    }

    public static Uploader getInstance() {
        if (instance == null) {
            synchronized (Uploader.class) {
                if (instance == null) {
                    instance = new Uploader();
                }
            }
        }

        return instance;
    }

    /**
     * The key is removed from EventStore only on success, so a failed send leaves the entry for
     * the next poll or threshold flush. reportUrl is read at call time.
     */
    public void upload(EventBatch batch, final String key) {
        HttpRequest<String> request = new HttpRequest<>();
        request.method = "POST";
        request.url = AlgalonSdk.reportUrl;
        request.body = batch.toString();
        request.callback = new HttpRequester.ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                DebugLog.log("发送成功");
                EventStore.remove(key);
            }

            @Override
            public void onFailure(Throwable throwable) {
                DebugLog.log("发送失败");
            }
        };
        // Calling toString here builds the whole JSON a second time just for the log.
        DebugLog.log("开发发送数据 data=" + batch.toString());
        execute(request);
    }

    private void execute(HttpRequest request) {
        HttpRequester.execute(request);
    }
}
