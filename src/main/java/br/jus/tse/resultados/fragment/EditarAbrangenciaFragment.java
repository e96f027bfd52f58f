/*
 * Shows the stored scopes as one flat list: each UF row is followed by its cargo rows, and each
 * cargo row by its municipio rows. Users can mark rows and delete them. carregarResultados
 * rebuilds that list from ResultadoManager and binds a new adapter, so it must run before the edit
 * toggles or any click, because they read the list and adapter it sets. In edit mode a tap toggles
 * the row's checkbox and applies the same mark to its child rows; outside edit mode a tap on a
 * municipio opens the home screen at that municipio's position. salvarEdicaoResultado deletes
 * marked municipios, runs the "if empty" deletions for cargos and then UFs, and reloads.
 */
package br.jus.tse.resultados.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.jus.tse.resultados.MainActivity;
import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.ListaResultadoSelecionadoAdapter;
import br.jus.tse.resultados.adapter.helper.ItemResultadoSelecionado;
import br.jus.tse.resultados.adapter.helper.ItemResultadoSelecionadoCargo;
import br.jus.tse.resultados.adapter.helper.ItemResultadoSelecionadoMunicipio;
import br.jus.tse.resultados.adapter.helper.ItemResultadoSelecionadoUF;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.model.Cargo;
import br.jus.tse.resultados.model.Municipio;
import br.jus.tse.resultados.model.UF;
import br.jus.tse.resultados.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EditarAbrangenciaFragment extends Fragment {

    /**
     * Rows in display order, indexed by ListView position; replaced as a whole by
     * carregarResultados.
     */
    private List<ItemResultadoSelecionado> itensResultadoSelecionados;
    private ListView listaResultadoSelecionados;
    private ListaResultadoSelecionadoAdapter adapter;
    private LinearLayout linearLayoutMsgSemAbrangencia;

    /**
     * Decides whether a click toggles selection or opens a municipio.
     */
    private boolean habilitarEdicaoResultado = false;

    /**
     * instanciarVariaveis replaces this in onCreateView; salvarEdicaoResultado and
     * marcarElementosFilhos create their own local ResultadoManager instead.
     */
    ResultadoManager resultadoManager = new ResultadoManager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_abrangencia_selecionado, container, false);

        instanciarVariaveis();
        // Order matters: adicionarAcoes attaches its listener to the ListView that
        // adicionarComponentes looks up.
        adicionarComponentes(rootView);
        adicionarAcoes();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no UF stored there is nothing to edit, so the host is sent to the scope selection
        // screen; the cast requires MainActivity as host.
        if (resultadoManager.listarUFs().isEmpty()) {
            ((MainActivity) getActivity()).irParaTelaSelecionarAbrangencia();
        } else {
            carregarResultados();
        }
    }

    private void instanciarVariaveis() {
        // Each new view starts outside edit mode, even if this fragment instance kept an earlier
        // true value.
        this.habilitarEdicaoResultado = false;
        resultadoManager = new ResultadoManager();
    }

    private void adicionarComponentes(View rootView) {
        listaResultadoSelecionados = rootView.findViewById(R.id.lista_resultados_selecionados);
        linearLayoutMsgSemAbrangencia = rootView.findViewById(R.id.layout_msg_sem_abrangencia);
    }

    private void adicionarAcoes() {
        listaResultadoSelecionados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adaptador, View view, int i, long l) {
                try {
                    // Click positions match itensResultadoSelecionados one to one because the
                    // adapter is given that same list.
                    ItemResultadoSelecionado item = itensResultadoSelecionados.get(i);
                    if (habilitarEdicaoResultado) {
                        CheckBox cb = view.findViewById(R.id.checkBox1);
                        // performClick toggles the box first, so isChecked below reads the new
                        // state: an unchecked row becomes checked, and the row and its children
                        // are marked true.
                        cb.performClick();

                        item.setSelecionado(cb.isChecked());
                        marcarElementosFilhos(i, cb.isChecked());

                    } else if (item instanceof ItemResultadoSelecionadoMunicipio) {

                        // Outside edit mode UF and cargo rows do nothing; getPosicao is the
                        // running index assigned in carregarResultados.
                        ItemResultadoSelecionadoMunicipio itemMunicipo = (ItemResultadoSelecionadoMunicipio) item;

                        ((MainActivity) getActivity()).showTelaHome(R.id.nav_inicio, itemMunicipo.getPosicao());
                    }
                } catch (Exception e) {
                    // Failures are logged and the click is otherwise dropped.
                    LogUtil.e(this, "EditarAbrangenciaFragment.adicionarAcoes.error: " + e);
                }
            }
        });
    }

    /**
     * Carregar o pojo ItemResultadoSelecionado na lista
     */
    public void carregarResultados() {
        try {

            // The field is replaced before the loop, so if the build fails midway it holds the
            // partial list while the ListView still shows the previous adapter.
            this.itensResultadoSelecionados = new ArrayList<ItemResultadoSelecionado>();

            ItemResultadoSelecionadoUF itemUF;
            ItemResultadoSelecionadoCargo itemCargo;
            ItemResultadoSelecionadoMunicipio itemMunicipo;

            // posicao counts municipio rows only and keeps running across UFs and cargos: a UF
            // whose cargos have 2 and 1 municipios gives 0, 1 and 2, and the next UF's first
            // municipio gets 3.
            int posicao = 0;
            for (UF uf : resultadoManager.listarUFs()) {

                itemUF = new ItemResultadoSelecionadoUF(uf.getSigla(), uf.getNome());
                itensResultadoSelecionados.add(itemUF);

                for (Cargo cargo : uf.getCargos()) {
                    itemCargo = new ItemResultadoSelecionadoCargo(cargo.getId(), String.valueOf(cargo.getCodigo()), cargo.getDescricao(),
                            uf.getSigla(), true);

                    itensResultadoSelecionados.add(itemCargo);


                    for (Municipio municipio : cargo.getMunicipios()) {

                        itemMunicipo = new ItemResultadoSelecionadoMunicipio(municipio.getId(),
                                String.valueOf(municipio.getNumero()),
                                municipio.getNome(), municipio.isCapital(), posicao++);

                        itensResultadoSelecionados.add(itemMunicipo);
                    }
                }
            }
            // On first load onViewCreated redirects before this can be empty; it becomes empty
            // when a reload finds no UF left, for example after salvarEdicaoResultado removed them
            // all.
            if (itensResultadoSelecionados.isEmpty()) {
                linearLayoutMsgSemAbrangencia.setVisibility(View.VISIBLE);
                listaResultadoSelecionados.setVisibility(View.GONE);
            } else {
                linearLayoutMsgSemAbrangencia.setVisibility(View.GONE);
                listaResultadoSelecionados.setVisibility(View.VISIBLE);
            }

            // Each reload binds a new adapter; the edit toggles and selection helpers notify
            // whichever adapter is current.
            adapter = new ListaResultadoSelecionadoAdapter();
            adapter.setListResultadoSelecionado(itensResultadoSelecionados);
            listaResultadoSelecionados.setAdapter(adapter);
        } catch (Exception e) {
            LogUtil.e(this, "EditarAbrangenciaFragment.carregarResultados.error: " + e);
        }
    }

    /**
     * Needs carregarResultados to have run, since it reads the list and adapter that method sets.
     */
    public void habilitarEditacao() {
        this.habilitarEdicaoResultado = true;
        for (ItemResultadoSelecionado item : itensResultadoSelecionados) {
            item.setHabilitarEdicao(habilitarEdicaoResultado);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears edit mode on every row, but keeps the selection marks already set on the items.
     */
    public void desabilitarEditacao() {
        this.habilitarEdicaoResultado = false;
        for (ItemResultadoSelecionado item : itensResultadoSelecionados) {
            item.setHabilitarEdicao(habilitarEdicaoResultado);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Runs three passes over the same rows so that children go before parents and the "if empty"
     * checks see municipios already removed. Only municipio marks are read; every cargo row and
     * every UF row is passed on regardless of its own mark. UF rows are passed by getCodigo.
     */
    public void salvarEdicaoResultado() {
        try {
            ResultadoManager resultadoManager = new ResultadoManager();
            // Deletar Municipios
            for (ItemResultadoSelecionado item : itensResultadoSelecionados) {
                if (item instanceof ItemResultadoSelecionadoMunicipio && item.isSelecionado()) {

                    resultadoManager.deletarMunicipioPorId(item.getId());
                }
            }

            //Deletar cargos que não possovem filhos
            for (ItemResultadoSelecionado item : itensResultadoSelecionados) {
                if (item instanceof ItemResultadoSelecionadoCargo) {

                    resultadoManager.deletarCargoPorIdSeVazio(item.getId());
                }
            }

            //Deletar Ufs que não possovem filhos
            for (ItemResultadoSelecionado item : itensResultadoSelecionados) {
                if (item instanceof ItemResultadoSelecionadoUF) {

                    resultadoManager.deletarUfPorSiglaSeVazio(item.getCodigo());
                }
            }
        } catch (Exception e) {
            // An exception stops the remaining deletions, but edit mode is still left and the list
            // reloaded below, so the screen reflects what was actually deleted.
            LogUtil.e(this, "EditarAbrangenciaFragment.salvarEditacao.error: " + e);
        }

        // Only the flag is reset here; carregarResultados builds new rows that replace those whose
        // edit state was set.
        this.habilitarEdicaoResultado = false;
        carregarResultados();
    }

    /**
     * Selecionar cargos e municipios filhos se o item estiver com m CheckBox selecionado.
     *
     * @param posicao             {@link int}
     * @param selecinoado         {@link Boolean}
     */
    private void marcarElementosFilhos(int posicao, boolean selecinoado) {
        // Finds the tapped UF or cargo in ResultadoManager, collects its descendants' ids and
        // marks the matching rows. A tapped municipio has no children and matches neither branch.
        try {
            ResultadoManager resultadoManager = new ResultadoManager();

            ItemResultadoSelecionado item = itensResultadoSelecionados.get(posicao);
            if (item instanceof ItemResultadoSelecionadoUF) {
                //pegando UF selecionada
                List<Long> listaCargoLong = new ArrayList<>();
                List<Long> listaMunicipioLong = new ArrayList<>();

                // Descendants come from the stored UF fetched by the row's codigo, not from the
                // flat list.
                UF uf = resultadoManager.recuperarUFSelecionada(item.getCodigo());

                // Collects both levels, so marking a UF reaches its cargos and all their
                // municipios.
                for (Cargo cargo : uf.getCargos()) {
                    listaCargoLong.add(cargo.getId());

                    for (Municipio municipio : cargo.getMunicipios()) {
                        listaMunicipioLong.add(municipio.getId());
                    }
                }
                //chamando metodo de selecao de cargos
                selecionarCargos(listaCargoLong, selecinoado);
                //chamando metodo de selecao de municipios vinculados a UF selecionada
                selecionarMunicipios(listaMunicipioLong, selecinoado);

            } else if (item instanceof ItemResultadoSelecionadoCargo) {
                ItemResultadoSelecionadoCargo itemCargo = (ItemResultadoSelecionadoCargo) item;
                List<Long> listaMunicipioLong = new ArrayList<>();


                Cargo cargo = resultadoManager.recuperarCargoPorId(itemCargo.getId());
                // A cargo no longer found in the manager leaves its municipio rows unchanged.
                if (cargo != null) {
                    for (Municipio municipio : cargo.getMunicipios()) {
                        // selecionarMunicipios runs once per municipio with the ids gathered so
                        // far; the last run covers every id, and the adapter is notified each
                        // time.
                        listaMunicipioLong.add(municipio.getId());

                        //chamando metodo de selecao de municipios vinculados ao cargo selecionado
                        selecionarMunicipios(listaMunicipioLong, selecinoado);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(this, "EditarAbrangenciaFragment.marcarElementosFilhos.error: " + e);
        }
    }

    /**
     * Marks every cargo row whose id is in the list and redraws; an empty list skips both the scan
     * and the redraw.
     */
    private void selecionarCargos(List<Long> listaCargosLong, boolean selecinoado) {
        if (!listaCargosLong.isEmpty()) {

            for (ItemResultadoSelecionado item :
                    itensResultadoSelecionados) {
                if (item instanceof ItemResultadoSelecionadoCargo) {

                    if (listaCargosLong.contains(item.getId())) {
                        item.setSelecionado(selecinoado);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as selecionarCargos, for municipio rows.
     */
    private void selecionarMunicipios(List<Long> listaMunicipioLong, boolean selecinoado) {

        if (!listaMunicipioLong.isEmpty()) {
            for (ItemResultadoSelecionado item :
                    itensResultadoSelecionados) {
                if (item instanceof ItemResultadoSelecionadoMunicipio) {

                    if (listaMunicipioLong.contains(item.getId())) {
                        item.setSelecionado(selecinoado);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    public boolean isHabilitarEdicaoResultado() {
        return habilitarEdicaoResultado;
    }

    /**
     * Changes only the flag: rows keep their own edit state and nothing is redrawn, unlike
     * habilitarEditacao and desabilitarEditacao.
     */
    public void setHabilitarEdicaoResultado(boolean habilitarEdicaoResultado) {
        this.habilitarEdicaoResultado = habilitarEdicaoResultado;
    }
}
