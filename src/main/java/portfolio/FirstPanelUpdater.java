/*
 * Updates a panel by filling only its first section. The constructor is private.
 */
package portfolio;

import javax.swing.JPanel;

class FirstPanelUpdater extends PanelUpdater {

  private FirstPanelUpdater() {
    super();
  }

  public void update(JPanel panel) {
    PortfolioContext.fillFirstPanel(panel);
  }
}
