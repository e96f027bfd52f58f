/*
 * Keeps one shared instance that holds up to three dialogs: a standard progress dialog, a
 * custom-layout progress dialog and a message dialog. Each show method first dismisses the dialog
 * of its own kind that its field holds, then replaces it, so repeated calls don't stack dialogs of
 * that kind. Every method catches and logs exceptions instead of throwing them. The info and
 * caution dialogs share one layout and differ only in icon and button background.
 */
package br.jus.tse.resultados.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.jus.tse.resultados.R;

public final class DialogUtil {



	/**
	 * Padrao Singleton
	 */
	private static DialogUtil instance = null;

	/**
	 * Last standard progress dialog shown, kept so hideProgressBar and the next showProgressBar
	 * can dismiss it.
	 */
	private ProgressDialog pDialog;

	/**
	 * Last custom progress dialog, dismissed by hideProgressDialogCustom or by the next
	 * showProgressDialogCustom.
	 */
	private Dialog progressDialogCustom;

	/**
	 * Shared by the info and caution dialogs, so showing either one closes the other.
	 */
	private Dialog dialog;


	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static DialogUtil getInstance() {
		if (instance == null) {
			instance = new DialogUtil();
		}
		return instance;
	}


	public void showProgressBar(Activity activity, String mensagem){

		try {

			hideProgressBar();

			pDialog = new ProgressDialog(activity);
			pDialog.setMessage(mensagem);
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		} catch (Exception e) {

			LogUtil.e(this,"DialogUtil.showProgressBar.error: "+e);
		}
	}


	/**
	 * Same as the String overload, but reads the message from the activity's string resources.
	 */
	public void showProgressBar(Activity activity, int idMensagem){

		try {

			hideProgressBar();

			pDialog = new ProgressDialog(activity);
			pDialog.setMessage(activity.getString(idMensagem));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		} catch (Exception e) {

			LogUtil.e(this,"DialogUtil.showProgressBar.error: "+e);
		}
	}

	public void showProgressDialogCustom(Activity activity){

		try {

			hideProgressDialogCustom();

			progressDialogCustom = new Dialog(activity);
			progressDialogCustom.setCancelable(true);
			progressDialogCustom.setContentView(R.layout.dialog_progress_bar);
			// A transparent window background leaves only the layout's own drawing visible,
			// without the default dialog frame.
			progressDialogCustom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			progressDialogCustom.show();

		} catch (Exception e) {

			LogUtil.e(this,"DialogUtil.showProgressBar.error: "+e);
		}
	}


	public void hideProgressDialogCustom(){

		try {

			// Null only until the first show; the reference is kept after dismissing.
			if(progressDialogCustom!=null)
			progressDialogCustom.dismiss();

		} catch (Exception e) {

			LogUtil.e(this,"DialogUtil.hideProgressBar.error: "+e);
		}
	}


	public void hideProgressBar(){

		try {

			if(pDialog!=null)
			pDialog.dismiss();

		} catch (Exception e) {

			LogUtil.e(this,"DialogUtil.hideProgressBar.error: "+e);
		}
	}


	public void showDialogInfor(Context context, final int idMensagem){

		try {

			closeDialog();

			dialog = new Dialog(context);
			dialog.setContentView(R.layout.dialog_aviso);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			final TextView txtMensagem = dialog.findViewById(R.id.txt_mensagem);
			// The id is a string resource, resolved by setText(int).
			txtMensagem.setText(idMensagem);

			final Button btnNeutro = dialog.findViewById(R.id.btn_neutro);
			btnNeutro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

                    // Reads the field when clicked, so it dismisses whichever message dialog is
                    // current.
                    dialog.dismiss();
				}
			});

			dialog.show();

		} catch (Exception e) {

			LogUtil.e(this,"DialogUtil.showDialogInfor.error: "+e);
		}
	}




	public void showDialogCaution(Context context, final int idMensagem){

		try {

			closeDialog();

			dialog = new Dialog(context);
			dialog.setContentView(R.layout.dialog_aviso);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			final TextView txtMensagem = dialog.findViewById(R.id.txt_mensagem);
			txtMensagem.setText(idMensagem);


			final ImageView imgIcon = dialog.findViewById(R.id.img_icon);
			// Apart from the caution icon and the orange button background, this matches
			// showDialogInfor.
			imgIcon.setImageResource(R.mipmap.icon_caution);


			final Button btnNeutro = dialog.findViewById(R.id.btn_neutro);
			btnNeutro.setBackgroundResource(R.drawable.shape_button_orange);
			btnNeutro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

                    dialog.dismiss();
				}
			});

			dialog.show();

		} catch (Exception e) {

			LogUtil.e(this,"DialogUtil.showDialogCaution.error: "+e);
		}
	}



	/**
	 * Called only by the two message-dialog methods, before they replace the field.
	 */
	private void closeDialog(){

		try {

			if(dialog!=null)
			dialog.dismiss();

		} catch (Exception e) {

			LogUtil.e(this,"DialogUtil.closeDialog.error: "+e);
		}
	}

}
