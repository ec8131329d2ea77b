/*
 * Map of at most twenty entries that evicts the least recently used one, stored as LruEntry
 * objects in a queue ordered from oldest to newest use. Every lookup scans the queue linearly and
 * compares with the stored key's equals. get moves a found entry to the tail, and put adds at the
 * tail after dropping the head when full, so the head is the next entry to be evicted. keySet,
 * values and entrySet build new collections from the queue, so adding to or removing from them
 * leaves the map unchanged.
 */
package com.elnotra.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class LruMap<K, V> extends AbstractMap<K, V>
{

    public LruMap()
    {
        maxSize = 20;
        queue = new LinkedList();
    }

    @Override
    public final boolean containsKey(Object obj)
    {
        // Unlike get, a hit here does not refresh the entry's position.
        Iterator iterator = queue.iterator();
        LruEntry lruentry;
        do
        {
            if (!iterator.hasNext())
                return false;
            lruentry = (LruEntry)iterator.next();
        } while (!lruentry.key.equals(obj));
        return true;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet()
    {
        return new HashSet(queue);
    }

    @Override
    public final synchronized V get(Object obj)
    {
        Iterator iterator = queue.iterator();
        LruEntry lruentry;
        do
        {
            if (!iterator.hasNext())
                return null;
            lruentry = (LruEntry)iterator.next();
        } while (!lruentry.key.equals(obj));
        // Removing and re-adding the entry makes it the most recently used, so it is evicted last.
        queue.remove(lruentry);
        queue.add(lruentry);
        return (V) lruentry.value;
    }

    @Override
    public final Set<K> keySet()
    {
        HashSet hashset = new HashSet();
        LruEntry lruentry;
        Object obj;
        for (Iterator iterator = queue.iterator(); iterator.hasNext(); hashset.add(obj))
        {
            lruentry = (LruEntry)iterator.next();
            obj = lruentry.key;
        }

        return hashset;
    }

    @Override
    public final synchronized V put(K obj, V obj1)
    {
    	// Removing an existing key first keeps keys unique and moves the new pair to the tail.
    	if (containsKey(obj)) {
    		remove(obj);
    	}
    	
        // Example: with twenty entries and a new key, the head is dropped and the size stays at
        // twenty; replacing an existing key evicts nothing, since the removal above already
        // brought the size down to nineteen.
        if (queue.size() >= maxSize) {
            queue.remove();
        }
        
        queue.add(new LruEntry(this, obj, obj1));
        return obj1;
    }

    @Override
    public final synchronized V remove(Object obj)
    {
        Iterator iterator = queue.iterator();
        LruEntry lruentry;
        do
        {
            if (!iterator.hasNext())
                break;
            lruentry = (LruEntry)iterator.next();
            if (lruentry.key.equals(obj))
            {
                queue.remove(lruentry);
                return (V) lruentry.value;
            }
        } while (true);
        return null;
    }

    @Override
    public final Collection<V> values()
    {
        ArrayList arraylist = new ArrayList();
        LruEntry lruentry;
        for (Iterator iterator = queue.iterator(); iterator.hasNext(); arraylist.add(lruentry.value))
            lruentry = (LruEntry)iterator.next();

        return arraylist;
    }

    private int maxSize;
    private Queue queue;
}
