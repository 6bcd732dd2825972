package feature.rss.newswire;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

/**
 * A rich tooltip: a panel shown in a popup beside the component it is for. One such tooltip shows
 * at a time; a new one takes the place of the one shown, unless the two are the same.
 */
public abstract class TooltipBase extends JPanel {

	private static TooltipBase shown;

	private final Component invoker;
	private Popup popup;
	private Point location;
	private boolean pinned;

	protected TooltipBase(Component invoker) {
		this.invoker = invoker;
	}

	/** Whether the tooltip shows what the other one shows. */
	protected abstract boolean isSameAs(TooltipBase tooltip);

	protected int getPreferredHeight() {
		return super.getPreferredSize().height;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(super.getPreferredSize().width, getPreferredHeight());
	}

	public Component getInvoker() {
		return invoker;
	}

	/** A pinned tooltip stays until it is hidden. */
	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	/** Shows the tooltip below the mouse, in place of the one shown, unless that one is the same. */
	public void showAt(MouseEvent event) {
		TooltipBase old = shown;
		if (old != null && old.popup != null) {
			if (old.isSameAs(this)) {
				return;
			}
			old.hideTooltip();
		}
		Point p = new Point(event.getX(), event.getY() + 20);
		SwingUtilities.convertPointToScreen(p, event.getComponent());
		location = p;
		popup = PopupFactory.getSharedInstance().getPopup(invoker, this, p.x, p.y);
		popup.show();
		shown = this;
	}

	/** Shows the tooltip again at its place, at the size its content takes now. */
	protected void repack() {
		if (popup != null) {
			popup.hide();
			popup = PopupFactory.getSharedInstance().getPopup(invoker, this, location.x, location.y);
			popup.show();
		}
	}

	public boolean isShowing() {
		return popup != null && super.isShowing();
	}

	public void hideTooltip() {
		if (popup != null) {
			popup.hide();
			popup = null;
		}
		if (shown == this) {
			shown = null;
		}
	}
}
