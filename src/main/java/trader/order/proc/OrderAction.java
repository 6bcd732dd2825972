package trader.order.proc;

/**
 * A step of the order processing: perform starts it, handle finishes it once the order has been
 * taken. An action overrides perform or proceed, and handle or complete; perform hands on to
 * proceed, and handle to complete.
 */
public interface OrderAction {
	default void perform() {
		proceed();
	}

	default void proceed() {
	}

	default void handle() {
		complete();
	}

	default void complete() {
	}
}
