package trader.order.confirm;

/**
 * Lays out the form of a confirmation again after one of its panels unfolded.
 */
class LayoutTask implements Runnable {
	final FoldableOrderPanel panel;
	final OrderFormPane pane;

	LayoutTask(FoldableOrderPanel panel, OrderFormPane pane) {
		this.panel = panel;
		this.pane = pane;
	}

	@Override
	public void run() {
		pane.relayout();
	}
}
