/*
 * Stand-in for the docbuild HTML builder, which no registry serves: written from PBSwt's calls
 * alone. See the README.
 */
package jp.co.alnevik.docbuild;

public final class PBDocmentBuilderFactory {
    private PBDocmentBuilderFactory() {
    }

    /** The type is not used: there is one kind of builder, over a text template. */
    public static PBDocumentBuilder create(int type, String template_path, String charset) {
        return new PBDocumentBuilder(template_path, charset);
    }
}
