package feature.tape;

import java.util.EnumSet;
import java.util.Set;

import solleza.data.TapeFilterActionType;

/** The filters of a tape that its window offers now. */
public class TapeFilterSettings {

    private final Set<TapeFilterActionType> enabledActions = EnumSet.noneOf(TapeFilterActionType.class);

    public Set<TapeFilterActionType> getEnabledActions() {
        return enabledActions;
    }
}
