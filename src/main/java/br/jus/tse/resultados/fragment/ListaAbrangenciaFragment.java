/*
 * Lists the UFs that can be picked when adding a scope and, on a tap, fetches that UF's election
 * to move on to the cargo screen. The rows come from the election saved in PreferencesApp, sorted
 * by code, or from every UfEnum value when none is saved. They are rebuilt on each onResume. A tap
 * checks connectivity, shows a progress dialog and calls ServicoEleicao; the success callback
 * stores the cargos and UF in PreferencesApp, which ListaCargoFragment later reads, and asks the
 * host AdicionarAbrangenciaActivity to switch screens.
 */
package br.jus.tse.resultados.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.jus.tse.resultados.AdicionarAbrangenciaActivity;
import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.ListaAbrangenciasAdapter;
import br.jus.tse.resultados.adapter.helper.ItemAbrangencia;
import br.jus.tse.resultados.adapter.helper.ItemCargo;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.enums.UfEnum;
import br.jus.tse.resultados.manager.dto.EleicaoDTO;
import br.jus.tse.resultados.servico.ServicoEleicao;
import br.jus.tse.resultados.servico.ServicoEleicaoContract;
import br.jus.tse.resultados.servico.dto.CargoRestDTO;
import br.jus.tse.resultados.servico.dto.EleicaoRestDTO;
import br.jus.tse.resultados.util.ConexaoUtil;
import br.jus.tse.resultados.util.DialogUtil;
import br.jus.tse.resultados.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListaAbrangenciaFragment extends Fragment {

    private ListaAbrangenciasAdapter adapter;
    /**
     * Click position i maps straight to this list's element i, since the adapter is given the same
     * list.
     */
    private List<ItemAbrangencia> abrengencias;
    private ListView listaAbrangencia;
    private ServicoEleicao servicoEleicao;
    private TextView txtTurno;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lista_abrangencia, container, false);

        instanciarServicos();
        adicionarComponentes(rootView);
        adicionarAcoes();

        return rootView;
    }

    @Override
    public void onResume() {
        // Rebuilt on every resume so the rows follow whichever election is saved when this screen
        // returns.
        carregarAbrangencias();
        super.onResume();
    }

    private void instanciarServicos() {
        servicoEleicao = new ServicoEleicao(getContext());
    }

    private void adicionarComponentes(View rootView) {
        txtTurno = rootView.findViewById(R.id.txt_turno);
        listaAbrangencia = rootView.findViewById(R.id.lista_abrangencias);
    }

    private void adicionarAcoes() {
        listaAbrangencia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adaptador, View view, int i, long l) {
                ItemAbrangencia item = abrengencias.get(i);
                consultarDadosPorUF(item);
            }
        });
    }

    public void carregarAbrangencias() {

        this.abrengencias = new ArrayList<>();
        // A null election means none is saved; every UF from UfEnum.getListUF is offered and
        // txtTurno keeps its layout text.
        EleicaoDTO eleicaoDTO = PreferencesApp.getInstance(getContext()).getEleicaoSelecionado();

        if (eleicaoDTO != null) {
            txtTurno.setText(String.format(getString(R.string.string_format_turno), eleicaoDTO.getTurno()));
            List<String> listAbrangenciasEleicao = eleicaoDTO.getListaAbrangencias();
            // Collections.sort reorders the list getListaAbrangencias returned, in String natural
            // order: "SP", "AC", "MG" becomes "AC", "MG", "SP".
            Collections.sort(listAbrangenciasEleicao, new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    return s.compareTo(t1);
                }
            });
            for (String uf : listAbrangenciasEleicao) {
                // Each code is resolved to its UfEnum for sigla and description, and the result is
                // dereferenced, so codes must match a UfEnum sigla.
                UfEnum ufEnum = UfEnum.getUFPorSigla(uf);
                this.abrengencias.add(new ItemAbrangencia(ufEnum.getSigla(), ufEnum.getDescricao()));
            }
        } else {
            for (UfEnum ufEnum : UfEnum.getListUF()) {
                this.abrengencias.add(new ItemAbrangencia(ufEnum.getSigla(), ufEnum.getDescricao()));
            }
        }


        adapter = new ListaAbrangenciasAdapter();
        adapter.setAbrangencias(this.abrengencias);
        listaAbrangencia.setAdapter(adapter);
    }


    private void consultarDadosPorUF(ItemAbrangencia uf) {
        // Captured once so the asynchronous callbacks use the same Activity; the casts below
        // require it to be an AdicionarAbrangenciaActivity.
        final Activity activity = getActivity();
        // Without a connection no request is made; a caution dialog is shown instead.
        if (ConexaoUtil.verificarConexao(activity)) {

            DialogUtil.getInstance().showProgressBar(getActivity(), getString(R.string.alerta_procurando));

            servicoEleicao.recuperarEleicaoPorUfAndCodigo(uf.getSigla(), new ServicoEleicaoContract.OnEleicaoListener() {
                @Override
                public void onSuccess(String uf, EleicaoRestDTO eleicaoDTO) {
                    // The progress dialog is closed first on both the success and the error path.
                    DialogUtil.getInstance().hideProgressBar();

                    if (eleicaoDTO != null) {
                        List<ItemCargo> listaCargos = new ArrayList<>();
                        // Only the first abrangencia's cargos in the response are used.
                        List<CargoRestDTO> listaCargosRest = eleicaoDTO.getAbrangencias().get(0).getCargos();
                        for (CargoRestDTO cargo :
                                listaCargosRest) {
                            listaCargos.add(new ItemCargo(cargo.getCodigo(), cargo.getDescricao(), cargo.getTipo(), 0));
                        }

                        // Cargos and UF are stored before showTela(TELA_CARGO) so they are in place
                        // when the screen changes.
                        PreferencesApp.getInstance(activity).setListaCargos(listaCargos);
                        // The UF stored is the one the callback reports; ListaCargoFragment reads
                        // it back for its header and its municipio request.
                        PreferencesApp.getInstance(activity).setUfSelecionado(uf);

                        ((AdicionarAbrangenciaActivity) activity).recuperarAbrangenciaPorUf(uf);

                        ((AdicionarAbrangenciaActivity) activity).showTela(AdicionarAbrangenciaActivity.TELA_CARGO);
                    } else {
                        // A successful call with a null election shows the same info dialog as an
                        // error and does not navigate.
                        DialogUtil.getInstance().showDialogInfor(activity, R.string.alerta_requisicao_vazio);
                    }
                }

                @Override
                public void onError(Exception error) {
                    DialogUtil.getInstance().hideProgressBar();
                    LogUtil.e(this, "ListaAbrangenciaFragment.consultarDadosPorUF.recuperarEleicaoPorCodigoEleicao.error: " + error);
                    DialogUtil.getInstance().showDialogInfor(activity, R.string.alerta_requisicao_vazio);
                }
            });
        } else {
            DialogUtil.getInstance().showDialogCaution(activity, R.string.alerta_conexao_error);
        }
    }
}
