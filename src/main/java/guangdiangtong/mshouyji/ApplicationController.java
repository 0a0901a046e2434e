/*
 * Application subclass that holds the process-wide Volley request queue and image loader. Each is
 * created on first request and reused after that. getImageLoader first makes sure the queue and
 * the cache exist, because the loader is built from both.
 */
package guangdiangtong.mshouyji;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 应用入口：持有Volley请求队列、图片缓存和图片加载器。
 */
public class ApplicationController extends Application {
    public static ApplicationController instance;
    public RequestQueue requestQueue;
    public ImageLoader.ImageCache imageCache;
    public ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs, so static helpers such as PrefsHelper work
        // only after the application has been created.
        instance = this;
    }

    public static synchronized ApplicationController getInstance() {
        return instance;
    }

    public void prepareRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
    }

    /**
     * 图片缓存：最近使用的图片，按字节计，最多占可用内存的八分之一。
     */
    public void prepareImageCache() {
        if (imageCache == null) {
            // The limit is in bytes because sizeOf returns each bitmap's byte count: a 256 MB heap
            // gives a 32 MB cache, and the least recently used bitmaps are evicted once it is
            // full.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
                    (int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
            imageCache = new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            };
        }
    }

    public RequestQueue getRequestQueue() {
        // Creates the queue on the first call, so callers never see null here.
        prepareRequestQueue();
        return requestQueue;
    }

    /** 适配器直接调用，所以在这里准备好队列和缓存 */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            prepareRequestQueue();
            prepareImageCache();
            imageLoader = new ImageLoader(requestQueue, imageCache);
        }
        return imageLoader;
    }
}
