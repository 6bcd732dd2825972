/*
 * When RssGlobals.controlFlag is zero, accepts a file name only if it is non-empty and ends with
 * .pdf in any letter case; with a nonzero flag, any non-empty name passes; the directory argument
 * is never read.
 */
package feature.rss;

import java.io.File;
import java.io.FilenameFilter;

import jutils.Dispatcher;

final class PdfFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        int flag = RssGlobals.controlFlag;
        boolean valid = Dispatcher.isNotEmpty(name);
        if (flag == 0) {
            if (!valid) return false;
            valid = name.toLowerCase().endsWith(".pdf");
        }
        if (flag != 0) return valid;
        if (valid) return true;
        return false;
    }
}
