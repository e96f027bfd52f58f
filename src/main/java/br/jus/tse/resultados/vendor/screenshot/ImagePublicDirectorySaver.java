package br.jus.tse.resultados.vendor.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import br.jus.tse.resultados.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the image as a PNG file in the public pictures directory.
 */
public class ImagePublicDirectorySaver extends ImageSaver {

  private Uri imageUri;

  public ImagePublicDirectorySaver(Context contexto) {
    super();
  }

  @Override
  public void salvarImagem(Bitmap imagem) {
    File diretorio = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    diretorio.mkdirs();
    File arquivo = new File(diretorio, "resultado_" + System.currentTimeMillis() + ".png");
    try (FileOutputStream saida = new FileOutputStream(arquivo)) {
      imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
      imageUri = Uri.fromFile(arquivo);
    } catch (Exception e) {
      LogUtil.e(this, "ImagePublicDirectorySaver.salvarImagem.error: " + e);
    }
  }

  @Override
  public Uri getImageUri() {
    return imageUri;
  }
}
