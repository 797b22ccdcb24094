/*
 * Part of the stand-in for the native core (see ShadowDittoffiJNI): queries and document paths.
 * A query is an expression over a document's value: literals (numbers, 'strings', "strings",
 * true, false, null), paths (a.b, a[0], a['k']), comparisons (== != < <= > >=), &&, ||, ! and
 * parentheses. A document matches when the expression is true.
 */
package live.ditto.internal.swig.ffi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class CoreQuery {
    interface Expr {
        Object eval(Map<String, Object> document);
    }

    final String text;
    final Expr expr;

    private CoreQuery(String text, Expr expr) {
        this.text = text;
        this.expr = expr;
    }

    /** Throws IllegalArgumentException when the text is not a query. */
    static CoreQuery compile(String text) {
        // Only the syntax in the header above is read. Calls such as contains(...) and $args
        // references, which Ditto's query language accepts, throw here and so fail to compile.
        Parser parser = new Parser(text);
        Expr expr = parser.or();
        parser.skipSpace();
        if (parser.pos != text.length()) throw parser.error();
        return new CoreQuery(text, expr);
    }

    boolean matches(Map<String, Object> document) {
        return Boolean.TRUE.equals(expr.eval(document));
    }

    /** Reads a document path such as a.b[0]['k'] into its keys and indexes. */
    static List<Object> path(String text) {
        Parser parser = new Parser(text);
        List<Object> path = parser.path();
        if (path == null || parser.pos != text.length()) throw parser.error();
        return path;
    }

    static Object get(Object value, List<Object> path) {
        for (Object component : path) {
            if (component instanceof String && value instanceof Map) {
                value = ((Map<?, ?>) value).get(component);
            } else if (component instanceof Integer && value instanceof List && (Integer) component < ((List<?>) value).size()) {
                value = ((List<?>) value).get((Integer) component);
            } else {
                return null;
            }
        }
        return value;
    }

    /** An order over all values: null, booleans, numbers, strings, then other kinds. */
    static int compare(Object a, Object b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        if (a instanceof byte[] && b instanceof byte[]) return Arrays.equals((byte[]) a, (byte[]) b);
        if (a instanceof List && b instanceof List) {
            List<?> listA = (List<?>) a, listB = (List<?>) b;
            if (listA.size() != listB.size()) return false;
            for (int i = 0; i < listA.size(); i++) if (!equal(listA.get(i), listB.get(i))) return false;
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> mapA = (Map<?, ?>) a, mapB = (Map<?, ?>) b;
            if (!mapA.keySet().equals(mapB.keySet())) return false;
            for (Object key : mapA.keySet()) if (!equal(mapA.get(key), mapB.get(key))) return false;
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }

    private static final class Parser {
        final String text;
        int pos;

        Parser(String text) {
            this.text = text;
        }

        IllegalArgumentException error() {
            return new IllegalArgumentException("Unexpected input at " + pos + " in query: " + text);
        }

        void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }

        boolean take(String token) {
            skipSpace();
            if (text.startsWith(token, pos)) {
                pos += token.length();
                return true;
            }
            return false;
        }

        Expr or() {
            Expr left = and();
            while (take("||")) {
                Expr l = left, r = and();
                left = doc -> Boolean.TRUE.equals(l.eval(doc)) || Boolean.TRUE.equals(r.eval(doc));
            }
            return left;
        }

        Expr and() {
            Expr left = not();
            while (take("&&")) {
                Expr l = left, r = not();
                left = doc -> Boolean.TRUE.equals(l.eval(doc)) && Boolean.TRUE.equals(r.eval(doc));
            }
            return left;
        }

        Expr not() {
            skipSpace();
            if (text.startsWith("!", pos) && !text.startsWith("!=", pos)) {
                pos++;
                Expr inner = not();
                return doc -> !Boolean.TRUE.equals(inner.eval(doc));
            }
            return comparison();
        }

        Expr comparison() {
            Expr left = primary();
            for (String op : new String[] {"==", "!=", "<=", ">=", "<", ">"}) {
                if (take(op)) {
                    Expr right = primary();
                    return doc -> compareWith(op, left.eval(doc), right.eval(doc));
                }
            }
            return left;
        }

        private static Object compareWith(String op, Object a, Object b) {
            switch (op) {
                case "==": return equal(a, b);
                case "!=": return !equal(a, b);
                default:
                    // Ordering compares values of one kind only.
                    if (a == null || b == null || rank(a) != rank(b) || rank(a) > 3) return false;
                    int c = compare(a, b);
                    switch (op) {
                        case "<": return c < 0;
                        case "<=": return c <= 0;
                        case ">": return c > 0;
                        default: return c >= 0;
                    }
            }
        }

        Expr primary() {
            skipSpace();
            if (take("(")) {
                Expr inner = or();
                if (!take(")")) throw error();
                return inner;
            }
            if (pos >= text.length()) throw error();
            char c = text.charAt(pos);
            if (c == '\'' || c == '"') {
                String value = string();
                return doc -> value;
            }
            if (Character.isDigit(c) || (c == '-' && pos + 1 < text.length() && Character.isDigit(text.charAt(pos + 1)))) {
                Number value = number();
                return doc -> value;
            }
            for (Object[] literal : new Object[][] {{"true", true}, {"false", false}, {"null", null}}) {
                String word = (String) literal[0];
                if (text.startsWith(word, pos) && !identifierAt(pos + word.length())) {
                    pos += word.length();
                    Object value = literal[1];
                    return doc -> value;
                }
            }
            List<Object> path = path();
            if (path == null) throw error();
            return doc -> get(doc, path);
        }

        boolean identifierAt(int at) {
            return at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || text.charAt(at) == '_' || text.charAt(at) == '$');
        }

        String identifier() {
            int start = pos;
            if (pos < text.length() && !Character.isDigit(text.charAt(pos))) {
                while (identifierAt(pos)) pos++;
            }
            if (pos == start) throw error();
            return text.substring(start, pos);
        }

        /** A path, or null when none starts here. */
        List<Object> path() {
            skipSpace();
            List<Object> path = new ArrayList<>();
            if (identifierAt(pos)) path.add(identifier());
            else if (!text.startsWith("[", pos)) return null;
            while (pos < text.length()) {
                if (text.charAt(pos) == '.' && !path.isEmpty()) {
                    pos++;
                    path.add(identifier());
                } else if (text.charAt(pos) == '[') {
                    pos++;
                    skipSpace();
                    if (pos < text.length() && (text.charAt(pos) == '\'' || text.charAt(pos) == '"')) path.add(string());
                    else path.add(number().intValue());
                    if (!take("]")) throw error();
                } else {
                    break;
                }
            }
            return path;
        }

        String string() {
            char quote = text.charAt(pos++);
            StringBuilder value = new StringBuilder();
            while (pos < text.length() && text.charAt(pos) != quote) {
                char c = text.charAt(pos++);
                if (c == '\\' && pos < text.length()) c = text.charAt(pos++);
                value.append(c);
            }
            if (pos >= text.length()) throw error();
            pos++;
            return value.toString();
        }

        Number number() {
            int start = pos;
            if (pos < text.length() && text.charAt(pos) == '-') pos++;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            String digits = text.substring(start, pos);
            try {
                return digits.contains(".") ? (Number) Double.parseDouble(digits) : (Number) Long.parseLong(digits);
            } catch (NumberFormatException e) {
                throw error();
            }
        }
    }
}
