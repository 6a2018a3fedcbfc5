/*
 * Drives the view library through real screens under Robolectric: the FileMediaAdapter upload grid
 * with its photo, video and type choosers, DictionaryPop, the LincAdapter demo screen, drawable
 * tools, tab pagers, and FileDisplayActivity with FileHelp downloads. Checks read on-screen texts,
 * started intents, written files and Robolectric shadows, and one reads private fields by
 * reflection. fileServer runs a local HttpServer that answers 200 with whole bodies, and it
 * streams slowly under /slow/, so a download can still be running when a test cancels it or closes
 * its page. The private helpers walk view trees depth first for texts and types, and they idle the
 * main looper after each tap so the next check sees its effect.
 */
package com.talreria.android.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincAdapterActivity;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.view.act.FileBean;
import com.talreria.android.view.act.FileDisplayActivity;
import com.talreria.android.view.act.FileHelp;
import com.talreria.android.view.tools.MyDrawable;
import com.talreria.android.view.vp.MyFragmentViewPagerAdapter;
import com.talreria.android.view.vp.MyFragmentViewPagerAdapter2;
import com.talreria.android.view.vp.MyPagerViewAdapter;
import com.velrorio.linc.app.utils.DirUtils;
import com.velrorio.linc.app.utils.img.LincSelectFileActivity;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.bean.FileObj;
import com.zs.app.carservice.base.common.adapter.FileMediaAdapter;
import com.zs.app.carservice.base.common.dialog.BottomSelectDialog;
import com.zs.app.carservice.base.common.dialog.DialogBottomList;
import com.zs.app.carservice.base.common.dialog.DictionaryPop;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.enterprise.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J57 attachment grid with its source choosers; J62 the library's demo screens and view tools; J51 viewer pagers and downloads. */
@RunWith(RobolectricTestRunner.class)
public class LibViewJobsTest {

