/*
 * Action listener that ignores every event it receives.
 */
package torlerel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener
{
   @Override public void actionPerformed( ActionEvent e) { }
}
