/*
 * Moves the trades panel's shared header between two tab pages as the tab selection changes, so it
 * sits at the top of the temporary page while that page is selected.
 */
package talrenex;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener
    implements ChangeListener
  {
    final JPanel temporary;
    final JPanel text;
    final TradesPanel operator;

    @Override
    public void stateChanged(ChangeEvent e)
    {
      if (TradesPanel.getTabs(operator).getSelectedComponent() == temporary)
      {
        // The header is taken out of one page before it is added to the other, using the "North"
        // constraint; for any other tab it returns to the text page.
        text.remove(TradesPanel.getHeaderPanel(operator));
        temporary.add(TradesPanel.getHeaderPanel(operator), "North");
      }
      else
      {
        temporary.remove(TradesPanel.getHeaderPanel(operator));
        text.add(TradesPanel.getHeaderPanel(operator), "North");
      }
    }

    TabChangeListener(TradesPanel operator1, JPanel panel, JPanel panel1)
    {
      operator = operator1;
      temporary = panel;
      text = panel1;
    }
  }
