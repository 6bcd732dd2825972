package feature.probabilitylab.positions;

import feature.probabilitylab.model.ProbabilityModelData;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.Article;

import veldaren.sidecar.SidecarContentPanel;

/**
 * Joins a positions view to the sidecar that shows it: while the binding lives, the view takes the
 * account's positions and the sidecar shows them, or a line that says there are none.
 */
public class ProbabilityPositionsSidecarPanel extends SidecarContentPanel
{
	private static final String POSITIONS = "positions";
	private static final String EMPTY = "empty";
	private static final int WIDTH = 420;
	private static final int MAX_HEIGHT = 300;

	private final ProbabilityPositionsView view;
	private final ProbabilityPositionsSidecar sidecar;
	private final CardLayout cards = new CardLayout();
	private final JPanel content = new JPanel(cards);
	private final JLabel emptyLabel = new JLabel("", SwingConstants.CENTER);
	private boolean subscribed;
	private boolean empty = true;

	public ProbabilityPositionsSidecarPanel(final ProbabilityPositionsView view, final ProbabilityPositionsSidecar sidecar)
	{
		super("");
		this.view = view;
		this.sidecar = sidecar;
		setLayout(new BorderLayout());
		setBackground(Color.BLACK);
		emptyLabel.setForeground(Color.GRAY);
		content.setOpaque(false);
		content.add(view, POSITIONS);
		content.add(emptyLabel, EMPTY);
		add(content, BorderLayout.CENTER);
		view.setActiveView(this);
		view.onVisibilityChanged(true);
		subscribed = true;
		showEmptyState();
		rebuild();
	}

	public ProbabilityPositionsView getView()
	{
		return view;
	}

	/** The positions are read again from the portfolio. */
	public void rebuild()
	{
		view.expandAll();
	}

	public void showEmptyState()
	{
		ProbabilityModelData data = view.getModelData();
		Article underlying = data == null ? Article.NULL : data.underlying();
		emptyLabel.setText(Article.isNull(underlying) ? "No underlying" : "No positions in " + underlying.getSymbol());
		empty = true;
		cards.show(content, EMPTY);
		refreshSidecar();
	}

	public void showPositions()
	{
		empty = false;
		cards.show(content, POSITIONS);
		refreshSidecar();
	}

	private void refreshSidecar()
	{
		if (sidecar.isVisible())
		{
			sidecar.getContentPane().setPreferredSize(null);
			sidecar.refresh();
		}
	}

	@Override
	public Dimension getPreferredSize()
	{
		// the view's border and the table's header and spacer add to the rows' height
		int height = empty ? 60 : view.getPreferredHeight() + view.getGroupByPanel().getPreferredSize().height
			+ view.getFooterPanel().getPreferredSize().height + 60;
		return new Dimension(WIDTH, Math.min(MAX_HEIGHT, height));
	}

	/** The view stops taking the account's positions. */
	public void unsubscribe()
	{
		if (subscribed)
		{
			subscribed = false;
			view.onVisibilityChanged(false);
		}
	}

	public void destroy()
	{
		unsubscribe();
		if (ProbabilityPositionsView.viewOf(view) == this)
		{
			view.setActiveView(null);
		}
		content.remove(view);
		view.destroy();
	}
}