    @Test
    public void j57_attachmentGridUploadsWhatTheChosenSourceGives() throws Exception {
        MainActivity page = Ui.login();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // As on a phone, the public picture folder lies inside external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ComPresenter presenter = new ComPresenter(page);
        RecyclerView grid = new RecyclerView(page);
        grid.setLayoutManager(new GridLayoutManager(page, 3));
        page.addContentView(grid, new ViewGroup.LayoutParams(-1, -1));
        // A one-element array lets the click lambda refer to the adapter created in the same
        // statement, since a plain local is not yet assigned inside its own initializer.
        FileMediaAdapter[] adapter = new FileMediaAdapter[1];
        // A form's add tile: the first file comes from the bottom list, the next from the dictionary sheet.
        adapter[0] = FileMediaAdapter.upload(page, position -> {
            if (adapter[0].getUploadData().isEmpty()) {
                // paths.get(0) expects the chooser to hand back at least one path; only that first
                // path is uploaded.
                DialogBottomList.showSelectUploadTypeDialog(page, (ok, paths) ->
                        adapter[0].startUpload(presenter, paths.get(0), done -> { }));
            } else {
                new BottomSelectDialog(page, "上传附件", null, FileMediaAdapter.getFileTypeContent(), type ->
                        FileMediaAdapter.startSelectFile(page, type.id, (ok, paths) ->
                                adapter[0].startUpload(presenter, paths.get(0), done -> { }))).show();
            }
        });
        // With a limit of 2, an add tile follows the files only while fewer than two are uploaded:
        // one child at first, two after the photo, and an item count of 2 with two files.
        adapter[0].setMaxUploadCount(2);
        grid.setAdapter(adapter[0]);
        Ui.waitFor("add tile", () -> grid.getChildCount() == 1);

        // The upload list is still empty, so this tap on the add tile opens the bottom list.
        tile(grid, 0).findViewById(R.id.iv1).performClick();
        assertEquals(List.of("拍照", "录像", "相册", "取消"), dialogTexts("拍照"));
        tapText(Ui.dialog().getWindow().getDecorView(), "拍照");
        // capture acts as the camera app: it writes bytes to the file the picker named and returns
        // them, so they can later be compared with what the server stored.
        byte[] photo = capture(Ui.next(page, LincSelectFileActivity.class), MediaStore.ACTION_IMAGE_CAPTURE, "jpeg-bytes");
        Ui.waitFor("photo upload", () -> adapter[0].getUploadData().size() == 1);
        Ui.waitFor("photo tile", () -> grid.getChildCount() == 2);

        // Tile 1 is now the add tile, and with one file uploaded the tap opens the
        // BottomSelectDialog, whose texts begin with its title.
        tile(grid, 1).findViewById(R.id.iv1).performClick();
        assertEquals(List.of("上传附件", "文件", "图库", "拍照", "录像"), dialogTexts("录像"));
        Thread.sleep(1100); // the picker ignores a second start within a second
        tapText(Ui.dialog().getWindow().getDecorView(), "录像");
        byte[] video = capture(Ui.next(page, LincSelectFileActivity.class), MediaStore.ACTION_VIDEO_CAPTURE, "mp4-bytes");
        Ui.waitFor("video upload", () -> adapter[0].getUploadData().size() == 2);

        // At the limit the add tile has become the second file; the stand-in keeps both files.
        List<FileObj> files = adapter[0].getUploadData();
        // Two files and no add tile: at the limit the item count stays 2 rather than 3.
        assertEquals(2, adapter[0].getItemCount());
        // Each stored url is fetched over plain HTTP and must return exactly the bytes capture
        // wrote, in upload order.
        assertArrayEquals(photo, download(files.get(0).url));
        assertArrayEquals(video, download(files.get(1).url));
        assertEquals(View.VISIBLE, tile(grid, 1).findViewById(R.id.tvDelete).getVisibility());
        // Tapping a file opens the viewer on it, with both files to page through.
        tile(grid, 1).findViewById(R.id.iv1).performClick();
        // The viewer gets index 1 and the whole list, so it opens on the video and can page back
        // to the photo.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("index", -1));
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("list")).size());

        // Deleting the last file turns its tile back into the add tile; deleting the first removes it.
        tile(grid, 1).findViewById(R.id.tvDelete).performClick();
        // The first text in the delete dialog is its question; tapping the dialog's button text
        // performs the delete.
        assertEquals("确定删除吗", Ui.texts(Ui.dialog().getWindow().getDecorView()).get(0));
        tapText(Ui.dialog().getWindow().getDecorView(), "确定");
        // One file remains but the item count is still 2, because below the limit the add tile
        // returns after it.
        Ui.waitFor("add tile back", () -> adapter[0].getUploadData().size() == 1 && adapter[0].getItemCount() == 2);
        tile(grid, 0).findViewById(R.id.tvDelete).performClick();
        tapText(Ui.dialog().getWindow().getDecorView(), "确定");
        Ui.waitFor("only the add tile", () -> adapter[0].getUploadData().isEmpty() && grid.getChildCount() == 1);
        // The add tile's delete view is INVISIBLE, so it is hidden but keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, tile(grid, 0).findViewById(R.id.tvDelete).getVisibility());

        // A source that gives no usable path uploads nothing.
        List<Boolean> results = new ArrayList<>();
        // An empty path and a missing file each fail at once, with their own toast, and report
        // false to the callback; the grid keeps only its add tile.
        adapter[0].startUpload(presenter, "", results::add);
        assertEquals("文件路径异常", Ui.toast());
        adapter[0].startUpload(presenter, "/no/such/file.jpg", results::add);
        assertEquals("文件不存在", Ui.toast());
        assertEquals(List.of(false, false), results);
        assertEquals(1, adapter[0].getItemCount());
    }

    @Test
    public void j57_dictionaryPopupPicksAnEntry() {
        MainActivity page = Ui.login();
        View anchor = page.findViewById(android.R.id.content);
        List<String> got = new ArrayList<>();
        // setSelectIndex(1) marks the second entry, which shows in the highlight colour while the
        // others stay dark grey.
        DictionaryPop pop = new DictionaryPop(anchor, true, FileMediaAdapter.getFileTypeContent(),
                (item, position) -> got.add(item.id + " " + item.name + " " + position)).setSelectIndex(1);
        pop.show();
        View content = pop.getContentView();
        Ui.waitFor("rows", () -> Ui.texts(content).size() == 4);
        assertEquals(List.of("文件", "图库", "拍照", "录像"), Ui.texts(content));
        assertEquals(Color.parseColor("#F49632"), ((TextView) find(content, "图库")).getCurrentTextColor());
        assertEquals(Color.DKGRAY, ((TextView) find(content, "拍照")).getCurrentTextColor());

        // The listener gets the entry's id, name and position 2, getSelect follows the tap, and
        // after the main looper runs for a second the popup is closed.
        tapText(content, "拍照");
        assertEquals(List.of(FileMediaAdapter.TypeCameraImage + " 拍照 2"), got);
        assertEquals("拍照", pop.getSelect().name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShowing());

        // Nothing to pick: no popup, only a note.
        DictionaryPop empty = new DictionaryPop(anchor, true, new ArrayList<>(), (item, position) -> got.add("none"));
        empty.show();
        assertFalse(empty.isShowing());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j62_demoScreensOpenAndDoWhatTheyShow() {
        MainActivity page = Ui.login();
        LincAdapterActivity.start(page);
        LincAdapterActivity demo = Ui.next(page, LincAdapterActivity.class);
        RecyclerView rv = demo.findViewById(com.talreria.android.adapter.R.id.rv);
        View root = demo.getWindow().getDecorView();
        // Rows must show without a full relayout too.
        rv.setHasFixedSize(true);
        Ui.waitFor("empty list", () -> Ui.texts(rv).equals(List.of("暂无数据")));

        // Two taps give two rows; rows keeps only texts with the data-row prefix, so empty, error
        // and loading texts are not counted.
        tapText(root, "添加");
        tapText(root, "添加");
        Ui.waitFor("two rows", () -> rows(rv).size() == 2);
        String second = rows(rv).get(1);
        // A long press on the first row removes it; the old second row must be the one left, which
        // proves the right row went.
        rv.getChildAt(0).performLongClick();
        Ui.waitFor("first row removed", () -> rows(rv).equals(List.of(second)));

        tapText(root, "设置");
        // The set button replaces the data: at least two rows, none of them equal to the old
        // second row.
        Ui.waitFor("new rows", () -> rows(rv).size() >= 2 && !rows(rv).contains(second));
        tapText(root, "清空");
        Ui.waitFor("cleared", () -> rows(rv).isEmpty());
        tapText(root, "空数据");
        Ui.waitFor("empty text", () -> Ui.texts(rv).equals(List.of("暂无数据！！！")));
        tapText(root, "加载中");
        // The loading state shows a ProgressBar and no text; the text variant shows one text that
        // starts with the loading prefix.
        Ui.waitFor("spinner", () -> Ui.texts(rv).isEmpty() && shown(rv, ProgressBar.class));
        tapText(root, "加载中(文字)");
        Ui.waitFor("spinner with text", () -> Ui.texts(rv).size() == 1 && Ui.texts(rv).get(0).startsWith("正在加载"));
        // Two removes in quick succession empty the list.
        tapText(root, "添加");
        tapText(root, "添加");
        Ui.waitFor("two rows again", () -> rows(rv).size() == 2);
        rv.getChildAt(0).performLongClick();
        // Idling lets the first removal settle; the second press goes through
        // findViewHolderForAdapterPosition, so it reaches the row now at adapter position 0
        // whatever child order remains.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Ui.waitFor("empty again", () -> Ui.texts(rv).equals(List.of("暂无数据")));
        // An adapter given no list (a failed load) shows the error row once attached.
        rv.setAdapter(new LincAdapter<String, ViewBinding>(demo, null) {
            @Override
            protected ViewBinding createView(Context context, ViewGroup parent) {
                return null;
            }

            @Override
            protected void onBindViewHolder(LincHolder<ViewBinding> holder, String item, int position) {
            }
        });
        Ui.waitFor("error row", () -> Ui.texts(rv).equals(List.of("☹Error")));

        page.startActivity(new Intent(page, TestLincViewActivity.class));
        TestLincViewActivity test = Ui.next(page, TestLincViewActivity.class);
        View shown = ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        // TestLincViewActivity must put a LinearLayout as its first content child and have it
        // shown.
        assertTrue(shown instanceof LinearLayout && shown.isShown());
    }

    /** J62 view tools: a background stays when disabled, keeps its direction, and one colour is a solid fill. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundsOfTheViewTools() {
        Activity page = Ui.agree();
        TextView v = new TextView(page);
        // After setEnabled(false) the background's state changes, and getCurrent must still return
        // a drawable for it.
        LincViewTools.setBgr(v, Color.RED, 10);
        v.setEnabled(false);
        assertNotNull(v.getBackground().getCurrent());
        // back with two colours builds a StateListDrawable whose current GradientDrawable keeps
        // the LEFT_RIGHT orientation.
        StateListDrawable back = MyDrawable.instance().back(GradientDrawable.Orientation.LEFT_RIGHT, Color.RED, Color.BLUE).get();
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, ((GradientDrawable) back.getCurrent()).getOrientation());
        MyDrawable.instance().back(GradientDrawable.Orientation.LEFT_RIGHT, Color.RED).into(v);
        // NATIVE graphics mode draws real pixels, so a view laid out at 40 by 20 and drawn into a
        // bitmap of that size gives a centre pixel at 20, 10 that must be plain red for one
        // colour.
        v.layout(0, 0, 40, 20);
        Bitmap shot = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        assertEquals(Color.RED, shot.getPixel(20, 10));
    }

    /** J62 tab pager: each title gets one tab, with the page's own tab view. */
    @Test
    public void tabPagerShowsOneCustomTabPerPage() {
        Activity page = Ui.agree();
        ViewPager vp = new ViewPager(page);
        TabLayout tabs = new TabLayout(page);
        // The adapter is built with two titles and then given three through setData; the tab count
        // is read only after that change.
        MyPagerViewAdapter adapter = new MyPagerViewAdapter(vp, tabs, new ArrayList<>(List.of("油卡", "车辆"))) {
            @Override
            protected View createTabView(Context context, int position) {
                TextView tab = new TextView(context);
                tab.setText("第" + (position + 1) + "页");
                return tab;
            }

            @Override
            protected View createPageView(Context context, int position) {
                return new View(context);
            }
        };
        adapter.setData(List.of("油卡", "车辆", "司机"));
        List<String> shown = new ArrayList<>();
        // Each tab's custom view is the TextView from createTabView, numbered by position plus
        // one, so three texts mean one tab per title.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        assertEquals(List.of("第1页", "第2页", "第3页"), shown);
    }

    /** J51 viewer: paging far away and back keeps the page on screen current; leaving while a song downloads. */
    @Test
    public void viewerPagesBackAndLeavesDuringADownload() throws Exception {
        Activity page = Ui.agree();
        ArrayList<FileBean> pictures = new ArrayList<>();
        // Seven files make positions 0 to 6 valid for the jumps in pageAwayAndBack.
        for (int i = 0; i < 7; i++) {
            pictures.add(FileBean.build("/sdcard/DCIM/p" + i + ".jpg"));
        }
        FileDisplayActivity.open(page, pictures, 0);
        FileDisplayActivity viewer = Ui.next(page, FileDisplayActivity.class);
        ViewPager2 vp = find(viewer.getWindow().getDecorView(), ViewPager2.class);
        pageAwayAndBack(vp);
        // getCurrent must return the fragment now on screen, attached to its manager, not one left
        // over from before the jumps.
        assertTrue(((MyFragmentViewPagerAdapter2) vp.getAdapter()).getCurrent().isAdded());
        // The same on a tab pager.
        ViewPager2 tabPager = new ViewPager2(page);
        page.addContentView(tabPager, new ViewGroup.LayoutParams(-1, -1));
        // The tab adapter gets 7 pages too, so the same jumps apply to it.
        MyFragmentViewPagerAdapter tabAdapter = new MyFragmentViewPagerAdapter((FragmentActivity) page, tabPager, new TabLayout(page), 7) {
            @Override
            protected Fragment onCreateFragment(int position) {
                return new Fragment();
            }
        };
        pageAwayAndBack(tabPager);
        assertTrue(tabAdapter.getCurrent().isAdded());

        // The file body is empty, but the song path is under /slow/, so the server streams 100 KB
        // slowly and the download is still running when the activity is torn down.
        HttpServer server = fileServer(new byte[0]);
        try {
            Intent intent = new Intent(page, FileDisplayActivity.class)
                    .putExtra("list", new ArrayList<>(List.of(FileBean.build(url(server, "/slow/song.mp3")))));
            ActivityController<FileDisplayActivity> music = Robolectric.buildActivity(FileDisplayActivity.class, intent).setup();
            // musicView and player are private fields read by name; with ASSERT behaviour, any
            // pause or stop on the unprepared player fails the test.
            MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(music.get(), "musicView"), "player");
            // As on a phone, a player that is not prepared refuses pause and stop.
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            // pause, stop and destroy run while the download is still streaming; the test passes
            // only if none of them makes an invalid call on the player.
            music.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    /** J51 downloads: a server that ignores Range sends the whole file; a new download ends the running one. */
    @Test
    public void downloadsFromAServerThatIgnoresRange() throws Exception {
        Activity page = Ui.agree();
        HttpServer server = fileServer("其他文件".getBytes(StandardCharsets.UTF_8));
        try {
            // This path is outside /slow/, so the whole text comes back at once; the viewer then
            // shows the file name with its unsupported-file text.
            FileDisplayActivity.open(page, url(server, "/data.bin"));
            Activity viewer = Ui.next(page, FileDisplayActivity.class);
            Ui.waitFor("file shown", () -> Ui.texts(viewer.getWindow().getDecorView())
                    .contains("data.bin\n\n不支持的文件，请尝试使用其他方式打开"));

            File file = new File(page.getCacheDir(), "a.bin");
            List<String> got = new ArrayList<>();
            // Both downloads write the same file; the old one streams from /slow/ and must report
            // progress before the new one starts.
            FileHelp.downLoad(file.getPath(), url(server, "/slow/a.bin"), listener("old", got));
            Ui.waitFor("old running", () -> got.contains("old progress"));
            FileHelp.downLoad(file.getPath(), url(server, "/a.bin"), listener("new", got));
            // The wait also accepts an old finish, so the test cannot hang; the assert then
            // demands a cancel, and the file must hold only the new download's bytes.
            Ui.waitFor("both ended", () -> got.contains("new finish") && (got.contains("old cancel") || got.contains("old finish")));
            assertTrue(got.contains("old cancel"));
            assertEquals("其他文件", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }

    /** Lays the pager out on page 0, jumps without animation until that fragment is destroyed, then back. */
    private static void pageAwayAndBack(ViewPager2 vp) {
        // Jumps to 0, 2, 4, 6 and back to 0 without smooth scroll, idling after each so that
        // fragments are created or removed before the next jump.
        for (int item : new int[]{0, 2, 4, 6, 0}) {
            vp.setCurrentItem(item, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each callback is recorded as name plus event, so two downloads sharing one list stay apart;
     * an error adds its message text.
     */
    private static FileHelp.OnDownLoadListener listener(String name, List<String> got) {
        return new FileHelp.OnDownLoadListener() {
            @Override
            public void onProgress(int progress) {
                got.add(name + " progress");
            }

            @Override
            public void onFinish(File file) {
                got.add(name + " finish");
            }

            @Override
            public void onError(String errMsg) {
                got.add(name + " " + errMsg);
            }

            @Override
            public void onCancel() {
                got.add(name + " cancel");
            }
        };
    }

    /** A file server that ignores Range and always sends the whole file (200); under /slow/ 100 KB at 1 KB every 20 ms. */
    private static HttpServer fileServer(byte[] file) throws Exception {
        // Port 0 asks for a free port; url reads the real one back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A new thread for each exchange lets a slow stream and a fast request be served at the
        // same time.
        server.setExecutor(task -> new Thread(task).start());
        server.createContext("/", exchange -> {
            boolean slow = exchange.getRequestURI().getPath().startsWith("/slow/");
            // Under /slow/ the body is 100 KB of zero bytes whatever file was given; elsewhere it
            // is the given bytes.
            byte[] body = slow ? new byte[100 * 1024] : file;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Writes in 1 KB pieces and flushes each one; the slow body is 100 pieces with 20
                // ms after each, about 2 s in all.
                for (int i = 0; i < body.length; i += 1024) {
                    // Math.min keeps the last piece inside the array: a 1500-byte body would be
                    // written as 1024 bytes, then 476.
                    out.write(body, i, Math.min(1024, body.length - i));
                    out.flush();
                    if (slow) Thread.sleep(20);
                }
            } catch (Exception e) {
                // The client went away.
            }
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Keeps only texts with the data-row prefix, which drops the empty, error and loading texts.
     */
    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (String text : Ui.texts(rv)) {
            if (text.startsWith("随机数")) rows.add(text);
        }
        return rows;
    }

    /**
     * True only if a view of the type is reached through views that are all shown; a hidden view
     * ends the search on its branch.
     */
    private static boolean shown(View v, Class<?> type) {
        if (!v.isShown()) return false;
        if (type.isInstance(v)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shown(((ViewGroup) v).getChildAt(i), type)) return true;
            }
        }
        return false;
    }

    /** The camera app writes the file the picker named and reports OK; returns what it wrote. */
    private static byte[] capture(LincSelectFileActivity picker, String action, String content) throws Exception {
        // Idling first lets the picker start the camera intent, which is then taken from the
        // picker's started-for-result list.
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(action, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file goes into DirUtils' outside image dir, named by the last segment of the
        // EXTRA_OUTPUT uri; mkdirs covers a fresh test directory.
        File file = new File(DirUtils.getOutSideImageDir(), out.getLastPathSegment());
        file.getParentFile().mkdirs();
        byte[] bytes = content.getBytes();
        Files.write(file.toPath(), bytes);
        // A 5000 duration is registered for the path, so a metadata read of the captured file
        // finds a value.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // RESULT_OK comes with null data, so the picker has to take the file from the path it
        // named.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        return bytes;
    }

    /** Texts of the latest dialog once its list shows {@code item}. */
    static List<String> dialogTexts(String item) {
        View decor = Ui.dialog().getWindow().getDecorView();
        Ui.waitFor(item, () -> Ui.texts(decor).contains(item));
        return Ui.texts(decor);
    }

    /**
     * Reads the whole body at url, for comparing uploaded files with what capture wrote.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static View tile(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // A tile that is not laid out yet fails here, with its position in the message.
        assertNotNull("tile " + position, holder);
        return holder.itemView;
    }

    private static void tapText(View root, String text) {
        Ui.click(root, text);
        // Idling runs the work the tap posted, so the next check sees its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Only a shown TextView whose text matches exactly; hidden matches are skipped and the
        // search goes on depth first.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
