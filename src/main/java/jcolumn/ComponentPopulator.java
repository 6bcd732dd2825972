/*
 * Cell component contract: populate fills an anchor component from cell parameters, contract and
 * window, and clear resets it.
 */
package jcolumn;

import java.awt.Component;

import jclient.Article;
import jclient.TopView;
import jclient.record.CellParameters;

/**
 * Populates and clears cell components.
 */
public
interface
ComponentPopulator
	extends	ComponentHandler
{
	void populate(CellParameters parms, Component anchor, Article contract, TopView window);

	void clear(Component anchor);
}
