/*
 * Binds ItemCandidato entries to row_candidato rows in a RecyclerView. setListaCandidatos must run
 * before the list is shown, because getItemCount reads the list, and it also recounts how many
 * items are flagged elected. onCreateViewHolder captures the Context that onBindViewHolder and
 * setIconeFavorito later depend on. tipoLista switches between the general mode and the
 * null/annulled mode, which changes the vote counts, labels and icons each row shows. Tapping the
 * favorite icon flips the item's flag and records the change through FavoritoManager, keyed by
 * idCargo and the candidate number.
 */
package br.jus.tse.resultados.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.helper.ItemCandidato;
import br.jus.tse.resultados.bo.CalculoEleicaoBO;
import br.jus.tse.resultados.enums.CargoEnum;
import br.jus.tse.resultados.manager.FavoritoManager;
import br.jus.tse.resultados.util.DialogUtil;

import java.util.List;

/**
 * Provê a lista de candidatos dos resultados. As informações incluem:
 * Posição, Nome, Porcentagem de Votos, Total de Votos, Partido/Coligação,
 * Partido Coligação e Boleano de Eleito
 */
public class ListaCandidatoRecyclerViewAdapter extends RecyclerView.Adapter<ListaCandidatoRecyclerViewAdapter.ViewHolder> {
	
	/**
	 * Exibir e ocultar votos de "votos nulos e votos anulados sub judice"
	 */
	public static final int LISTA_GERAL = 1;
	/**
	 * Any tipoLista other than LISTA_GERAL takes the alternate branches in onBindViewHolder.
	 * There, nominal-vote rows show their situation and counted (apurados) votes.
	 */
	public static final int LISTA_NULOS_ANULADOS = 2;
	
	/**
	 * Item com dados do candidato
	 */
    private List<ItemCandidato> listaCandidatos;
    
    /**
     * Exibição de Eleito ou 2° Turno; para as eleições majoritárias
     */
    private long qtdEleitos;

	/**
	 * Usado para exibir a informação de porcentagem
	 */
	private long quantidadeVotosValidos; 
	/**
	 * Looked up in CargoEnum to choose between the "eleito" and "2° turno" labels. It is separate
	 * from idCargo, which keys the favorites.
	 */
	private long codigoCargo;

	/**
	 * Null until the first onCreateViewHolder call. Binding and setIconeFavorito read it, so they
	 * rely on that call coming first.
	 */
	private Context context; 
	
    private int tipoLista;
    
    /**
     * Each adapter gets its own manager, which the favorite-icon listeners use to add or remove
     * favorites.
     */
    private FavoritoManager favoritoManager = new FavoritoManager();
    private long idCargo;

    /*
     * Construtor básico
     */
    public ListaCandidatoRecyclerViewAdapter(long codigoCargo, long idCargo, int tipoLista) {
        this.tipoLista = tipoLista;
        this.codigoCargo =codigoCargo;
        this.idCargo = idCargo;
    }
    
    /**
     * Counts items flagged elected, and leaves the count at 0 for a null list. For a majoritarian
     * office a count above one is read as a runoff. For example, two flagged candidates give
     * qtdEleitos 2, and both rows show the 2° turno label.
     */
    private void calcularQuantidadeEleito() {
    	qtdEleitos = 0;
    	if(listaCandidatos != null){
	    	for (ItemCandidato itemCandidato : listaCandidatos) {
	    		if(itemCandidato.isEleito()){
	    			qtdEleitos++;
	    		}
			}
    	}
	}

	public long getQuantidadeVotosValidos() {
		return quantidadeVotosValidos;
	} 

	public void setQuantidadeVotosValidos(long quantidadeVotosValidos) {
		// Used as the denominator of every percentage. Rows already bound are not refreshed, so
		// set it before binding or notify afterwards.
		this.quantidadeVotosValidos = quantidadeVotosValidos;
	}

    public List<ItemCandidato> getListaCandidatos() {
        return listaCandidatos;
    }

