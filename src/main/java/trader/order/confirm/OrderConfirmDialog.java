/*
 * Builds a modal notice holding a message, a "do not show again" box and one close button run by
 * CloseDialogAction. The static accessors give code outside the dialog, such as that action, the
 * check box, the settings and the result field.
 */
package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/**
 * A notice about an order that the user closes; ticking its option box before closing turns the
 * notice off in its settings.
 */
public class OrderConfirmDialog extends JDialog {
  private final ConfirmSettings settings;
  private final JCheckBox optionCheckBox;
  /**
   * Starts at 0 and changes only through setResult.
   */
  private int result;

  public OrderConfirmDialog(Window owner, String title, String message, ConfirmSettings settings) {
    // APPLICATION_MODAL blocks input to the application's other windows while the notice is open.
    super(owner, title, ModalityType.APPLICATION_MODAL);
    this.settings = settings;
    // Closing from the window frame disposes the dialog without running the close action, so
    // result keeps its value.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JPanel body = new JPanel(new BorderLayout(0, 8));
    body.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    body.add(new JLabel(message), BorderLayout.CENTER);
    optionCheckBox = new JCheckBox(Language.get("Do_not_show_again"));
    body.add(optionCheckBox, BorderLayout.SOUTH);
    JPanel buttons = new JPanel();
    buttons.add(new JButton(new CloseDialogAction(this, ChainTags.CLOSE)));
    getContentPane().add(body, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    ComponentFactory.applyStyle(buttons);
    pack();
    // Centres on the owner; with a null owner Swing centres it on the screen.
    setLocationRelativeTo(owner);
  }

  static void setResult(OrderConfirmDialog dialog, int result) {
    dialog.result = result;
  }

  static JCheckBox getOptionCheckBox(OrderConfirmDialog dialog) {
    return dialog.optionCheckBox;
  }

  static ConfirmSettings getSettings(OrderConfirmDialog dialog) {
    return dialog.settings;
  }
}
