package jclient;

import belvalio.WindowConfiguration;
import java.util.HashMap;
import java.util.Map;

public class DesktopWindows {
    private final Map<Object, WindowConfiguration> desktopWindowValues = new HashMap<>();

    public WindowConfiguration createDesktopWindow(Object name) {
        return desktopWindowValues.get(name);
    }
}
