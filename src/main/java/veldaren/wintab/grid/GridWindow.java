package veldaren.wintab.grid;

import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import feature.font.FontSpec;

import jclient.AppContext;

import belvalio.AbstractContent;

import trader.common.factory.Hibernatable;
import trader.tab.TabPage;

/**
 * A window of a grid: its contents, the panel of its table, and whether it shows again at the
 * next start (see Hibernatable).
 */
public class GridWindow extends TabPage implements Hibernatable {

    private static final long serialVersionUID = 1L;

    /** The display state of a minimized window. */
    public static final int MINIMIZED = 1;

    private final List<AbstractContent> contents = new ArrayList<AbstractContent>();
    private final GridTable panel = new GridTable();
    private FontSpec fontSpec;
    private boolean hibernated;

    public GridWindow(String title, String name) {
        super(AppContext.getInstance(), title, name);
    }

    public List<AbstractContent> getContentList() {
        return contents;
    }

    /** The panel of the window's table. */
    public GridWindow getContentPanel() {
        return this;
    }

    /** The table the window shows. */
    public GridTable getTable() {
        return panel;
    }

    /** MINIMIZED while the window is minimized, else 0. */
    public int getDisplayState() {
        return (getExtendedState() & ICONIFIED) != 0 ? MINIMIZED : 0;
    }

    public void setWindowHandler(WindowListener handler) {
        addWindowListener(handler);
    }

    public FontSpec getFontSpec() {
        return fontSpec;
    }

    /** The font the window's settings offer for it. */
    public void setFontSpec(FontSpec fontSpec) {
        this.fontSpec = fontSpec;
    }

    /** The rows that the window's table shows; the table becomes the window's content. */
    public void setTree(TreeNode root) {
        panel.setTree(root);
        setContent(new JScrollPane(panel));
    }

    public void prepareToHibernate(boolean hibernate) {
        this.hibernated = hibernate;
    }

    /** Whether the window is to show again at the next start. */
    public boolean isHibernated() {
        return hibernated;
    }
}
