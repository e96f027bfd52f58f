package br.jus.tse.resultados.aplication;

import br.jus.tse.resultados.fragment.helper.PageResultado;
import br.jus.tse.resultados.model.Cargo;
import br.jus.tse.resultados.model.Municipio;
import br.jus.tse.resultados.model.UF;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe Singleton utilizada como cache.
 *
 */
public final class ResultadoCache {

    private List<PageResultado> listaPageResultado = new ArrayList<PageResultado>();

    private static ResultadoCache instance = null;

    /**
     * Construtor privado do singleton.
     */
    private ResultadoCache(){

    }

    /**
     * Método chamado para instanciar a classe singleton.
     * @return ResultadoCache
     */
    public static ResultadoCache getInstance(){
        // Not synchronized, so concurrent first calls can create two instances.
        if (instance == null){
            instance = new ResultadoCache();
        }
        return instance;
    }

    /**
     * Carrega listaPageResultado na memória, com base numa lista de UF retornadas
     * dos serviços rest no servidor.
     * @param listaUF
     */
    public void carregarResultados(List<UF> listaUF){
        // A new list replaces the old one instead of clearing it, so lists handed out earlier keep
        // their contents. A null or empty listaUF leaves the cache empty.
        listaPageResultado = new ArrayList<PageResultado>();

        if (listaUF != null && !listaUF.isEmpty()){
            for (UF uf : listaUF){

                // One page per UF, cargo and município combination, in that nesting order. For
                // example, 2 UFs × 3 cargos × 4 municípios gives 24 pages, each created with a
                // null fourth argument.
                for (Cargo cargo : uf.getCargos()){
                    for (Municipio municipio : cargo.getMunicipios()){
                        PageResultado pageResultado = new PageResultado(uf,cargo,municipio,null);
                        listaPageResultado.add(pageResultado);
                    }
                }

            }
        }
    }

    public List<PageResultado> getListaPageResultado() {
        return listaPageResultado;
    }

    public void setListaPageResultado(List<PageResultado> listaPageResultado) {
        this.listaPageResultado = listaPageResultado;
    }
}
