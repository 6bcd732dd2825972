package jalrotor.postexpiry;

import java.util.ArrayList;

/**
 * The post-expiry margin records of an account, in the order the server sent them.
 */
public class PostExpiryRecords extends ArrayList<PostExpiryRecord> {

	private static final long serialVersionUID = 1L;
}
