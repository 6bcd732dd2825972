/*
 * Summary cell style whose foreground color and font come from the activity monitor's shared
 * constants, so every table using it renders cells alike.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTable;

import talrenex.SummaryCellStyle;

import jutils.UiColors;

/**
 * Cell style using the activity monitor color and font.
 */
final class ActivityMonitorCellStyle  extends SummaryCellStyle 
{
    @Override
    protected Color foreground()
    {
        return UiColors.FOREGROUND;
    }    
    
    @Override
    protected Font font( JTable table) {

        return FontType.ACTIVITY_MONITOR.font();
    }

}
