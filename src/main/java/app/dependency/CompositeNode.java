package app.dependency;

/**
 * A dependency on several others, as a SimpleNode; unnamed ones are named for logs only.
 */
public class CompositeNode extends SimpleNode {

	public CompositeNode() {
		this("composite");
	}

	public CompositeNode(String name) {
		super(name);
	}
}
