package jclient;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;

import jcolumn.Layout;

import trader.tab.TabModel;

/**
 * The panel that shows the page of a page tab: the saved content it shows, the tab's font and the
 * layout of the page's columns.
 */
public abstract class PagePanel extends JPanel implements TabModel {
    private Object content;

    protected PagePanel() {
        super(new BorderLayout());
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getContent() {
        return content;
    }

    /** The page's columns become those of the layout. */
    public abstract void applyLayout(Layout layout);

    /** The panel is done with: its page hears of no more orders. */
    public abstract void dispose();

    /** Joins the tab: the panel offers the tab's popup menu. */
    public abstract void attach(PageTab tab);

    @Override
    public abstract void applyFont(Font font);
}
