/*
 * Collects the lines of a block and sets them as the class explanation on finish.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import jp.co.alnevik.kaishuj.models.ClassInfo;

public class ExplainBlockparserImpl implements BlockParser {

    private StringBuffer lines = new StringBuffer();

    public void parseLine(String line) {
        // readLine has already stripped the line breaks and none are added here, so the lines run
        // together.
        this.lines.append(line);
    }

    public void finish(ClassInfo cls_info) {
        cls_info.setExplain(lines.toString());
    }
}
