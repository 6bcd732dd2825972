package feature.tape.navigation;

/** A change of a tape's navigation, of one type. */
public interface NavigationChange {

    TapeNavigationEvent.EventType getType();
}
