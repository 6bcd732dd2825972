package feature.group;

import java.awt.Window;

import belvalio.WindowGroup;

import jalrotor.def.AccountSpec;

import jclient.Article;
import jclient.Order;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSymbol;

/**
 * A contract selected in a window, handed on to the other windows of the window's group. The
 * window and provider it was made in are where it comes from; the group is where it goes.
 */
public class GroupSelection extends GroupWindowSelection implements SelectionSymbol, SelectionItem {

	public GroupSelection(Article article, AccountSpec account, Order order, WindowGroup group, Window window,
			SelectionProvider provider) {
		super(article, account, order, group, window, SelectionContext.DEFAULT);
	}
}
