/*
 * Base fragment for a results page. It binds the tab host and the result widgets from an inflated
 * layout, gives the icon glyph views their font and default look, and switches between the
 * vote-count panel and a no-data message. carregarViews must run first on the root view, because
 * every other method dereferences the fields it fills. adicionarIcones and aplicarIconesPadroes
 * also need the fragment attached, since they read assets and resources through it. The fields are
 * package-private, so subclasses and other classes in this package read and write them directly.
 */
package br.jus.tse.resultados.inner;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import br.jus.tse.resultados.R;

/**
 * Holds view references only: no result data is loaded here, and every view field stays null until
 * carregarViews runs.
 */
public class ResultadoPageFragmentBase extends Fragment {
    //ABA DOS CANDIDATOS
    TextView topoIconeTextViewCandidatos;
    TextView topoIconeTextViewFavoritos;
    TextView topoIconeTextViewApuracao;

    /**
     * Header text views; topoTextViewApuracao is also overwritten by
     * mostrarMensagemDadosIndisponivelTopo.
     */
    TextView topoTextViewCargo;
    TextView topoTextViewDataAtualizacao;
    TextView topoTextViewApuracao;
    TextView txtPorcentagem;
    ProgressBar progressBar;

    RadioButton radioTodos;
    RadioButton redioNulosAnulado;

    //Configuração das Abas Favoritos e Candidatos
    TabHost mTabHost;

    //MENSAGEM DE FALTA DE DADOS DE TOTALIZACAO
    LinearLayout mensagemSemTotalizacao;
    /**
     * Glyph shown inside mensagemSemTotalizacao; adicionarIcones gives it the icon font and
     * aplicarIconesPadroes its colour and glyph.
     */
    TextView txtIconeSemTotalizacao;

    //RECYCLERVIEW DOS CANDIDATOS
    RecyclerView recyclerViewCandidatosTodos;
    RecyclerView recyclerViewCandidatosNulosAnulado;
    TextView txtInformacaoCandidatoNuloAnulado;

    //RECYCLERVIEW DOS FAVORITOS
    LinearLayout layoutMensagemSemFavorito;
    TextView txtIconeSemFavorito;
    RecyclerView recyclerViewFavoritos;

    //MENSAGEM DE FALTA DE DADOS DE TOTALIZACAO DOS CANDIDATOS
    LinearLayout mensagemSemTotalizacaoCandidato;
    TextView txtIconeSemTotalizacaoCandidato;

    //ABA DE APURACAO
    //DECLARAÇÃO DAS VIEWS DIVERSAS

    ScrollView scrollViewApuracao;

    /**
     * Figures of the apuração tab; this class only binds them and never sets their text.
     */
    TextView txtUltimaTotalizacao;

    TextView txtNumeroVagas;
    TextView txtTotalDeSecoes;
    TextView txtTotalDeSecoesTotalizadas;
    TextView txtTotalDeSecoesNaoTotalizadas;

    TextView txtEeleitorado;
    TextView txtEleitoradoNaoApurado;
    TextView txtEleitoradoApurado;

    TextView txtComparecimento;
    TextView txtAbstencao;

    TextView txtVotos;
    TextView txtVotosBrancos;
    TextView txtVotosNulos;
    TextView txtVotosAnulado;
    TextView txtVotosPendentes;

    TextView txtVotosValidos;
    TextView txtVotosNominais;

    TextView txtVotosLegenda;
    LinearLayout layoutVotosLegenda;

    LinearLayout layoutVotosAnulados;

