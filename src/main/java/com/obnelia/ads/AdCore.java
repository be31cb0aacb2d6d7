package com.obnelia.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Worker of AdManager: main-looper posting, a background executor and the HTTP calls to the config server.
 */
public class AdCore {
    /** Connect / read timeout of every request, in ms. */
    public static int timeoutMillis = 5000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }
    });

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public static void postCallback(AdCore core, AdCallback callback, int code) {
        if (callback != null) {
            core.post(new CallbackRunnable(callback, code));
        }
    }

    // one ad event: JSON with hidden keys, sent in the background
    public void reportEvent(Context context, String positionId, String title, String packageName, String event, String scene, int code, String message) {
        try {
            JSONObject body = new JSONObject();
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), context != null ? context.getPackageName() : "");
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), positionId);
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), title);
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), packageName);
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), event);
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), scene);
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), code);
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), message);
            send(body.toString());
        } catch (Throwable ignored) {
        }
    }

    // POST to the report path of the config server, fire-and-forget
    public void send(final String body) {
        final String url = ut.getServerUrl(false) + ut.decodeXorString(new byte[]{}, new byte[]{});
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request(url, body);
            }
        });
    }

    /**
     * GET (body null) or POST a JSON body; returns the answer, "" when the request failed.
     * Runs on the calling thread.
     */
    public static String request(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setUseCaches(false);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Throwable e) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
