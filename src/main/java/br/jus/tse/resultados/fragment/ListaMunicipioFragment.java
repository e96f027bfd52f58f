/*
 * Shows the municipalities of the selected state and lets the user tick the ones to follow for the
 * selected office, all read from and written back to PreferencesApp. onCreateView inflates the
 * layout, binds the views and installs the click listener. onActivityCreated then fills the header
 * (carregarDados) and builds the list (carregarMunicipios), so the views exist before they are
 * filled. pesquisarMunicipios narrows the shown list, and clicks are always resolved against that
 * narrowed list, so a position maps to the item the user actually sees.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.ListaMunicipioAdapter;
import br.jus.tse.resultados.adapter.helper.ItemCargo;
import br.jus.tse.resultados.adapter.helper.ItemMunicipio;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.enums.UfEnum;
import br.jus.tse.resultados.servico.dto.MunicipioRestDTO;
import br.jus.tse.resultados.util.LogUtil;
import br.jus.tse.resultados.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ListaMunicipioFragment extends Fragment {

	private ImageView imgBandeira;
	private TextView lblAbrangencia;
	private ListView listaViewMunicipios;
	private TextView lblCargo;
	
	private ListaMunicipioAdapter adapter;
	/**
	 * Every municipality of the state, built once in carregarMunicipios; searches filter from it
	 * and never change it.
	 */
	private List<ItemMunicipio> listaMunicipiosAll;
	/**
	 * The list currently given to the adapter: either listaMunicipiosAll itself or a filtered copy
	 * of it.
	 */
	private List<ItemMunicipio> listaMunicipiosTela;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_lista_municipio, container, false);
		adicionarComponentes(rootView);
		adicionarAcoes();
		
		return rootView;
	}
	
	private void adicionarComponentes(View rootView) {
		this.listaViewMunicipios = rootView.findViewById(R.id.lista_municipios);
		this.imgBandeira = rootView.findViewById(R.id.img_bandeira);
		this.lblAbrangencia = rootView.findViewById(R.id.lbl_abrangencia);
		this.lblCargo = rootView.findViewById(R.id.lbl_cargo);
	}
	
	private void adicionarAcoes(){
		listaViewMunicipios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView adaptador, View v, int position, long id) {
				
				try {
					// performClick toggles the row's checkbox, so cb.isChecked() below already
					// holds the new state.
					CheckBox cb = v.findViewById(R.id.checkBox1);
					cb.performClick();
					// The position indexes the filtered list, not listaMunicipiosAll, because the
					// adapter was given listaMunicipiosTela.
					ItemMunicipio municipioItemLista = listaMunicipiosTela.get(position);
					municipioItemLista.setSelecionado(cb.isChecked());
					
					// carregar municipios selecionado para Cargo
					ItemCargo cargoSelecionado = PreferencesApp.getInstance(getActivity()).getCargoSelecionado();
					if(cb.isChecked()){
						cargoSelecionado.getMunicipiosSelecionados().add(municipioItemLista);
					}else{
						// Removal finds the item through the list's equality check, so it only
						// drops an entry that equals this ItemMunicipio.
						cargoSelecionado.getMunicipiosSelecionados().remove(municipioItemLista);
					}
					// The modified office is written back so the new selection is kept in
					// PreferencesApp.
					PreferencesApp.getInstance(getActivity()).setCargoSelecionado(cargoSelecionado);
					
				} catch (Exception e) {
				}
			}
		});
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		carregarDados();
		carregarMunicipios();
		super.onActivityCreated(savedInstanceState);
	}
	
	public void carregarDados(){
		// The flag and state name are set only when the stored abbreviation maps to a UfEnum;
		// otherwise the layout's defaults stay.
		UfEnum ufEnum = UfEnum.getUFPorSigla(PreferencesApp.getInstance(getActivity()).getUfSelecionado());
		if(ufEnum!=null){
			imgBandeira.setImageResource(ufEnum.getBandeira());
			lblAbrangencia.setText(ufEnum.getDescricao());
		}
		ItemCargo cargoSelecionado = PreferencesApp.getInstance(getActivity()).getCargoSelecionado();
		if(cargoSelecionado!=null){
			lblCargo.setText(cargoSelecionado.getDescricao());
		}
	}

	public void pesquisarMunicipios(String query){
		try {
			// The query is trimmed only for this emptiness check. Matching uses the untrimmed
			// text, so a leading space stays part of the search.
			if(query.trim().length()>0){
				// Both query and name are lowercased and run through removerAcentos, so "CAMPO"
				// becomes "campo" and matches "Campo Grande".
				query = StringUtil.removerAcentos(query.toLowerCase());
				listaMunicipiosTela = new ArrayList<ItemMunicipio>();
				for (ItemMunicipio municipioItem : listaMunicipiosAll) {
					String nome = StringUtil.removerAcentos(municipioItem.getNome()).toLowerCase(); 
					if(nome.contains(query)){
						listaMunicipiosTela.add(municipioItem);
					}
				}
				adapter.setMunicipios(listaMunicipiosTela);
				adapter.notifyDataSetChanged();
			}else{
				// A blank or whitespace-only query shows the full list again.
				listaMunicipiosTela = this.listaMunicipiosAll;	
			}
			
			adapter.setMunicipios(listaMunicipiosTela);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			LogUtil.e(this,  "ListaMunicipioFragment.pesquisarMunicipios.error: " + e);
		}
		
	}
	
	public void carregarMunicipios(){
		List<MunicipioRestDTO> listMunicipioDTOs = PreferencesApp.getInstance(getActivity()).getListaMunicipio();
		listaMunicipiosAll = new ArrayList<ItemMunicipio>();
		
		// The codes of the municipalities already chosen for the office, used to pre-tick the
		// matching rows.
		List<String> listaCodigoMunicipioSelecionado = new ArrayList<String>();
		List<ItemMunicipio> municipiosSelecionados = PreferencesApp.getInstance(getActivity()).getCargoSelecionado().getMunicipiosSelecionados();
		for (ItemMunicipio municipio : municipiosSelecionados) {
			listaCodigoMunicipioSelecionado.add(municipio.getCodigo());
		}
		
		for (MunicipioRestDTO municipio : listMunicipioDTOs) {
			// A municipality counts as a capital only when its flag equals exactly "s", and it
			// starts ticked when its code is among the chosen codes.
			listaMunicipiosAll.add(new ItemMunicipio(municipio.getCodigo(), municipio.getNome(), municipio.getCapital().equals("s"), listaCodigoMunicipioSelecionado.contains(municipio.getCodigo())));
		}
		
		listaMunicipiosTela = this.listaMunicipiosAll;
		// A new adapter is created on every load, so the previous filter is discarded.
		adapter = new ListaMunicipioAdapter();
		adapter.setMunicipios(listaMunicipiosTela);
		listaViewMunicipios.setAdapter(adapter);
	}

}
