/*
 * Stores a label with an int version in Realm; a() returns version while a(String) sets label, so
 * the letters pair by overload, not by field.
 */
package com.garvifen.model.realm;

import io.realm.RealmObject;

public class VersionedLabel extends RealmObject {

    public String  label   ;
    public int     version ;

    public int a() {
        return version;
    }

    public void a(int version) {
        this.version = version;
    }

    public void a(String label) {
        this.label = label;
    }

    public String b() {
        return label;
    }
}
