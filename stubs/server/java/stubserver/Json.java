// Stand-in for the app's backend (which can't be had): a tiny JSON reader and writer for StubServer.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
	/** A JSON object, with null-tolerant getters: "" / 0 / empty list for a missing key. */
	static final class Obj extends LinkedHashMap<String, Object> {
		String s(String k) {
			Object o = get(k);
			return o == null ? "" : String.valueOf(o);
		}

		long n(String k) {
			Object o = get(k);
			return o instanceof Number ? ((Number) o).longValue() : 0;
		}

		@SuppressWarnings("unchecked")
		<T> List<T> list(String k) {
			Object o = get(k);
			return o == null ? new ArrayList<T>() : (List<T>) o;
		}
	}

	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	/** Objects become Obj, arrays ArrayList, numbers Long or Double. */
	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.ws();
		if (p.i < p.s.length()) throw p.err();
		return v;
	}

	private RuntimeException err() {
		return new IllegalArgumentException("bad JSON at " + i);
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
	}

	private boolean next(char c) {
		ws();
		if (i < s.length() && s.charAt(i) == c) {
			i++;
			return true;
		}
		return false;
	}

	private Object value() {
		ws();
		if (i >= s.length()) throw err();
		char c = s.charAt(i);
		if (next('{')) {
			Obj m = new Obj();
			if (next('}')) return m;
			do {
				ws();
				String k = str();
				if (!next(':')) throw err();
				m.put(k, value());
			} while (next(','));
			if (!next('}')) throw err();
			return m;
		}
		if (next('[')) {
			List<Object> l = new ArrayList<Object>();
			if (next(']')) return l;
			do {
				l.add(value());
			} while (next(','));
			if (!next(']')) throw err();
			return l;
		}
		if (c == '"') return str();
		for (String w : new String[]{"true", "false", "null"}) {
			if (s.startsWith(w, i)) {
				i += w.length();
				return w.equals("null") ? null : Boolean.valueOf(w);
			}
		}
		int b = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
		String n = s.substring(b, i);
		if (n.isEmpty()) throw err();
		return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
	}

	private String str() {
		if (s.charAt(i++) != '"') throw err();
		StringBuilder b = new StringBuilder();
		for (char c; (c = s.charAt(i++)) != '"'; ) {
			if (c != '\\') {
				b.append(c);
				continue;
			}
			char e = s.charAt(i++);
			int k = "nrtbf".indexOf(e);
			if (e == 'u') {
				b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
				i += 4;
			} else {
				b.append(k >= 0 ? "\n\r\t\b\f".charAt(k) : e);
			}
		}
		return b.toString();
	}

	static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(v, b);
		return b.toString();
	}

	private static void write(Object v, StringBuilder b) {
		if (v instanceof Map) {
			b.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (b.charAt(b.length() - 1) != '{') b.append(',');
				write(String.valueOf(e.getKey()), b);
				b.append(':');
				write(e.getValue(), b);
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			for (Object o : (List<?>) v) {
				if (b.charAt(b.length() - 1) != '[') b.append(',');
				write(o, b);
			}
			b.append(']');
		} else if (v == null || v instanceof Number || v instanceof Boolean) {
			b.append(v);
		} else {
			b.append('"');
			for (char c : v.toString().toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		}
	}
}
