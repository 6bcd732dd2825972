/*
 * Builds a modal dialog that shows the short-sale message above three buttons: OK, Allow all and
 * Cancel. Each button's action is given this dialog and the slot. showDialog uses the active
 * window as parent. When that window is neither a JDialog nor a JFrame, it uses the application's
 * main frame instead. It then blocks while the dialog is visible and afterwards reads the slot's
 * result.
 */
package veldaren;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import jclient.AppContext;
import jclient.ShortSaleSlot;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/**
 * Modal dialog for editing a <i>ShortSaleSlot</i>.
 * The slot is passed to the dialog, whose buttons act on it.
 */
public class ShortSaleSlotDialog extends BaseDialog  {

    /**
     * use parent as parent for the dialog and s as
     * short sale slot to view/change.
     */
    private ShortSaleSlotDialog(final JDialog parent, final ShortSaleSlot s) {
        // Whatever the false passed here means to BaseDialog, buildLayout then makes the dialog
        // modal, as the frame constructor's dialog is too.
        super(parent,ChainTags.SHORT_SALE_TITLE.getText(),false);
        buildLayout(s);
    }

    private ShortSaleSlotDialog(final JFrame parent, final ShortSaleSlot s) {
        super(parent,ChainTags.SHORT_SALE_TITLE.getText());
        buildLayout(s);
    }

    private void buildLayout(final ShortSaleSlot slot) {
        // Modality must be set before showDialog calls setVisible, so that the call blocks until
        // the dialog is hidden.
        setModal(true);

        final JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
        p.add(ComponentFactory.createSpacer());

        final JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel,BoxLayout.X_AXIS));
        // Glue on both sides of the message label centres it horizontally.
        labelPanel.add(Box.createHorizontalGlue());

        labelPanel.add(ChainTags.SHORT_SALE_MESSAGE.createLabel());
        labelPanel.add(Box.createHorizontalGlue());

        p.add(labelPanel);
        p.add(ComponentFactory.createSpacer());

        final JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
        // Glue at both ends centres the buttons, and the spacers keep them off the edges.
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(ComponentFactory.createSpacer());

        final JButton okButton = new ShortSaleOkAction(
                this, ChainTags.OK, slot).createButton();
        buttonPanel.add(okButton);
        buttonPanel.add(ComponentFactory.createButtonGap());
        
        final JButton allowAll = new ShortSaleAllowAllAction(
                this, ChainTags.ALLOW_ALL, slot).createButton();
        buttonPanel.add(allowAll);
        buttonPanel.add(ComponentFactory.createButtonGap());

        final JButton cancel = new ShortSaleCancelAction(
                this, ChainTags.CANCEL, slot).createButton();
        buttonPanel.add(cancel);
       
        
        buttonPanel.add(ComponentFactory.createSpacer());
        buttonPanel.add(Box.createHorizontalGlue());

        p.add(buttonPanel);
        p.add(ComponentFactory.createSpacer());


        setContentPane(p);
        // Pressing Enter in the dialog activates the OK button.
        getRootPane().setDefaultButton(okButton);
        ComponentFactory.configure((RootPaneContainer) this);
        // Packing first gives the dialog its final size before it is centred.
        pack();
        ChartUtils.center(this);
    }

    /**
     * Shows a modal ShortSaleSlotDialog in which slot can be edited,
     * and returns whether the slot's result is non-zero afterwards.
     */
    public static boolean showDialog(final ShortSaleSlot slot) {
        // the active window becomes the parent of the dialog
        final Window parent = AppContext.getActiveWindow();

        ShortSaleSlotDialog dialog = null;

        // A JDialog parent is checked first, so a window that is neither kind falls through to the
        // main frame.
        if (parent instanceof JDialog) {
            dialog = new ShortSaleSlotDialog((JDialog)parent,slot);
        } else if (parent instanceof JFrame) {
            dialog = new ShortSaleSlotDialog((JFrame)parent,slot);
        } else {
            dialog = new ShortSaleSlotDialog(AppContext.getInstance().getMainFrame(),slot);
        }

        dialog.setVisible(true);

        // Runs only after the modal dialog has been hidden; any non-zero result, including a
        // negative one, gives true.
        return slot.getResult() != 0;
        
    }
}
