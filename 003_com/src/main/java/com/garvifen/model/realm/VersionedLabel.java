package com.garvifen.model.realm;

import io.realm.RealmObject;
import io.realm.b_2;

/**
 * Both setters are named a. The overload picks version for an int and label for a String.
 */
public class VersionedLabel extends RealmObject implements b_2 {

    public String  label   ;
    public int     version ;

    @Override
    public int a() {
        return version;
    }

    @Override
    public void a(int version) {
        this.version = version;
    }

    @Override
    public void a(String label) {
        this.label = label;
    }

    @Override
    public String b() {
        return label;
    }
}
