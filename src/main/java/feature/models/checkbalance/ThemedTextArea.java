/*
 * Text area that sets its foreground to a UIManager colour when its background is set to
 * LineupColors.BACKGROUND.
 */
package feature.models.checkbalance;

import feature.lineup.LineupColors;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.UIManager;

final class ThemedTextArea extends JTextArea {

	@Override
	public void setBackground( Color bg) {
		// The comparison is by reference; other backgrounds leave the foreground unchanged.
		if ( bg == LineupColors.BACKGROUND) {
			this.setForeground( UIManager.getColor( "NewsHTMLContentPanel.foreground"));
		} 
		
		super.setBackground( bg);
	}
}
