package feature.tape.navigation;

/** Told of the changes of a tape's navigation. */
public interface NavigationListener {

    void onNavigationEvent(NavigationChange event);
}
