/*
 * Ignores the lines of the navigation bar and writes nothing when finished.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import jp.co.alnevik.kaishuj.models.ClassInfo;

public class StartOfTopNavbarBlockParserImpl implements BlockParser {

    public void parseLine(String line) {
    }

    public void finish(ClassInfo cls_info) {
    }

}
