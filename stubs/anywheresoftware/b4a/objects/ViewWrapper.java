// Stand-in for the B4A runtime's ViewWrapper: a view placed on a BALayout.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
    // Last view id given out in the current activity.
    public static int lastId;
    protected T view;

    protected void setView(T v) {
        view = v;
        v.setId(++lastId);
    }

    public T getObject() {
        return view;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void BringToFront() {
        view.bringToFront();
    }

    private BALayout.LayoutParams lp() {
        return (BALayout.LayoutParams) view.getLayoutParams();
    }

    public void setLeft(int left) {
        lp().left = left;
        view.requestLayout();
    }

    public void setTop(int top) {
        lp().top = top;
        view.requestLayout();
    }

    public void setWidth(int width) {
        lp().width = width;
        view.requestLayout();
    }

    public void setHeight(int height) {
        lp().height = height;
        view.requestLayout();
    }

    public int getWidth() {
        return lp().width;
    }

    public int getHeight() {
        return lp().height;
    }
}