    /**
     * Looks up every view by id under the given root and builds the three tabs. An id absent from
     * the layout leaves its field null, and a missing android.R.id.tabhost fails at once on
     * setup(). Call it once per inflated view, since each call adds three more tabs to the same
     * host.
     */
    public void carregarViews(View view){
        mTabHost = view.findViewById(android.R.id.tabhost);
        // setup() must come before addTab when the TabHost is not inside a TabActivity, because it
        // locates the host's tab widget and content frame.
        mTabHost.setup();
        TabHost.TabSpec tabSpec;

        // Each spec pairs a tag with a content view id inside the host's frame, and tabs appear in
        // the order added: index 0 is Candidatos, 1 is Favoritos and 2 is Apuração.
        tabSpec = mTabHost.newTabSpec("Candidatos");
        tabSpec.setContent(R.id.tab1);
        tabSpec.setIndicator("Candidatos");
        mTabHost.addTab(tabSpec);

        tabSpec = mTabHost.newTabSpec("Favoritos");
        tabSpec.setContent(R.id.tab2);
        tabSpec.setIndicator("Favoritos");
        mTabHost.addTab(tabSpec);

        tabSpec = mTabHost.newTabSpec("Apuração");
        tabSpec.setContent(R.id.tab3);
        tabSpec.setIndicator("Apuração");
        mTabHost.addTab(tabSpec);

        radioTodos = view.findViewById(R.id.radio_todos);
        redioNulosAnulado = view.findViewById(R.id.radio_nulos_anulado);

        topoIconeTextViewCandidatos = view.findViewById(R.id.icone_candidatos);
        topoIconeTextViewFavoritos = view.findViewById(R.id.icone_favoritos);
        topoIconeTextViewApuracao = view.findViewById(R.id.icone_apuracao);
        topoTextViewCargo = view.findViewById(R.id.resultado_topo_tx_cargo);
        topoTextViewApuracao = view.findViewById(R.id.resultado_topo_porcentagem_apurada);
        topoTextViewDataAtualizacao = view.findViewById(R.id.resultado_topo_txt_data_atualizacao);
        txtPorcentagem = view.findViewById(R.id.txt_porcentagem);
        progressBar = view.findViewById(R.id.progressBar);

        txtUltimaTotalizacao = view.findViewById(R.id.txt_ultima_totalizacao);

        txtNumeroVagas = view.findViewById(R.id.txt_numero_vagas);
        txtTotalDeSecoes = view.findViewById(R.id.txt_total_de_secoes);
        txtTotalDeSecoesTotalizadas = view.findViewById(R.id.txt_total_de_secoes_totalizadas);
        txtTotalDeSecoesNaoTotalizadas = view.findViewById(R.id.txt_total_de_secoes_nao_totalizadas);

        txtEeleitorado = view.findViewById(R.id.txt_eleitorado);
        txtEleitoradoNaoApurado = view.findViewById(R.id.txt_eleitorado_nao_apurado);
        txtEleitoradoApurado = view.findViewById(R.id.txt_eleitorado_apurado);

        txtComparecimento = view.findViewById(R.id.txt_comparecimento);
        txtAbstencao = view.findViewById(R.id.txt_abstencao);

        txtVotos = view.findViewById(R.id.txt_votos);
        txtVotosBrancos = view.findViewById(R.id.txt_votos_brancos);
        txtVotosNulos = view.findViewById(R.id.txt_votos_nulos);
        txtVotosAnulado = view.findViewById(R.id.txt_votos_anulados);
        txtVotosPendentes = view.findViewById(R.id.txt_votos_pendentes);

        txtVotosValidos = view.findViewById(R.id.txt_votos_validos);
        txtVotosNominais = view.findViewById(R.id.txt_votos_nominais);

        txtVotosLegenda = view.findViewById(R.id.txt_votos_legenda);
        layoutVotosLegenda = view.findViewById(R.id.layout_votos_legenda);

        layoutVotosAnulados = view.findViewById(R.id.layout_votos_anulados);

        mensagemSemTotalizacaoCandidato = view.findViewById(R.id.tela_mensagem_sem_totalizacao_candidato);
        txtIconeSemTotalizacaoCandidato = view.findViewById(R.id.icone_sem_totalizacao_candidato);

        recyclerViewCandidatosTodos = view.findViewById(R.id.recyclerViewResultadoTodos);
        recyclerViewCandidatosNulosAnulado = view.findViewById(R.id.recyclerViewResultadoNuloAnulado);
        txtInformacaoCandidatoNuloAnulado = view.findViewById(R.id.txt_informacao_candidato_nulo_anulado);

        layoutMensagemSemFavorito = view.findViewById(R.id.tela_mensagem_sem_favorito);
        txtIconeSemFavorito = view.findViewById(R.id.icone_sem_favorito);

        recyclerViewFavoritos = view.findViewById(R.id.recyclerViewFavoritos);

        // scrollViewApuracao and mensagemSemTotalizacao are the pair that mostrarDadosTotalizacao
        // and esconderDadosTotalizacao show and hide.
        scrollViewApuracao = view.findViewById(R.id.scrollViewApuracao);
        txtIconeSemTotalizacao = view.findViewById(R.id.icone_sem_totalizacao);
        mensagemSemTotalizacao = view.findViewById(R.id.tela_mensagem_sem_totalizacao);
    }

