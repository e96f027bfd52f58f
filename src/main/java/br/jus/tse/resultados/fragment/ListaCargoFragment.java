/*
 * Second step of adding a scope: shows the cargos and UF that ListaAbrangenciaFragment stored in
 * PreferencesApp, and on a tap fetches the UF's municipios before moving to the municipio screen.
 * onCreateView binds the views and the click listener; onActivityCreated then fills the header and
 * the list from PreferencesApp. The tapped cargo and fetched municipios are stored back in
 * PreferencesApp before the host AdicionarAbrangenciaActivity switches screens.
 */
package br.jus.tse.resultados.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.jus.tse.resultados.AdicionarAbrangenciaActivity;
import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.ListaCargoAdapter;
import br.jus.tse.resultados.adapter.helper.ItemCargo;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.enums.UfEnum;
import br.jus.tse.resultados.servico.ServicoMunicipio;
import br.jus.tse.resultados.servico.ServicoMunicipioContract;
import br.jus.tse.resultados.servico.dto.MunicipioRestDTO;
import br.jus.tse.resultados.util.ConexaoUtil;
import br.jus.tse.resultados.util.DialogUtil;
import br.jus.tse.resultados.util.LogUtil;

import java.util.List;

public class ListaCargoFragment extends Fragment {

    private ListView listaViewCargos;
    private ListaCargoAdapter adapter;
    /**
     * Same list instance given to the adapter, so click position i maps to listaCargos.get(i).
     */
    private List<ItemCargo> listaCargos;
    private ImageView imgBandeira;
    private TextView lblAbrangencia;

    private ServicoMunicipio servicoMunicipio;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lista_cargo, container, false);

        instanciarServicos();
        adicionarComponentes(rootView);
        adicionarAcoes();

        return rootView;
    }

    private void instanciarServicos() {
        servicoMunicipio = new ServicoMunicipio(getContext());
    }

    private void adicionarComponentes(View rootView) {
        listaViewCargos = rootView.findViewById(R.id.lista_cargos);
        imgBandeira = rootView.findViewById(R.id.img_bandeira);
        lblAbrangencia = rootView.findViewById(R.id.lbl_abrangencia);
    }

    private void adicionarAcoes() {

        listaViewCargos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adaptador, View view, int i, long l) {
                try {
                    // Failures here, such as a position outside listaCargos, are logged and the
                    // click is dropped.
                    ItemCargo item = listaCargos.get(i);
                    carregarMunicipios(item);
                } catch (Exception e) {
                    LogUtil.e(this, "carregarMunicipios.adicionarAcoes.error: " + e);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the views are bound. Both loads require
        // ListaAbrangenciaFragment to have stored the UF and cargos first.
        carregarDados();
        carregarCargos();
        super.onActivityCreated(savedInstanceState);
    }

    private void carregarDados() {
        // When no UfEnum matches the stored sigla, the flag and label keep their layout contents.
        UfEnum ufEnum = UfEnum.getUFPorSigla(PreferencesApp.getInstance(getActivity()).getUfSelecionado());
        if (ufEnum != null) {
            imgBandeira.setImageResource(ufEnum.getBandeira());
            lblAbrangencia.setText(ufEnum.getDescricao());
        }
    }

    public void carregarCargos() {

        // Shows whatever cargo list was stored last; no request is made here.
        listaCargos = PreferencesApp.getInstance(getActivity()).getListaCargos();

        adapter = new ListaCargoAdapter();
        adapter.setCargos(listaCargos);
        listaViewCargos.setAdapter(adapter);
    }

    private void carregarMunicipios(final ItemCargo item) {


        // Captured for the callbacks, which cast it to AdicionarAbrangenciaActivity;
        // PreferencesApp inside onSuccess is reached through getActivity() instead.
        final Activity activity = getActivity();
        if (ConexaoUtil.verificarConexao(activity)) {

            // Municipios are requested per UF, not per cargo; the tapped cargo is only stored.
            String siglaUf = PreferencesApp.getInstance(getActivity()).getUfSelecionado();

            DialogUtil.getInstance().showProgressBar(getActivity(), getString(R.string.alerta_procurando));

            servicoMunicipio.recuperarMunicipios(siglaUf, new ServicoMunicipioContract() {
                @Override
                public void onSuccess(List<MunicipioRestDTO> municipios) {
                    DialogUtil.getInstance().hideProgressBar();

                    // A null result shows the info dialog and stays on this screen.
                    if (municipios != null) {


                        // Cargo and municipios are stored before showTela(TELA_MUNICIPIO) so they are
                        // in place when the screen changes.
                        PreferencesApp.getInstance(getActivity()).setCargoSelecionado(item);
                        PreferencesApp.getInstance(getActivity()).setListaMunicipio(municipios);

                        ((AdicionarAbrangenciaActivity) activity).showTela(AdicionarAbrangenciaActivity.TELA_MUNICIPIO);
                    } else {
                        DialogUtil.getInstance().showDialogInfor(activity, R.string.alerta_requisicao_vazio);
                    }
                }

                @Override
                public void onError(Exception error) {
                    // The progress dialog is closed, then the same info dialog as for a null
                    // result is shown.
                    DialogUtil.getInstance().hideProgressBar();
                    DialogUtil.getInstance().showDialogInfor(activity, R.string.alerta_requisicao_vazio);
                    LogUtil.e(this, "ListaCargoFragment.carregarMunicipios.recuperarMunicipios" + ".error: " + error);
                }
            });

        } else {
            // Without a connection no request is made; a caution dialog is shown instead.
            DialogUtil.getInstance().showDialogCaution(activity, R.string.alerta_conexao_error);
        }
    }
}
