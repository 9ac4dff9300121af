// Stand-in for SnappyDB's com.snappydb.DB: a key-value store of objects (see DBFactory for how this one keeps them).
package com.snappydb;

public interface DB {
    void close() throws SnappydbException;

    boolean isOpen() throws SnappydbException;

    void put(String key, Object value) throws SnappydbException;

    void putInt(String key, int value) throws SnappydbException;

    void putLong(String key, long value) throws SnappydbException;

    String get(String key) throws SnappydbException;

    int getInt(String key) throws SnappydbException;

    long getLong(String key) throws SnappydbException;

    <T> T get(String key, Class<T> className) throws SnappydbException;

    <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException;

    boolean exists(String key) throws SnappydbException;

    void del(String key) throws SnappydbException;

    /** The keys that start with prefix, in key order. */
    String[] findKeys(String prefix) throws SnappydbException;
}
