/*
 * A table data model that also reports its current page number.
 */
package jclient;

import jtable.basic.TableDataModel;

@SuppressWarnings("rawtypes")
public interface PageModel extends TableDataModel {
    int currentPage();
}
