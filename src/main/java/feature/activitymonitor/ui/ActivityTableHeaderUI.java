package feature.activitymonitor.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import veldaren.plaf.ColorTheme;
import veldaren.plaf.JtsTableHeaderUI;

/**
 * Table header UI for activity monitor tables.
 */
public class ActivityTableHeaderUI  extends JtsTableHeaderUI  {
    
    @Override
    protected Font getHeaderFont() {
        // With checks on and a header installed, its own font is used; otherwise the inherited
        // default applies.
        if (!ActivityView.skipChecks && header!=null) {
            return header.getFont();
        }
        return super.getHeaderFont();
    }

    @Override
    protected boolean paintsOwnBackground(Component c) {
        // The background is set per cell in paintCell instead.
        return true;
    }

    @Override
    public void paintCell(Component c, Graphics g, int x, int y, int w, int h) {
        // Set before super.paintCell; the theme is read on every paint, so a theme change shows
        // without reinstalling the UI.
        if (ActivityView.skipChecks || c!=null) {
            c.setBackground( ColorTheme.getInstance().tableHeaderBackground());
        }
        super.paintCell(c,g,x,y,w,h);
    }
    
}
