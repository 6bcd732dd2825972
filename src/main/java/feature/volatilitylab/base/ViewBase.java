package feature.volatilitylab.base;

import jutils.ChartUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The view of a volatility lab tool: its settings panel on top and its chart below. While the
 * tool has no data to show, a message takes the place of the chart.
 *
 * @param <C> the model of the tool
 * @param <T> the content whose settings the view shows
 */
public abstract class ViewBase<C extends ChartToolBase, T extends VolatilityLabContent> extends LabToolPanel {

	private static final long serialVersionUID = 1L;

	private static final String CHART_CARD = "chart";

	private static final String MESSAGE_CARD = "message";

	private final C m_owner;

	private final CardLayout m_cards = new CardLayout();

	private final JPanel m_center = new JPanel(m_cards);

	private final JLabel m_message = new JLabel("", SwingConstants.CENTER);

	private final ChangeListener m_changeListener = new ChangeListener() {
		@Override
		public void stateChanged(ChangeEvent e) {
			m_owner.getPresenter().createRefreshTask().run();
		}
	};

	private JComponent m_contentPanel;

	private JComponent m_chartComponent;

	private boolean m_initialized;

	protected ViewBase(C owner) {
		super(new BorderLayout());
		m_owner = owner;
		m_message.setForeground(Color.LIGHT_GRAY);
		m_center.setOpaque(false);
		m_center.add(m_message, MESSAGE_CARD);
		add(m_center, BorderLayout.CENTER);
	}

	/** Builds the panels once; the tab view does it when it is bound. */
	protected void initialize() {
		if (m_initialized) {
			return;
		}
		m_initialized = true;
		m_contentPanel = createContentPanel();
		if (m_contentPanel != null) {
			JComponent menu = createMenuComponent();
			if (menu != null) {
				JPanel top = new JPanel(new BorderLayout());
				top.setOpaque(false);
				top.add(m_contentPanel, BorderLayout.CENTER);
				top.add(menu, BorderLayout.EAST);
				add(top, BorderLayout.NORTH);
			} else {
				add(m_contentPanel, BorderLayout.NORTH);
			}
		}
		m_chartComponent = createChartComponent();
		// A view that has placed its chart itself keeps it where it is.
		if (m_chartComponent != null && m_chartComponent.getParent() == null) {
			m_center.add(m_chartComponent, CHART_CARD);
			m_cards.show(m_center, CHART_CARD);
		}
	}

	/** The settings panel of the tool, or null when it has none. */
	protected JComponent createContentPanel() {
		return null;
	}

	/** The component at the right of the settings panel, or null. */
	protected JComponent createMenuComponent() {
		return null;
	}

	/** The chart, or null when the view shows its data otherwise. */
	protected JComponent createChartComponent() {
		return null;
	}

	/** Shows the content's settings and data. */
	public abstract void onContentChanged(T content);

	/** The view itself, as the components that anchor on it take it. */
	public JComponent getComponent() {
		return this;
	}

	public JComponent getContentPanel() {
		return m_contentPanel;
	}

	public JComponent getChartPanel() {
		return m_chartComponent;
	}

	public C getController() {
		return m_owner;
	}

	/** The model, as the tab views call it. */
	public C getTab() {
		return m_owner;
	}

	/** The model, as the loading tools call it. */
	public C getLoader() {
		return m_owner;
	}

	@SuppressWarnings("unchecked")
	public T getContent() {
		return (T) m_owner.getContent();
	}

	/** Saves the settings and refreshes the tool when a setting of the view changes. */
	public ChangeListener getChangeListener() {
		return m_changeListener;
	}

	/** The view is shown again with the content as it is now. */
	public void refresh() {
		onContentChanged(getContent());
	}

	/**
	 * Shows the chart once data is loaded, and a message for any other state; on the event thread,
	 * as the loaders tell it from theirs.
	 */
	public void setViewState(final MarketDataCounter.ViewState state) {
		ChartUtils.runOnEdt(new Runnable() {
			@Override
			public void run() {
				if (state == MarketDataCounter.ViewState.DataLoaded && m_chartComponent != null) {
					m_cards.show(m_center, CHART_CARD);
				} else {
					m_message.setText(state == null ? "" : state.toString());
					m_cards.show(m_center, MESSAGE_CARD);
				}
				m_center.revalidate();
				m_center.repaint();
			}
		});
	}

	@Override
	public void setHighlighted(boolean highlighted) {
		setBorder(highlighted ? BorderFactory.createLineBorder(Color.ORANGE) : null);
	}

	@Override
	public void destroy() {
	}
}
