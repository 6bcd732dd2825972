/*
 * Shows a spread builder's chain content in a scroll pane without horizontal scrolling, with one
 * select button in a row at the bottom. The constructor registers a listener on the builder, and
 * destroy removes it. The button is enabled while the builder selection is complete or modified.
 * Its action applies pending selection changes when there are any and otherwise submits the
 * builder. Package-level static helpers give other classes in the package access to the private
 * methods, the attention display and the builder.
 */
package feature.chainbuilder;

import feature.spreadbuilder.SpreadBuilder;
import feature.spreadbuilder.SpreadBuilderUi;
import feature.spreadbuilder.ui.SpreadBuilderPanel;

import java.awt.BorderLayout;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pelbetec.selection.SelectionEvent;
import veldaren.plaf.buttons.ActionButton;
import veldaren.wintab.WintabCallback;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.option.combo.ChainStrategy;

/**
 * Chain content panel with a trigger button row at the bottom.
 */
public class ChainContentPanel extends SpreadBuilderPanel {
	/**
	 * Not final because destroy clears it, so updateButtonState may only run before destroy.
	 */
	private ActionButton selectButton;
	
	/**
	 * Held in a field so that destroy can remove the same instance it added.
	 */
	private final WintabCallback builderListener = new ContentBuilderListener(this);

	private final AbstractAction triggerAction = new TriggerAction(this, "triggerStock");
	
	/**
	 * Adds the trigger button row at the south of the panel.
	 */
	public ChainContentPanel(SpreadBuilder builder) {
		super(builder);
		this.getSpreadBuilder().addListener(builderListener);
		JPanel actionPanel = ComponentFactory.createPanel(BoxLayout.X_AXIS);
		actionPanel.setOpaque(false);
		// The trigger action is wrapped by SpreadBuilderUi.createAction for this row, and the
		// button's active look follows whether the selection is modified.
		selectButton = new ChainToggleButton(this, SpreadBuilderUi.createAction(actionPanel, triggerAction), ChainTags.SELECT);
		selectButton.setActive(false);
		actionPanel.add(selectButton);
		// The glue takes the spare width, so the button stays at the left edge.
		actionPanel.add(Box.createHorizontalGlue());
		actionPanel.setBorder(BorderFactory.createEmptyBorder(0,5,5,0));
		add(actionPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Only one branch runs per trigger: pending edits are applied first, and a later trigger on
	 * the unmodified selection submits the builder.
	 */
	private void commitSelection() {
		if (getSpreadBuilder().getSelection().isModified())
			getSpreadBuilder().getSelection().applyChanges();
		else
			getSpreadBuilder().submit();
	}

	@Override
	protected JComponent createScrollPane(ChainStrategy strategy) {
		JScrollPane pane = new JScrollPane(strategy);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		return pane;
	}

	/**
	 * For example, an incomplete and unmodified selection disables the button, and a modified one
	 * enables it even when incomplete.
	 */
	private void updateButtonState() {
		selectButton.setEnabled( getSpreadBuilder().getSelection().isComplete() ||
				getSpreadBuilder().getSelection().isModified() );
	
	}
	
	@Override
	public void destroy() {
		super.destroy();
		selectButton = null;
		// The listener is removed after super.destroy, so the builder can still notify this panel
		// during the superclass teardown.
		getSpreadBuilder().removeListener(builderListener);
	}

	static void forwardSelection(ChainContentPanel panel, SelectionEvent event) {
		panel.showAttention(event);
	}

	static void refreshButton(ChainContentPanel panel) {
		panel.updateButtonState();
	}

	static void commit(ChainContentPanel panel) {
		panel.commitSelection();
	}

	static SpreadBuilder builderOf(ChainContentPanel panel) {
		return panel.getSpreadBuilder();
	}
	
}
