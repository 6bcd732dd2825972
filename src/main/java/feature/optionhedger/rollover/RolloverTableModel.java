/*
 * Table model for rollover rows that lets the user choose a row's combo in a selection dialog. It
 * subscribes rows from visible-row notices and unsubscribes all rows on deactivation. The active
 * flag and the JTable from the last visibleRowsChanged call are exposed to
 * RolloverActivateTableTask through static accessors. During setRows the incoming rows are held as
 * pending, so removeRow does not destroy a removed row that is also in the new list.
 */
package feature.optionhedger.rollover;

import feature.optionhedger.HedgerTableModel;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTable;

import jclient.Article;

import jfix.ContractFields;
import jfix.Instrument;
import jfix.OptionRight;
import jfix.SecType;

import jtable.active.ActiveTable;
import jtable.active.VisibleRowsListener;
import jtable.basic.ColumnSet;
import jtable.basic.RowList;

import jutils.ChartUtils;

import trader.common.ContractPrices;
import trader.common.tag.ChainTags;
import trader.option.ComboSelectionDialog;

import obtator.trader.common.Disposable;

public class RolloverTableModel
    extends HedgerTableModel<RolloverRow>
    implements VisibleRowsListener {

    final RolloverPanel panel; // initialize in constructor
    /**
     * Set by setActive; while false, visibleRowsChanged only records the table and setRows does
     * not flag the table for update.
     */
    private boolean active;
    /**
     * The table from the most recent visibleRowsChanged call; it stays null until the first such
     * call.
     */
    private JTable table;
    /**
     * Filled only during setRows and cleared in its finally block, so it is empty at all other
     * times.
     */
    private final Set<RolloverRow> pendingRows;


    public RolloverTableModel(RolloverPanel panel, ColumnSet choices) {
        super(choices);
        this.panel = panel;
        this.pendingRows = new HashSet<>();
    }


    @Override
    public void editRow(RolloverRow row) {
        RolloverEntry rollover = row.getEntry();
        Article contract = rollover.getCombo();

        List<Article> comboChoices = new ArrayList<>();
        List<Double> bids = new ArrayList<>();
        Set secTypes = new HashSet<>();
        // For a plain contract, the dialog offers that contract with its price and security type.
        // For a generic combo, no choice is offered, and the price and type come from the option
        // instead.
        if (!Article.isGenericCombo(contract)) {
            comboChoices.add(contract);
            bids.add(Double.valueOf(ContractPrices.priceOf((ContractFields) contract)));
            secTypes.add(SecType.of((Instrument) contract));
        } else {
            bids.add(Double.valueOf(ContractPrices.priceOf((ContractFields) rollover.getOption())));
            secTypes.add(SecType.of((Instrument) rollover.getOption()));
        }

        // The dialog gets the right opposite the option's: a PUT gives CALL, and anything else
        // gives PUT.
        ComboSelectionDialog dialog = new ComboSelectionDialog(RolloverPanel.getHost(panel).getFrame(), rollover.getOption().getUnderlying(), bids, secTypes, comboChoices,
                rollover.getOption().getRight() == OptionRight.PUT ? OptionRight.CALL
                : OptionRight.PUT);
        dialog.setTitle(ChainTags.ROLLOVER_TITLE.getText());
        dialog.setVisible(true);
        List<Article> combos = dialog.getSelectedCombos();
        dialog.cleanup();

        Article combo = null;
        // Only a combo whose conid and symbol both match the option is accepted. The first match
        // wins. An empty selection or no match leaves combo null, so the edit does nothing.
        for (Article article : combos) {
            if (article.getConid() == rollover.getOption().getConid()
                    && ChartUtils.areEqual(article.getSymbol(), rollover.getOption().getSymbol())) {
                combo = article;
                break;
            }
        }

        if (combo == null) {
            return;
        }

        Article c = combo;
        // The change is applied by RolloverApplyTask through runOnEdt, and that task looks the
        // entry up again by key.
        ChartUtils.runOnEdt(new RolloverApplyTask(this, rollover, c));
    }


    public Font getTableFont() {
        return RolloverPanel.getTable(panel).getFont();
    }


    /**
     * The table is stored even while inactive, so a later activation can flag it.
     */
    @Override
    public void visibleRowsChanged(JTable table, int rowSpan, int firstRow, boolean alternate) {
        this.table = table;
        if (!this.active) {
            return;
        }

        RowList<RolloverRow> data = getRows();
        int count = data.size();
        // Only rows from index rowSpan through firstRow inclusive are subscribed; all others are
        // unsubscribed. For example, rowSpan 2 and firstRow 5 over 8 rows subscribes rows 2 to 5
        // and unsubscribes 0, 1, 6 and 7. If rowSpan is greater than firstRow, no row is
        // subscribed.
        for (int i = 0; i < count; i++) {
            if (i < rowSpan) {
                data.get(i).unsubscribe();
                continue;
            }
            if (i <= firstRow) {
                data.get(i).subscribe();
                continue;
            }
            data.get(i).unsubscribe();
        }
    }


    @Override
    public boolean isSelectable() {
        return true;
    }


    public final void setActive(boolean active) {
        // True whenever the flag changes, in either direction. Calling setActive(true) twice
        // therefore queues the activate task only once.
        boolean firstTime = this.active != active;
        this.active = active;
        if (active) {
            if (firstTime) {
                // Activation queues the task and returns; rows are subscribed by
                // visibleRowsChanged, not here.
                ChartUtils.invokeLater(new RolloverActivateTableTask(this));
                return;
            }
        }
        // Deactivation unsubscribes every row, even if the model was already inactive.
        // setActive(true) on an active model does nothing.
        if (!active) {
            RowList<RolloverRow> data = getRows();
            for (int i = 0, n = data.size(); i < n; i++) {
                data.get(i).unsubscribe();
            }
        }
    }


    @Override
    public void setRows(RowList<RolloverRow> values) {
        try {
            // The instanceof test also rules out null, so a null list adds nothing to pendingRows.
            if (values instanceof Collection<?>) {
                this.pendingRows.addAll((Collection<? extends RolloverRow>) values);
            }
            super.setRows(values);

            if (values != null) {
                for (int i = 0, n = values.size(); i < n; i++) {
                    RolloverRow group = values.get(i);
                    // Each row is bound to this model and initialised only after the superclass
                    // has taken the list.
                    group.setModel(this);
                    group.init();
                }

                if (this.active) {
                    if (this.table instanceof ActiveTable) {
                        ((ActiveTable) this.table).setNeedsUpdate(true);
                    }
                }
            }
        } finally {
            // Clearing in finally keeps pendingRows empty even when the superclass or a row's init
            // throws.
            this.pendingRows.clear();
        }
    }


    @Override
    public RolloverRow removeRow(int r) {
        // A removed Disposable row is destroyed unless it belongs to the list setRows is
        // installing. Outside setRows, every removed Disposable row is destroyed.
        RolloverRow element = super.removeRow(r);
        if (element instanceof Disposable) {
            if (!this.pendingRows.contains(element)) {
                ((Disposable) element).destroy();
            }
        }
        return element;
    }


    /**
     * The static accessors let RolloverActivateTableTask read the private active flag and table.
     */
    static boolean isActive(RolloverTableModel model) {
        return model.active;
    }


    static JTable getTable(RolloverTableModel model) {
        return model.table;
    }
}
