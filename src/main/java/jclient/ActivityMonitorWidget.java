package jclient;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.ChartUtils;

/**
 * The widget of the activity monitor that takes in a file of activity lines, on a thread of its
 * own.
 */
class ActivityMonitorWidget {
    private final List<String> lines = new CopyOnWriteArrayList<String>();

    void upload(String fileName) {
        new UploadThread(this, fileName).start();
    }

    List<String> getLines() {
        return lines;
    }

    static void upload(ActivityMonitorWidget widget, String fileName) {
        try {
            widget.lines.addAll(Files.readAllLines(new File(fileName).toPath(), Charset.forName("UTF-8")));
        } catch (IOException e) {
            ChartUtils.logError("Cannot read " + fileName + ": " + e);
        }
    }
}
