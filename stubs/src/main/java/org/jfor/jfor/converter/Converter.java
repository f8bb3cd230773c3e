/*
 * Stand-in for jfor's org.jfor.jfor.converter.Converter (not served by any registry).
 * A small XSL-FO to RTF converter: the constructor reads the FO document and writes an RTF
 * document in which each fo:block is a paragraph holding its text.
 */
package org.jfor.jfor.converter;

import java.io.IOException;
import java.io.Writer;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class Converter {
    private static final String FO_NS = "http://www.w3.org/1999/XSL/Format";

    public static class ConverterOption {
    }

    public static ConverterOption createConverterOption() {
        return new ConverterOption();
    }

    /**
     * Unlike jfor, which also converts tables, lists and character formatting, this stub ignores
     * the option and writes only the plain text of fo:block elements.
     */
    public Converter(InputSource fo, Writer rtf, ConverterOption option) throws Exception {
        rtf.write("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}}\n");
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(fo, new BlockWriter(rtf));
        rtf.write("}\n");
        rtf.flush();
    }

    private static final class BlockWriter extends DefaultHandler {
        private final Writer out;
        private final StringBuilder text = new StringBuilder();
        private int depth;

        BlockWriter(Writer out) {
            this.out = out;
        }

        private void paragraph() {
            String t = text.toString().trim().replaceAll("\\s+", " ");
            text.setLength(0);
            if (t.isEmpty()) {
                return;
            }
            StringBuilder rtf = new StringBuilder("{\\pard ");
            for (char c : t.toCharArray()) {
                if (c == '\\' || c == '{' || c == '}') {
                    rtf.append('\\').append(c);
                } else if (c > 127) {
                    rtf.append("\\u").append((int) (short) c).append('?');
                } else {
                    rtf.append(c);
                }
            }
            try {
                out.write(rtf.append("\\par}\n").toString());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public void startElement(String uri, String local, String qName, Attributes atts) {
            if (FO_NS.equals(uri) && "block".equals(local)) {
                paragraph();
                depth++;
            }
        }

        public void endElement(String uri, String local, String qName) {
            if (FO_NS.equals(uri) && "block".equals(local)) {
                paragraph();
                depth--;
            }
        }

        public void characters(char[] ch, int start, int length) {
            if (depth > 0) {
                text.append(ch, start, length);
            }
        }
    }
}
