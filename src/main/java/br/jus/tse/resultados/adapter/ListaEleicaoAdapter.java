/*
 * Binds ItemEleicao entries to row_eleicao rows showing type, date, round and name. The date has
 * its first character upper-cased and the round is fully upper-cased before display. addItem
 * appends and notifies; setEleicoes swaps the list without notifying.
 */
package br.jus.tse.resultados.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.helper.ItemEleicao;

import java.util.ArrayList;
import java.util.List;

public class ListaEleicaoAdapter extends BaseAdapter {

	private List<ItemEleicao> eleicoes;

	public ListaEleicaoAdapter(){

		// Starts empty so getCount and addItem work before any setter.
		this.eleicoes = new ArrayList<ItemEleicao>();
	}

	public List<ItemEleicao> getEleicoes() {
		return eleicoes;
	}

	public void setEleicoes(List<ItemEleicao> eleicoes) {
		// No notification here; the caller must call notifyDataSetChanged.
		this.eleicoes = eleicoes;
	}

	public void addItem(final ItemEleicao item){

		this.eleicoes.add(item);
		// Makes the list view ask for the rows again.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return this.eleicoes.size();
	}

	@Override
	public ItemEleicao getItem(int i) {

		return this.eleicoes.get(i);
	}

	@Override
	public long getItemId(int i) {

		// The id is the position.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		
		View v = view;
		// Reuses the recycled row when offered. All four texts are set below, so nothing from the
		// previous item remains.
		if(view == null){
			LayoutInflater inflater = (LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.row_eleicao, viewGroup, false);
		}
		
		ItemEleicao item = eleicoes.get(i);
		
		TextView txtTipoEleicao = v.findViewById(R.id.txtTipoEleicao);
		TextView txtDataEleicao = v.findViewById(R.id.txtDataEleicao);
		TextView txtTurnoEleicao = v.findViewById(R.id.txtTurnoEleicao);
		TextView txtNomeEleicao = v.findViewById(R.id.txtNomeEleicao);
		
		// Upper-cases only the first character, so "abc" becomes "Abc". The date needs at least
		// one character, or substring(0, 1) throws.
		String data = item.getData().substring(0, 1).toUpperCase() + item.getData().substring(1);
		
		txtTipoEleicao.setText(item.getTipo());
		txtDataEleicao.setText(data);
		// toUpperCase without arguments follows the device's default locale.
		txtTurnoEleicao.setText(item.getTurno().toUpperCase());
		txtNomeEleicao.setText(item.getNome());

		return v;
	}

}
