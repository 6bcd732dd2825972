package jclient;

/**
 * Told what the user chose when the login needs an SSL connection.
 */
interface SslPromptListener {

    void onUserReconnectWithSsl();

    void onUserTerminateLogin();
}
