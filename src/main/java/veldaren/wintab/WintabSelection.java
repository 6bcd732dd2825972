/*
 * Reports a wintab model's contract as a selection. update() builds an event through getSelection
 * from the model's ticker and hands it to each selection listener; then, when a group manager is
 * attached, the model is a GroupListener and the contract is not empty, it publishes the contract
 * to the model's window group. attach and detach set and clear that manager.
 */
package veldaren.wintab;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import feature.group.GroupEvent;
import feature.group.GroupListener;
import feature.group.GroupManager;

import jclient.Article;
import jclient.Order;

import pelbetec.selection.Context;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;

/**
 * The selection of a wintab window: the contract its model shows. Each update tells the selection
 * listeners and, while attached to a group manager, the other windows of the model's group.
 */
public class WintabSelection implements SelectionProvider {

    private final WintabModel model;
    /**
     * A copy-on-write list lets a listener add or remove listeners while update loops, since the
     * loop walks a snapshot.
     */
    private final List<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();
    private GroupManager manager;

    public WintabSelection(WintabModel model) {
        this.model = model;
    }

    public void attach(GroupManager manager) {
        this.manager = manager;
    }

    public void detach(GroupManager manager) {
        // Detach from a manager other than the attached one leaves the current manager in place.
        if (this.manager == manager) {
            this.manager = null;
        }
    }

    /** The model's contract changed: the listeners and the window group hear of it. */
    public void update() {
        SelectionChangeEvent selection = getSelection();
        for (SelectionListener l : listeners) {
            l.selectionChanged(selection);
        }
        // Read once into a final so the group event keeps this contract even if the model's ticker
        // changes later.
        final Article article = model.getTicker();
        // An empty contract still reaches the listeners, as an empty selection, but is never
        // published to the group.
        if (manager != null && model instanceof GroupListener && !Article.isEmpty(article)) {
            final WindowGroup group = ((GroupListener) model).getWindowGroup();
            // The group event carries only the group, the contract and its description; chart
            // settings and order stay null.
            manager.publish(new GroupEvent() {
                @Override
                public WindowGroup getGroup() {
                    return group;
                }

                @Override
                public Article getArticle() {
                    return article;
                }

                @Override
                public ChartSettings getChartSettings() {
                    return null;
                }

                @Override
                public Order getOrder() {
                    return null;
                }

                @Override
                public String getDescription() {
                    return article.getDescription();
                }
            });
        }
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeSelectionListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public SelectionChangeEvent getSelection() {
        Article article = model.getTicker();
        // An empty contract gives a null selection array rather than an array of one.
        return new SelectionChangeEvent(Article.isEmpty(article) ? null : new Object[] {article}, getSource(), null);
    }

    @Override
    public SelectableTable getTable() {
        return null;
    }

    @Override
    public Context getSource() {
        Context c = model.getContext();
        // A model without a context still gives events a source: Context.UNKNOWN.
        return c == null ? Context.UNKNOWN : c;
    }
}
