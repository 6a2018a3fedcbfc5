/*
 * Stand-in for com.joanzapata.pdfview.PDFView (joanzapata AndroidPdfViewer 0.0.x, not served by
 * any registry), with the calls FileDisplayActivity makes. A PDF renderer is not rebuilt here:
 * load() reads the file itself and shows its name, then one plain white page for each page object
 * that the file holds (numbered "1 / n"), in a scrolling column. A file that is not a PDF shows
 * its name and 不是PDF文件.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {

    /** A page object: /Type /Page, not /Pages. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final LinearLayout pages;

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
     * Frees the shown pages.
     */
    public void recycle() {
        pages.removeAllViews();
    }

    private void load(File file) {
        recycle();
        int width = getResources().getDisplayMetrics().widthPixels;
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        TextView name = new TextView(getContext());
        name.setPadding(gap * 4, gap * 4, gap * 4, gap * 4);
        name.setText(file.getName());
        pages.addView(name);
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            text = "";
        }
        if (!text.startsWith("%PDF-")) {
            name.append("\n\n不是PDF文件");
            return;
        }
        int count = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) count++;
        for (int i = 1; i <= count; i++) {
            // A plain A4-shaped page, as wide as the screen.
            TextView page = new TextView(getContext());
            page.setBackgroundColor(Color.WHITE);
            page.setTextColor(Color.DKGRAY);
            page.setGravity(Gravity.CENTER);
            page.setText(i + " / " + count);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, width * 297 / 210);
            lp.bottomMargin = gap;
            pages.addView(page, lp);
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
