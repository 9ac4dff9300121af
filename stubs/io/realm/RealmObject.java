// Stand-in for Realm's RealmObject (see Realm.java): a stored row knows its realm.
package io.realm;

public abstract class RealmObject {

    transient Realm realm;

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not stored in a realm");
        }
        realm.remove(this);
        realm = null;
    }
}
