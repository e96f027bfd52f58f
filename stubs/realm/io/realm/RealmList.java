package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's list of links: a plain list of stored objects.
 */
public class RealmList<E> extends ArrayList<E> {
}
