/*
 * Unit tests for two caches. LRUCache is checked for its eviction order and its unbounded mode.
 * CachedPaint is checked through its cycle: drawing into an offscreen buffer, committing it
 * against a property map, and replaying it while the properties still match.
 */
package com.tallarix.common.lnf;

import static org.junit.jupiter.api.Assertions.*;

import com.tallarix.common.lnf.synth.zaplax.painters.CachedPaint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CachesTest {

	@Test
	void lruCacheEvictsTheLeastRecentlyUsed() {
		LRUCache<String, Integer> cache = new LRUCache<>(2);
		cache.put("a", 1);
		cache.put("b", 2);
		// Reading "a" makes it the most recently used entry, so adding "c" to the two-entry cache
		// evicts "b" instead of "a".
		cache.get("a");
		cache.put("c", 3);
		assertEquals(Set.of("a", "c"), cache.keySet());

		// A negative capacity is checked to impose no limit: all 100 entries stay.
		LRUCache<String, Integer> unbounded = new LRUCache<>(-1);
		for (int i = 0; i < 100; i++) {
			unbounded.put("k" + i, i);
		}
		assertEquals(100, unbounded.size());
	}

	@Test
	void cachedPaintPaintsTheCommittedImageWhileItsPropertiesHold() {
		Map<String, Object> props = Map.of("state", 1);
		CachedPaint cached = new CachedPaint();
		BufferedImage target = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = (Graphics2D) target.getGraphics();
		// Before anything is drawn offscreen, both calls report false because there is no image to
		// paint.
		assertFalse(cached.paintIfValid(props, g, 0, 0));
		assertFalse(cached.commitAndPaint(props, g, 0, 0));

		Graphics2D offscreen = cached.getGraphics(null, 5, 5);
		offscreen.setColor(Color.RED);
		offscreen.fillRect(0, 0, 5, 5);
		// The 5x5 red buffer is committed and drawn at 10,10, so pixel 12,12 is red while 2,2 is
		// still empty.
		assertTrue(cached.commitAndPaint(props, g, 10, 10));
		assertEquals(Color.RED.getRGB(), target.getRGB(12, 12));
		assertEquals(0, target.getRGB(2, 2));

		assertTrue(cached.paintIfValid(props, g, 0, 0));
		assertEquals(Color.RED.getRGB(), target.getRGB(2, 2));
		// A map that differs from the committed one fails the check, while a null map is accepted.
		assertFalse(cached.paintIfValid(Map.of("state", 2), g, 0, 0));
		assertTrue(cached.paintIfValid(null, g, 0, 0));
		// with nothing pending, commitAndPaint checks the cache as it stands
		assertTrue(cached.commitAndPaint(props, g, 0, 0));
		assertFalse(cached.commitAndPaint(Map.of("state", 2), g, 0, 0));
	}
}
