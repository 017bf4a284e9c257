/*
 * Receives one page block's lines in order, then writes what it gathered through finish.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import jp.co.alnevik.kaishuj.models.ClassInfo;

public interface BlockParser {
    public void parseLine(String line);
    public void finish(ClassInfo cls_info);
}
