/*
 * Abstract saver for a bitmap and its Uri; fabrica always builds an ImagePublicDirectorySaver from
 * the given context.
 */
package br.jus.tse.resultados.vendor.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public abstract class ImageSaver {

  public abstract void salvarImagem(Bitmap imagem);

  public abstract Uri getImageUri();

  public static ImageSaver fabrica(Context contexto) {

    return(new ImagePublicDirectorySaver(contexto));
  }
}
