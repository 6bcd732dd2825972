/*
 * Gives sparse table support access to a spread builder UI: it exposes the builder's leg table
 * options and binds the controller's remove, reverse and clear actions into an action map.
 */
package feature.spreadbuilder.ui;

import javax.swing.ActionMap;

import veldaren.table.sparse.SparseTableSupport;

import trader.common.tag.ChainTags;
import feature.spreadbuilder.SpreadBuilderUi;

public class SpreadTableBindings extends SparseTableSupport {

    private final SpreadBuilderUi spreadBuilder;

    public SpreadBuilderUi getSpreadBuilder() {
        return spreadBuilder;
    }

    public SpreadTableBindings(final SpreadBuilderUi win) {
        this.spreadBuilder = win;
    }

    public LegTableOptions getSpreadOptions() {
        return spreadBuilder.getSpreadOptions();
    }

    public void bindActions(ActionMap actionMap) {
        // The actions are fetched from the controller on each call, and each put replaces whatever
        // action the map already held under that ChainTags key.
        actionMap.put(ChainTags.REMOVE_ACTION, spreadBuilder.getController().getRemoveAction());
        actionMap.put(ChainTags.REVERSE_ACTION, spreadBuilder.getController().getReverseAction());
        actionMap.put(ChainTags.CLEAR_ACTION, spreadBuilder.getController().getClearAction());
    }

}
