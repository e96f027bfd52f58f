/*
 * Stores SP with Governador and Senador in the same município, stars candidate 13 under both cargo
 * ids, removes it from Governador only, and reads each list back.
 */
package br.jus.tse.resultados.manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import br.jus.tse.resultados.TesteApp;
import br.jus.tse.resultados.model.UF;

import static org.junit.Assert.assertEquals;

/** A candidate number starred under two cargos stays a favourite of the one it was not removed from. */
@RunWith(RobolectricTestRunner.class)
public class FavoritoManagerTest extends TesteApp {

    @Test
    public void removerFavoritoDeUmCargoSo() {
        salvar("SP", "São Paulo", cargo(3, "Governador", 71072, "São Paulo"), cargo(5, "Senador", 71072, "São Paulo"));
        UF uf = new ResultadoManager().recuperarUFSelecionada("SP");
        // The ids are taken by position, so Governador must be first and Senador second, the order
        // given to salvar.
        long governador = uf.getCargos().get(0).getId();
        long senador = uf.getCargos().get(1).getId();

        FavoritoManager favoritos = new FavoritoManager();
        favoritos.adicionarCandidatoFavoritoPorCargo(governador, 13);
        favoritos.adicionarCandidatoFavoritoPorCargo(senador, 13);
        // Removal goes by cargo id and number together; the Senador entry with the same number
        // must remain.
        favoritos.removerCandidatoFavoritoPorCargo(governador, 13);

        assertEquals(Collections.emptyList(), favoritos.listarFavoritoPorCargo(governador));
        assertEquals(Arrays.asList(13L), favoritos.listarFavoritoPorCargo(senador));
    }
}
