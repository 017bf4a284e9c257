/*
 * Receives the progress messages that JavadocRoundMgr writes while it crawls a Javadoc site.
 */
package jp.co.alnevik.kaishuj.logic;

public interface JavadocRoundLogListener {
    public void output(String text);
}
