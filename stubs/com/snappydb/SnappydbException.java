// Stand-in for SnappyDB's com.snappydb.SnappydbException: a key-value store operation failed.
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
