package jclient;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import trader.option.gui.OptionChainPanelBase;

public class BackgroundUtils {
    private static final List<Object[]> applyBackgroundRequests = new ArrayList<>();
    private static Object deepBackground;
    private static Color deepBackgroundBlack;

    public static void applyBackground(OptionChainPanelBase chainBuilderView, Color darker) {
        applyBackgroundRequests.add(new Object[] { chainBuilderView, darker });
    }

    public static void setDeepBackground(Object value, Color black) {
        deepBackground = value;
        deepBackgroundBlack = black;
    }
}
