/*
 * Feeds ItemAbrangencia entries to an Android list widget, one lista_abrangencia row each, with
 * the item's description as text and a flag drawable on its left. ImageUtil picks the flag from
 * the item's sigla. addItem appends one entry and redraws. setAbrangencias replaces the whole list
 * without notifying.
 */
package br.jus.tse.resultados.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.helper.ItemAbrangencia;
import br.jus.tse.resultados.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ListaAbrangenciasAdapter extends BaseAdapter {

	private List<ItemAbrangencia> abrangencias;
	
	public ListaAbrangenciasAdapter(){
		
		// Starts with an empty list so getCount and addItem work before any setter is called.
		this.abrangencias = new ArrayList<ItemAbrangencia>();
	}
	
	public void setAbrangencias(List<ItemAbrangencia> abrangencias) {
		// Keeps the caller's list object and does not call notifyDataSetChanged, so the caller
		// must notify after swapping. A null list makes getCount throw.
		this.abrangencias = abrangencias;
	}
	
	public List<ItemAbrangencia> getAbrangencias() {
		return abrangencias;
	}

	public void addItem(final ItemAbrangencia item){
		
		this.abrangencias.add(item);
		// Makes the attached list view ask for the count and the rows again, so the new item
		// appears.
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		
		return this.abrangencias.size();
	}

	@Override
	public ItemAbrangencia getItem(int i) {
		
		return this.abrangencias.get(i);
	}

	@Override
	public long getItemId(int i) {
		
		// The id is the position, so an item's id changes if entries are inserted before it.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		
		View v = view;
	    // Inflates only when no recycled row is offered. A reused row still holds the previous
	    // item's data, so every field below is set on every call.
	    if (v == null) {
	        LayoutInflater inflater =
	        		(LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        v = inflater.inflate(R.layout.lista_abrangencia, viewGroup, false);
	    }
		
	    ItemAbrangencia itemUF = this.abrangencias.get(i);
	    
		TextView campoNome = v.findViewById(R.id.descricao_abrangencia);
		campoNome.setText(itemUF.getDescricao());
		// Only the left drawable comes from bandeiraID; the zeros leave the top, right and bottom
		// without a drawable.
		campoNome.setCompoundDrawablesWithIntrinsicBounds(ImageUtil.bandeiraID(viewGroup.getContext(),itemUF.getSigla()), 0, 0, 0);
		
		return v;
	}

}
