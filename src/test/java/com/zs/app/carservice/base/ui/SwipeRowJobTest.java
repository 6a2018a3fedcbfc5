/*
 * Builds a three-row SwipeMenuRecyclerView inside a logged-in MainActivity and lets
 * createRvSwipeImg attach its swipe menu. It then sends raw touch events to swipe row 1, reads a
 * drawn pixel of the menu, taps the menu, confirms the dialog and checks that position 1 reaches
 * the callback.
 */
package com.zs.app.carservice.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorio.linc.app.utils.SizeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.enterprise.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** J61: a list given createRvSwipeImg shows a delete image on a swiped row; tapping it asks, then hands back the row. */
@RunWith(RobolectricTestRunner.class)
public class SwipeRowJobTest {

    /**
     * Native graphics mode makes draw() render real pixels, which getPixel below relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swipedRowsMenuAsksThenGivesItsPosition() {
        MainActivity main = Ui.login();
        SwipeMenuRecyclerView rv = new SwipeMenuRecyclerView(main);
        rv.setLayoutManager(new LinearLayoutManager(main));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // Each row is 120 px tall, so all three rows (360 px) fit into the 400 px-high
                // list and are laid out together; this is why the wait below expects three
                // children.
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("行" + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        main.addContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        List<Integer> removed = new ArrayList<>();
        // removed collects the positions that the confirmed delete hands back.
        main.createRvSwipeImg(rv, "确定删除该行?", removed::add);
        Ui.waitFor("rows", () -> rv.getChildCount() == 3);

        View row = rv.getChildAt(1);
        // y is the vertical middle of row 1, and the swipe starts 10 px inside the list's right
        // edge, where the menu later appears.
        float y = row.getTop() + row.getHeight() / 2f, right = rv.getWidth() - 10;
        touch(rv, MotionEvent.ACTION_DOWN, right, y);
        // The drag is sent as a small move and then a large one, 500 px left in total, before the
        // finger is lifted.
        touch(rv, MotionEvent.ACTION_MOVE, right - 100, y);
        touch(rv, MotionEvent.ACTION_MOVE, right - 500, y);
        touch(rv, MotionEvent.ACTION_UP, right - 500, y);
        // A negative translation means the row slid left and uncovered the menu behind it.
        assertTrue(row.getTranslationX() < 0);
        Bitmap shot = Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888);
        rv.draw(new Canvas(shot));
        // A point 50 dp from the right edge, on the row's middle line, must carry the menu's drawn
        // colour 0xFFE53935.
        assertEquals(0xFFE53935, shot.getPixel(rv.getWidth() - SizeUtils.dp(50), (int) y));

        // A tap at the same point now lands on the menu: the row slides back to 0 and the
        // confirmation dialog opens.
        touch(rv, MotionEvent.ACTION_DOWN, right, y);
        touch(rv, MotionEvent.ACTION_UP, right, y);
        assertEquals(0f, row.getTranslationX(), 0f);
        assertTrue(Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("确定删除该行?"));
        // Nothing is reported until the dialog is confirmed.
        assertTrue(removed.isEmpty());
        Ui.click(Ui.dialog().getWindow().getDecorView(), "确定");
        assertEquals(List.of(1), removed);
    }

    /**
     * Each event gets a fresh down time equal to its event time, which is enough for the single
     * events sent here.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }
}
