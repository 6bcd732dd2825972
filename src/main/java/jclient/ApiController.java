package jclient;

import belvalio.ApiSettings;

/**
 * The socket API through which other programs work with the client: active while the API
 * settings enable socket clients and it has not been stopped.
 */
public class ApiController {

    private volatile boolean stopped;

    public boolean isActive() {
        ApiSettings api = SettingsHolder.instance().settings().apiSettings();
        return !stopped && api != null && api.getSocketClient();
    }

    /** Stops serving API clients, as at shutdown. */
    public void stop() {
        stopped = true;
    }
}
