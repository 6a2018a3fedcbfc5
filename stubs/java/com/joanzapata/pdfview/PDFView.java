/*
 * Stand-in for com.joanzapata.pdfview.PDFView (joanzapata AndroidPdfViewer 0.0.x, not served by
 * any registry), with the calls FileDisplayActivity makes. The library's renderer is not rebuilt:
 * load() hands the file on to android.graphics.pdf.PdfRenderer and shows its pages one below the
 * other, as wide as the screen, in a scrolling column. If the file cannot be rendered, the file
 * name and the reason are shown instead.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends ScrollView {

    private final LinearLayout pages;
    private final List<Bitmap> bitmaps = new ArrayList<>();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Frees the rendered pages.
     */
    public void recycle() {
        pages.removeAllViews();
        for (Bitmap bitmap : bitmaps) {
            bitmap.recycle();
        }
        bitmaps.clear();
    }

    private void load(File file) {
        recycle();
        int width = getResources().getDisplayMetrics().widthPixels;
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bitmap);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    lp.bottomMargin = gap;
                    pages.addView(image, lp);
                }
            }
        } catch (Throwable e) {
            recycle();
            TextView text = new TextView(getContext());
            text.setPadding(gap * 4, gap * 4, gap * 4, gap * 4);
            text.setText(file.getName() + "\n\n" + e);
            pages.addView(text);
        }
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            PDFView.this.load(file);
        }
    }
}
