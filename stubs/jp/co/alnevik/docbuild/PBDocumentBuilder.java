/*
 * Stand-in for the docbuild HTML builder, which no registry serves: written from PBSwt's calls
 * alone. See the README.
 */
package jp.co.alnevik.docbuild;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Fills ${name} placeholders of a template file and writes the result.
 */
public class PBDocumentBuilder {
    private final Path template;
    private final Charset charset;
    private String text;

    public PBDocumentBuilder(String template_path, String charset) {
        this.template = Paths.get(template_path);
        this.charset = Charset.forName(charset);
        this.text = read(template);
    }

    public void assign(String name, String value) {
        text = text.replace("${" + name + "}", value);
    }

    /** Puts the text of the file, read from the template's folder, in place of ${include}. */
    public void addIncludeFile(String file) {
        Path dir = template.toAbsolutePath().getParent();
        assign("include", read(dir.resolve(file)));
    }

    public void output(String path) {
        try {
            Files.write(Paths.get(path), text.getBytes(charset));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String read(Path path) {
        try {
            return new String(Files.readAllBytes(path), charset);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
