/*
 * Accepts a file whose lower-cased name contains the application's file filter text, which is read
 * again on every call.
 */
package veldaren;

import java.io.File;
import java.io.FilenameFilter;

import jclient.AppContext;

class NameContainsFilter implements FilenameFilter {
    NameContainsFilter(ListFilesDialog listFilesDialog) {
        owner = listFilesDialog;
    }

    @Override
	public boolean accept(File dir, String name) {
        if ((name).toLowerCase().indexOf(AppContext.getInstance().getFileFilterText()) != -1)
            return true;
        return false;
    }

    final ListFilesDialog owner;

}
