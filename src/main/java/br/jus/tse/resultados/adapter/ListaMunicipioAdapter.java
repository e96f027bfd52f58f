/*
 * Binds ItemMunicipio entries to row_municipio rows, each a checkbox reflecting the item's
 * selected flag beside the municipality name. addItem appends and redraws. setMunicipios replaces
 * the list without notifying, so callers must notify themselves.
 */
package br.jus.tse.resultados.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.helper.ItemMunicipio;

import java.util.ArrayList;
import java.util.List;

public class ListaMunicipioAdapter extends BaseAdapter {

	private List<ItemMunicipio> municipios;
	
	public ListaMunicipioAdapter(){
		
		// Empty list so getCount and addItem work before setMunicipios.
		this.municipios = new ArrayList<ItemMunicipio>();
	}
	
	public List<ItemMunicipio> getMunicipios() {
		return municipios;
	}

	public void setMunicipios(List<ItemMunicipio> municipios) {
		// The adapter keeps this list object, and the view is not told about the swap.
		this.municipios = municipios;
	}
	
	public void addItem(final ItemMunicipio item){
		
		this.municipios.add(item);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		
		return this.municipios.size();
	}
 
	@Override
	public ItemMunicipio getItem(int i) {
		
		return this.municipios.get(i);
	}

	@Override
	public long getItemId(int i) {
		
		// The id is the position.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		
		View v = view;
	    // Inflates only without a recycled row; the fields below overwrite the old contents.
	    if (v == null) {
	        LayoutInflater inflater =  
	        		(LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        v = inflater.inflate(R.layout.row_municipio, viewGroup,false);  
	    }  
	    
	    ItemMunicipio item = this.municipios.get(i);
	    
		CheckBox checkBox = v.findViewById(R.id.checkBox1);
		// Sets the checked state on every bind so a recycled row does not keep the previous
		// municipality's check.
		checkBox.setChecked(item.isSelecionado());
		
		TextView campoNome = v.findViewById(R.id.textView1);
		campoNome.setText(item.getNome());
		
		return v;
	}

}
