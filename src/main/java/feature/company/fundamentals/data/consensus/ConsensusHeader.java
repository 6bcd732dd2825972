package feature.company.fundamentals.data.consensus;

/** The head of a consensus: its details. */
public class ConsensusHeader {

	private final ConsensusDetails details = new ConsensusDetails();

	public ConsensusDetails getDetails() {
		return details;
	}
}
