/*
 * Toolbar for the option selector sidecar. A configure icon button, a hidden sidecar button and an
 * arrow button sit at its east edge, and the component given to setWestComponent fills the centre.
 * The sidecar button is created here and stored on the dialog so other code can show it and attach
 * listeners to it. Each of the other two buttons gets a listener that holds this toolbar.
 */
package feature.optionselector;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import veldaren.plaf.ColorTheme;
import veldaren.sidecar.NarrowButton;
import veldaren.sidecar.SidecarPanel;

import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.IconSet;
import trader.common.tag.ChainTags;

class OptionSelectorToolbar extends SidecarPanel {
	private Component content;
	final OptionSelectorSidecarDialog owner;
	
	OptionSelectorToolbar(OptionSelectorSidecarDialog dialog) {
		owner = dialog;
		// SidecarPanel lays out from its own constructor, before the owner is set here, so the
		// layout is built now that the owner is known.
		buildLayout();
	}
	
	@Override
	protected void buildLayout() {
		// Nothing is built while owner is null, so only a call made after the constructor assigns
		// owner lays out the panel.
		if (owner == null) {
			return;
		}
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(2, 9, 4, 12));
		setOpaque(false);

		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.setOpaque(false);

		JButton arrow = new NarrowButton();
		arrow.addActionListener(new CloseWindowListener(this));
				
		JButton symbol = new JButton();
		symbol.addActionListener(new OpenConfigureListener(this));

		// Dark themes use the dark icon set, and both the normal and rollover icons come from the
		// chosen set.
		IconSet colorScheme = ColorTheme.current().isDark() ? 
				ColorScheme.CONFIGURE_ICONS_DARK : ColorScheme.CONFIGURE_ICONS;
		
		ComponentFactory.styleIconButton((AbstractButton) symbol);
		symbol.setToolTipText(
				ChainTags.CONFIGURE_TOOLTIP.getText());
		symbol.setIcon(
				colorScheme.getIcon());
		symbol.setRolloverIcon(
				colorScheme.getRolloverIcon());
		
		symbol.setAlignmentY(1.0f);
		
		// The sidecar button starts hidden; OptionSelectorView shows it and adds a listener only
		// when its panel has an underlying.
		OptionSelectorSidecarDialog.setButton(owner, new JButton(
				ChainTags.SIDECAR_BUTTON.getText()));
		
		owner.
			getButton().setVisible(false);
		
		// From left to right: glue, the sidecar button, a spacer, then the configure button. This
		// group sits west inside the button panel, which is itself docked east.
		JPanel prefix = new AlignedRowPanel(owner);
		prefix.setOpaque(false);
		prefix.add(ComponentFactory.createGlue());
		prefix.add(owner.
			getButton());
		prefix.add(ComponentFactory.createSpacer());
		prefix.add(symbol);		
		buttonPanel.add(prefix, BorderLayout.WEST);		
		buttonPanel.add(ComponentFactory.createGlue(), BorderLayout.CENTER);
		buttonPanel.add(arrow, BorderLayout.EAST);
		add(buttonPanel, BorderLayout.EAST);
	}
	
	@Override
	public void setWestComponent(Component component) {
		// The previous component is removed first so the centre holds only one. content starts
		// null, so the first call only adds.
		if(content != null)
			remove(content);
		
		content = component;
		add(content, BorderLayout.CENTER);
	}	
}
