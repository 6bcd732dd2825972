/*
 * Fills one panel with both sections. It always calls the second-panel filler before the
 * first-panel filler.
 */
package portfolio;

import javax.swing.JPanel;

public class CombinedPanelUpdater
    extends PanelUpdater {

  public CombinedPanelUpdater() {
    super();
  }

  public void update(JPanel panel) {
    PortfolioContext.fillSecondPanel(panel);
    PortfolioContext.fillFirstPanel(panel);
  }
}
