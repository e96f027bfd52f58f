package io.realm;

/**
 * Stand-in for Realm's base class of stored models.
 */
public abstract class RealmObject {

    /** Removes this object from the store and from every list that links it. */
    public void deleteFromRealm() {
        Realm.remover(this);
    }
}
