package pelbetec.privatehk;

import jcolumn.ArLayout;
import jcolumn.Layout;

import trader.common.factory.FactoryCallback;
import trader.common.factory.FactoryContext;
import trader.common.factory.FactoryItem;

/**
 * Creates the "Favorites Watchlist" layout from the "Quote Matrix" layout, if
 * it does not exist yet.
 */
class LayoutInitializer implements FactoryCallback {

    @Override
    public void onCreate(final FactoryItem item, FactoryContext context) {
        //create view with favorite watchlist, if need.
        ArLayout layout = SimulationMgr14.application()
                .mainWindow().layoutManager().layouts();
        // Returns early when the layout exists, so repeated callbacks add no duplicate.
        Layout layout2 = layout.find("Favorites Watchlist");
        if (layout2 != null) {
            return;
        }
        final Layout matrix = layout.find("Quote Matrix");
        layout2 = matrix.copy();
        layout2.setName("Favorites Watchlist");
        // Four columns are appended to the copy, each with the same second argument 48.
        layout2.columns().addColumn(99, 48);
        layout2.columns().addColumn(
                7, 48);
        layout2.columns().addColumn(8, 48);
        layout2.columns().addColumn(16, 48);
        // Registered last, after the name and columns are set.
        layout.add(layout2);
    }
    final SimulationMgr14 owner;

    LayoutInitializer(final SimulationMgr14 owner) {
        this.owner = owner;
    }
}
