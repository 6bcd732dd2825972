package feature.activitymonitor.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JTable;

import jclient.Article;
import jclient.TableRow;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import veldaren.plaf.ToolBar;

import trader.action.IOrders;
import trader.common.SelectedItem;

/**
 * A card of the content panel of an activity tab: one view of the monitor, with the panel the
 * view has above its table, and a tool bar of the view's header. The card is displayed while it
 * is activated, and closes its view when it is disposed.
 */
public class ContentView extends JPanel {

    private final ActivityView view;
    private ToolBar toolbar;

    protected ContentView(ActivityView view) {
        super(new BorderLayout());
        this.view = view;
        if (view.getTopPanel() != null) {
            add(view.getTopPanel(), BorderLayout.NORTH);
        }
        add(view, BorderLayout.CENTER);
        view.postCreate(true);
    }

    public ActivityView getView() {
        return view;
    }

    public String getCardName() {
        return view.getName();
    }

    public void activate() {
        view.onShown();
    }

    public void deactivate() {
        view.onHidden();
    }

    public void dispose() {
        view.onClose();
    }

    public void onAccountChanged() {
        view.onAccountChanged();
    }

    public void applyFont(Font font) {
        view.applyFont(font);
    }

    public void setActive(boolean active) {
        if (active) {
            activate();
        } else {
            deactivate();
        }
    }

    public void setSelectable(boolean selectable) {
        if (view.getTable() != null) {
            view.getTable().setRowSelectionAllowed(selectable);
        }
    }

    /** A view that refreshes by itself follows its data; one that does not is frozen. */
    public void setAutoRefresh(boolean refresh) {
        view.setFrozen(!refresh);
    }

    public void refresh() {
        view.refreshTable();
    }

    public boolean handleArticle(Article article) {
        return view.acceptsArticle(article);
    }

    public JPanel getPanelComponent() {
        return view;
    }

    public String getPanelTitle() {
        return view.getTitle();
    }

    public String getPanelKey() {
        return view.getLayoutId();
    }

    /** The row selected in the view's table; null while none is. */
    public SelectedItem getSelectedData() {
        JTable t = view.getTable();
        TableRow[] rows = view.getRows();
        int row = t == null ? -1 : t.getSelectedRow();
        return row < 0 || row >= rows.length ? null : new SelectedItem(rows[row]);
    }

    /** The symbol of the selected row's contract; null while none is selected. */
    public String getSelectedName() {
        SelectedItem item = getSelectedData();
        Article article = item == null ? null : item.getRow().getArticle();
        return article == null ? null : article.getSymbol();
    }

    public Columns getColumns() {
        return view.getColumns();
    }

    public HotkeyMgr getHotkeyManager() {
        return view.getHotkeyMgr();
    }

    public JTable getTable() {
        return view.getTable();
    }

    public TableRow[] getTableModels() {
        return view.getRows();
    }

    /** The tool bar of the view: its header panel, when it has one. */
    public ToolBar getToolbar() {
        if (toolbar == null) {
            toolbar = new ToolBar();
            if (view.getHeaderPanel() != null) {
                toolbar.add(view.getHeaderPanel());
            }
        }
        return toolbar;
    }

    public SelectionProvider getSelectionProvider() {
        return view.getSelectionProvider();
    }

    public IOrders getIOrders() {
        return view.getIOrders();
    }

    public void onWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_ACTIVATED) {
            view.refreshTable();
        }
    }

    public void onFocusEvent(FocusEvent e) {
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            view.onFocusGained(e);
        }
    }
}
