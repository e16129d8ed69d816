// Stands in for Realm's RealmObject (io.realm): the base class of every model kept in the in-memory
// Realm store.
package io.realm;

public abstract class RealmObject {
}
