package jxmlable;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads XML settings into existing objects. The root element stands for the target: the child
 * elements of a list become its items (instances of its element class); the attributes and child
 * elements of any other object set the fields of the same name (with or without the m_ prefix).
 * An object that a field already holds is filled in place; a new one is of the class that the
 * class attribute names, else of the field's type. {@link XmlWriter} writes this form.
 */
public final class XmlParser {

	/** The attribute that names the class of an object stored under a field of another type. */
	static final String CLASS_ATTRIBUTE = "class";

	private XmlParser() {
	}

	public static void parse(Object target, InputStream in) throws Exception {
		readInto(target, in);
	}

	public static void readInto(Object target, InputStream in) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		fill(target, root);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void fill(Object target, Element element) throws Exception {
		if (target instanceof Collection) {
			Class<?> itemClass = target instanceof ListOfXmlables ? ((ListOfXmlables<?>) target).getElementClass() : String.class;
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					((Collection) target).add(read(itemClass, (Element) n));
				}
			}
			return;
		}
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr a = (Attr) attributes.item(i);
			if (CLASS_ATTRIBUTE.equals(a.getName())) {
				continue;
			}
			setField(target, a.getName(), null, a.getValue());
		}
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				setField(target, n.getNodeName(), (Element) n, n.getTextContent());
			}
		}
	}

	private static void setField(Object target, String name, Element element, String text) throws Exception {
		Field f = findField(target.getClass(), name);
		if (f == null) {
			return;
		}
		f.setAccessible(true);
		Object current = f.get(target);
		if (element != null && current != null && !(current instanceof Enum) && !isSimple(current.getClass())
				&& !element.hasAttribute(CLASS_ATTRIBUTE)) {
			if (current instanceof Collection) {
				((Collection<?>) current).clear();
			}
			fill(current, element);
		} else {
			f.set(target, element != null ? read(f.getType(), element) : convert(f.getType(), text));
		}
	}

	private static Object read(Class<?> type, Element element) throws Exception {
		if (isSimple(type)) {
			return convert(type, element.getTextContent());
		}
		if (element.hasAttribute(CLASS_ATTRIBUTE)) {
			type = Class.forName(element.getAttribute(CLASS_ATTRIBUTE));
		}
		java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object o = constructor.newInstance();
		fill(o, element);
		return o instanceof IReadResolvable ? ((IReadResolvable) o).readResolve() : o;
	}

	private static Field findField(Class<?> c, String name) {
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())
						&& (f.getName().equals(name) || f.getName().equalsIgnoreCase("m_" + name))) {
					return f;
				}
			}
		}
		return null;
	}

	private static boolean isSimple(Class<?> type) {
		return type.isPrimitive() || type.isEnum() || type == String.class || Number.class.isAssignableFrom(type)
				|| type == Boolean.class || type == Character.class;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(Class<?> type, String text) {
		text = text.trim();
		if (type == String.class || type == Object.class) return text;
		if (type == int.class || type == Integer.class) return Integer.valueOf(text);
		if (type == long.class || type == Long.class) return Long.valueOf(text);
		if (type == double.class || type == Double.class) return Double.valueOf(text);
		if (type == float.class || type == Float.class) return Float.valueOf(text);
		if (type == short.class || type == Short.class) return Short.valueOf(text);
		if (type == byte.class || type == Byte.class) return Byte.valueOf(text);
		if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(text);
		if (type == char.class || type == Character.class) return Character.valueOf(text.length() > 0 ? text.charAt(0) : ' ');
		if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, text);
		throw new IllegalArgumentException("Cannot read " + type.getName() + " from text");
	}
}
