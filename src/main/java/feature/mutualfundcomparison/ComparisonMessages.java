/*
 * Keeps exactly one AutoWidthLabel per MessageType, all made in the constructor, so set, get and
 * labelOf always find a label. The panel lays the labels out through labelOf, and the model writes
 * their text through set.
 */
package feature.mutualfundcomparison;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JLabel;

/** The lines of text of a comparison window, one label a message type. */
public class ComparisonMessages {

    private final Map<MessageType, JLabel> labels = new EnumMap<MessageType, JLabel>(
            MessageType.class);

    ComparisonMessages() {
        for (MessageType type : MessageType.values()) {
            labels.put(type, new AutoWidthLabel(new AccessMarker()));
        }
    }

    public void set(MessageType type, String text) {
        labels.get(type).setText(text);
    }

    public String get(MessageType type) {
        return labels.get(type).getText();
    }

    JLabel labelOf(MessageType type) {
        return labels.get(type);
    }
}
