/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader, keyed by request URL, evicting least
 * recently used entries once their summed kilobyte sizes pass the limit.
 */
package com.renvato.liga1.imagecache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public LruBitmapCache() {
		this(getDefaultLruCacheSize());
	}

	public LruBitmapCache(int sizeInKiloBytes) {
		super(sizeInKiloBytes);
	}

	// One eighth of the maximum heap, in kilobytes
	public static int getDefaultLruCacheSize() {
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// With a 64 MB heap, 65536 / 8 gives 8192 KB.
		final int cacheSize = maxMemory / 8;

		return cacheSize;
	}

	@Override
	public Bitmap getBitmap(final String url) {
		return get(url);
	}

	@Override
	public void putBitmap(final String url, final Bitmap bitmap) {
		put(url, bitmap);
	}

	@Override
	protected int sizeOf(final String key, final Bitmap value) {
		// Kilobytes match the constructor's limit; 400-byte rows times 100 rows give 40000 / 1024
		// = 39, truncated.
		return value.getRowBytes() * value.getHeight() / 1024;
	}
}
