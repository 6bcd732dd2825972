package jalrotor;

/**
 * One entry of an account summary (a key, its currency and value for one account), as parsed from
 * an account message.
 */
public class AccountRecord {
}
