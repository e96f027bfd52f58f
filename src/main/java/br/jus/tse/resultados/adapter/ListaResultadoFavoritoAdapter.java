/*
 * Shows a fixed array of ItemResultadoFavorito in row_resultado_favorito rows: a flag chosen from
 * the abbreviation, "municipio - sigla", and the office. When the item enables editing, a check
 * mark and a grip image are shown too. The array comes only through the constructor, and a null
 * array is treated as an empty list.
 */
package br.jus.tse.resultados.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.helper.ItemResultadoFavorito;
import br.jus.tse.resultados.util.ImageUtil;

public class ListaResultadoFavoritoAdapter extends BaseAdapter {

	private ItemResultadoFavorito[] itemResultadoFavorito;

	public ListaResultadoFavoritoAdapter(ItemResultadoFavorito[] itemResultadoFavorito) {
				this.itemResultadoFavorito = itemResultadoFavorito;
	}

	@Override
	public int getCount() {
		// A null array gives zero rows, so getView is never asked for a position.
		return itemResultadoFavorito != null ? itemResultadoFavorito.length : 0;
	}
 
	@Override
	public Object getItem(int i) {
		return itemResultadoFavorito != null ? itemResultadoFavorito[i] : null;
	}

	@Override
	public long getItemId(int i) {
		// Uses the item's hashCode as its id, and 0 when there is no array.
		return itemResultadoFavorito != null ? itemResultadoFavorito[i].hashCode() : 0;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		
		View v = view;
	    // Reuses the recycled row when offered. All widgets below are reset for the current item.
	    if (v == null) {
	        LayoutInflater inflater =  
	        		(LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        v = inflater.inflate(R.layout.row_resultado_favorito, null);  
	    }  
	    
	    ItemResultadoFavorito item = this.itemResultadoFavorito[i];
	    
		CheckedTextView checkSelecionado = v.findViewById(R.id.check_selecionar);
		ImageView imgBandeira = v.findViewById(R.id.img_bandeira);
		ImageView imgGrad = v.findViewById(R.id.img_grab);
		TextView textAbrangencia = v.findViewById(R.id.txt_abrangencia);
		TextView textCargo = v.findViewById(R.id.txt_cargo);
		
		checkSelecionado.setChecked(item.isSelecionado());
		// The check mark and the grip image share one flag, so edit mode shows or hides both
		// together.
		checkSelecionado.setVisibility(item.isHabilitarEdicao()?View.VISIBLE:View.GONE);
		imgBandeira.setImageResource(ImageUtil.bandeiraID(viewGroup.getContext(), item.getSiglaAbrangencia()));
		imgGrad.setVisibility(item.isHabilitarEdicao()?View.VISIBLE:View.GONE);
		// For example, municipio A and sigla B display as "A - B".
		textAbrangencia.setText(item.getMunicipio()+" - "+item.getSiglaAbrangencia());
		textCargo.setText(item.getCargo());
		
		return v;
	}

}
