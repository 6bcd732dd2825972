package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.SubAccount;
import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jfix.FixField;
import jfix.OutgoingMessage;
import jfix.Handler;
import jfix.Message;
import jfix.MessageReader;
import jutils.NamedThreadFactory;
import portfolio.model.AccountModel;
import app.AccountPosition;

/**
 * Asks the server for what an account holds in a model, and hands the answer on as an account
 * model. The request (6040=118) carries its id in 6556, the account in 1 and the model in 6700
 * (none: the account's overview; Core: what it holds outside its models; a model alone: the
 * model's own portfolio). The server answers under the id with one message per line: a position
 * with its contract's fields (Articles.define), its quantity in 53 and price in 44; or a cash line
 * with its currency in 120 and amount in 119, where the currency BASE marks the value of the model
 * named in 6700. A last message with 893=Y ends it, naming the model in 6700 when it exists. The
 * callbacks run on a worker of the queue, so that one may wait for another.
 */
public class RequestQueue {
	private static final AtomicInteger ids = new AtomicInteger(1);
	private final ExecutorService replies = Executors.newSingleThreadExecutor(new NamedThreadFactory("RequestQueue", true));

	/**
	 * The source names the account and model: an AccountSpecSource, or the AccountSpec itself; the
	 * callback gets the AccountModel.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void submit(Object source, final Callback callback) {
		final AccountSpec spec = source instanceof AccountSpec ? (AccountSpec) source : ((AccountSpecSource) source).getAccountSpec();
		final String id = "AM." + ids.getAndIncrement();
		final List<Message> lines = new ArrayList<Message>();
		AppContext app = AppContext.getInstance();
		app.getConnection().expect(id, new Handler() {
			@Override
			public void handle(Message message) {
				Map<Integer, String> f = fields(message);
				if (!"Y".equals(f.get(893))) {
					lines.add(message);
					return;
				}
				final AccountModel model = read(spec, lines, f.get(6700));
				replies.execute(new Runnable() {
					public void run() {
						callback.execute(model);
					}
				});
			}
		});
		boolean sent = app.send(new OutgoingMessage() {
			@Override
			public void encode(StringBuffer sb) {
				appendField(sb, 6040, Integer.valueOf(118));
				appendField(sb, 6556, id);
				appendField(sb, 1, spec.getAccountId());
				appendField(sb, 6700, spec.group());
			}
		});
		if (!sent) {
			replies.execute(new Runnable() {
				public void run() {
					callback.execute(new AccountModel(spec, null));
				}
			});
		}
	}

	private static Map<Integer, String> fields(Message message) {
		Map<Integer, String> fields = new HashMap<Integer, String>();
		for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
			FixField field = reader.next();
			fields.put(field.getTag(), field.getValue());
		}
		return fields;
	}

	/** The account model of the lines of an answer. */
	static AccountModel read(AccountSpec spec, List<Message> lines, String modelName) {
		AccountModel model = new AccountModel(spec, modelName);
		List<AccountPosition> positions = new ArrayList<AccountPosition>();
		for (Message line : lines) {
			Map<Integer, String> f = fields(line);
			if (f.get(48) != null) {
				Article article = AppContext.getInstance().getArticles().define(line.getBody());
				if (article == null) {
					continue;
				}
				AccountPosition position = new AccountPosition(spec, article.getConid());
				position.setContract(article);
				position.setQuantity(number(f.get(53)));
				position.setMarkPrice(number(f.get(44)));
				positions.add(position);
			} else if (f.get(120) != null) {
				String currency = f.get(120);
				String key = "BASE".equals(currency) ? f.get(6700) : currency;
				model.addSubAccount(new SubAccount(spec.getAccountId(), key, null, number(f.get(119)), 1, currency));
			}
		}
		model.addTransfers(positions);
		return model;
	}

	private static double number(String text) {
		try {
			return text == null ? 0 : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
