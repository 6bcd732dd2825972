package jclient;

import javax.swing.JOptionPane;

/**
 * Asks the user, when the server accepts the login only over SSL, whether to connect again with
 * SSL or to end the application.
 */
class SslLoginPrompt {
    final ClientSession client;

    SslLoginPrompt(ClientSession client) {
        this.client = client;
    }

    void ask() {
        SslPromptListener listener = new SslLoginHandler(this);
        int answer = JOptionPane.showConfirmDialog(client, "The server accepts the login only over SSL. Connect again with SSL?", "SSL",
                JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            listener.onUserReconnectWithSsl();
        } else {
            listener.onUserTerminateLogin();
        }
    }
}
