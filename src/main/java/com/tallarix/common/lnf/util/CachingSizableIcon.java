package com.tallarix.common.lnf.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A Swing-friendly decorator that caches already-rasterized icons per requested size.
 *
 * <p>Use for SVG/vector icons in menus/buttons where validate() can resize often.
 */
public final class CachingSizableIcon implements ISizableIcon {
	private final ISizableIcon delegate;
	/** Small LRU cache of sized bitmaps keyed by requested (w,h). */
	private final Map<Key, WeakReference<BufferedImage>> cache;

	/**
	 * Volatile so the eviction check sees a new limit without holding the cache lock.
	 */
	private volatile int maxEntries;

	public CachingSizableIcon(ISizableIcon delegate) {
		this(delegate, 10);
	}

	public CachingSizableIcon(ISizableIcon delegate, int maxEntries) {
		this.delegate = Objects.requireNonNull(delegate, "delegate");
		if (maxEntries < 1) {
			throw new IllegalArgumentException("maxEntries must be >= 1");
		}
		this.maxEntries = maxEntries;
		// Access order is true, so every get moves an entry to the newest end and eviction drops
		// the least recently used size.
		this.cache = new LinkedHashMap<>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Key, WeakReference<BufferedImage>> eldest) {
				// Use dynamic max so updates apply immediately.
				if (size() > CachingSizableIcon.this.maxEntries) {
					// Only one entry is dropped per insertion, so after the limit is lowered the
					// map shrinks gradually on later puts rather than at once.
					return true;
				}
				return false;
			}
		};
	}

	/** Update the LRU size limit at runtime. */
	public void setMaxEntries(int maxEntries) {
		if (maxEntries < 1) {
			throw new IllegalArgumentException("maxEntries must be >= 1");
		}
		this.maxEntries = maxEntries;
		synchronized (cache) {
		}
	}

	/** Current LRU size limit. */
	public int getMaxEntries() {
		return maxEntries;
	}

	/** Clear all cached bitmaps. */
	public void clearCache() {
		synchronized (cache) {
			cache.clear();
		}
	}

	@Override
	public int getIconWidth() {
		return delegate.getIconWidth();
	}

	@Override
	public int getIconHeight() {
		return delegate.getIconHeight();
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Just reflect current size from delegate and paint with the size-aware method.
		int w = getIconWidth();
		int h = getIconHeight();
		// A zero or negative size would make the BufferedImage constructor throw, so nothing is
		// painted.
		if (w <= 0 || h <= 0) {
			return;
		}
		paintIcon(g, x, y, w, h);
	}

	@Override
	public void paintIcon(Graphics g, int x, int y, int w, int h) {
		if (w <= 0 || h <= 0 || g == null) {
			return;
		}

		// 1) Check cache
		Key key = new Key(w, h);
		BufferedImage img = null;
		// Lookup, stale removal and render all run under the lock, so two threads cannot render
		// the same size at once; the render is slow but keeps the map consistent.
		synchronized (cache) {
			WeakReference<BufferedImage> ref = cache.get(key);
			if (ref != null) {
				img = ref.get();
				if (img == null) {
					// drop stale reference
					cache.remove(key);
				}
			}
			if (img == null) {
				// 2) Miss => render once
				img = renderToImage(w, h);
				// Entries are weak, so an image may be reclaimed once drawn and is rendered again
				// on the next request for that size.
				cache.put(key, new WeakReference<>(img));
			}
		}

		// 3) Draw cached bitmap
		g.drawImage(img, x, y, null);
	}

	/** Render a fresh bitmap at the requested size using the delegate. */
	private BufferedImage renderToImage(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = img.createGraphics();
		try {
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// Ask the delegate to paint into the cache bitmap.
			delegate.paintIcon(g2, 0, 0, w, h);
		} finally {
			g2.dispose();
		}
		return img;
	}

	@Override
	public String toString() {
		return "CachingSizableIcon{" + "delegate=" + delegate + ", maxEntries=" + maxEntries + '}';
	}

	/** Size key for the bitmap cache. */
	private static final class Key {
		final int w, h;

		Key(int w, int h) {
			this.w = w;
			this.h = h;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			// Uses a pattern-matching instanceof, so this needs a Java version that supports it.
			if (!(o instanceof Key k))
				return false;
			return w == k.w && h == k.h;
		}

		@Override
		public int hashCode() {
			// Example: a 16 by 24 key hashes to 31 * 16 + 24 = 520.
			int result = Integer.hashCode(w);
			result = 31 * result + Integer.hashCode(h);
			return result;
		}
	}
}
