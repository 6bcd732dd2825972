/*
 * Updates a panel by filling only its second section. The constructor is private.
 */
package portfolio;

import javax.swing.JPanel;

class SecondPanelUpdater
    extends PanelUpdater {

  private SecondPanelUpdater() {
    super();
  }

  public void update(JPanel panel) {
    PortfolioContext.fillSecondPanel(panel);
  }
}
