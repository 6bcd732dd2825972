package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.AppContext;
import jclient.PositionRow;

/**
 * The menu of a row of the legs window: the position it was shown for can be modified.
 */
class TradePopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;

	PositionRow position;

	TradePopupMenu(final TradeLegsWindow window, AppContext context) {
		JMenuItem modify = new JMenuItem(context.translate("Submit_and_modify"));
		modify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				window.onSubmitAndModify();
			}
		});
		add(modify);
	}

	void setPosition(PositionRow position) {
		this.position = position;
	}
}
