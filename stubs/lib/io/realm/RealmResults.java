// Stands in for Realm's RealmResults (io.realm): the list of objects a query on the in-memory Realm
// store found.
package io.realm;

import java.util.ArrayList;

/**
 * A mutable snapshot, whereas Realm's results are live and reject add.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }
}
