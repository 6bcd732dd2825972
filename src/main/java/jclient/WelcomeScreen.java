package jclient;

import feature.welcome.ReadyListener;
import java.util.ArrayList;
import java.util.List;

public class WelcomeScreen {
    private final List<Object> whenReadyRequests = new ArrayList<>();

    public void whenReady(ReadyListener welcomeReadyListener) {
        whenReadyRequests.add(welcomeReadyListener);
    }
}
