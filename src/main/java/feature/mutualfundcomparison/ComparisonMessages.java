package feature.mutualfundcomparison;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JLabel;

/** The lines of text of a comparison window, one label a message type. */
public class ComparisonMessages {

    private final Map<MutualFundComparisonModel$MessageType, JLabel> labels = new EnumMap<MutualFundComparisonModel$MessageType, JLabel>(
            MutualFundComparisonModel$MessageType.class);

    ComparisonMessages() {
        for (MutualFundComparisonModel$MessageType type : MutualFundComparisonModel$MessageType.values()) {
            labels.put(type, new AutoWidthLabel(new AccessMarker()));
        }
    }

    public void set(MutualFundComparisonModel$MessageType type, String text) {
        labels.get(type).setText(text);
    }

    public String get(MutualFundComparisonModel$MessageType type) {
        return labels.get(type).getText();
    }

    JLabel labelOf(MutualFundComparisonModel$MessageType type) {
        return labels.get(type);
    }
}
