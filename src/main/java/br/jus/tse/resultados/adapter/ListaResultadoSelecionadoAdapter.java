/*
 * Feeds an Android list with three kinds of row (UF, cargo and município), all held in one list of
 * ItemResultadoSelecionado. getItemViewType picks the kind from each item's runtime class. getView
 * inflates the matching layout, or reuses the convertView the list passes back, and then fills its
 * checkbox, text and image from the item. addItem appends an item and asks the list to redraw.
 * setListResultadoSelecionado swaps in a whole list without asking for a redraw.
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
import br.jus.tse.resultados.adapter.helper.ItemResultadoSelecionado;
import br.jus.tse.resultados.adapter.helper.ItemResultadoSelecionadoCargo;
import br.jus.tse.resultados.adapter.helper.ItemResultadoSelecionadoMunicipio;
import br.jus.tse.resultados.adapter.helper.ItemResultadoSelecionadoUF;
import br.jus.tse.resultados.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ListaResultadoSelecionadoAdapter extends BaseAdapter{
	/**
	 * This list is the adapter's only state: getCount, getItem and getView all read it. The getter
	 * hands out this same instance, so changes made through it alter what the rows show.
	 */
	private List<ItemResultadoSelecionado> listResultadoSelecionado = new ArrayList<ItemResultadoSelecionado>();
	
	
	public List<ItemResultadoSelecionado> getListResultadoSelecionado() {
		return listResultadoSelecionado;
	}
	
	public void setListResultadoSelecionado(List<ItemResultadoSelecionado> listResultadoSelecionado) {
		// Unlike addItem, this does not call notifyDataSetChanged, so the list is not told to
		// redraw.
		this.listResultadoSelecionado = listResultadoSelecionado;
	}
	public void addItem(final ItemResultadoSelecionado item) {
		listResultadoSelecionado.add(item);
		// Tells the attached list that the data changed, so it asks for the count and rows again.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listResultadoSelecionado.size();
	}

	@Override
	public ItemResultadoSelecionado getItem(int position) {
		return listResultadoSelecionado.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so an item's id shifts when items are inserted before it.
		return position;
	}
	
	@Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0, 1 and 2). The list
        // keeps one pool of reusable views per type.
        return 3;
    }
	
	@Override
    public int getItemViewType(int position) {
        // Any item that is neither a UF nor a cargo gets type 2, and getView casts it to
        // ItemResultadoSelecionadoMunicipio. So type 2 items must be of that class.
        return (getItem(position) instanceof ItemResultadoSelecionadoUF)? 0 : (getItem(position) instanceof ItemResultadoSelecionadoCargo)?1:2;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (getItemViewType(position) == 0) {
			// convertView comes from the pool for the same view type, so a non-null one already
			// has this layout. Only null needs inflating, with attachToRoot false so that the list
			// adds the view itself.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_resultado_selecionado_uf, parent, false);
			}
			ItemResultadoSelecionadoUF itemResultadoSelecionado = (ItemResultadoSelecionadoUF)listResultadoSelecionado.get(position);
			CheckBox checkBox = view.findViewById(R.id.checkBox1);
			checkBox.setChecked(itemResultadoSelecionado.isSelecionado());
			// A UF row that cannot be edited uses GONE and drops the checkbox's space. The other
			// two row kinds use INVISIBLE and keep it.
			checkBox.setVisibility(itemResultadoSelecionado.isHabilitarEdicao()?View.VISIBLE:View.GONE);
			TextView textView = view.findViewById(R.id.textView1);
			textView.setText(itemResultadoSelecionado.getNome());
			ImageView imageView = view.findViewById(R.id.imageView1);
			// The flag image is looked up from the UF code through ImageUtil.bandeiraID.
			imageView.setImageResource(ImageUtil.bandeiraID(parent.getContext(), itemResultadoSelecionado.getCodigo()));
		} else if (getItemViewType(position) == 1) {
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_resultado_selecionado_cargo, parent, false);
			}
			ItemResultadoSelecionadoCargo itemResultadoSelecionado = (ItemResultadoSelecionadoCargo)listResultadoSelecionado.get(position);
			CheckBox checkBox = view.findViewById(R.id.checkBox1);
			checkBox.setChecked(itemResultadoSelecionado.isSelecionado());
			checkBox.setVisibility(itemResultadoSelecionado.isHabilitarEdicao()?View.VISIBLE:View.INVISIBLE);
			TextView textView = view.findViewById(R.id.textView1);
			textView.setText(itemResultadoSelecionado.getNome());
			ImageView imageView = view.findViewById(R.id.imageView1);
			// A cargo row hides its image when the cargo is municipal. Setting visibility both
			// ways stops a recycled view from keeping an old state.
			imageView.setVisibility((itemResultadoSelecionado.isMunicipal())?View.GONE:View.VISIBLE);
		} else {
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_resultado_selecionado_municipio, parent, false);
			}
			ItemResultadoSelecionadoMunicipio itemResultadoSelecionado = (ItemResultadoSelecionadoMunicipio)listResultadoSelecionado.get(position);
			CheckBox checkBox = view.findViewById(R.id.checkBox1);
			checkBox.setChecked(itemResultadoSelecionado.isSelecionado());
			checkBox.setVisibility(itemResultadoSelecionado.isHabilitarEdicao()?View.VISIBLE:View.INVISIBLE);
			TextView textView = view.findViewById(R.id.textView1);
			textView.setText(itemResultadoSelecionado.getNome());
			ImageView imageView = view.findViewById(R.id.imageView1);
			// The image is the opposite of the checkbox. When editing is on, the checkbox is
			// VISIBLE and the image GONE. When it is off, the checkbox is INVISIBLE and the image
			// VISIBLE.
			imageView.setVisibility(itemResultadoSelecionado.isHabilitarEdicao()?View.GONE:View.VISIBLE);
		}
		return view;
	}
}
