package veldaren;

import feature.messages.Message;

/**
 * A message that is only a line of text.
 */
public class TextMessage extends Message {

    private final String text;

    public TextMessage(String text) {
        this.text = text;
    }

    @Override
    public String getTitle() {
        return text;
    }
}
