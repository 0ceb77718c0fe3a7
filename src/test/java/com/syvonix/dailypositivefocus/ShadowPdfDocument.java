package com.syvonix.dailypositivefocus;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Robolectric 4.18.1 has no shadow for PdfDocument: its native document calls fail. This one
 * stands in for the natives only, so the framework's own Java rules still hold (a page can't start
 * while another is open, writeTo needs every page finished). Each page gets a recording canvas of
 * the page's size (legacy graphics mode, Robolectric's default); writeTo writes a one-line PDF
 * header with the number of finished pages.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject private PdfDocument real;

    @Implementation
    protected static long nativeCreateDocument() {
        return 1L;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height,
            int left, int top, int right, int bottom) {
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ReflectionHelpers.ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        PdfDocument.Page page = reflector(DocumentReflector.class, real).startPage(info);
        ShadowLegacyCanvas canvas = Shadow.extract(page.getCanvas());
        canvas.setWidth(info.getPageWidth());
        canvas.setHeight(info.getPageHeight());
        return page;
    }

    @Implementation
    protected static void nativeFinishPage(long document) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        reflector(DocumentReflector.class, real).writeTo(out);
        int pages = ReflectionHelpers.<java.util.List<?>>getField(real, "mPages").size();
        out.write(("%PDF-1.4\n% pages " + pages + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected static void nativeWriteTo(long document, OutputStream out, byte[] chunk) {
    }

    @Implementation
    protected static void nativeClose(long document) {
    }

    @ForType(PdfDocument.class)
    interface DocumentReflector {
        @Direct
        PdfDocument.Page startPage(PdfDocument.PageInfo info);

        @Direct
        void writeTo(OutputStream out);
    }
}
