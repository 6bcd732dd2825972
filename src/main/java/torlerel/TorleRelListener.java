package torlerel;

/** Told when the generic tick data of a contract it listens to arrives again. */
public interface TorleRelListener {
	void onTorleRel(TorleRel operation);
}
