package br.jus.tse.resultados.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import br.jus.tse.resultados.R;

/**
 * ListView whose rows can be dragged by their visible img_grab handle; where a row is dropped the
 * DropListener is told drop(from, to).
 */
public class ListViewTouchInterceptor extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    private int posicaoInicial = INVALID_POSITION;

    public ListViewTouchInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && dropListener != null) {
            posicaoInicial = posicaoNaAlca((int) ev.getX(), (int) ev.getY());
            if (posicaoInicial != INVALID_POSITION) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (posicaoInicial == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int posicaoFinal = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (posicaoFinal != INVALID_POSITION) {
                dropListener.drop(posicaoInicial, posicaoFinal);
            }
            posicaoInicial = INVALID_POSITION;
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            posicaoInicial = INVALID_POSITION;
        }
        return true;
    }

    private int posicaoNaAlca(int x, int y) {
        int posicao = pointToPosition(x, y);
        if (posicao != INVALID_POSITION) {
            View alca = getChildAt(posicao - getFirstVisiblePosition()).findViewById(R.id.img_grab);
            if (alca != null && alca.getVisibility() == VISIBLE) {
                Rect area = new Rect();
                alca.getDrawingRect(area);
                offsetDescendantRectToMyCoords(alca, area);
                if (area.contains(x, y)) {
                    return posicao;
                }
            }
        }
        return INVALID_POSITION;
    }
}
