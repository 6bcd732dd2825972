package portfolio.view;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * A view of a portfolio: the context's panel of rows under a caption naming the page. The
 * context hears when the view is shown, hidden and disposed.
 */
public class PortfolioView {

	private final PortfolioViewContext context;
	private final PortfolioViewPanel panel;

	public PortfolioView(final PortfolioViewContext context) {
		this.context = context;
		Object rows = context.getPanel();
		this.panel = new PortfolioViewPanel(rows instanceof Component ? (Component) rows : null);
		panel.getLabel().setText(String.valueOf(context.getPageType()));
		panel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				context.onShow();
			}

			@Override
			public void componentHidden(ComponentEvent e) {
				context.onHide();
			}
		});
	}

	public PortfolioViewPanel getPanel() {
		return panel;
	}

	public void dispose() {
		context.onDestroy();
	}
}
