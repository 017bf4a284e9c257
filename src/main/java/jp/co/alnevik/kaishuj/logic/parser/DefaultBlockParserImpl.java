/*
 * Ignores every line and writes nothing; the factory uses it for unnamed or unregistered blocks,
 * including the lines before the first marker.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import jp.co.alnevik.kaishuj.models.ClassInfo;

public class DefaultBlockParserImpl implements BlockParser {
    public void parseLine(String line) {

    }
    public void finish(ClassInfo cls_info) {

    }
}
