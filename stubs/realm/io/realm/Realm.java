package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm: one in-memory store shared by every instance and thread of the process,
 * kept while the process lives. Fields are read and written by reflection; transactions do nothing.
 */
public class Realm {

    /**
     * One static list serves every instance and thread and is lost when the process ends, whereas
     * Realm persists to a file.
     */
    private static final List<RealmObject> objetos = new ArrayList<>();

    public static void setDefaultConfiguration(RealmConfiguration configuracao) {
    }

    /**
     * Returns a new object on each call, whereas Realm hands back a cached, reference-counted
     * instance per thread that must be closed.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Empty here, so writes outside a transaction go through; Realm throws IllegalStateException
     * for them.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> classe) {
        return new RealmQuery<>(classe);
    }

    public <E extends RealmObject> E createObject(Class<E> classe) {
        try {
            E objeto = classe.newInstance();
            for (Field campo : campos(classe)) {
                if (campo.getType() == RealmList.class) {
                    campo.set(objeto, new RealmList<>());
                }
            }
            synchronized (objetos) {
                objetos.add(objeto);
            }
            return objeto;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E objeto) {
        synchronized (objetos) {
            for (RealmObject salvo : objetos) {
                if (salvo == objeto) {
                    return objeto;
                }
            }
            Field chave = null;
            for (Field campo : campos(objeto.getClass())) {
                if (campo.isAnnotationPresent(PrimaryKey.class)) {
                    chave = campo;
                }
            }
            for (RealmObject salvo : objetos) {
                if (salvo.getClass() == objeto.getClass() && Objects.equals(ler(salvo, chave), ler(objeto, chave))) {
                    for (Field campo : campos(objeto.getClass())) {
                        gravar(salvo, campo, ler(objeto, campo));
                    }
                    return (E) salvo;
                }
            }
            objetos.add(objeto);
            return objeto;
        }
    }

    static <E> List<E> objetos(Class<E> classe) {
        List<E> lista = new ArrayList<>();
        synchronized (objetos) {
            for (RealmObject objeto : objetos) {
                if (objeto.getClass() == classe) {
                    lista.add(classe.cast(objeto));
                }
            }
        }
        return lista;
    }

    /** Removes the object from the store and from every link of every stored object. */
    static void remover(RealmObject objeto) {
        synchronized (objetos) {
            objetos.remove(objeto);
            for (RealmObject salvo : objetos) {
                for (Field campo : campos(salvo.getClass())) {
                    Object valor = ler(salvo, campo);
                    if (valor instanceof RealmList) {
                        ((RealmList<?>) valor).removeAll(Collections.singleton(objeto));
                    } else if (valor == objeto) {
                        gravar(salvo, campo, null);
                    }
                }
            }
        }
    }

    static Object ler(Object objeto, String nome) {
        for (Field campo : campos(objeto.getClass())) {
            if (campo.getName().equals(nome)) {
                return ler(objeto, campo);
            }
        }
        throw new IllegalArgumentException("Campo inexistente: " + nome);
    }

    private static Object ler(Object objeto, Field campo) {
        try {
            return campo.get(objeto);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void gravar(Object objeto, Field campo, Object valor) {
        try {
            campo.set(objeto, valor);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> campos(Class<?> classe) {
        List<Field> campos = new ArrayList<>();
        for (Class<?> c = classe; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field campo : c.getDeclaredFields()) {
                if (!Modifier.isStatic(campo.getModifiers()) && !campo.isSynthetic()) {
                    campo.setAccessible(true);
                    campos.add(campo);
                }
            }
        }
        return campos;
    }
}
