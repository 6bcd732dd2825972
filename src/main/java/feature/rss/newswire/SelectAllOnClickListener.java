/*
 * On each mouse press, turns off the scroller's return-to-top and selects the field's whole text,
 * from 0 to its current length.
 */
package feature.rss.newswire;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectAllOnClickListener extends MouseAdapter {


	final NewsTextPanel owner;
	
	SelectAllOnClickListener(NewsTextPanel owner) {
		this.owner = owner;
	}
	@Override
	public void mousePressed(MouseEvent e) {
		NewsTextPanel.getScroller(owner).setScrollToHome(false);		
		NewsTextPanel.getTextField(owner).setSelectionStart( 0 );
		NewsTextPanel.getTextField(owner).setSelectionEnd( NewsTextPanel.getTextField(owner).getText().length() );
	}
}
