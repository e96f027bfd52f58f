/*
 * Election types with ids 1 to 7 in declaration order, each with a display description.
 */
package br.jus.tse.resultados.enums;

public enum TipoEleicaoEnum {
    GERAL_ORDINARIA(1, "Geral Ordinário"),
    GERAL_SUPLEMENTAR(2, "Geral Suplementar"),
    MUNICIPAL_ORDINARIA(3, "Municipal"),
    MUNICIPAL_SUPLEMENTAR(4, "Municipal Suplementar"),
    CONSULTA_POPULAR_NACIONAL(5, "Consulta Popular Nacional"),
    CONSULTA_POPULAR_ESTADUAL(6, "Consulta Popular Estadual"),
    CONSULTA_POPULAR_MUNICIPAL(7, "Consulta Popular Municipal");

    private int id;
    private String descricao;

    TipoEleicaoEnum(int id, String descricao) {
        setId(id);
        setDescricao(descricao);
    }

    public int getId() {
        return id;
    }

    /**
     * Public setters mutate the shared constant for the whole process.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Linear scan by id: 3 gives MUNICIPAL_ORDINARIA, while anything outside 1 to 7, including 0,
     * returns null.
     */
    public static TipoEleicaoEnum getPorId(int id){
        for(TipoEleicaoEnum tee : TipoEleicaoEnum.values()){
            if(tee.getId() == id){
                return tee;
            }
        }
        return null;
    }
}
