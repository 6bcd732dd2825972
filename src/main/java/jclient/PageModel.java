package jclient;

import javax.swing.table.TableModel;

public interface PageModel extends TableModel {
    int currentPage();
}
