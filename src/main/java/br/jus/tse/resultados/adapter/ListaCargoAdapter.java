/*
 * Binds ItemCargo entries to row_cargo rows in an Android list widget. For offices that CargoEnum
 * marks municipal, the checkbox is hidden and a municipality-selection button is shown, along with
 * the count of chosen municipalities when that count is positive. Every other office shows only
 * its checkbox. addItem appends and notifies; setCargos swaps the list silently.
 */
package br.jus.tse.resultados.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.helper.ItemCargo;
import br.jus.tse.resultados.enums.CargoEnum;

import java.util.ArrayList;
import java.util.List;

public class ListaCargoAdapter extends BaseAdapter {

	private List<ItemCargo> cargos;
	
	public ListaCargoAdapter(){
		
		// Starts empty so getCount and addItem work before setCargos.
		this.cargos = new ArrayList<ItemCargo>();
	}
	
	public List<ItemCargo> getCargos() {
		return cargos;
	}

	public void setCargos(List<ItemCargo> cargos) {
		// Does not notify; the caller must call notifyDataSetChanged after swapping.
		this.cargos = cargos;
	}
	
	public void addItem(final ItemCargo item){
		
		this.cargos.add(item);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		
		return this.cargos.size();
	}

	@Override
	public ItemCargo getItem(int i) {
		
		return this.cargos.get(i);
	}

	@Override
	public long getItemId(int i) {
		
		// The id is the position, so it shifts when earlier items change.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		
		View v = view;
	    // Reuses a recycled row when offered. Every widget's state is set below because the row
	    // may hold another office's layout.
	    if (v == null) {
				
	    	LayoutInflater inflater =  
	    			(LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	v = inflater.inflate(R.layout.row_cargo, viewGroup,false);
	    }
				
		ItemCargo item = this.cargos.get(i);
		
		CheckBox checkBox = v.findViewById(R.id.checkbox_cargo);
		checkBox.setChecked(item.isSelecionado());
		
		TextView campoCargo = v.findViewById(R.id.descricao_cargo);
		campoCargo.setText(item.getDescricao());
		
		TextView campoQuantidade = v.findViewById(R.id.quantidade_municipio);
		ImageView imgBtnSelecionar = v.findViewById(R.id.btn_selecionar_municipio);
		// Unknown codes give null and fall to the non-municipal branch.
		CargoEnum cargo = CargoEnum.getCargoPorId(item.getCodigo());
		if(cargo!=null && cargo.isMunicipal()){
			// INVISIBLE keeps the checkbox's space, so the description stays in the same column as
			// in the other rows.
			checkBox.setVisibility(View.INVISIBLE);
			imgBtnSelecionar.setVisibility(View.VISIBLE);
			
			// For example, quantidade 3 shows "3". Zero hides the counter.
			if(item.getQuantidade() > 0){
				
				campoQuantidade.setVisibility(View.VISIBLE);
				campoQuantidade.setText(String.valueOf(item.getQuantidade()));
				
			}else{
				
				campoQuantidade.setVisibility(View.GONE);
			}
			
		}else{
			
			// Resets all three widgets, since a recycled row may come from a municipal office.
			checkBox.setVisibility(View.VISIBLE);
			campoQuantidade.setVisibility(View.GONE);
			imgBtnSelecionar.setVisibility(View.GONE);
		}
		
		return v;
	}

}
