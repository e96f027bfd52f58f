package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Realm's query: equalTo on a field or a dotted path through links (true when any
 * linked element matches), all conditions ANDed.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> classe;
    private final List<String> caminhos = new ArrayList<>();
    private final List<Object> valores = new ArrayList<>();

    RealmQuery(Class<E> classe) {
        this.classe = classe;
    }

    public RealmQuery<E> equalTo(String caminho, String valor) {
        return condicao(caminho, valor);
    }

    public RealmQuery<E> equalTo(String caminho, long valor) {
        return condicao(caminho, valor);
    }

    /**
     * Returns a fixed snapshot of the matches at call time, whereas Realm's results are live and
     * follow later writes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> resultados = new RealmResults<>();
        for (E objeto : Realm.objetos(classe)) {
            if (atende(objeto)) {
                resultados.add(objeto);
            }
        }
        return resultados;
    }

    public E findFirst() {
        RealmResults<E> resultados = findAll();
        return resultados.isEmpty() ? null : resultados.get(0);
    }

    public Number max(String campo) {
        Number maior = null;
        for (E objeto : findAll()) {
            Number valor = (Number) Realm.ler(objeto, campo);
            if (maior == null || valor.doubleValue() > maior.doubleValue()) {
                maior = valor;
            }
        }
        return maior;
    }

    private RealmQuery<E> condicao(String caminho, Object valor) {
        caminhos.add(caminho);
        valores.add(valor);
        return this;
    }

    private boolean atende(E objeto) {
        for (int i = 0; i < caminhos.size(); i++) {
            boolean algum = false;
            for (Object valor : seguir(objeto, caminhos.get(i))) {
                algum |= valor instanceof Number
                        ? ((Number) valor).longValue() == ((Number) valores.get(i)).longValue()
                        : valor.equals(valores.get(i));
            }
            if (!algum) {
                return false;
            }
        }
        return true;
    }

    private static List<Object> seguir(Object objeto, String caminho) {
        List<Object> atuais = Collections.singletonList(objeto);
        for (String nome : caminho.split("\\.")) {
            List<Object> proximos = new ArrayList<>();
            for (Object atual : atuais) {
                Object valor = Realm.ler(atual, nome);
                if (valor instanceof List) {
                    proximos.addAll((List<?>) valor);
                } else if (valor != null) {
                    proximos.add(valor);
                }
            }
            atuais = proximos;
        }
        return atuais;
    }
}
