/*
 * Keeps one Volley RequestQueue, one ImageLoader and one bitmap cache for the whole process, each
 * created on first request. onCreate stores the application object in a static field, so
 * activities reach the shared queue through getInstance(). getInstance() returns null until the
 * application's onCreate has run.
 */
package com.cysara.kenya.farmers;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class AppController  extends Application {

    /**
     * The class's simple name, "AppController". addToRequestQueue tags every request with it, so
     * they can be cancelled together as a group.
     */
    public static final String logTag = AppController.class.getSimpleName();
    private static AppController instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    LruBitmapCache imageCache;


    public static synchronized AppController getInstance() {
        return instance;
    }

    public void addToRequestQueue(Request req) {
        req.setTag(logTag);
        getRequestQueue().add(req);
    }

    /**
     * The queue is built from the application context, so it holds no activity.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        // This call is made only to create the requestQueue field, which the ImageLoader
        // constructor below reads directly. Without it, the first call could pass null.
        getRequestQueue();
        if (imageLoader == null) {
            // Likewise, this makes sure imageCache exists before it is handed to the ImageLoader.
            getImageCache();
            imageLoader = new ImageLoader(requestQueue, imageCache);
        }
        return imageLoader;
    }

    public LruBitmapCache getImageCache() {
        if (imageCache == null) {
            imageCache = new LruBitmapCache();
        }
        return imageCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
