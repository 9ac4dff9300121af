// Stand-in for Realm's RealmList (see Realm.java): a model's list of other models.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
