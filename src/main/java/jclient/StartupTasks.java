package jclient;

import java.util.ArrayList;
import java.util.List;

public class StartupTasks {
    private final List<Object> items = new ArrayList<>();

    public void add(Object showDialogTask) {
        items.add(showDialogTask);
    }
}
