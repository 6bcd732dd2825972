/*
 * Shows a translated title followed by a colon, aligned top-right, and registers itself in the
 * panel's shared label list. Its preferred size is the largest natural size among all registered
 * labels, so every row's label gets the same width and height.
 */
package feature.volatilitylab.optionactivitytool;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

class SettingLabel extends JLabel {
  final OptionActivityToolSettingsPanel panel;

  public SettingLabel(OptionActivityToolSettingsPanel panel, String title) {
    super();
    this.panel = panel;
    setText(Language.translate(title) + ":");
    // The text sits top-right against its value.
    setVerticalAlignment(SwingConstants.TOP);
    setVerticalTextPosition(SwingConstants.TOP);
    setHorizontalAlignment(SwingConstants.RIGHT);
    OptionActivityToolSettingsPanel.getLabels(panel).add(this);
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension max = new Dimension();
    for( SettingLabel label : OptionActivityToolSettingsPanel.getLabels(panel) ) {
      Dimension d = label.getNaturalSize();
      max.height = Math.max( d.height, max.height );
      max.width = Math.max( d.width, max.width );
    }
    return max;
  }

  /**
   * Returns JLabel's own size. Calling getPreferredSize on the other labels instead would recurse
   * through each of them again.
   */
  Dimension getNaturalSize(){
    return super.getPreferredSize();
  }

}
