package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stand-in for Realm's query results: a list of stored objects.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    /** A new list ordered by the field's value, nulls first; DESCENDING reverses it. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String campo, Sort ordem) {
        Comparator<E> comparador = (a, b) -> {
            Comparable<Object> x = (Comparable<Object>) Realm.ler(a, campo);
            Object y = Realm.ler(b, campo);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
        };
        RealmResults<E> ordenados = new RealmResults<>();
        ordenados.addAll(this);
        Collections.sort(ordenados, ordem == Sort.DESCENDING ? Collections.reverseOrder(comparador) : comparador);
        return ordenados;
    }

    public void deleteAllFromRealm() {
        for (E objeto : this) {
            objeto.deleteFromRealm();
        }
        clear();
    }
}
