/*
 * Map that keeps entries in access order and, after each insertion, drops the least recently
 * accessed entry once the size exceeds the capacity given to the constructor.
 */
package com.tallarix.common.lnf;

import java.util.LinkedHashMap;
import java.util.Map;

public class LRUCache<K, V> extends LinkedHashMap<K, V> {
    private static final long serialVersionUID = -7207048081879345757L;

    private int max = -1;

    public LRUCache(int capacity) {
        super(capacity+1, 1.0f, true);
        max = capacity;
    }
    
    protected boolean removeEldestEntry(Map.Entry<K,V> eldest) {
        if (max < 0) {
            return false;
        } else if (size() > max) {
            return true;
        }
        return false;
    }
}
