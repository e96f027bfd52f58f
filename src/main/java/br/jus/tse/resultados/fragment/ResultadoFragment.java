/*
 * Shows one result page per entry in ResultadoCache inside a ViewPager, keeps the "page x of y"
 * label and the action bar in step with the current page, and can auto-advance pages as a
 * slideshow. onCreateView registers a receiver for RESULTADO_FRAGMENT_BROADCAST; its intents
 * refresh one page or all pages from the cache. onResume builds the pages only while
 * atualizarFragmentResultado is set, then sends a "BroadcastResultado" broadcast. The slideshow
 * reposts this Runnable on a Handler every 100 ms until stopped. All page-based calls index the
 * delegation list with the static pagina.
 */
package br.jus.tse.resultados.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.jus.tse.resultados.MainActivity;
import br.jus.tse.resultados.R;
import br.jus.tse.resultados.adapter.ViewPagerAdapter;
import br.jus.tse.resultados.aplication.ResultadoCache;
import br.jus.tse.resultados.delegate.ConsultarResultadoInterface;
import br.jus.tse.resultados.fragment.helper.ActionBarCargo;
import br.jus.tse.resultados.fragment.helper.PageResultado;
import br.jus.tse.resultados.inner.ResultadoPageFragment;
import br.jus.tse.resultados.util.DialogUtil;
import br.jus.tse.resultados.util.ImageUtil;
import br.jus.tse.resultados.util.LogUtil;
import br.jus.tse.resultados.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ResultadoFragment extends Fragment implements ViewPager.OnPageChangeListener, Runnable {

	/**
	 * Static, so the current page index is shared by every instance of this fragment.
	 */
	private static int pagina = 0;
	private TextView txtPaginacao;
	private ViewPager viewPager;

	private ViewPagerAdapter viewPagerAdapter;
	/**
	 * The same page fragments as fragmentList, in the same order, so delegation.get(pagina) is the
	 * page shown at index pagina.
	 */
	private List<ConsultarResultadoInterface> delegation;
	private List<Fragment> fragmentList = new ArrayList<Fragment>();

	// apresentacao
	private int TIME_THREAD_APRESENTACAO = 100;
	private ProgressBar progressApresentacao;
	private boolean modoApresentacaoAtivo = true;
	private Handler threadApresentacao = null;
	/**
	 * Counts slideshow ticks; the page changes after more than 100 ticks.
	 */
	private int contadorAprensentacao = 0;

	// refresh
	public static final String RESULTADO_FRAGMENT_BROADCAST = "RESULTADO_FRAGMENT_BROADCAST";
	private ResultadoFragmentReceiver receiver;
	/**
	 * Set on each new view, or through the setter, to make the next onResume rebuild the pages.
	 */
	private boolean atualizarFragmentResultado = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_resultado, container, false);
		adicionarComponentes(view);

		atualizarFragmentResultado = true;
		IntentFilter filter = new IntentFilter(RESULTADO_FRAGMENT_BROADCAST);
		// The receiver of an earlier view of this fragment goes first.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		receiver = new ResultadoFragmentReceiver(this);
		getActivity().registerReceiver(receiver, filter);

		return view;
	}

	@Override
	public void onResume() {
		if (atualizarFragmentResultado) {
			atualizarFragmentResultado = false;
			carregarResultadosPaginacao();
			solicitarAtualizacaoBroadcast();
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (threadApresentacao != null) {
			// Drops any pending tick so the slideshow stops posting to a destroyed fragment.
			threadApresentacao.removeCallbacks(this);
		}
		// refresh
		try {
			getActivity().unregisterReceiver(receiver);
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.onDestroy.error: " + e);
		}
	}

	public void adicionarComponentes(View rootView) {
		viewPager = rootView.findViewById(R.id.view_pager);
		txtPaginacao = rootView.findViewById(R.id.resultado_pagina);
		progressApresentacao = rootView.findViewById(R.id.progresso_apresentacao);
	}

	private void carregarResultadosPaginacao() {
		DialogUtil.getInstance().showProgressBar(getActivity(), getString(R.string.alerta_consultando));
		try {
			// Both lists are rebuilt together, so their indices always line up.
			fragmentList = new ArrayList<Fragment>();
			delegation = new ArrayList<>();
			List<PageResultado> listaPageResultado = ResultadoCache.getInstance().getListaPageResultado();
			for (int i = 0; i < listaPageResultado.size(); i++) {
				ResultadoPageFragment resultadoPageFragment = new ResultadoPageFragment();
				delegation.add(resultadoPageFragment);

				resultadoPageFragment.setPageResultado(listaPageResultado.get(i));
				resultadoPageFragment.setPosicaoResultado(i);
				fragmentList.add(resultadoPageFragment);
			}

			viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
			viewPager.setAdapter(viewPagerAdapter);
			viewPager.addOnPageChangeListener(this);

			int paginaResultaAtual = ((MainActivity) getActivity()).getPaginaResultaAtual();
			// The page remembered by MainActivity is restored only when it exists in the new set;
			// otherwise display starts at the first page.
			if (paginaResultaAtual < fragmentList.size()) {
				pagina = paginaResultaAtual;
				viewPager.setCurrentItem(paginaResultaAtual);
			} else {
				pagina = 0;
			}
			atualizarPaginacao();
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.carregarResultadosPaginacao.error: " + e);
		}
		DialogUtil.getInstance().hideProgressBar();
	}

	// START Refresh

	private void solicitarAtualizacaoBroadcast() {
		Intent intent = new Intent();
		intent.setAction("BroadcastResultado");
		getActivity().sendBroadcast(intent);
	}

	public class ResultadoFragmentReceiver extends BroadcastReceiver {

		/**
		 * The receiver holds the fragment directly and forwards every intent to
		 * notificarFragmentPage.
		 */
		ResultadoFragment resultadoFragment;

		public ResultadoFragmentReceiver(ResultadoFragment resultadoFragment) {
			this.resultadoFragment = resultadoFragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			resultadoFragment.notificarFragmentPage(intent);
		}
	}

	public void atualizarPaginacao() {
		try {
			// With pagina 0 and three pages, the label is formatted with 1 and 3.
			txtPaginacao.setText(String.format(getString(R.string.string_format_paginacao), pagina + 1, fragmentList.size()));

			if (delegation != null && !delegation.isEmpty()) {
				// Sends an empty query to the newly shown page before the action bar is updated
				// for it.
				delegation.get(pagina).pesquisarCandidatos("");

				((MainActivity) getActivity()).setActionBarCargo(getActionBarCargo(getContext()));
			}
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.atualizarPaginacao.error: " + e);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes and setCurrentItem both arrive here, so manual and automatic page changes go
		// through the same update.
		pagina = position;
		atualizarPaginacao();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void run() {
		try {
			// Once pararAprensentacao clears the flag, the next run posts nothing and the chain
			// ends.
			if (modoApresentacaoAtivo) {
				apresentacaoResultado();
				threadApresentacao.postDelayed(this, TIME_THREAD_APRESENTACAO);
			}
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.run.error: " + e);
		}
	}

	public void notificarFragmentPage(Intent intent) {
		try {

			// An intent with "posicao" refreshes only that page. Without it, every cached page is
			// refreshed and the progress dialog is closed.
			if (intent.hasExtra("posicao")) {
				Integer posicao = intent.getExtras().getInt("posicao");
				atualizarFragmentPage(posicao);
			} else {
				for (int count = 0; count < ResultadoCache.getInstance().getListaPageResultado().size(); count++) {
					atualizarFragmentPage(count);
				}
				DialogUtil.getInstance().hideProgressDialogCustom();
			}
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.onPageSelected.error: " + e);
		}
	}

	private void atualizarFragmentPage(int position) {
		try {
			// Each page gets the PageResultado at its own index in the cache, so the cache order
			// must match the page order.
			delegation.get(position).atualizarViews(ResultadoCache.getInstance().getListaPageResultado().get(position));
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.atualizarFragmentPage.error: " + e);
		}
	}

	public void pesquisarCandidatos(String query) {
		try {
			delegation.get(pagina).pesquisarCandidatos(query);
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.pesquisarCandidatos.error: " + e);
		}
	}

	public ActionBarCargo getActionBarCargo(Context context) {
		try {
			// The header is taken from the cached page at index pagina: the state abbreviation,
			// its flag image and the capitalized municipality name. It returns null when the cache
			// is empty or the lookup fails.
			if (!ResultadoCache.getInstance().getListaPageResultado().isEmpty() && ResultadoCache.getInstance().getListaPageResultado().size() >= pagina) {
				PageResultado pageResultado = ResultadoCache.getInstance().getListaPageResultado().get(pagina);
				ActionBarCargo actionBarCargo = new ActionBarCargo();
				actionBarCargo.setAbrangencia(pageResultado.getUf().getSigla());
				actionBarCargo.setImgBandeira(ImageUtil.bandeiraID(context, pageResultado.getUf().getSigla()));
				actionBarCargo.setMunicipio(StringUtil.capitalize(pageResultado.getMunicipio().getNome()));
				return actionBarCargo;
			}
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoPageFragment.getActionBarCargo.error: " + e);
		}
		return null;
	}

	// APRESENTACAO

	public void iniciarAprensentacao() {
		try {
			progressApresentacao.setProgress(0);
			progressApresentacao.setVisibility(View.VISIBLE);
			// Resets the counter so a restart always begins a full interval on the current page.
			modoApresentacaoAtivo = true;
			contadorAprensentacao = 0;
			if (threadApresentacao == null) {
				threadApresentacao = new Handler();
				threadApresentacao.post(this);
			} else {
				// A run still pending from an earlier start is dropped, so only one chain runs.
				threadApresentacao.removeCallbacks(this);
				threadApresentacao.post(this);
			}
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.iniciarAprensentacao.error: " + e);
		}
	}

	public void pararAprensentacao() {
		try {
			modoApresentacaoAtivo = false;
			// Only hides the bar and clears the flag; a tick already posted runs once more and
			// then stops.
			progressApresentacao.setVisibility(View.GONE);
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.pararAprensentacao.error: " + e);
		}
	}

	public void apresentacaoResultado() {
		try {
			contadorAprensentacao++;

			// The counter goes 1 to 100; the 101st tick resets it and advances the page. At 100 ms
			// a tick, that is a page about every 10.1 s, wrapping from the last page back to 0.
			if (contadorAprensentacao > 100) {
				contadorAprensentacao = 0;
				if (pagina + 1 < fragmentList.size()) {
					pagina++;
				} else {
					pagina = 0;
				}
				viewPager.setCurrentItem(pagina);
				atualizarPaginacao();
			}
			// The progress bar shows the tick count, dropping to 0 right after a page change.
			progressApresentacao.setProgress(contadorAprensentacao);
		} catch (Exception e) {
			LogUtil.e(this, "ResultadoFragment.pararAprensentacao.error: " + e);
		}
	}

	public void setAtualizarFragmentResultado(boolean atualizarFragmentResultado) {
		this.atualizarFragmentResultado = atualizarFragmentResultado;
	}

}
