/*
 * Window filter that matches only scale windows.
 */
package jclient;

import jclient.scale.ScaleWindow;

final class ScaleFilter implements WindowFilter {

    @Override
    public boolean matches(final ToolWindow w) {
        return w instanceof ScaleWindow;
    }

}