    //Função que add ícones na tela
    public void adicionarIcones(){
        //Fontes
        Typeface icone = Typeface.createFromAsset(getContext().getAssets(), "ionicons.ttf");

        //Atribuindo fontes aos ícones
        topoIconeTextViewCandidatos.setTypeface(icone);
        topoIconeTextViewFavoritos.setTypeface(icone);
        topoIconeTextViewApuracao.setTypeface(icone);
        // The three message glyphs get the same font as the header icons, so the glyph strings set
        // in aplicarIconesPadroes draw as icons rather than plain characters.
        txtIconeSemFavorito.setTypeface(icone);
        txtIconeSemTotalizacao.setTypeface(icone);
        txtIconeSemTotalizacaoCandidato.setTypeface(icone);
    }

    /**
     * Resets all six glyph views to the strong grey colour and their default glyph strings, so
     * calling it puts them back in a known state. It reads resources and therefore needs the
     * fragment attached.
     */
    public void aplicarIconesPadroes(){
        //topo de resultados
        topoIconeTextViewCandidatos.setTextColor(getResources().getColor(R.color.cinzaForte));
        topoIconeTextViewFavoritos.setTextColor(getResources().getColor(R.color.cinzaForte));
        topoIconeTextViewApuracao.setTextColor(getResources().getColor(R.color.cinzaForte));
        topoIconeTextViewCandidatos.setText(R.string.icone_candidatos);
        topoIconeTextViewFavoritos.setText(R.string.icone_favoritos);
        topoIconeTextViewApuracao.setText(R.string.icone_apuracao);
        //Sem favorito, sem totalizacao, sem totalizacao de candidato
        txtIconeSemFavorito.setTextColor(getResources().getColor(R.color.cinzaForte));
        txtIconeSemTotalizacao.setTextColor(getResources().getColor(R.color.cinzaForte));
        txtIconeSemTotalizacaoCandidato.setTextColor(getResources().getColor(R.color.cinzaForte));
        // The empty-favourites message reuses the favourites tab glyph, and both no-data messages
        // share icone_sem_totalizacao.
        txtIconeSemFavorito.setText(R.string.icone_favoritos);
        txtIconeSemTotalizacao.setText(R.string.icone_sem_totalizacao);
        txtIconeSemTotalizacaoCandidato.setText(R.string.icone_sem_totalizacao);
    }

    /**
     * Replaces only the header percentage text; the cargo, update date and progress views keep
     * whatever they showed before.
     */
    public void mostrarMensagemDadosIndisponivelTopo(){
        topoTextViewApuracao.setText(getString(R.string.erro_informacao_indisponivel));
    }

    /**
     * Shows the vote-count panel and hides the no-data message. esconderDadosTotalizacao does the
     * reverse, so after either call exactly one of the two is visible.
     */
    public void mostrarDadosTotalizacao(){
        //Exibe ao usuario os dados de votacao
        scrollViewApuracao.setVisibility(View.VISIBLE);
        mensagemSemTotalizacao.setVisibility(View.GONE);
    }

    public void esconderDadosTotalizacao(){
        //Exibe ao usuario mensagem de que nao tem dados na totalizacao
        scrollViewApuracao.setVisibility(View.GONE);
        mensagemSemTotalizacao.setVisibility(View.VISIBLE);
    }

}
