/*
 * Holds one key-value pair stored in an LruMap's queue; setValue replaces the value and returns
 * the argument it was given.
 */
package com.elnotra.util;

public final class LruEntry
    implements java.util.Map.Entry
{

    LruEntry(LruMap lrumap, Object obj, Object obj1)
    {
        map = lrumap;
        key = obj;
        value = obj1;
    }

    @Override
    public final Object getKey()
    {
        return key;
    }

    @Override
    public final Object getValue()
    {
        return value;
    }

    @Override
    public final Object setValue(Object obj)
    {
        value = obj;
        return obj;
    }

    Object key;
    final LruMap map;
    Object value;
}
