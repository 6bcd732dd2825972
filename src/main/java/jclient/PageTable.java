package jclient;

import jclient.page.PageTooltipState;

/**
 * The table of a page: it knows the page its rows belong to, and places the tooltip of a cell by
 * the column that last gave one.
 */
public interface PageTable {

    Page getPageContext();

    void setTooltipState(PageTooltipState state);
}
