/*
 * Container panel for the option selector sidecar dialog. It puts its content in the center of a
 * BorderLayout and refreshes the owning dialog after showing content or validating. When the owner
 * has a view, it takes the preferred size and scroll pane from that view.
 */
package feature.optionselector;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;

import veldaren.sidecar.SidecarContainerPanel;
import veldaren.sidecar.SidecarContentPanel;
import veldaren.sidecar.SidecarDialog;

class OptionSelectorSidecarPanel extends SidecarContainerPanel {
	
	final OptionSelectorSidecarDialog owner;

	OptionSelectorSidecarPanel(OptionSelectorSidecarDialog owner, SidecarDialog dialog) {
		super(dialog);
		
		this.owner = owner;
	}
	
	@Override
	public void showContent(SidecarContentPanel panel) {
		// Both branches show and add the new content; only when the owner has a tab is the
		// previous content removed first.
		if (OptionSelectorSidecarDialog.tabOf(this.owner) != null) {
			if (getContent() != null) {
				remove(getContent().asComponent());
			}
			
			super.showContent(panel);
			add(getContent().asComponent(), BorderLayout.CENTER);
		} else {
			super.showContent(panel);
			add(getContent().asComponent(), BorderLayout.CENTER);
		}
		
		// The owner is refreshed after every content change.
		this.owner.refresh();
	}
	
	@Override
	protected void validateTree() {
		super.validateTree();
		this.owner.refresh();
	}
	
	@Override
	public Dimension getPreferredSize() {
		Dimension preferredSize;
		if (OptionSelectorSidecarDialog.viewOf(owner) == null) {
			preferredSize = super.getPreferredSize();
		} else {
			preferredSize = OptionSelectorSidecarDialog.viewOf(owner).getPreferredSize();
		}
		
		// Without a tab the size is returned as is; with one, height is fixed at 350 and width
		// comes from the owner's total width.
		if (OptionSelectorSidecarDialog.tabOf(this.owner) == null) {
			return preferredSize;
		}
		preferredSize.height = 350;
		preferredSize.width = this.owner.getTotalWidth();
		return preferredSize;
	}
	
	@Override
	public JScrollPane getScrollPane() {
		
		// When the owner has a view, scrolling goes through that view's scroll pane.
		if (OptionSelectorSidecarDialog.viewOf(this.owner) == null) {
			return super.getScrollPane();
		} else {
			return OptionSelectorSidecarDialog.viewOf(this.owner).getScrollPane();
		}
	}
}
