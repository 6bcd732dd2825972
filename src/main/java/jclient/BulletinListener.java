package jclient;

import feature.bulletin.BulletinEvent;
import feature.bulletin.BulletinEventListener;

/**
 * Defines a local listener associated to the given handler which is used to trigger the refresh request.
 */
class BulletinListener implements BulletinEventListener {

    private final BulletinHandler bulletinHandler;

    BulletinListener(BulletinHandler bulletinHandler) {
        this.bulletinHandler = bulletinHandler;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBulletin(BulletinEvent event) {
        if (event.getType() == 1) {
            BulletinHandler.refresh(bulletinHandler);
        }
    }
}
