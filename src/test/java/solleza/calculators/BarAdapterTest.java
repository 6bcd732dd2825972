/*
 * Reads a one-bar data source through the adapter under different source types. The source is a
 * dynamic proxy that answers the name, size, high, low and volume, and returns null for every
 * other method.
 */
package solleza.calculators;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

import solleza.data.DataSource;

/** A chart's data source read as an indicator's input series: the source type picks the values. */
public class BarAdapterTest {

	/** One bar: high 12, low 9, volume 3, no midpoint. */
	private static DataSource source() {
		return (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class<?>[] { DataSource.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("getName")) {
					return "IBM";
				}
				if (name.equals("size")) {
					return Integer.valueOf(1);
				}
				return name.equals("getHigh") ? Double.valueOf(12) : name.equals("getLow") ? Double.valueOf(9)
						: name.equals("getVolume") ? Double.valueOf(3) : null;
			}
		});
	}

	@Test
	public void theSourceTypePicksTheValueAndAMissingOneIsMarked() {
		// With high 12, low 9 and volume 3, the adapter gives 8 for SOURCE_HIGH and 3 for
		// SOURCE_DEFAULT. SOURCE_MID finds no midpoint and gives Double.MAX_VALUE.
		assertEquals(8, new BarAdapter(source(), null, BarAdapter.SOURCE_HIGH).value(0), 0);
		assertEquals(3, new BarAdapter(source(), null, BarAdapter.SOURCE_DEFAULT).value(0), 0);
		assertEquals(Double.MAX_VALUE, new BarAdapter(source(), null, BarAdapter.SOURCE_MID).value(0), 0);
		// The series name comes from the source's getName, which here is IBM.
		assertEquals("IBM", new BarAdapter(source(), null, BarAdapter.SOURCE_CLOSE).getSeriesName());
	}
}
