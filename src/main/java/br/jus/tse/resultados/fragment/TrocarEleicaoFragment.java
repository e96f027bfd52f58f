/*
 * Lets the user choose which election the app follows. Each time the fragment resumes, it asks the
 * election service for the election list of every UF and records in a map which requests have
 * answered. When all have answered, the collected lists replace the local election table, keeping
 * only elections allowed for viewing, and are turned into list items. Those items are shown, or an
 * alert panel if there are none. Tapping an item confirms the choice, stores it in preferences,
 * clears the local tables and hands control to the activity's coverage-editing screen.
 */
package br.jus.tse.resultados.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.jus.tse.resultados.MainActivity;
import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.ListaEleicaoAdapter;
import br.jus.tse.resultados.adapter.helper.ItemEleicao;
import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.bo.EleicoesBO;
import br.jus.tse.resultados.enums.TipoEleicaoEnum;
import br.jus.tse.resultados.enums.UfEnum;
import br.jus.tse.resultados.manager.EleicaoManager;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.manager.dto.EleicaoDTO;
import br.jus.tse.resultados.model.Abrangencia;
import br.jus.tse.resultados.model.Eleicao;
import br.jus.tse.resultados.servico.ServicoEleicao;
import br.jus.tse.resultados.servico.ServicoEleicaoContract;
import br.jus.tse.resultados.servico.dto.EleicaoRestDTO;
import br.jus.tse.resultados.util.DataUtil;
import br.jus.tse.resultados.util.DialogUtil;
import br.jus.tse.resultados.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrocarEleicaoFragment extends Fragment {

    private ListView listaEleicoes;
    private TextView txtIconeAlerta;
    private LinearLayout layoutErroRequisicao;

    private ListaEleicaoAdapter adapter;
    private ServicoEleicao servicoEleicao;

    /**
     * listaItemEleicoesAll holds every item built from the stored elections. listaItemEleicoesTela
     * is the list the adapter shows and the click handler indexes by position; carregarListView
     * points it at the same list object.
     */
    protected List<ItemEleicao> listaItemEleicoesTela, listaItemEleicoesAll;
    /**
     * Keyed by upper-case UF sigla; false means that UF's request is still pending and true means
     * it ended, whether it succeeded or failed.
     */
    protected Map<String, Boolean> mapControleRequisicao;
    /**
     * Holds only the UFs whose request succeeded with a non-null list, so failed UFs simply
     * contribute no elections.
     */
    protected Map<String, List<EleicaoRestDTO>> mapEleicaoRestDTO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_turno_eleicao, container, false);

        carregarComponentes(rootView);
        adicionarAcoes();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Running the query on every resume rather than once in onCreateView means the list and
        // the local election table are rebuilt whenever the user returns to this screen.
        consultarEleicoesLote();
    }

    //region Carregar Componentes

    private void carregarComponentes(View rootView) {
        listaEleicoes = rootView.findViewById(R.id.lista_eleicoes);
        txtIconeAlerta = rootView.findViewById(R.id.icone_alerta);
        layoutErroRequisicao = rootView.findViewById(R.id.layout_erro_requisicao);
    }

    //endregion

    //region Adicionar Acoes

    private void adicionarAcoes() {

        listaEleicoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adaptador, View view, int posicao, long id) {

                // The position is looked up in listaItemEleicoesTela, the same list given to the
                // adapter, so the row index matches the tapped item.
                showTelaConfirmacao(listaItemEleicoesTela.get(posicao));
            }
        });
    }

    //endregion

    private void consultarEleicoesLote() {
        try {
            // The progress bar stays up until carregarListView hides it, after every UF has
            // answered and the results are processed.
            DialogUtil.getInstance().showProgressBar(getActivity(), R.string.alerta_carregando_lista);
            // Both maps are recreated here, so answers from a previous round cannot count toward
            // the completion check of this one.
            mapControleRequisicao = new HashMap<String, Boolean>();
            mapEleicaoRestDTO = new HashMap<String, List<EleicaoRestDTO>>();

            for (UfEnum ufEnum : UfEnum.getListUF()) {
                // Every UF is marked pending before any request starts, so an early answer cannot
                // find the map incomplete and trigger saving too soon.
                mapControleRequisicao.put(ufEnum.getSigla().toUpperCase(), false);
            }

            servicoEleicao = new ServicoEleicao(getActivity());

            for (String uf : mapControleRequisicao.keySet()) {
                consultarDadosPorUF(uf);
            }
        } catch (Exception e) {
            LogUtil.e(this, "TrocarEleicaoFragment.consultarEleicoesLote.error: " + e);
        }
    }

    private void consultarDadosPorUF(String uf) {
        // Captured because onError receives no UF, so the error path needs its own copy of the key
        // to mark the request finished.
        String ufSigla = uf;

        try {
            servicoEleicao.recuperarListaEleicaoPorUf(uf, new ServicoEleicaoContract.OnListaEleicaoListener() {

                @Override
                public void onSuccess(String uf, List<EleicaoRestDTO> eleicoes) {
                    // The success path keys both maps by the UF that the service passes back, not
                    // by the captured sigla.
                    mapControleRequisicao.put(uf, true);

                    if (eleicoes != null) {
                        mapEleicaoRestDTO.put(uf, eleicoes);
                    }

                    verificarCarregamentoEleicoes();
                }

                @Override
                public void onError(Exception error) {
                    // A failed UF still counts as finished, so one error does not block the rest
                    // of the list; that UF just adds no elections.
                    mapControleRequisicao.put(ufSigla, true);
                    verificarCarregamentoEleicoes();
                }
            });
        } catch (Exception e) {
            LogUtil.e(this, "TrocarEleicaoFragment.consultarDadosPorUF.error: " + e);
        }
    }

    private void verificarCarregamentoEleicoes() {

        // Only continues once every UF request has finished
        for (String uf : mapControleRequisicao.keySet()) {
            // For example, with three UFs where two have answered, the third is still false and
            // the method returns. The last callback to arrive finds all three true and starts the
            // save. If the map were empty, the loop would pass at once.
            if (!mapControleRequisicao.get(uf)) {
                return;
            }
        }

        SalvarEleicoesAsyncTask salvarEleicoesAsyncTask = new SalvarEleicoesAsyncTask();
        salvarEleicoesAsyncTask.execute(mapEleicaoRestDTO);
    }

    public class SalvarEleicoesAsyncTask extends AsyncTask<Map<String, List<EleicaoRestDTO>>, EleicaoRestDTO, Void> {
        /**
         * Shadows the fragment's map of the same name; it receives that map through execute and is
         * read in onPostExecute.
         */
        private Map<String, List<EleicaoRestDTO>> mapEleicaoRestDTO;

        @Override
        protected Void doInBackground(Map<String, List<EleicaoRestDTO>>... paramts) {
            // The background step only hands the map over. All database writes and item building
            // happen in onPostExecute, which AsyncTask runs on the UI thread.
            mapEleicaoRestDTO = paramts[0];
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                EleicaoManager eleicaoManager = new EleicaoManager();

                // The table is emptied before saving, so elections missing from this round's
                // answers do not remain from earlier loads.
                eleicaoManager.apagarTabelaEleicao();

                for (String uf : mapEleicaoRestDTO.keySet()) {

                    List<EleicaoRestDTO> listaEleicoes = mapEleicaoRestDTO.get(uf);

                    for (EleicaoRestDTO eleicaoRestDTO : listaEleicoes) {

                        // Only elections whose code passes the viewing check are written. The list
                        // then reads back from the table, so filtered codes never reach the
                        // screen.
                        if (EleicoesBO.getInstance(getContext()).isEleicaoPermitidoParaVisualizar(eleicaoRestDTO.getCodigo())) {
                            eleicaoManager.salvarOrUpdateEleicao(eleicaoRestDTO);
                        }
                    }

                }
                // Built from what was just stored rather than from the REST lists, so each item
                // reflects the saved Eleicao. If an exception happens before this line, the list
                // keeps its previous value or stays null.
                listaItemEleicoesAll = new ArrayList<>();
                for (Eleicao eleicao : eleicaoManager.listarEleicao()) {
                    TipoEleicaoEnum tipoEleicaoEnum = TipoEleicaoEnum.getPorId(eleicao.getTipo());
                    List<String> listaString = new ArrayList<>();

                    ItemEleicao item = new ItemEleicao();
                    item.setNome(eleicao.getNome());
                    // An unknown type id yields an empty description instead of a null.
                    item.setTipo(tipoEleicaoEnum != null ? tipoEleicaoEnum.getDescricao() : "");
                    item.setCodigoEleicao(String.valueOf(eleicao.getCodigoEleicao()));
                    item.setData(DataUtil.getDataHoraCompleta(eleicao.getData()));
                    item.setTurno(String.format(getString(R.string.string_format_turno), eleicao.getTurno()));

                    for (Abrangencia abrangencia : eleicao.getAbrangencias()) {
                        listaString.add(abrangencia.getSigla());
                    }

                    item.setAbrangencias(listaString);

                    listaItemEleicoesAll.add(item);
                }

            } catch (Exception e) {
                LogUtil.e(this, "SalvarEleicoesAsyncTask.onPostExecute.error: " + e);
            }

            // Called outside the try block, so the progress bar is hidden and the screen updated
            // even when saving or reading failed.
            carregarListView();
        }


    }

    private void carregarListView() {
        try {
            DialogUtil.getInstance().hideProgressBar();

            // A null list (nothing was ever built) and an empty one (no permitted elections) both
            // lead to the alert panel.
            if (listaItemEleicoesAll == null || listaItemEleicoesAll.isEmpty()) {
                // The alert text is drawn with the icon font loaded from assets, so
                // R.string.icone_alerta shows as a glyph.
                Typeface ionicons = Typeface.createFromAsset(getActivity().getAssets(), "ionicons.ttf");
                txtIconeAlerta.setTypeface(ionicons);
                txtIconeAlerta.setText(R.string.icone_alerta);

                listaEleicoes.setVisibility(View.GONE);
                layoutErroRequisicao.setVisibility(View.VISIBLE);
            } else {

                listaEleicoes.setVisibility(View.VISIBLE);
                layoutErroRequisicao.setVisibility(View.GONE);

                listaItemEleicoesTela = listaItemEleicoesAll;
                adapter = new ListaEleicaoAdapter();
                adapter.setEleicoes(listaItemEleicoesTela);

                listaEleicoes.setAdapter(adapter);
            }
        } catch (Exception e) {
            LogUtil.e(this, "TrocarEleicaoFragment.carregarListView.error: " + e);
        }
    }

    private void showTelaConfirmacao(final ItemEleicao eleicao) {

        EleicaoDTO eleicaoDTO = PreferencesApp.getInstance(getContext()).getEleicaoSelecionado();

        // The item's code is a string made with String.valueOf from the stored long, so it parses
        // back to a number for comparison. Choosing the election already selected skips the dialog
        // and goes straight to selection.
        if (eleicaoDTO != null && eleicaoDTO.getCodigoEleicao() == Long.parseLong(eleicao.getCodigoEleicao())) {

            selecionarEleicao(eleicao);
        } else {

            int idTitulo = R.string.alerta_titulo_trocar_eleicao;
            int idMensagem = R.string.alerta_mensagem_trocar_eleicao;
            // When nothing is selected yet, the dialog asks to select an election instead of
            // asking to switch from the current one.
            if (PreferencesApp.getInstance(getContext()).getEleicaoSelecionado() == null) {
                idTitulo = R.string.alerta_titulo_selecionar_eleicao;
                idMensagem = R.string.alerta_mensagem_confirma_inclusao_eleicao;
            }

            final Dialog dialogConfirm = new Dialog(getActivity());
            dialogConfirm.setContentView(R.layout.dialog_confirmacao);
            // A transparent window background lets the shape of the dialog_confirmacao layout show
            // instead of the default dialog frame.
            dialogConfirm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView txtTitulo = dialogConfirm.findViewById(R.id.txt_titulo);
            txtTitulo.setText(idTitulo);
            TextView txtMensagem = dialogConfirm.findViewById(R.id.txt_mensagem);
            txtMensagem.setText(idMensagem);

            Button btnPositive = dialogConfirm.findViewById(R.id.btn_positive);
            btnPositive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Selection runs before dismissing, and the negative button only dismisses, so
                    // cancelling leaves preferences and tables untouched.
                    selecionarEleicao(eleicao);

                    dialogConfirm.dismiss();
                }
            });

            Button btnNegative = dialogConfirm.findViewById(R.id.btn_negative);
            btnNegative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogConfirm.dismiss();
                }
            });

            dialogConfirm.show();
        }
    }

    private void selecionarEleicao(ItemEleicao itemEleicao) {
        try {
            ResultadoManager resultadoManager = new ResultadoManager();
            EleicaoManager eleicaoManager = new EleicaoManager();

            // The full Eleicao is read from the table first, because the same table is emptied
            // near the end of this method.
            Eleicao eleicao = eleicaoManager.recuperarEleicaoPorCodigo(itemEleicao.getCodigoEleicao());

            // Clears the UF result table so data tied to the previously selected election is not
            // kept.
            resultadoManager.apagarTabelaUf();

            EleicaoDTO eleicaoDTO = new EleicaoDTO();
            // The name comes from the list item, while type, code, date, turn and coverage come
            // from the stored Eleicao.
            eleicaoDTO.setNome(itemEleicao.getNome());
            eleicaoDTO.setTipo(eleicao.getTipo());
            eleicaoDTO.setCodigoEleicao(eleicao.getCodigoEleicao());
            eleicaoDTO.setData(eleicao.getData());
            eleicaoDTO.setTurno(eleicao.getTurno());

            List<String> listaString = new ArrayList<>();
            for (Abrangencia abrangencia : eleicao.getAbrangencias()) {
                listaString.add(abrangencia.getSigla());
            }

            eleicaoDTO.setListaAbrangencias(listaString);

            PreferencesApp.getInstance(getContext()).setEleicaoSelecionado(eleicaoDTO);

            // Runs after the new selection has been stored in preferences.
            Config.getInstance(getContext()).carregarDadosLocais();

            // The election table only served as a buffer for this screen; onResume fills it again
            // from the service.
            eleicaoManager.apagarTabelaEleicao();

            ((MainActivity) getActivity()).irParaTelaEditarAbrangencia();

        } catch (Exception e) {
            LogUtil.e(this, "TrocarEleicaoFragment.selecionarEleicao.error: " + e);
        }
    }
}
