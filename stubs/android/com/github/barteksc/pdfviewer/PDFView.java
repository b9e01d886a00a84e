// Stand-in for android-pdf-viewer (a PDF renderer that isn't served): load() reads the whole
// stream and shows how many pages and bytes the document has, instead of drawing the pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {

        private final InputStream stream;
        private int defaultPage;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * Ignores its argument in this stub; the library's Configurator uses it to turn page
         * swiping on or off.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            if (stream == null) {
                setText("Dokumen tidak dapat dibuka");
                return;
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                stream.close();
                Matcher pages = Pattern.compile("/Type\\s*/Page[^s]").matcher(bytes.toString("ISO-8859-1"));
                int count = 0;
                while (pages.find()) {
                    count++;
                }
                setText("PDF: halaman " + (defaultPage + 1) + " dari " + count + " (" + bytes.size() + " byte)");
            } catch (IOException e) {
                setText("Dokumen tidak dapat dibuka");
            }
        }
    }
}
