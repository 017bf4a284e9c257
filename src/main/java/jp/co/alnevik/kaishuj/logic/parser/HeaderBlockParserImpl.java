/*
 * Discards every line and leaves the class record unchanged on finish.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import jp.co.alnevik.kaishuj.models.ClassInfo;

public class HeaderBlockParserImpl implements BlockParser {

    public void parseLine(String line) {
    }

    public void finish(ClassInfo cls_info) {
    }
}
