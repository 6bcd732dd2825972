package feature.optionselector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import jclient.BackgroundUtils;

import veldaren.plaf.blade.BladeTab;

import trader.common.tag.ChainTags;

/**
 * Shows the selected expiration title, its remaining days and the standard deviation value.
 */
public class VolatilityHeaderPanel extends JPanel {

	/* The label displaying the title */
	private final CenteredFontLabel titleLabel;

	/* The label showing the day count */
	private final JLabel valueLabel;

	/* The label showing the standard deviation */
	private final JLabel stdDevLabel;

	/* Color of the lines drawn beside the anchor tab */
	private Color borderColor;

	/* The model containing data bound to this panel */
	private final VolatilityModel model;

	/* The parent panel this header is embedded within */
	final OptionSelectorHeaderPanel parentPanel;

	/**
	 * Constructs the header panel.
	 *
	 * @param optionPanel
	 *            the panel containing this component
	 * @param initialModel
	 *            the model bound to this panel
	 */
	public VolatilityHeaderPanel(OptionSelectorHeaderPanel optionPanel, VolatilityModel initialModel) {
		super();

		parentPanel = optionPanel;
		// The model gets its view before any label exists. Model methods that return early on a
		// null view rely on this link.
		initialModel.setView(this);
		model = initialModel;

		titleLabel = new CenteredFontLabel("", 1, 0);
		valueLabel = new CenteredFontLabel("", 0, -1);
		stdDevLabel = new CenteredFontLabel("", 0, -1);

		// Left: title and day count
		JPanel leftWrapper = new JPanel();
		leftWrapper.setOpaque(false);
		leftWrapper.setLayout(new BoxLayout(leftWrapper, BoxLayout.X_AXIS));
		leftWrapper.add(titleLabel);
		leftWrapper.add(valueLabel);

		// Standard deviation text and tooltip
		setStdDevText("?");
		stdDevLabel.setToolTipText(ChainTags.STDDEV_TOOLTIP.getText());

		setLayout(new BorderLayout());
		add(leftWrapper, BorderLayout.WEST);

		if (!OptionSelector.debugMode) {
			// The standard deviation label is added only if the model is enabled at construction.
			// Enabling it later does not add it.
			if (model.isEnabled()) {
				add(stdDevLabel, BorderLayout.EAST);
			}

			setBackground(Color.DARK_GRAY);
			// The panel must be opaque for the fixed dark grey background to be painted.
			setOpaque(true);
			// Insets are top 3, left 10, bottom 2, right 10.
			setBorder(new EmptyBorder(3, 10, 2, 10));
			borderColor = UIManager.getColor("BladeTabsSelected.border");
		}
	}

	/**
	 * Sets the displayed title and day count text.
	 *
	 * @param expiry
	 *            the title text
	 * @param ivValue
	 *            the day count text
	 * @param highlight
	 *            whether to use white foreground
	 */
	public void setValues(String expiry, String ivValue, boolean highlight) {
		boolean bF = OptionSelector.debugMode;
		titleLabel.setText(expiry);

		if (!bF) {
			valueLabel.setText(ivValue);
			// true selects a white foreground. Otherwise the header colour is applied.
			if (highlight || bF) {
				BackgroundUtils.setForeground(this, Color.WHITE);
				if (!bF)
					return;
			}
		}
		BackgroundUtils.setForeground(this, OptionSelectorHeaderPanel.HEADER_COLOR);
	}

	/**
	 * Updates the standard deviation text.
	 *
	 * @param stdDevText
	 *            the standard deviation text value
	 */
	public void setStdDevText(String stdDevText) {
		stdDevLabel.setText(ChainTags.STDDEV_PREFIX.getText() + ": " + stdDevText);
	}

	/**
	 * Applies a fixed background color.
	 * 
	 * @param color
	 *            ignored in favor of fixed value
	 */
	@Override
	public void setBackground(Color color) {
		// Every caller gets dark grey, including look-and-feel updates that set the background.
		super.setBackground(Color.DARK_GRAY);
	}

	/**
	 * Paints lines on the top edge beside the anchor tab.
	 *
	 * @param g
	 *            the graphics context
	 */
	@Override
	protected void paintChildren(Graphics g) {
		// The lines are drawn after the children so they sit on top.
		super.paintChildren(g);
		int tabStartX = 0;
		int panelWidth = getWidth();

		BladeTab selectedTab = model.getAnchorComponent();
		// With no anchor tab the top edge gets no lines at all.
		if (selectedTab != null) {
			int tabEndX = 0;
			try {
				Graphics2D g2d = (Graphics2D) g;
				// Absolute screen coordinates of tab and panel
				Point tabCoords = selectedTab.getLocationOnScreen();
				// getLocationOnScreen throws while a component is not showing. The catch then
				// skips the lines for that paint.
				Point paneCoords = getLocationOnScreen();

				// Compute relative coordinates
				tabStartX = tabCoords.x - paneCoords.x;
				// Example: tab at screen x 250, panel at 200, tab width 80 gives lines from 0 to
				// 50 and from 130 to the panel width, leaving a gap under the tab.
				tabEndX = tabStartX + selectedTab.getWidth();

				// Draw left and right line segments beside the tab
				g2d.setColor(borderColor);
				g2d.drawLine(0, 0, tabStartX, 0);
				g2d.drawLine(tabEndX, 0, getWidth(), 0);
			} catch (Exception e) {
			}
		}
	}
}