    public void setListaCandidatos(List<ItemCandidato> listaCandidatos) {
    	
        this.listaCandidatos = listaCandidatos;
    	// Recounts right after the swap so qtdEleitos matches the new list. This setter does not
    	// notify the RecyclerView.
    	calcularQuantidadeEleito();
    }

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
    
    /**
     *  Guarda o contexto e infla o layout de cada linha de candidato.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    	
    	// Stores the context for use by later binds and click listeners.
    	setContext(viewGroup.getContext());
    	
    	View view = LayoutInflater.from(context).inflate(R.layout.row_candidato, viewGroup, false);
        return new ViewHolder(view);
    }

    /*
     * Preenche os dados do candidato em cada linha da lista
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
    	
    	final ItemCandidato item = listaCandidatos.get(pos);

        String candidato;

		/**
		 * {index do mais votado} + "-" + {nome do canditado} ou {nome do canditado}
		 */
		if(item.getSequencial() > 0){
			// For example, sequencial 3 and name X give "3 - X". A sequencial of zero or less
			// shows the name alone.
			candidato = item.getSequencial()+" - "+ item.getNomeCandidato();
		}else{
			candidato = item.getNomeCandidato();
		}
		
		/**
		 * Definição da informação com os dados dos resultados, no formato:
		 * Candidato:
		 * Número:
		 * Votos:
		 * % Votos:
		 */
		holder.txtNome.setText(candidato);
		holder.txtNumero.setText(String.format(getContext().getString(R.string.string_format_resultado_numero_candidato), item.getNumeroCandidato()));
		holder.txtQtdVotos.setText(String.format(getContext().getString(R.string.string_format_resultado_votos_candidato), CalculoEleicaoBO.numberFormat(item.getVotosTotalizados())));
		// CalculoEleicaoBO formats the share of totalized votes over the valid-vote total.
		holder.txtPorcVotos.setText(CalculoEleicaoBO.porcentagemFormatado(getQuantidadeVotosValidos(), item.getVotosTotalizados()));
		holder.txtPartidoColigacao.setText(item.getColigacaoPartido());
		

		// Only the general list shows the elected badge. The label depends on whether the office
		// is proportional and on qtdEleitos.
		if(tipoLista == LISTA_GERAL && item.isEleito()){
			holder.txtEleito.setVisibility(View.VISIBLE);
			CargoEnum cargoEnum = CargoEnum.getCargoPorId(codigoCargo);
			if(cargoEnum!=null){
				if(cargoEnum.isProporcional()){
					holder.txtEleito.setText(R.string.resultado_eleito);
				}else{
					
					// More than one elected candidate on a majoritarian office means those rows go
					// to a runoff.
					if(qtdEleitos > 1) {
						holder.txtEleito.setText(R.string.resultado_2_turno);
					}else{
						holder.txtEleito.setText(R.string.resultado_eleito);
					}
				}
			}else{
				// An unknown office code falls back to the plain "eleito" label.
				holder.txtEleito.setText(R.string.resultado_eleito);
			}


		}else{
			// INVISIBLE keeps the badge's space in the layout, so rows stay aligned.
			holder.txtEleito.setVisibility(View.INVISIBLE);
			
		}

		/**
		 * Quando votos Nulos ou Anulados sub judice as infor. mudam de contexto
		 */
		if(tipoLista == LISTA_GERAL){
		
			// Runs after the vote texts above are set, so nominal-vote rows get a fixed message
			// and a blank percentage in place of their totals.
			if(item.isVotacaoNominal()){
				holder.iconeInformacao.setVisibility(View.VISIBLE);
				holder.txtQtdVotos.setText(getContext().getString(R.string.resultado_candidato_nulo_anulado));
				holder.txtPorcVotos.setText("");
			}else{
				holder.iconeInformacao.setVisibility(View.GONE);
			}
			
		}else if(item.isVotacaoNominal()){
			// In the null/annulled mode, nominal-vote rows show their situation, and both count
			// and percentage are recomputed from votos apurados in place of the totalized votes.
			holder.txtSituacao.setVisibility(View.VISIBLE);
			holder.txtSituacao.setText(item.getSituacao());
			holder.txtQtdVotos.setText(String.format(getContext().getString(R.string.string_format_resultado_votos_candidato), CalculoEleicaoBO.numberFormat(item.getVotosApurados())));
			holder.txtPorcVotos.setText(CalculoEleicaoBO.porcentagemFormatado(getQuantidadeVotosValidos(), item.getVotosApurados()));
		}else{
			// Hidden for the remaining rows, because a recycled holder may still show a previous
			// item's situation.
			holder.txtSituacao.setVisibility(View.GONE);
		}
		

