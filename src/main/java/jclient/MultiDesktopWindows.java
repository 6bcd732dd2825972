package jclient;

import belvalio.WindowConfiguration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MultiDesktopWindows {
    private final Map<Object, WindowConfiguration> groupWindowValues = new HashMap<>();

    public WindowConfiguration createGroupWindow(Object mainWinType, Object name) {
        return groupWindowValues.get(Arrays.<Object>asList(mainWinType, name));
    }
}
