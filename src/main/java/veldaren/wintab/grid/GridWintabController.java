package veldaren.wintab.grid;

import trader.common.factory.Hibernatable;

import veldaren.wintab.WintabController;

/** Controls a grid window: makes its view on first use and gives it the content. */
public abstract class GridWintabController extends WintabController {

    private WintabGridView view;
    private WintabGridContent content;

    protected abstract WintabGridView createView();

    @Override
    public WintabGridView getView() {
        if (view == null) {
            view = createView();
            view.onCreated();
        }
        return view;
    }

    public WintabGridContent getContent() {
        return content;
    }

    public void setContent(WintabGridContent content) {
        this.content = content;
        getView().setContent(content);
    }

    /** The table of the view, which holds the window's rows. */
    @Override
    public Object getContainer() {
        return getView().getGridTable();
    }

    /** The window of the view, when it can hibernate; else null. */
    public Hibernatable getHibernationTarget() {
        return getView().getWindow() instanceof Hibernatable ? (Hibernatable) getView().getWindow() : null;
    }

    @Override
    public void destroy() {
        if (view != null) {
            view.getGridTable().setActive(false);
        }
    }
}
