/*
 * Shows a page tab's table, inside an order panel when the page supports order actions and in a
 * plain scroll pane otherwise. The layout, font and dispose calls act through the tab given at
 * construction, while attach works on the tab passed to it.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JScrollPane;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * The panel of a page tab: the tab's table, with the order buttons when the page acts on orders.
 */
class DefaultPagePanel extends PagePanel {
    private final PageTab tab;

    DefaultPagePanel(PageTab tab) {
        this.tab = tab;
        TradingPage page = tab.getPage();
        if (page.supportsOrderActions()) {
            add(new OrdersPanel(page, tab.getTable()), BorderLayout.CENTER);
        } else {
            add(new JScrollPane(tab.getTable()), BorderLayout.CENTER);
        }
    }

    @Override
    public void applyLayout(Layout layout) {
        TradingPage page = tab.getPage();
        // Clearing first makes the page hold exactly the layout's columns, in the layout's order,
        // instead of adding them after the old ones.
        page.getLayout().getColumns().clear();
        for (Column column : layout.getColumns()) {
            page.getLayout().getColumns().addColumn(column);
        }
        // Fired only after every column is added, so listeners see the finished layout in one
        // change.
        page.fireTableStructureChanged();
    }

    @Override
    public void applyFont(Font font) {
        tab.getTable().setFont(font);
    }

    @Override
    public void dispose() {
        tab.getPage().deactivate();
    }

    @Override
    public void attach(PageTab tab) {
        // Works on the tab passed in, which need not be the tab this panel was built for.
        tab.getTable().setComponentPopupMenu(tab.getPopupMenu());
    }
}
