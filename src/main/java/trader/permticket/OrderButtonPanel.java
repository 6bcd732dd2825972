/*
 * Panel of three segment buttons bound to the three select-mode actions, laid out horizontally or
 * vertically. rebuildLayout swaps the single child layoutPanel. Horizontal shows mode one and mode
 * two side by side with a panel border. Vertical puts mode one in its own bordered box beside a
 * black column of mode two over mode three, placed by ShiftedFlowLayout. Buttons are created once
 * and moved into each new layout, with their rounded corners reset for their position.
 */
package trader.permticket;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.plaf.PanelBorder;
import veldaren.plaf.buttons.SegmentButton;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;

public class OrderButtonPanel extends JPanel {
	private final SegmentButton modeThreeButton;
	private final SegmentButton modeTwoButton;
	private final SegmentButton modeOneButton;
	/**
	 * Field initialisers run before the constructor body, so these actions exist when the
	 * constructor wraps them in buttons.
	 */
	private final ChainAction modeOneAction = new SelectModeOneAction(this,
			ChainTags.SELECT_MODE_ONE.getLabel().toUpperCase());
	private final ChainAction modeTwoAction = new SelectModeTwoAction(this,
			ChainTags.SELECT_MODE_TWO.getLabel().toUpperCase());
	private final ChainAction modeThreeAction = new SelectModeThreeAction(this,
			ChainTags.SELECT_MODE_THREE.getLabel().toUpperCase());
	private JPanel layoutPanel;

	/**
	 * Defaults to the horizontal layout.
	 */
	public OrderButtonPanel() {
		this(false);
	}

	public SegmentButton getModeThreeButton() {
		return modeThreeButton;
	}

	public SegmentButton getModeTwoButton() {
		return modeTwoButton;
	}

	public SegmentButton getModeOneButton() {
		return modeOneButton;
	}

	public OrderButtonPanel(boolean vertical) {
		modeThreeButton = new SegmentButton(modeThreeAction, 4);
		modeTwoButton = new SegmentButton(modeTwoAction, 4);
		modeOneButton = new SegmentButton(modeOneAction, 2);
		boolean flag = OrderEntryMode.flag;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);
		rebuildLayout(vertical);
		if (DebugFlags.enabled) {
			OrderEntryMode.flag = !flag;
		}
	}

	/**
	 * Safe to call repeatedly after construction: with the flag false the previous layoutPanel is
	 * removed before the new one is added, so the panel holds one child at a time.
	 */
	public void updateLayout(boolean vertical) {
		rebuildLayout(vertical);
	}

	private void rebuildLayout(boolean vertical) {
		boolean flag = OrderEntryMode.flag;
		if (flag) {
			remove(layoutPanel);
		} else if (layoutPanel != null) {
			remove(layoutPanel);
		}
		// The vertical layout carries its own inner borders, so the outer border is cleared; the
		// horizontal layout sets a PanelBorder instead.
		if (vertical) {
			layoutPanel = createVerticalPanel();
			setBorder(null);
			if (!flag) {
				add(layoutPanel);
				return;
			}
		}
		layoutPanel = createHorizontalPanel();
		setBorder(new PanelBorder());
		add(layoutPanel);
	}

	private JPanel createHorizontalPanel() {
		JPanel horizontal = new JPanel();
		horizontal.setOpaque(false);
		horizontal.setLayout(new RowLayoutManager(this));
		// Only the outer ends are rounded: mode one gets its first and third flags set, mode two
		// its second and fourth, with a 1-pixel strut between them.
		modeOneButton.setRoundedCorners(true, false, true, false);
		horizontal.add(modeOneButton);
		horizontal.add(Box.createHorizontalStrut(1));
		modeTwoButton.setRoundedCorners(false, true, false, true);
		horizontal.add(modeTwoButton);
		return horizontal;
	}

	private JPanel createVerticalPanel() {
		JPanel jpVertRest = new JPanel();
		jpVertRest.setLayout(new BoxLayout(jpVertRest, BoxLayout.Y_AXIS));
		// Mode two rounds its first two corners and mode three its last two, so the stacked pair
		// reads as one segmented column.
		modeTwoButton.setRoundedCorners(true, true, false, false);
		jpVertRest.add(modeTwoButton);
		modeThreeButton.setRoundedCorners(false, false, true, true);
		jpVertRest.add(modeThreeButton);
		jpVertRest.setBorder(new PanelBorder());
		jpVertRest.setBackground(Color.BLACK);
		JPanel vertical = new JPanel();
		vertical.setLayout(
				(new ShiftedFlowLayout(this, 0, 0, 0, jpVertRest)));
		vertical.setBackground(Color.BLACK);
		JPanel jpVertOp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		jpVertOp.setBorder(new PanelBorder(true, false));
		modeOneButton.setRoundedCorners(true, false, true, false);
		jpVertOp.setBackground(Color.BLACK);
		jpVertOp.add(modeOneButton);
		vertical.add(jpVertOp);
		vertical.add(jpVertRest);
		return vertical;
	}

	/**
	 * Package accessors named op, up and we return the mode one, two and three buttons
	 * respectively.
	 */
	static SegmentButton opButtonOf(OrderButtonPanel panel) {
		return panel.modeOneButton;
	}

	static SegmentButton upButtonOf(OrderButtonPanel panel) {
		return panel.modeTwoButton;
	}

	static SegmentButton weButtonOf(OrderButtonPanel panel) {
		return panel.modeThreeButton;
	}

}
