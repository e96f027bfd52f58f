/*
 * Lists every favourite result, one row per state, office and municipality taken from
 * ResultadoManager, and lets rows be ticked, put into edit mode and dragged. onResume rebuilds the
 * rows through carregarResultados, which creates a new array and adapter each time. Clicks flip
 * the selection flag on the item and its check view. The edit methods push the same flag to every
 * item and then refresh the adapter. The scroll listener keeps the first visible index for the
 * editing mode.
 */
package br.jus.tse.resultados.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.ListaResultadoFavoritoAdapter;
import br.jus.tse.resultados.adapter.helper.ItemResultadoFavorito;
import br.jus.tse.resultados.adapter.helper.ItemResultadoFavoritoMunicipio;
import br.jus.tse.resultados.enums.CargoEnum;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.model.Cargo;
import br.jus.tse.resultados.model.Municipio;
import br.jus.tse.resultados.model.UF;
import br.jus.tse.resultados.ui.ListViewTouchInterceptor;
import br.jus.tse.resultados.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ListaResultadoFavoritoFragment extends Fragment {

	/**
	 * A ListView subclass that also reports drag-and-drop moves through setDropListener.
	 */
	private ListViewTouchInterceptor listaResultadoSelecionados;

	/**
	 * The rows in display order; null until carregarResultados succeeds once.
	 */
	private ItemResultadoFavorito[] itemsResultadoFavoritos;
	private ListaResultadoFavoritoAdapter adapter;
	ItemResultadoFavorito resultadoFavoritoSelecionado;
	protected int indiceAtualNoScrollEdicao;
	protected int paginaAtual;

	private boolean habilitarEdicaoResultado = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_resultado_favorito, container, false);
		adicionarComponentes(rootView);
		adicionarAcoes();
		return rootView;
	}

	private void instanciarVariaveis() {
		habilitarEdicaoResultado = false;
	}

	private void adicionarComponentes(View rootView) {
		listaResultadoSelecionados = rootView.findViewById(R.id.lista_resultados_selecionados);
	}

	private void adicionarAcoes() {

		listaResultadoSelecionados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adaptador, View view, int posicao, long id) {
				// The clicked item comes from the adapter, and its selection flips only if it
				// equals one of the loaded items. The loop returns after the first match.
				resultadoFavoritoSelecionado = (ItemResultadoFavorito) adaptador.getItemAtPosition(posicao);
				CheckedTextView texto = view.findViewById(R.id.check_selecionar);
				if (itemsResultadoFavoritos != null) {
					for (ItemResultadoFavorito resultado : itemsResultadoFavoritos) {
						if (resultado.equals(resultadoFavoritoSelecionado)) {
							if (resultadoFavoritoSelecionado.isSelecionado()) {
								resultadoFavoritoSelecionado.setSelecionado(false);
								texto.setChecked(false);
							} else {
								resultadoFavoritoSelecionado.setSelecionado(true);
								texto.setChecked(true);
							}
							return;
						}
					}
				}
			}
		});

		/**
		 * Guarda o indice atual do scroll da lista, ou 0 quando
		 * o indice estah fora da lista
		 */
		listaResultadoSelecionados.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView lista, int estado) {
			}

			@Override
			public void onScroll(AbsListView lista, int indice, int quantidadeVisivel, int quantidadeTotal) {
				// The index is kept when it lies between 0 and the array length inclusive; with no
				// data loaded it falls back to 0.
				boolean podeDarScroll = itemsResultadoFavoritos != null && indice >= 0 && itemsResultadoFavoritos.length >= indice;
				if (podeDarScroll) {
					indiceAtualNoScrollEdicao = indice;
				} else {
					indiceAtualNoScrollEdicao = 0;
				}
			}
		});

		// Dropping a row only redraws the list; the items and their order are left unchanged here.
		listaResultadoSelecionados.setDropListener(mDropListener);
	}

	@Override
	public void onResume() {
		// Favourites are reloaded on every resume, so changes made elsewhere show up when the user
		// comes back.
		carregarResultados();
		super.onResume();
	}

	private void carregarResultados() {
		try {
			List<ItemResultadoFavorito> listaItemResultadoFavorito = new ArrayList<ItemResultadoFavorito>();
			ResultadoManager resultadoManager = new ResultadoManager();
			// Flattens state → office → municipality into one row each. For example, one state
			// with two offices of three municipalities each gives six rows.
			List<UF> listaUF = resultadoManager.listarUFs();
			for (UF uf : listaUF) {
				for (Cargo cargo : uf.getCargos()) {
					CargoEnum cargoEnum = CargoEnum.getCargoPorId(cargo.getCodigo());
					for (Municipio municipio : cargo.getMunicipios()) {
						ItemResultadoFavoritoMunicipio item = new ItemResultadoFavoritoMunicipio();
						item.setAbrangencia(uf.getNome());
						item.setSiglaAbrangencia(uf.getSigla());
						item.setCargo(cargo.getDescricao());
						item.setCodigoCargo(cargo.getCodigo());
						item.setMunicipio(municipio.getNome());
						item.setCodigoMunicipio(municipio.getNumero());
						item.setCapital(municipio.isCapital());
						// When the office code has no CargoEnum, the row is treated as not
						// municipal.
						item.setMunicipal(cargoEnum != null && cargoEnum.isMunicipal());
						// posicao is the row's index in the flattened list: 0 for the first row, 1
						// for the next, and so on.
						item.setPosicao(listaItemResultadoFavorito.size());
						listaItemResultadoFavorito.add(item);
					}
				}
			}

			itemsResultadoFavoritos = new ItemResultadoFavorito[listaItemResultadoFavorito.size()];
			// toArray fills the presized array, so itemsResultadoFavoritos and the adapter share
			// the same item objects.
			this.itemsResultadoFavoritos = listaItemResultadoFavorito.toArray(itemsResultadoFavoritos);
			adapter = new ListaResultadoFavoritoAdapter(itemsResultadoFavoritos);
			listaResultadoSelecionados.setAdapter(adapter);
		} catch (Exception e) {
			LogUtil.e(this, "ListaResultadoFavoritoFragment.carregarResultados.error: " + e);
		}
	}

	/**
	 * Requires carregarResultados to have loaded the array and adapter first. Each item gets the
	 * flag so the adapter can draw its edit controls.
	 */
	public void habilitarEditacao() {
		habilitarEdicaoResultado = true;
		for (ItemResultadoFavorito itemResultadoFavorito : itemsResultadoFavoritos) {
			itemResultadoFavorito.setHabilitarEdicao(habilitarEdicaoResultado);
		}
		adapter.notifyDataSetChanged();
	}

	public void desabilitarEditacao() {
		habilitarEdicaoResultado = false;
		for (ItemResultadoFavorito itemResultadoFavorito : itemsResultadoFavoritos) {
			itemResultadoFavorito.setHabilitarEdicao(habilitarEdicaoResultado);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Leaves edit mode and reloads from ResultadoManager, which rebuilds every row and also resets
	 * each item's edit flag.
	 */
	public void salvarEdicaoResultado() {
		try {
			new ResultadoManager();
		} catch (Exception e) {
			LogUtil.e(this, "ListaResultadoFavoritoFragment.salvarEditacao.error: " + e);
		}

		habilitarEdicaoResultado = false;
		carregarResultados();
	}

	public boolean isHabilitarEdicaoResultado() {
		return habilitarEdicaoResultado;
	}

	private ListViewTouchInterceptor.DropListener mDropListener = new ListViewTouchInterceptor.DropListener() {
		@Override
		public void drop(int from, int to) {
			((ListaResultadoFavoritoAdapter) listaResultadoSelecionados.getAdapter()).notifyDataSetChanged();
		}
	};

}
