/*
 * Checks ResultadoManager and EleicaoManager against stored data: saving a UF again, looking up a
 * cargo together with a município, and merging elections parsed from the JSON that eleicao builds.
 */
package br.jus.tse.resultados.manager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.jus.tse.resultados.TesteApp;
import br.jus.tse.resultados.model.Abrangencia;
import br.jus.tse.resultados.model.Cargo;
import br.jus.tse.resultados.servico.dto.EleicaoRestDTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The managers' rules: saving a UF again replaces its selection; a cargo × município is found only
 * as saved; an election gains a UF once.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest extends TesteApp {

    @Test
    public void salvarAMesmaUfSubstituiASelecaoAnterior() {
        ResultadoManager manager = new ResultadoManager();
        salvar("DF", "Distrito Federal", cargo(1, "Presidente", 97012, "Brasília"));
        salvar("SP", "São Paulo", cargo(3, "Governador", 71072, "São Paulo"), cargo(5, "Senador", 62910, "Campinas"));
        // Found as SP because cargo 5 was saved with município 62910; cargo 3 is in that UF but
        // only with 71072, so that pair gives null.
        assertEquals("SP", manager.recuperarCargoMunicipioSelecionado(5, 62910).getSigla());
        assertNull(manager.recuperarCargoMunicipioSelecionado(3, 62910));
        // Saving SP again with only Presidente in Ribeirão Preto leaves two UFs; SP keeps just
        // that cargo, the old Senador pair is gone and DF is untouched.
        salvar("SP", "São Paulo", cargo(1, "Presidente", 69698, "Ribeirão Preto"));
        assertEquals(2, manager.listarUFs().size());
        List<Cargo> cargos = manager.recuperarUFSelecionada("SP").getCargos();
        assertEquals(1, cargos.size());
        assertEquals(1, cargos.get(0).getCodigo());
        assertEquals(69698, cargos.get(0).getMunicipios().get(0).getNumero());
        assertNull(manager.recuperarCargoMunicipioSelecionado(5, 62910));
        assertEquals(97012, manager.recuperarUFSelecionada("DF").getCargos().get(0).getMunicipios().get(0).getNumero());
    }

    @Test
    public void atualizarEleicaoAcrescentaUfSemDuplicar() {
        EleicaoManager manager = new EleicaoManager();
        // Trace for 426: SP gives [SP]; DF,SP adds DF without a second SP; DF alone neither adds
        // nor removes anything, leaving [SP, DF]; 427 is a second election.
        manager.salvarOrUpdateEleicao(eleicao("426", "SP"));
        manager.salvarOrUpdateEleicao(eleicao("426", "DF", "SP"));
        manager.salvarOrUpdateEleicao(eleicao("426", "DF"));
        manager.salvarOrUpdateEleicao(eleicao("427", "SP"));
        assertEquals(2, manager.listarEleicao().size());
        List<String> siglas = new ArrayList<>();
        for (Abrangencia abrangencia : manager.recuperarEleicaoPorCodigo("426").getAbrangencias()) {
            siglas.add(abrangencia.getSigla());
        }
        assertEquals(Arrays.asList("SP", "DF"), siglas);
        // The SP abrangência of election 427 must be the same object that the lookup by sigla
        // returns, not an equal copy.
        assertSame(manager.recuperarAbrangenciaPorSigla("SP"), manager.recuperarEleicaoPorCodigo("427").getAbrangencias().get(0));
    }

    private static EleicaoRestDTO eleicao(String codigo, String... ufs) {
        StringBuilder abr = new StringBuilder();
        for (String uf : ufs) {
            // A comma goes in front of every entry but the first, and each UF carries an empty
            // cargo list under cp.
            abr.append(abr.length() > 0 ? "," : "").append("{\"cd\":\"").append(uf).append("\",\"cp\":[]}");
        }
        return new Gson().fromJson("{\"cd\":\"" + codigo + "\",\"nm\":\"E\",\"t\":\"1\",\"tp\":\"1\",\"dt\":\"07/10/2018\",\"abr\":[" + abr + "]}", EleicaoRestDTO.class);
    }
}
