package jxmlable;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes objects in the form that {@link XmlParser} reads back. The stored fields of an object are
 * those of its class and superclasses that are neither static, transient nor {@link ParseOnly}:
 * all of them for a class marked {@link DontObfuscate}, the ones named with the m_ prefix for any
 * other. Each becomes a child element of the field's name: a simple value (number, boolean,
 * character, string, enum) as its text, a list as one element per item, another object as its own
 * stored fields. An object of another class than its field's gets its class in the class
 * attribute. Null values, maps, arrays, objects that cannot be made again (no constructor without
 * arguments) and objects already being written further up are left out.
 */
public final class XmlWriter {

	private final Document document;

	private final Map<Object, Boolean> path = new IdentityHashMap<Object, Boolean>();

	private XmlWriter() throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	public static void write(Object root, OutputStream out) throws Exception {
		XmlWriter writer = new XmlWriter();
		Element element = writer.document.createElement(root.getClass().getSimpleName());
		writer.document.appendChild(element);
		writer.fill(element, root);
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(writer.document), new StreamResult(out));
	}

	private void fill(Element element, Object value) throws Exception {
		path.put(value, Boolean.TRUE);
		if (value instanceof Collection) {
			boolean typed = value instanceof ListOfXmlables;
			for (Object item : (Collection<?>) value) {
				if (item == null || (!typed && !isSimple(item.getClass()))) {
					continue;
				}
				Class<?> itemClass = typed ? ((ListOfXmlables<?>) value).getElementClass() : String.class;
				String name = typed ? ((ListOfXmlables<?>) value).getElementName() : null;
				add(element, name != null ? name : itemClass.getSimpleName(), itemClass, item);
			}
		} else {
			boolean all = value instanceof DontObfuscate;
			for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int modifiers = f.getModifiers();
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()
							|| f.isAnnotationPresent(ParseOnly.class) || !(all || f.getName().startsWith("m_"))) {
						continue;
					}
					f.setAccessible(true);
					add(element, f.getName(), f.getType(), f.get(value));
				}
			}
		}
		path.remove(value);
	}

	private void add(Element parent, String name, Class<?> type, Object value) throws Exception {
		if (value == null || path.containsKey(value) || !isWritable(value.getClass())) {
			return;
		}
		Element child = document.createElement(name);
		if (isSimple(value.getClass())) {
			child.setTextContent(value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value));
		} else {
			if (value.getClass() != type) {
				child.setAttribute(XmlParser.CLASS_ATTRIBUTE, value.getClass().getName());
			}
			fill(child, value);
		}
		parent.appendChild(child);
	}

	private static boolean isWritable(Class<?> type) {
		if (isSimple(type)) {
			return true;
		}
		if (Map.class.isAssignableFrom(type) || type.isArray() || type.isAnonymousClass()
				|| (type.isMemberClass() && !Modifier.isStatic(type.getModifiers()))) {
			return false;
		}
		try {
			type.getDeclaredConstructor();
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private static boolean isSimple(Class<?> type) {
		return type.isPrimitive() || type.isEnum() || (type.getSuperclass() != null && type.getSuperclass().isEnum())
				|| type == String.class || type == Integer.class || type == Long.class || type == Double.class || type == Float.class
				|| type == Short.class || type == Byte.class || type == Boolean.class || type == Character.class;
	}
}
