package veldaren.question;

import java.awt.Color;

/**
 * A yes/no question put to the user: its text, the labels of its two buttons and, optionally,
 * the background the text is shown on.
 */
public class Question {

    /** 0 in normal use; a question panel takes its plain path only then. */
    public static int variant;

    private final String text;
    private final String yesLabel;
    private final String noLabel;
    private final Color background;

    /**
     * @param background the background of the text; null keeps the default colours
     */
    public Question(String text, String yesLabel, String noLabel, Color background) {
        this.text = text;
        this.yesLabel = yesLabel;
        this.noLabel = noLabel;
        this.background = background;
    }

    public String getText() {
        return text;
    }

    public String getYesLabel() {
        return yesLabel;
    }

    public String getNoLabel() {
        return noLabel;
    }

    public Color getBackground() {
        return background;
    }

    /**
     * The user's reply to a {@link Question}: one of its two buttons, or neither.
     */
    public enum Answer {
        YES,
        NO,
        CANCELED
    }
}
