/*
 * Checks LruMap's bound of twenty entries: a get refreshes an entry, so the next insert evicts the
 * oldest untouched key, and putting a key that is already present only replaces its value.
 */
package com.elnotra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The key-image cache's map: 20 entries, least recently used evicted first. */
public class LruMapTest {

    @Test
    public void evictsTheLeastRecentlyUsedEntryPastTwenty() {
        LruMap<String, Integer> map = new LruMap<String, Integer>();
        for (int i = 0; i < 20; i++) {
            map.put("k" + i, i);
        }
        // a hit moves k0 to the tail, so k1 is the oldest now
        assertEquals(Integer.valueOf(0), map.get("k0"));
        // The twenty-first key pushes out k1, the oldest entry once k0 has been read.
        map.put("k20", 20);

        assertEquals(20, map.size());
        assertTrue(map.containsKey("k0"));
        assertFalse(map.containsKey("k1"));
        assertNull(map.get("k1"));
    }

    @Test
    public void putOfAPresentKeyReplacesItWithoutEvicting() {
        LruMap<String, Integer> map = new LruMap<String, Integer>();
        for (int i = 0; i < 20; i++) {
            map.put("k" + i, i);
        }
        // k5 is already present, so its value becomes 50 and nothing is evicted.
        map.put("k5", 50);

        assertEquals(20, map.size());
        assertEquals(Integer.valueOf(50), map.get("k5"));
        assertTrue(map.containsKey("k0"));
        // remove returns the value it drops.
        assertEquals(Integer.valueOf(50), map.remove("k5"));
        assertFalse(map.containsKey("k5"));
    }
}
