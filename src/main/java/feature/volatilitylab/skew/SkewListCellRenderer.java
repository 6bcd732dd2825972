package feature.volatilitylab.skew;

import feature.volatilitylab.base.ExpiryFilter;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class SkewListCellRenderer extends DefaultListCellRenderer {
  final ExpiryFilter filter;
  final ExpiryComboBox owner;

  /**
   * Creates new <code>SkewListCellRenderer</code>.
   * @param owner expiry combo box
   * @param filter filter used to determine when expiry should be rendered different
   */
  SkewListCellRenderer(ExpiryComboBox owner, ExpiryFilter filter) {
    this.owner = owner;
    this.filter = filter;
  }

  /**
   * @return list cell renderer component
   * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList,
   *      java.lang.Object, int, boolean, boolean)
   */
  @Override public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    // The text shown is the formatted value, while boldness below is tested on the raw value's
    // string form, where null becomes "null".
    super.getListCellRendererComponent(list, ExpiryComboBox.formatValue(owner, value),
        index, isSelected, cellHasFocus);
    Font font = getFont();
    boolean bold = filter.accepts(String.valueOf(value));
    setFont(font.deriveFont(bold ? Font.BOLD : Font.PLAIN));
    // One renderer component is reused for every cell, so the font is reset on each call.
    return this;
  }
}
