/*
 * Process-wide key/value store whose entries expire after a set time, 30 minutes by default. All
 * state sits in one static ConcurrentHashMap. Expiry is checked lazily on read, so a stale entry
 * stays in memory until its key is read, overwritten, removed or the cache is cleared.
 */
package com.garvifen.api;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExpiringCache {

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
     */
    private static final int DEFAULT_TTL_MS = 30 * 60 * 1000;

    private static Map<String, CacheEntry> entries = new ConcurrentHashMap<String, CacheEntry>();

    public static Object get(String key) {
        CacheEntry entry = entries.get(key);

        if (entry != null) {
            Date curr = new Date();
            // after() is strict, so an entry expiring exactly now counts as expired; it is dropped
            // and null returned, just as for a missing key.
            if (entry.getExpiry().after(curr)) {
                return entry.getValue();
            } else {
                remove(key);
            }
        }

        return null;
    }

    public static void put(String key, Object value) {
        Date expiry = new Date(System.currentTimeMillis() + DEFAULT_TTL_MS);
        CacheEntry entry = new CacheEntry(value, expiry);

        entries.put(key, entry);
    }

    /**
     * ttlMillis is an int, capping a lifetime at about 24.8 days; zero or a negative value makes
     * the entry expired on its next read.
     */
    public static void putWithTtl(String key, Object value, int ttlMillis) {
        Date expiry = new Date(System.currentTimeMillis() + ttlMillis);
        CacheEntry entry = new CacheEntry(value, expiry);

        entries.put(key, entry);
    }

    public static void remove(String key) {
        entries.remove(key);
    }

    public static void clear() {
        entries.clear();
    }

    /**
     * Pairs a value with its absolute expiry time.
     */
    static class CacheEntry {
        private Object value;
        private Date expiry;

        private CacheEntry(Object value, Date expiry) {
            this.value = value;
            this.expiry = expiry;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public Date getExpiry() {
            return expiry;
        }

        public void setExpiry(Date expiry) {
            this.expiry = expiry;
        }
    }
}