		// The favorite and info icons are text drawn in this asset font. It is loaded from assets
		// on every bind.
		Typeface font = Typeface.createFromAsset(getContext().getAssets(), "ionicons.ttf");
		holder.iconeCandidatoFavorito.setTypeface(font);
		holder.iconeInformacao.setTypeface(font);
		
		// Captured as final so the click listener can redraw the same view.
		final TextView iconeCandidatoFavorito = holder.iconeCandidatoFavorito;
		setIconeFavorito(iconeCandidatoFavorito , item.isFavorito());
		holder.iconeCandidatoFavorito.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the flag first, so the icon and the add or remove call both act on the new
				// state.
				item.setFavorito(!item.isFavorito());
				setIconeFavorito(iconeCandidatoFavorito , item.isFavorito());
				if(item.isFavorito()){
					favoritoManager.adicionarCandidatoFavoritoPorCargo(idCargo,item.getNumeroCandidato());
				}else{
					favoritoManager.removerCandidatoFavoritoPorCargo(idCargo,item.getNumeroCandidato());
				}
				
			}
		});
		
		holder.iconeInformacao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shows the explanation of null and annulled votes, using the context captured at
				// holder creation.
				DialogUtil.getInstance().showDialogInfor(context, R.string.alerta_candidato_nulo_anulado);
				
			}
		});


    }

	/**
	 * Shows a filled amareloForte icon for a favorite and an outlined cinzaForte one otherwise. It
	 * reads colors through the context field.
	 */
	private void setIconeFavorito(TextView iconeCandidatoFavorito , boolean favorito) {
		if(favorito){
			iconeCandidatoFavorito.setTextColor(context.getResources().getColor(R.color.amareloForte));
			iconeCandidatoFavorito.setText(R.string.icone_favoritos_preenchido);
		}else{
			iconeCandidatoFavorito.setTextColor(context.getResources().getColor(R.color.cinzaForte));
			iconeCandidatoFavorito.setText(R.string.icone_favoritos);
		}
		
	}
    
    /**
     * Verifica o tamanho da lista
     */
    @Override
    public int getItemCount() {
        // Requires setListaCandidatos to have been called with a non-null list.
        return getListaCandidatos().size();
    }
    

    /**
     * Classe que gerencia todas as Views da row_candidato.xml
     *
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
    	
    	/**
    	 * Each view is looked up once per inflated row, so binding does not repeat findViewById.
    	 */
    	TextView txtEleito;
    	TextView txtSituacao;
    	TextView txtNome; 
    	TextView txtNumero;
    	TextView txtQtdVotos ;
    	TextView txtPorcVotos ;
    	TextView txtPartidoColigacao ;
    	TextView iconeCandidatoFavorito;
    	TextView iconeInformacao;
    	
        public ViewHolder(View view) {
        	super(view);
        	txtEleito = view.findViewById(R.id.resultado_card_txt_eleito);
        	txtSituacao = view.findViewById(R.id.resultado_card_txt_situacao);
        	txtNome = view.findViewById(R.id.resultado_card_txt_nome);
        	txtNumero = view.findViewById(R.id.resultado_card_txt_numero);
        	txtQtdVotos = view.findViewById(R.id.resultado_card_txt_qtd_votos);
        	txtPorcVotos = view.findViewById(R.id.resultado_card_txt_porc_votos);
        	txtPartidoColigacao = view.findViewById(R.id.resultado_card_txt_partido_coligacao);
        	iconeCandidatoFavorito = view.findViewById(R.id.icone_candidato_favorito);
        	iconeInformacao = view.findViewById(R.id.icone_informacao);
           
        }
    }

}
