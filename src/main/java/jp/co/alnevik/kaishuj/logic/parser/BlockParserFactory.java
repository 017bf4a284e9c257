/*
 * Maps the marker comments of a Javadoc page to parser classes and creates a fresh parser for each
 * block. isNewBlock spots a marker line, getBlockNameFromSrcHtml turns it into a key, and
 * createInstance picks the matching class or the default one.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import java.util.HashMap;
import java.util.Map;

public class BlockParserFactory {

    /**
     * Keys are marker names in the form getBlockNameFromSrcHtml produces: upper case, with comment
     * signs and "=" removed.
     */
    private static final Map<String, Class> BLOCK_PARSER_MAP = new HashMap<String, Class>();

    static {
        BLOCK_PARSER_MAP.put("default", DefaultBlockParserImpl.class);
        BLOCK_PARSER_MAP.put("START OF NAVBAR", StartOfTopNavbarBlockParserImpl.class);
        BLOCK_PARSER_MAP.put("START OF CLASS DATA", StartOfTopClassDataBlockParserImpl.class);
        BLOCK_PARSER_MAP.put("FIELD DETAIL", FieldDetailBlockParserImpl.class);
        BLOCK_PARSER_MAP.put("CONSTRUCTOR DETAIL", ConstructorDetailBlockParserImpl.class);
        BLOCK_PARSER_MAP.put("METHOD DETAIL", MethodDetailBlockParserImpl.class);

    }

    public static BlockParser createInstance(String block_name) {
        try {
            // A null or unregistered name falls back to the default parser, which ignores its
            // lines.
            if (!BLOCK_PARSER_MAP.containsKey(block_name)) {
                block_name = "default";
            }

            Class cls = BLOCK_PARSER_MAP.get(block_name);
            // Each call returns a new instance, so parser state never carries over between blocks
            // or pages. The class needs a no-argument constructor, and any failure is rethrown as
            // a RuntimeException.
            return (BlockParser) cls.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isNewBlock(String line) {
        // A line that contains "<!-- ========" anywhere counts as a marker.
        if (line == null || line.indexOf("<!-- ========") == -1) {
            return false;
        } else {
            return true;
        }
    }

    public static String getBlockNameFromSrcHtml(String line) {
        String line_up = line.toUpperCase();

        // "<!-- ======== Start of Class Data ======== -->" is upper-cased, loses its comment
        // signs, is trimmed, loses the "=" runs and is trimmed again, giving "START OF CLASS
        // DATA".
        return line_up.replaceAll("<!--", "")
                        .replaceAll("-->", "").
                        trim()
                        .replaceAll("=", "")
                        .trim();
    }
}
