package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands the mouse presses and releases on the legs table to the legs window, which shows its menu
 * on the platform's popup trigger.
 */
class TableMouseHandler extends MouseAdapter {

	private final TradeLegsWindow window;

	TableMouseHandler(TradeLegsWindow window) {
		this.window = window;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		TradeLegsWindow.onMouseEvent(window, e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		TradeLegsWindow.onMouseEvent(window, e);
	}
}
