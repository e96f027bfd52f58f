/*
 * Shows one election result page: a header with the office, the last update time and the
 * percentage of counted sections; a candidate tab that can show all candidates or only
 * nominal-vote ones and can be narrowed by text search; a favorites tab; and a totals tab. A
 * PageResultado given through setPageResultado or atualizarViews is the state every loader reads.
 * Each load rebuilds candidatosTodos and candidatosNuloAnulado, and the search and favorites views
 * are derived from those lists, so candidates must be loaded before favorites. Each of the four
 * loaders does nothing while the page or its views are not set.
 */
package br.jus.tse.resultados.inner;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.ListaCandidatoRecyclerViewAdapter;
import br.jus.tse.resultados.adapter.helper.ItemCandidato;
import br.jus.tse.resultados.bo.CalculoEleicaoBO;
import br.jus.tse.resultados.delegate.ConsultarResultadoInterface;
import br.jus.tse.resultados.enums.CargoEnum;
import br.jus.tse.resultados.fragment.helper.PageResultado;
import br.jus.tse.resultados.manager.FavoritoManager;
import br.jus.tse.resultados.servico.dto.CandidatoRestDTO;
import br.jus.tse.resultados.servico.dto.ResultadoRestDTO;
import br.jus.tse.resultados.util.DataUtil;
import br.jus.tse.resultados.util.LogUtil;
import br.jus.tse.resultados.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResultadoPageFragment extends ResultadoPageFragmentBase implements ConsultarResultadoInterface {

    /**
     * true shows the full candidate list and false only the nominal-vote list; radioTodos toggles
     * it, and showListaCandidatosTela and the no-data branch of carregarListaCandidatos read it.
     */
    private boolean isListarTodosCandidatos = true;
    /**
     * Current search text; empty means no filter. After a non-blank search it holds the
     * lowercased, accent-free form, and it stays set across reloads, so each new load is filtered
     * by it again.
     */
    private String queryPesquisa = "";

    /**
     * Rebuilt on each candidate load from the result; the favorites are picked out of
     * candidatosTodos.
     */
    private List<ItemCandidato> candidatosTodos;
    private List<ItemCandidato> candidatosNuloAnulado;
    private List<ItemCandidato> candidatosFavoritos;

    /**
     * The lists actually given to the adapters: with no search they are the same instances as the
     * lists above, otherwise new filtered lists.
     */
    private List<ItemCandidato> candidatosTodosTela;
    private List<ItemCandidato> candidatosNuloAnuladoTela;
    private List<ItemCandidato> candidatosFavoritosTela;

    private PageResultado pageResultado;
    private int posicaoResultado;

    /**
     * Adapters outlive reloads; only their lists and valid-vote totals are replaced.
     */
    private ListaCandidatoRecyclerViewAdapter adapterListCandidatoTodos;
    private ListaCandidatoRecyclerViewAdapter adapterListCandidatoNuloAnulado;
    private ListaCandidatoRecyclerViewAdapter adapterListCandidatoFavoritos;

    private FavoritoManager favoritoManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: favoritoManager must exist before the candidate load asks it for
        // favorites, carregarViews must bind the views before listeners and texts are set, and
        // candidates must load before favorites. The totals tab is not filled here, only when its
        // icon is tapped or atualizarViews runs.
        View rootView = inflater.inflate(R.layout.fragment_resultado_page, container, false);
        instanciarVariaveis();
        carregarViews(rootView);
        adicionarIcones();
        adicionarAcoes();
        apresentarDadosTopo();
        carregarListaCandidatos();
        carregarListaFavoritos();

        return rootView;
    }

    public void instanciarVariaveis(){
        favoritoManager = new FavoritoManager();
    }

    public void adicionarAcoes(){

        // Each tab icon takes the same steps: switch mTabHost to its index (0 candidates, 1
        // favorites, 2 totals), reset every icon with aplicarIconesPadroes, then color and fill
        // the tapped one and reload that tab so it reflects the current pageResultado.
        topoIconeTextViewCandidatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTabHost.setCurrentTab(0);
                aplicarIconesPadroes();
                topoIconeTextViewCandidatos.setTextColor(getResources().getColor(R.color.verdeForte));
                topoIconeTextViewCandidatos.setText(R.string.icone_candidatos_preenchido);
                carregarListaCandidatos();
            }
        });

        topoIconeTextViewFavoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTabHost.setCurrentTab(1);
                aplicarIconesPadroes();
                topoIconeTextViewFavoritos.setTextColor(getResources().getColor(R.color.amareloForte));
                topoIconeTextViewFavoritos.setText(R.string.icone_favoritos_preenchido);
                carregarListaFavoritos();
            }
        });

        topoIconeTextViewApuracao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTabHost.setCurrentTab(2);
                aplicarIconesPadroes();
                topoIconeTextViewApuracao.setTextColor(getResources().getColor(R.color.azulForte));
                topoIconeTextViewApuracao.setText(R.string.icone_apuracao_preenchido);
                carregarDadosTotalizacao();
            }
        });

        // isTodos is the new checked state of radioTodos; only which list is visible changes, and
        // the lists are not rebuilt.
        radioTodos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isTodos) {
                isListarTodosCandidatos = isTodos;
                showListaCandidatosTela();
            }
        });

    }

    private void apresentarDadosTopo(){

        try {

            // A null header view means the views are not bound yet, so nothing is written.
            if(pageResultado != null && topoTextViewDataAtualizacao != null){
                // The office name is written even when the result is missing, so only the time and
                // percentage fall back to the unavailable message.
                topoTextViewCargo.setText(pageResultado.getCargo().getDescricao());
                ResultadoRestDTO resultadoRestDTO = pageResultado.getResultadoRestDTO();

                if(resultadoRestDTO != null) {
                    // These section counts feed the header percentage; a value Long.valueOf cannot
                    // convert throws, is logged below, and leaves the header partly filled.
                    Long qtdSecoes = Long.valueOf(pageResultado.getResultadoRestDTO().getQtdSecoes());
                    Long qtdSecoesTotalizadas = Long.valueOf(pageResultado.getResultadoRestDTO().getQtdSecoesTotalizadas());

                    String textoAtualizadoEm = String.format(getString(R.string.string_format_resultado_atualizadao_em), DataUtil.getDataHoraFormatado(resultadoRestDTO.getDataTotalizacao(), resultadoRestDTO.getHoraTotalizacao()));
                    String textoPorcentagem = String.format(getString(R.string.string_format_resultado_porcentagem_apuracao), CalculoEleicaoBO.porcentagemFormatado(qtdSecoes, qtdSecoesTotalizadas));

                    topoTextViewDataAtualizacao.setText(textoAtualizadoEm);
                    topoTextViewApuracao.setText(textoPorcentagem);
                }else{
                    mostrarMensagemDadosIndisponivelTopo();
                }



            }
        }catch(Exception e){
            LogUtil.e(this, "ResultadoPageFragment.apresentarDadosTopo.error: "+e);
        }
    }

    private void carregarDadosTotalizacao() {

        try {

            // A null txtUltimaTotalizacao means the totals views are not bound, so nothing is
            // done.
            if(pageResultado != null && txtUltimaTotalizacao != null){

                ResultadoRestDTO resultadoRestDTO = pageResultado.getResultadoRestDTO();

                if(resultadoRestDTO != null) {

                    // The totals are made visible before they are filled; with no result,
                    // esconderDadosTotalizacao hides them instead.
                    mostrarDadosTotalizacao();

                    Long qtdSecoes = Long.valueOf(resultadoRestDTO.getQtdSecoes());
                    Long qtdSecoesTotalizadas = Long.valueOf(resultadoRestDTO.getQtdSecoesTotalizadas());

                    String textoAtualizadoEm = DataUtil.getDataHoraFormatado(resultadoRestDTO.getDataTotalizacao(), resultadoRestDTO.getHoraTotalizacao());

                    txtPorcentagem.setText(CalculoEleicaoBO.porcentagemFormatado(qtdSecoes, qtdSecoesTotalizadas));
                    // The bar counts sections directly: with 200 sections and 50 totalized it
                    // stands at a quarter. intValue keeps only the low 32 bits, so the counts must
                    // fit in an int.
                    progressBar.setMax(qtdSecoes.intValue());
                    progressBar.setProgress(qtdSecoesTotalizadas.intValue());

                    txtUltimaTotalizacao.setText(textoAtualizadoEm);

                    txtNumeroVagas.setText(CalculoEleicaoBO.numberFormat(resultadoRestDTO.getNumeroVagas()));

                    // Each percentage is taken against the total it belongs to: sections for
                    // totalized and not totalized, electorate for counted and not counted, counted
                    // electorate for abstention and turnout, total votes for blank, null,
                    // annulled, pending and valid, and valid votes for nominal and legenda votes.
                    txtTotalDeSecoes.setText(CalculoEleicaoBO.numberFormat(resultadoRestDTO.getQtdSecoes()));
                    txtTotalDeSecoesTotalizadas.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getQtdSecoes(), resultadoRestDTO.getQtdSecoesTotalizadas()));
                    txtTotalDeSecoesNaoTotalizadas.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getQtdSecoes(), resultadoRestDTO.getQtdSecoesNaoTotalizadas()));

                    txtEeleitorado.setText(CalculoEleicaoBO.numberFormat(resultadoRestDTO.getQtdEleitorado()));
                    txtEleitoradoNaoApurado.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getQtdEleitorado(), resultadoRestDTO.getQtdEleitoradoNaoApurado()));
                    txtEleitoradoApurado.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getQtdEleitorado(), resultadoRestDTO.getQtdEleitoraApurado()));
                    txtAbstencao.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getQtdEleitoraApurado(), resultadoRestDTO.getQtdAbstencao()));
                    txtComparecimento.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getQtdEleitoraApurado(), resultadoRestDTO.getQtdComparacimento()));

                    txtVotos.setText(CalculoEleicaoBO.numberFormat(resultadoRestDTO.getTotalVotos()));
                    txtVotosBrancos.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getTotalVotos(), resultadoRestDTO.getVotosBrancos()));
                    txtVotosNulos.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getTotalVotos(), resultadoRestDTO.getVotosNulos()));
                    txtVotosAnulado.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getTotalVotos(), resultadoRestDTO.getVotosAnulados()));
                    txtVotosPendentes.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getTotalVotos(), resultadoRestDTO.getVotosPendentes()));
                    txtVotosValidos.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getTotalVotos(), resultadoRestDTO.getVotosValidos()));
                    txtVotosNominais.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getVotosValidos(), resultadoRestDTO.getVotosNominais()));
                    txtVotosLegenda.setText(CalculoEleicaoBO.numberFormatPorcentagem(resultadoRestDTO.getVotosValidos(), resultadoRestDTO.getVotosLegenda()));

                    // Proportional offices hide the annulled-votes row and the others hide the
                    // legenda row; an unknown code leaves both rows as they are. Rows are only
                    // hidden here, never shown again.
                    CargoEnum cargoEnum = CargoEnum.getCargoPorId(pageResultado.getCargo().getCodigo());
                    if(cargoEnum != null){
                        if(!cargoEnum.isProporcional()){
                            layoutVotosLegenda.setVisibility(View.GONE);
                        }

                        if(cargoEnum.isProporcional()){
                            layoutVotosAnulados.setVisibility(View.GONE);
                        }
                    }

                }else{
                    esconderDadosTotalizacao();
                }


            }

        }catch(Exception e){
            LogUtil.e(this, "ResultadoPageFragment.carregarDadosTotalizacao.error: "+e);
        }


    }

    /**
     * Builds both candidate lists from the result and hands them to the adapters. The adapters are
     * created once (LISTA_GERAL for all, LISTA_NULOS_ANULADOS for nominal) and are recreated only
     * if either is null. Each RecyclerView gets its own LayoutManager instance, since one cannot be
     * shared between two views.
     */
    public void carregarListaCandidatos() {

        if(pageResultado != null && recyclerViewCandidatosTodos != null) {

            if(adapterListCandidatoTodos == null || adapterListCandidatoNuloAnulado == null){
                adapterListCandidatoTodos = new ListaCandidatoRecyclerViewAdapter(pageResultado.getCargo().getCodigo(), pageResultado.getCargo().getId(), ListaCandidatoRecyclerViewAdapter.LISTA_GERAL);
                adapterListCandidatoNuloAnulado = new ListaCandidatoRecyclerViewAdapter(pageResultado.getCargo().getCodigo(), pageResultado.getCargo().getId(), ListaCandidatoRecyclerViewAdapter.LISTA_NULOS_ANULADOS);
            }

            LinearLayoutManager linearLayoutManagerCandidato = new LinearLayoutManager(getContext());
            linearLayoutManagerCandidato.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewCandidatosTodos.setLayoutManager(linearLayoutManagerCandidato);
            recyclerViewCandidatosTodos.setAdapter(adapterListCandidatoTodos);

            LinearLayoutManager linearLayoutManagerNulosAnulado = new LinearLayoutManager(getContext());
            linearLayoutManagerNulosAnulado.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewCandidatosNulosAnulado.setLayoutManager(linearLayoutManagerNulosAnulado);
            recyclerViewCandidatosNulosAnulado.setAdapter(adapterListCandidatoNuloAnulado);

            // Fresh lists on every load, so a reload never mixes in rows from the previous result.
            candidatosTodos = new ArrayList<>();
            candidatosNuloAnulado = new ArrayList<>();

            // Short-circuit keeps getCandidatos from being called on a missing result; an empty
            // candidate list takes the same no-data branch.
            if(pageResultado.getResultadoRestDTO() != null && !pageResultado.getResultadoRestDTO().getCandidatos().isEmpty()) {

                // Favorites are read once per load and matched by candidate number, not by
                // sequencial.
                List<Long> listarFavorito = favoritoManager.listarFavoritoPorCargo(pageResultado.getCargo().getId());

                mensagemSemTotalizacaoCandidato.setVisibility(View.GONE);

                List<CandidatoRestDTO> listCandidato = pageResultado.getResultadoRestDTO().getCandidatos();


                // Orders by sequencial as a number, so "2" comes before "10", unlike string order;
                // both lists and the favorites taken from them keep this order.
                Collections.sort(listCandidato, new Comparator<CandidatoRestDTO>() {
                    @Override
                    public int compare(CandidatoRestDTO t1, CandidatoRestDTO t2) {
                        return Integer.parseInt(t1.getSequencial()) - Integer.parseInt(t2.getSequencial());
                    }
                });

                for (CandidatoRestDTO candidatoRestDTO : pageResultado.getResultadoRestDTO().getCandidatos()) {

                    // A candidate whose fields are null or fail to parse is logged and left out of
                    // both lists, since the adds come after every setter.
                    try {

                        ItemCandidato item = new ItemCandidato();

                        item.setColigacaoPartido(candidatoRestDTO.getColigacaoPartido());
                        // The flags are true only for the exact lowercase "s"; any other value
                        // gives false.
                        item.setEleito(candidatoRestDTO.getEleito().equals("s"));
                        item.setNomeCandidato(candidatoRestDTO.getNomeCandidato());
                        item.setNomeViceCandidato(candidatoRestDTO.getNomeViceCandidato());
                        item.setSequencial(Long.parseLong(candidatoRestDTO.getSequencial()));
                        item.setNumeroCandidato(Long.parseLong(candidatoRestDTO.getNumeroCandidato()));
                        item.setVotacaoNominal(candidatoRestDTO.getVotacaoNominal().equals("s"));
                        item.setVotosApurados(Long.parseLong(candidatoRestDTO.getVotosApurados()));
                        item.setVotosTotalizados(Long.parseLong(candidatoRestDTO.getVotosTotalizados()));
                        item.setFavorito(listarFavorito.contains(Long.valueOf(candidatoRestDTO.getNumeroCandidato())));
                        item.setSituacao(candidatoRestDTO.getSituacao());

                        // Every parsed candidate goes into candidatosTodos; only those with
                        // nominal voting also go into the second list.
                        if (item.isVotacaoNominal()) {
                            candidatosNuloAnulado.add(item);
                        }

                        candidatosTodos.add(item);

                    }catch(Exception e){
                        LogUtil.e(this, "ResultadoPageFragment.carregarListaCandidatos.error: "+e);
                    }
                }

                // Valid votes are parsed once and given to both adapters. If the parse throws, the
                // exception leaves the method before showListaCandidatosTela and
                // refreshListaCandidados run.
                long quantidadeVotosValidos = Long.parseLong(pageResultado.getResultadoRestDTO().getVotosValidos());

                adapterListCandidatoTodos.setQuantidadeVotosValidos(quantidadeVotosValidos);
                adapterListCandidatoNuloAnulado.setQuantidadeVotosValidos(quantidadeVotosValidos);

                showListaCandidatosTela();

            }else{
                // No data: show the message and hide both lists, while the info text still follows
                // the all/nominal switch.
                mensagemSemTotalizacaoCandidato.setVisibility(View.VISIBLE);
                recyclerViewCandidatosTodos.setVisibility(View.GONE);
                recyclerViewCandidatosNulosAnulado.setVisibility(View.GONE);
                txtInformacaoCandidatoNuloAnulado.setVisibility(isListarTodosCandidatos ? View.GONE : View.VISIBLE);
            }

            // Runs in both branches, so with no data the adapters get the new empty lists and old
            // rows are cleared; it also reapplies any stored search.
            refreshListaCandidados();

        }

    }

    private void refreshListaCandidados() {

        try {

            // Without a search, the screen lists are the full lists themselves.
            candidatosTodosTela = candidatosTodos;
            candidatosNuloAnuladoTela = candidatosNuloAnulado;

            // trim only serves the emptiness test; leading or trailing spaces stay in the text
            // being matched.
            if(queryPesquisa.trim().length() > 0){

                // Query and item text are both lowercased and stripped of accents, so "José"
                // matches an item whose query text holds "JOSE". The normalized query is written
                // back to queryPesquisa.
                queryPesquisa = StringUtil.removerAcentos(queryPesquisa.toLowerCase());

                candidatosTodosTela = new ArrayList<>();
                for(ItemCandidato itemCandidato : candidatosTodos){
                    if(StringUtil.removerAcentos(itemCandidato.getQuery()).toLowerCase().contains(queryPesquisa)){
                        candidatosTodosTela.add(itemCandidato);
                    }
                }

                candidatosNuloAnuladoTela = new ArrayList<>();
                for(ItemCandidato itemCandidato : candidatosNuloAnulado){
                    if(StringUtil.removerAcentos(itemCandidato.getQuery()).toLowerCase().contains(queryPesquisa)){
                        candidatosNuloAnuladoTela.add(itemCandidato);
                    }
                }

            }


        }catch(Exception e){
            // A search that arrives before the first load fails in the loop above on the unbuilt
            // lists; the query is still stored and the next carregarListaCandidatos applies it.
            LogUtil.e(this, "ResultadoPageFragment.refreshListaCandidados1.error: "+e);
        }

        // These null checks cover searches that arrive before carregarListaCandidatos has created
        // the adapters.
        if(adapterListCandidatoTodos != null){
            adapterListCandidatoTodos.setListaCandidatos(candidatosTodosTela);
            adapterListCandidatoTodos.notifyDataSetChanged();
        }

        if(adapterListCandidatoNuloAnulado != null){
            adapterListCandidatoNuloAnulado.setListaCandidatos(candidatosNuloAnuladoTela);
            adapterListCandidatoNuloAnulado.notifyDataSetChanged();
        }


    }

    public void carregarListaFavoritos() {

        if(pageResultado != null && recyclerViewFavoritos != null) {

            // The adapter is created once and reused; later calls only swap its list.
            if(recyclerViewFavoritos == null || adapterListCandidatoFavoritos == null){
                adapterListCandidatoFavoritos = new ListaCandidatoRecyclerViewAdapter(pageResultado.getCargo().getCodigo(), pageResultado.getCargo().getId(), ListaCandidatoRecyclerViewAdapter.LISTA_GERAL);
            }

            LinearLayoutManager linearLayoutManagerFavoritos = new LinearLayoutManager(getContext());
            linearLayoutManagerFavoritos.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewFavoritos.setLayoutManager(linearLayoutManagerFavoritos);
            recyclerViewFavoritos.setAdapter(adapterListCandidatoFavoritos);

            if(pageResultado.getResultadoRestDTO() != null && !pageResultado.getResultadoRestDTO().getCandidatos().isEmpty()) {

                candidatosFavoritos = new ArrayList<>();

                // Favorites are reread on every call, so marks added or removed since the last
                // load show up. Matching walks candidatosTodos, so carregarListaCandidatos must
                // have run first; the result keeps the sequencial order and is not narrowed by the
                // search.
                List<Long> listarFavorito = favoritoManager.listarFavoritoPorCargo(pageResultado.getCargo().getId());

                for (ItemCandidato item : candidatosTodos) {
                    if (listarFavorito.contains(item.getNumeroCandidato())) {
                        candidatosFavoritos.add(item);
                    }
                }

                long quantidadeVotosValidos = Long.parseLong(pageResultado.getResultadoRestDTO().getVotosValidos());
                adapterListCandidatoFavoritos.setQuantidadeVotosValidos(quantidadeVotosValidos);
                adapterListCandidatoFavoritos.setListaCandidatos(candidatosFavoritos);
                adapterListCandidatoFavoritos.notifyDataSetChanged();

            }

            // The empty-state message shows when no favorites list has been built yet or when it
            // has no items.
            if(candidatosFavoritos != null && !candidatosFavoritos.isEmpty()) {
                layoutMensagemSemFavorito.setVisibility(View.GONE);
                recyclerViewFavoritos.setVisibility(View.VISIBLE);
            }else{
                layoutMensagemSemFavorito.setVisibility(View.VISIBLE);
                recyclerViewFavoritos.setVisibility(View.GONE);
            }


        }

    }

    public void showListaCandidatosTela() {

        // Exactly one candidate list is visible at a time, and the explanatory text goes with the
        // nominal list.
        if(isListarTodosCandidatos){
            recyclerViewCandidatosTodos.setVisibility(View.VISIBLE);
            recyclerViewCandidatosNulosAnulado.setVisibility(View.GONE);
            txtInformacaoCandidatoNuloAnulado.setVisibility(View.GONE);
        }else{
            recyclerViewCandidatosTodos.setVisibility(View.GONE);
            recyclerViewCandidatosNulosAnulado.setVisibility(View.VISIBLE);
            txtInformacaoCandidatoNuloAnulado.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Only stores the page; onCreateView or atualizarViews fills the views from it.
     */
    public void setPageResultado(PageResultado pageResultado){
        this.pageResultado = pageResultado;
    }

    public void setPosicaoResultado(int posicao){
        this.posicaoResultado = posicao;
    }

    @Override
    public void atualizarViews(PageResultado pageResultado) {

        // Replaces the shared page and refreshes every section, candidates before favorites;
        // unlike onCreateView this also fills the totals tab. Each loader returns early when its
        // views are null, so a call before the views exist only stores the page.
        this.pageResultado = pageResultado;

        apresentarDadosTopo();
        carregarListaCandidatos();
        carregarListaFavoritos();
        carregarDadosTotalizacao();
    }

    @Override
    public void pesquisarCandidatos(String query) {
        try {
            LogUtil.i(this, "ResultadoPageFragment.pesquisarCandidatos.query: "+query);
            // Only the candidate lists are filtered; favorites and totals stay as they are.
            queryPesquisa = query;
            refreshListaCandidados();
        }catch(Exception e){
            LogUtil.e(this, "ResultadoPageFragment.pesquisarCandidatos.error: "+e);
        }
    }


}
