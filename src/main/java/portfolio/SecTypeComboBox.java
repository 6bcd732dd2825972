package portfolio;

import jalrotor.portfolio.SecTypeCategory;

import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComboBoxUI;

@SuppressWarnings("serial") public class SecTypeComboBox extends JComboBox {
  public SecTypeComboBox() { super(SecTypeCategory.enabledValues()); setMaximumRowCount(getItemCount()); }

  /**
   * Any UI passed in is ignored; this box always installs an AssetComboBoxUI, which
   * addMouseListener casts to.
   */
  @Override public void setUI(ComboBoxUI ui) { super.setUI(new AssetComboBoxUI(this, null)); }

  /**
   * Listeners also go to the popup and its list, so clicks inside the open dropdown reach them.
   */
  @Override public void addMouseListener(MouseListener l) { super.addMouseListener(l); AssetComboBoxUI ui = (AssetComboBoxUI)getUI(); ((JComponent)AssetComboBoxUI.getPopup(ui)).addMouseListener(l); AssetComboBoxUI.getPopup(ui).getList().addMouseListener(l); }
}
