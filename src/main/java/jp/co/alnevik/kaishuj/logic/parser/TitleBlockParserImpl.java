/*
 * Discards every line it receives and leaves the class record unchanged on finish.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import jp.co.alnevik.kaishuj.models.ClassInfo;

public class TitleBlockParserImpl implements BlockParser {

    public void parseLine(String line) {
    }

    public void finish(ClassInfo cls_info) {
    }

}
