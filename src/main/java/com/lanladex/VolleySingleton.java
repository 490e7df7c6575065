/*
 * Holds one Volley request queue for the whole process, created lazily on the first call to
 * getInstance. Later calls ignore their Context argument.
 */
package com.lanladex;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {

    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        // The application context keeps the queue from holding on to whichever activity asked
        // first.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
