/*
 * Process-wide holder for one Volley ImageLoader that shares the VolleySingleton request queue and
 * keeps decoded bitmaps in an in-memory LRU cache keyed by URL.
 */
package com.lanladex;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class ImageAdapter {

    private static ImageAdapter mInstance;
    private ImageLoader mImageLoader;

    private ImageAdapter(Context context) {
        mImageLoader = new ImageLoader(VolleySingleton.getInstance(context).getRequestQueue(),
                new ImageLoader.ImageCache() {
                    // The limit counts entries, not bytes, since sizeOf is not overridden: the
                    // 21st distinct URL evicts the least recently used bitmap.
                    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    // Once made, context is not used again (callers may then pass null)
    public static synchronized ImageAdapter getInstance(Context context) {
        // The method is synchronized, so two threads calling first at once still create a single
        // instance.
        if (mInstance == null) {
            mInstance = new ImageAdapter(context);
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
