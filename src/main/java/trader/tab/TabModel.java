package trader.tab;

import java.awt.Font;

/**
 * What a tab shows: the model of its content, which takes the tab's font.
 */
public interface TabModel {

	void applyFont(Font font);
}
