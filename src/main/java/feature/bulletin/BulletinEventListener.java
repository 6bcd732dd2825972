package feature.bulletin;

/**
 * Told of the bulletins of the server.
 */
public interface BulletinEventListener {

	void onBulletin(BulletinEvent event);
}
