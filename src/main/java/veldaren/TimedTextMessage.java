package veldaren;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A line of text shown with the time it was put up.
 */
public class TimedTextMessage extends TextMessage {

    private final String time;

    public TimedTextMessage(String text) {
        super(text);
        time = new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    @Override
    public String getTitle() {
        return time + "  " + super.getTitle();
    }

    /** Each one is new, so the user cannot ask not to see it again. */
    @Override
    public boolean hidesCheckBox() {
        return true;
    }
}
