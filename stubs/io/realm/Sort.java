// Stand-in for Realm's Sort (see Realm.java).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
