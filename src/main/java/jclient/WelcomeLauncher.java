/*
 * Runnable that shows the welcome screen when run, holding the application context it was built
 * with.
 */
package jclient;

import obtator.feature.welcome.WelcomeScreen;

class WelcomeLauncher implements Runnable {
    final AppContext context;
    
    WelcomeLauncher(AppContext context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        WelcomeScreen.show();
    }
}
