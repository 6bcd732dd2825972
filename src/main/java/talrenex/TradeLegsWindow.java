/*
 * Dialog that shows a trade table for legs, with a right-click menu for the selected row. Opening
 * it hides the parent window's trade dialog if that is showing. Hiding it while the model is
 * editing clears the edited row and hides that dialog too. The popup menu holds the position that
 * onSubmitAndModify submits and then shows in the parent's trade dialog, creating that dialog when
 * there is none. onOk destroys the table and its model.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.PositionRow;
import jutils.BaseDialog;

public class TradeLegsWindow extends BaseDialog {
    TradeTable table;
    private TradeTableModel model;
    TradePopupMenu popupMenu;
    AppContext context;
    TradeWindow parentFrame;

    public TradeLegsWindow(TradeWindow parentFrame, AppContext _tc, TradeTableModel model) {
        super(parentFrame, false);
        boolean z = Globals.altFlow;
        this.model = model;
        this.table = new TradeTable(this.model);
        this.context = _tc;
        this.parentFrame = parentFrame;
        buildUi();
        // After the UI is built, a parent trade dialog that exists and is visible is hidden and
        // the parent's active position is cleared; otherwise nothing more happens.
        TradeDialog dlg = this.parentFrame.getTradeDialog();
        if (!z) {
            if (dlg == null) {
                return;
            }
            dlg = this.parentFrame.getTradeDialog();
        }
        if (!z) {
            if (!dlg.isVisible()) {
                return;
            }
            dlg = this.parentFrame.getTradeDialog();
        }
        dlg.setVisible(false);
        this.parentFrame.setActivePosition((PositionRow) null);
    }

    public TradeTable getTable() {
        return this.table;
    }

    private void buildUi() {
        JPanel pnl = new JPanel();
        pnl.setLayout(new BorderLayout());
        pnl.add(new JScrollPane(this.table), "Center");
        setDialogTitle(this.context.translate("Trade Window for Legs"));
        setContent(pnl);
        setSize(700, 120);
        // Only the cancel button, relabelled Close, is left to dismiss the dialog.
        getOkButton().setVisible(false);
        getCancelButton().setText("Close");
        finishLayout();
        this.table.addMouseListener(new TableMouseHandler(this));
    }

    private void checkPopup(MouseEvent me) {
        // isPopupTrigger is true on mouse press on some platforms and on release on others, so
        // this check can run for either event.
        if (me.isPopupTrigger()) {
            showPopup(me);
        }
    }

    private void showPopup(MouseEvent me) {
        boolean z = Globals.altFlow;
        if (!z) {
            // The menu is built once and reused, so its position field holds the last row it was
            // shown for.
            if (this.popupMenu == null) {
                this.popupMenu = new TradePopupMenu(this, this.context);
            }
            PositionRow row = getSelectedPosition();
            if (!z) {
                // Without a selected row, no menu appears.
                if (row == null) {
                    return;
                }
                this.popupMenu.setPosition(row);
                this.popupMenu.show(this.table, me.getPoint().x, me.getPoint().y);
            }
        }
    }

    PositionRow getSelectedPosition() {
        // getSelectedRow returns -1 when nothing is selected; otherwise the view index is used
        // directly as the model row.
        int row = this.table.getSelectedRow();
        if (row == -1) {
            return null;
        }
        return this.model.getRow(row);
    }

    public void setModel(TradeTableModel _model) {
        this.model = _model;
        // Both the field and the table switch to the new model, so later selection lookups and
        // onOk act on it.
        this.table.setModel(this.model);
    }

    @Override
    public boolean onOk() {
        this.table.destroy();
        this.model.destroy();
        return true;
    }

    public void onSubmitAndModify() {
        TradeLegsWindow tradeLegsWindow;
        boolean z = Globals.altFlow;
        if (!z) {
            // Does nothing until the popup menu has been shown for a row, because the position
            // comes from the menu.
            if (this.popupMenu != null) {
                if (this.popupMenu.position != null) {
                    this.model.submitAndModify(this.popupMenu.position);
                    tradeLegsWindow = this;
                    if (!z) {
                        // An existing trade dialog is reused to show the position; otherwise a new
                        // one is created for it, stored on the parent and made visible.
                        if (tradeLegsWindow.parentFrame.getTradeDialog() != null) {
                            this.parentFrame.getTradeDialog().showPosition(this.popupMenu.position);
                            return;
                        }
                    }
                    TradeWindow tradeWindow = this.parentFrame;
                    tradeLegsWindow = this;
                    tradeWindow.setTradeDialog(new TradeDialog(tradeLegsWindow.context, tradeLegsWindow.parentFrame, this.popupMenu.position));
                    tradeWindow = this.parentFrame;
                    if (!z) {
                        tradeWindow.getTradeDialog().setVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        boolean z = Globals.altFlow;
        super.setVisible(visible);
        // Showing the window needs nothing more; the rest runs only when it is being hidden.
        if (!z && visible) {
            return;
        }
        if (z || this.model.isEditing()) {
            TradeLegsWindow tradeLegsWindow = this;
            if (!z) {
                if (tradeLegsWindow.parentFrame.getTradeDialog() != null) {
                    tradeLegsWindow = this;
                    if (!z) {
                        if (tradeLegsWindow.parentFrame.getTradeDialog().isVisible()) {
                            // While the model is editing, hiding the legs window clears the edited
                            // row and hides a visible parent trade dialog.
                            this.model.setEditedRow((PositionRow) null);
                            this.parentFrame.getTradeDialog().setVisible(false);
                        }
                    }
                }
            }
        }
    }

    static void onMouseEvent(TradeLegsWindow targetDlg, MouseEvent me) {
        // Static entry that routes a mouse event to the dialog's popup check.
        targetDlg.checkPopup(me);
    }
}
