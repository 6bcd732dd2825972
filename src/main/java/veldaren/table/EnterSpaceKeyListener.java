/*
 * Reacts to Enter or Space typed in the destination tree by activating the last selected tree
 * node, but only when a node is selected and it reports itself activatable; other keys are
 * ignored.
 */
package veldaren.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Provides routes tree reaction to pressing 'ENTER' & 'SPACE' keys 
 */
class EnterSpaceKeyListener extends KeyAdapter {
	final DestinationTreeView combo;

	EnterSpaceKeyListener(DestinationTreeView destinationTree) {
		this.combo = destinationTree;
	}

	@Override
	public void keyTyped(KeyEvent event) {
		TreeNode node = null;
		// Both keys take the same path; the typed character is compared with the VK_ codes, which
		// equal the newline and space characters.
		if(event.getKeyChar() == KeyEvent.VK_ENTER)
		{
			node = (TreeNode)DestinationTreeView.getTree(combo).getLastSelectedPathComponent();
		}
		else if(event.getKeyChar() == KeyEvent.VK_SPACE)
		{
			node = (TreeNode)DestinationTreeView.getTree(combo).getLastSelectedPathComponent();
		}
		else {
			return;
		}

		if(node == null) {
			return;
		}
		if(node.isActivatable()) {
			combo.activate(node);
		}
	}
}
