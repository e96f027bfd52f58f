/*
 * Runs a three-screen flow for picking what results to follow: the abrangência list, then the
 * cargo list, then the municipality list. showTela swaps one reused fragment per screen into a
 * single container and records the screen in idTelaAtual, which then decides what Back, the home
 * arrow and the save menu item do and which menu items are visible. Selections live in
 * PreferencesApp: leaving the municipality screen writes the edited cargo back into the stored
 * cargo list, and saving turns that list into UfDTO/CargoDTO/MunicipioDTO objects for
 * SalvarResultadoEmBackground. A receiver registered in onCreate closes the activity when a
 * "panico" broadcast arrives.
 */
package br.jus.tse.resultados;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import br.jus.tse.resultados.adapter.helper.ItemCargo;
import br.jus.tse.resultados.adapter.helper.ItemMunicipio;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.async.SalvarResultadoEmBackground;
import br.jus.tse.resultados.enums.UfEnum;
import br.jus.tse.resultados.fragment.ListaAbrangenciaFragment;
import br.jus.tse.resultados.fragment.ListaCargoFragment;
import br.jus.tse.resultados.fragment.ListaMunicipioFragment;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.manager.dto.CargoDTO;
import br.jus.tse.resultados.manager.dto.MunicipioDTO;
import br.jus.tse.resultados.manager.dto.UfDTO;
import br.jus.tse.resultados.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdicionarAbrangenciaActivity extends AppCompatActivity {

    /**
     * Action string used both by the IntentFilter in registrarReceiver and by senders such as
     * PanicoActivity, so both sides must use this constant.
     */
    public final static String ADICIONAR_ABRANGENCIA_ACTIVITY_BROADCAST = "ADICIONAR_ABRANGENCIA_ACTIVITY_BROADCAST";
    /**
     * Screen ids for showTela; any value other than TELA_CARGO or TELA_MUNICIPIO falls into its
     * default branch and shows the abrangência screen.
     */
    public final static int TELA_ABRANGENCIA = 0;
    public final static int TELA_CARGO = 1;
    public final static int TELA_MUNICIPIO = 2;
    Toolbar toolbar;
    private AdicionarAbrangenciaActivityReceiver receiver;
    private int idTelaAtual = TELA_ABRANGENCIA;
    /**
     * Comes from the "isFirstTime" extra and stays false when the activity is started without
     * extras.
     */
    private boolean isFirstTime;
    private boolean salvar = false;
    /**
     * Null until onCreateOptionsMenu runs, which can be after the first showTela call in onCreate,
     * so every menu helper checks for null first.
     */
    private Menu menuAbrangencia;
    /**
     * One instance of each fragment is created here and reused by every showTela call.
     */
    private ListaAbrangenciaFragment listaAbrangenciaFragment = new ListaAbrangenciaFragment();
    private ListaCargoFragment listaCargoFragment = new ListaCargoFragment();
    private ListaMunicipioFragment listaMunicipioFragment = new ListaMunicipioFragment();
    /**
     * Holds the saved selection loaded by recuperarAbrangenciaPorUf; null when nothing was saved
     * for that UF.
     */
    private UfDTO abrangenciaSelecionada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado_adicionar);
        // Order matters: the toolbar must be found before it becomes the action bar, and the
        // action bar must exist before showTela calls getSupportActionBar().setTitle.
        localizarComponentes();
        adicionarComportamento();
        registrarReceiver();
        recuperarExtras();
        showTela(TELA_ABRANGENCIA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered; the failure is logged
        // instead of crashing teardown.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtil.e(this, "onDestroy.error: " + e);
        }
    }

    private void registrarReceiver() {
        IntentFilter filter = new IntentFilter(ADICIONAR_ABRANGENCIA_ACTIVITY_BROADCAST);
        receiver = new AdicionarAbrangenciaActivityReceiver(this);
        registerReceiver(receiver, filter);
    }

    private void localizarComponentes() {
        toolbar = findViewById(R.id.toolbar);
    }

    private void adicionarComportamento() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuAbrangencia = menu;
        getMenuInflater().inflate(R.menu.adicionar_abrangencia, menu);
        // The search field always forwards its text to the municipality fragment; its menu item is
        // only made visible on the municipality screen.
        SearchView mSearchView = (SearchView) menu.findItem(R.id.menu_pesquisar).getActionView();
        if (mSearchView != null) {
            mSearchView.setQueryHint(getString(R.string.pesquisar));
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to the SearchView; filtering already
                    // happens on every text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    listaMunicipioFragment.pesquisarMunicipios(query);
                    return true;
                }
            });
        }
        return true;
    }

    private void recuperarExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFirstTime = extras.getBoolean("isFirstTime");
        }
    }

    /**
     * Every branch first hides all menu items, then shows only the ones that screen needs. For
     * example, TELA_CARGO shows the save item only if some stored cargo is selected, while
     * TELA_MUNICIPIO shows both search and save.
     */
    public void showTela(int idTela) {
        idTelaAtual = idTela;
        FragmentManager frgManager = getSupportFragmentManager();
        switch (idTelaAtual) {
            case TELA_CARGO:
                hideMenus();
                showMenuCargo();
                getSupportActionBar().setTitle(R.string.title_cargo);
                frgManager.beginTransaction().replace(R.id.fragment_container, listaCargoFragment).commit();
                break;
            case TELA_MUNICIPIO:
                hideMenus();
                showMenuMunicipio();
                getSupportActionBar().setTitle(R.string.title_municipio);
                frgManager.beginTransaction().replace(R.id.fragment_container, listaMunicipioFragment).commit();
                break;
            default:
                hideMenus();
                getSupportActionBar().setTitle(R.string.title_abrangencia);
                frgManager.beginTransaction().replace(R.id.fragment_container, listaAbrangenciaFragment).commit();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the Back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_salvar_abrangencia:
                // On the municipality screen, save only stores that cargo's selection and returns
                // to the cargo list. On any other screen it builds and persists the full result
                // set.
                switch (idTelaAtual) {
                    case TELA_MUNICIPIO:
                        salvarSelecaoMunicipios();
                        showTela(TELA_CARGO);
                        break;
                    default:
                        salvarResultadosSelecionados();
                        break;
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the flow in reverse. Cargo goes to abrangência. Municipality first
        // stores its selection, then goes to cargo. Abrangência closes the activity.
        switch (idTelaAtual) {
            case TELA_CARGO:
                showTela(TELA_ABRANGENCIA);
                break;
            case TELA_MUNICIPIO:
                salvarSelecaoMunicipios();
                showTela(TELA_CARGO);
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * The cargo being edited on the municipality screen is read from preferences, so it must have
     * been stored there before this runs.
     */
    private void salvarSelecaoMunicipios() {
        ItemCargo cargoSelecionado = PreferencesApp.getInstance(this).getCargoSelecionado();
        salvarSelecao(cargoSelecionado);
    }

    /**
     * Rebuilds the stored cargo list, replacing the entry with the same codigo by cargoSelecionado
     * and marking it selected only when its quantidade is above zero. Example: a cargo with codigo
     * "3" and quantidade 0 replaces entry "3" but is stored unselected. Every other entry is
     * copied as is. If no codigo matches, the list is saved unchanged.
     */
    private void salvarSelecao(ItemCargo cargoSelecionado) {
        List<ItemCargo> listaCargos = PreferencesApp.getInstance(this).getListaCargos();
        List<ItemCargo> listaCargosAux = new ArrayList<>();
        for (ItemCargo cargo : listaCargos) {
            if (cargo.getCodigo().equals(cargoSelecionado.getCodigo())) {
                cargoSelecionado.setSelecionado(cargoSelecionado.getQuantidade() > 0 ? true : false);
                listaCargosAux.add(cargoSelecionado);
            } else {
                listaCargosAux.add(cargo);
            }
        }
        PreferencesApp.getInstance(this).setListaCargos(listaCargosAux);
    }

    /**
     * Only cargos flagged as selected become CargoDTOs, each carrying its selected municipalities
     * and favourite candidates, grouped under the UF stored in preferences.
     */
    private void salvarResultadosSelecionados() {
        try{
            List<CargoDTO> listaCargoDTO = new ArrayList<>();
            List<ItemCargo> listaCargos = PreferencesApp.getInstance(this).getListaCargos();
            for(ItemCargo cargo : listaCargos){
                if(cargo.isSelecionado()) {
                    List<MunicipioDTO> listaMunicipioDTO = new ArrayList<>();
                    for (ItemMunicipio municipio : cargo.getMunicipiosSelecionados()) {
                        MunicipioDTO municipioDTO = new MunicipioDTO();
                        municipioDTO.setNome(municipio.getNome());
                        // Codes are stored as strings and must be numeric here; for example,
                        // "3550308" becomes 3550308L. A non-numeric code throws and lands in the
                        // catch below.
                        municipioDTO.setNumero(Long.parseLong(municipio.getCodigo()));
                        municipioDTO.setCapital(municipio.isCapital());
                        listaMunicipioDTO.add(municipioDTO);
                    }
                    CargoDTO cargoDTO = new CargoDTO();
                    cargoDTO.setCodigo(Long.parseLong(cargo.getCodigo()));
                    cargoDTO.setDescricao(cargo.getDescricao());
                    // tipo is parsed as an int; adicionarSelecaoExistente converts it back to a
                    // string from the long getter.
                    cargoDTO.setTipo(Integer.parseInt(cargo.getTipo()));
                    cargoDTO.setMunicipios(listaMunicipioDTO);
                    cargoDTO.setCandidatoFavoritos(cargo.getCandidatosFavoritos());
                    listaCargoDTO.add(cargoDTO);
                }
            }
            UfEnum ufEnum = UfEnum.getUFPorSigla(PreferencesApp.getInstance(this).getUfSelecionado());
            UfDTO ufDTO = new UfDTO();
            ufDTO.setSigla(ufEnum.getSigla());
            ufDTO.setNome(ufEnum.getDescricao());
            ufDTO.setCargos(listaCargoDTO);
            SalvarResultadoEmBackground salvarResultadoEmBackground = new SalvarResultadoEmBackground(this);
            // The background save only starts when at least one cargo is selected. With none
            // selected, the activity just closes and nothing is written.
            if(!listaCargoDTO.isEmpty()) {
                salvarResultadoEmBackground.execute(ufDTO);
                salvar = true;
                isFirstTime = false;
            } else {
                finish();
            }
        }catch (Exception e){
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Loads the saved selection for the given UF through ResultadoManager and, when one exists,
     * pushes its cargos back into the stored cargo list.
     */
    public void recuperarAbrangenciaPorUf(String uf) {
        ResultadoManager resultadoManager = new ResultadoManager();
        abrangenciaSelecionada = resultadoManager.recuperarAbrangenciaSalvaPorUf(uf);
        if (abrangenciaSelecionada != null) {
            adicionarSelecaoExistente();
        }
    }

    /**
     * For each saved cargo, this builds an ItemCargo whose quantity is its municipality count and
     * whose municipalities are all marked selected, then merges it through salvarSelecao. A saved
     * cargo with 0 municipalities is stored unselected. After the loop, the cargo left as current
     * in preferences is the last one in the list.
     */
    private void adicionarSelecaoExistente() {
        for (CargoDTO cargoDTO : abrangenciaSelecionada.getCargos()) {
            ItemCargo cargoSelecionado = new ItemCargo(Long.toString(cargoDTO.getCodigo()),
                    cargoDTO.getDescricao(), Long.toString(cargoDTO.getTipo()), cargoDTO.getMunicipios().size());
            for(MunicipioDTO municipioDTO : cargoDTO.getMunicipios()){
                ItemMunicipio municipio = new ItemMunicipio(Long.toString(municipioDTO.getNumero()),municipioDTO.getNome(),municipioDTO.isCapital(),true);
                cargoSelecionado.getMunicipiosSelecionados().add(municipio);
            }
            cargoSelecionado.setCandidatosFavoritos(cargoDTO.getCandidatoFavoritos());
            PreferencesApp.getInstance(this).setCargoSelecionado(cargoSelecionado);
            salvarSelecao(cargoSelecionado);
        }
    }

    /**
     * Stops at the first selected cargo; if none is selected, or the list is null, the save item
     * stays hidden from the preceding hideMenus.
     */
    private void showMenuCargo() {
        if(menuAbrangencia != null && PreferencesApp.getInstance(this).getListaCargos() != null){
            for(ItemCargo cargo : PreferencesApp.getInstance(this).getListaCargos()){
                if(cargo.isSelecionado()){
                    menuAbrangencia.findItem(R.id.menu_salvar_abrangencia).setVisible(true);
                    return;
                }
            }
        }
    }

    private void showMenuMunicipio() {
        if(menuAbrangencia != null){
            MenuItem itemPesquisar = menuAbrangencia.findItem(R.id.menu_pesquisar);
            MenuItem itemSalvarResultado = menuAbrangencia.findItem(R.id.menu_salvar_abrangencia);
            itemPesquisar.setVisible(true);
            itemSalvarResultado.setVisible(true);
        }
    }

    private void hideMenus() {
        if(menuAbrangencia != null){
            for(int i=0; i < menuAbrangencia.size(); i++){
                menuAbrangencia.getItem(i).setVisible(false);
            }
        }
    }

    /**
     * finish() inside onReceive resolves to the enclosing activity, because this is a non-static
     * inner class.
     */
    public class AdicionarAbrangenciaActivityReceiver extends BroadcastReceiver {
        AdicionarAbrangenciaActivity adicionarAbrangenciaActivity;

        public AdicionarAbrangenciaActivityReceiver(AdicionarAbrangenciaActivity adicionarAbrangenciaActivity) {
            this.adicionarAbrangenciaActivity = adicionarAbrangenciaActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the presence of the "panico" extra is checked, not its value.
                if (intent.hasExtra("panico")) {
                    finish();
                }
            } catch (Exception e) {
                LogUtil.e(this, "AdicionarAbrangenciaActivityReceiver.onReceive.error: " + e);
            }
        }
    }
}
