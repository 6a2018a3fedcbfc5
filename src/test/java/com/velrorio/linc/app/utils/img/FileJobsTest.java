/*
 * End-to-end Robolectric tests for the file picker and the file viewer on a simulated device.
 * Before each test MediaIndex is registered as the media content provider, so every picker query
 * lists whatever the file helper has written to shared storage, and the needed permissions are
 * granted. Tests open the picker or viewer from a page, take the started activity with Ui.next,
 * click through its lists, and compare the paths passed to the callback or the names the viewer
 * broadcasts through opened. Camera and recorder flows read the output Uri from the captured
 * intent, write or skip that file, and feed a result back. upload posts bytes to the test server
 * and returns the address the viewer fetches.
 */
package com.velrorio.linc.app.utils.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.joanzapata.pdfview.PDFView;
import com.talreria.android.view.act.FileBean;
import com.talreria.android.view.act.FileDisplayActivity;

import com.velrorio.linc.app.utils.DirUtils;
import com.velrorio.linc.app.utils.R;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J50: the file picker (LincSelectBuilder / ImageSelector → LincSelectFileActivity); J51: the file viewer. */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {

    /**
     * Runs before every test, so each test queries a newly registered provider and has the
     * permissions already granted.
     */
    @Before
    public void device() {
        // Registering the provider replaces the media authority, so everything the picker lists
        // comes from files written in the test.
        MediaIndex.install();
        // The picker ignores a second call within a second; each test is a new tap.
        ReflectionHelpers.setStaticField(LincSelectBuilder.class, "lastClickTime", 0L);
    }

    /** Documents in two folders: the folder list narrows the list, two are picked and handed back. */
    @Test
    public void picksSeveralDocumentsAndBrowsesFolders() throws Exception {
        // Six files are written, yet the count below is four: MediaIndex does list the .hidden.pdf
        // file, so it is the picker that leaves it and the photo out, and the four remaining lie
        // in two folders, Documents and Download.
        File a = file("Documents/合同.pdf");
        File b = file("Documents/说明.txt");
        File c = file("Download/报价.docx");
        file("Documents/预算.xls");
        file("Download/.hidden.pdf");
        file("Pictures/photo.jpg");
        Activity page = Ui.agree();
        List<String> got = new ArrayList<>();
        // maxSelectNum(2) caps the selection; forResult adds the returned paths to got.
        LincSelectBuilder.with(page, SelectType.Documents).maxSelectNum(2)
                .forResult((ok, list) -> got.addAll(list));
        Activity picker = Ui.next(page, LincSelectFileActivity.class);
        TextView count = picker.findViewById(R.id.tvFileCount);
        // The list fills asynchronously, so the test waits for the count label before it reads it.
        Ui.waitFor("documents", () -> count.getText().length() > 0);
        assertEquals("(4)", count.getText().toString());
        assertEquals("选择文档", text(picker, R.id.tvTitle));

        // Folder list: the arrow shows because the files lie in two folders.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ivArrow).getVisibility());
        picker.findViewById(R.id.llTitle).performClick();
        RecyclerView dirs = picker.findViewById(R.id.rvDir);
        Ui.waitFor("folders", () -> dirs.getChildCount() == 2);
        // Choosing Download narrows the list to its one document, c, and the label names that
        // folder's path.
        Ui.click(dirs, "Download");
        Ui.waitFor("one folder", () -> "(1)".equals(count.getText().toString()));
        assertEquals("已选文件夹：" + c.getParent(), text(picker, R.id.tvDir));
        // Closing the folder filter brings back all four documents.
        picker.findViewById(R.id.tvDirClose).performClick();
        Ui.waitFor("all again", () -> "(4)".equals(count.getText().toString()));

        RecyclerView rv = picker.findViewById(R.id.rv);
        Ui.waitFor("rows", () -> rv.getChildCount() == 4);
        Ui.click(rv, a.getName());
        Ui.click(rv, b.getName());
        assertEquals("完成(2/2)", text(picker, R.id.tvFinish));
        // A third pick past the maximum is refused with a toast, and the finish label stays at
        // 2/2.
        Ui.click(rv, c.getName());
        assertEquals("最多只能选择2个文档", Ui.toast());
        picker.findViewById(R.id.tvFinish).performClick();
        // Only a and b come back, in the order they were picked, and c is not among them.
        assertEquals(List.of(a.getPath(), b.getPath()), got);
        assertTrue(picker.isFinishing());
    }

    /** Take a photo: the camera intent is asked to write into a shared file, whose path comes back. */
    @Test
    public void takesAPhotoThroughTheCamera() throws Exception {
        Activity page = Ui.agree();
        List<String> got = new ArrayList<>();
        // startCamera still goes through LincSelectFileActivity, which starts the capture intent
        // for a result right away.
        ImageSelector.startCamera(page, (ok, list) -> got.addAll(list));
        Activity picker = Ui.next(page, LincSelectFileActivity.class);
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri carries the app's FileProvider authority, so the camera app writes into a
        // file that the app shares with it.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".fileProvider", out.getAuthority());

        // The camera app writes the photo, then answers OK.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The result carries no data, so the path that comes back is the one the picker chose when
        // it built the intent.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(List.of(photo.getPath()), got);
        assertTrue(picker.isFinishing());
    }

    /** The grid's camera tile: the new photo joins the grid, and both it and an older picture are picked. */
    @Test
    public void photoFromTheCameraTileJoinsTheGrid() throws Exception {
        File old = file("DCIM/Camera/old.jpg");
        Activity page = Ui.agree();
        List<String> got = new ArrayList<>();
        ImageSelector.select(page, SelectType.Image, false, 3, 1, 2, true, false, 1, 30, (ok, list) -> got.addAll(list));
        Activity picker = Ui.next(page, LincSelectFileActivity.class);
        RecyclerView rv = picker.findViewById(R.id.rv);
        // The grid starts with the camera tile and old.jpg, so two children, while the count label
        // shows (1) and leaves out the tile.
        Ui.waitFor("grid", () -> rv.getChildCount() == 2);
        TextView count = picker.findViewById(R.id.tvFileCount);
        assertEquals("(1)", count.getText().toString());
        // Child 0 is the camera tile, and clicking it starts the capture intent.
        rv.getChildAt(0).performClick();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        // Once the photo is written and the result is in, the grid gains a cell and the count
        // rises to (2).
        Ui.waitFor("photo in grid", () -> rv.getChildCount() == 3);
        assertEquals("(2)", count.getText().toString());
        // Both picture cells are picked, and the callback gets old.jpg first, then the new photo.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("完成(2/2)", text(picker, R.id.tvFinish));
        picker.findViewById(R.id.tvFinish).performClick();
        assertEquals(List.of(old.getPath(), photo.getPath()), got);
    }

    /**
     * A grid over two folders, with the duration cache left corrupt by an interrupted save: picking a
     * folder turns the camera tile's cell into a file's, selector and all; one pick of three finishes.
     */
    @Test
    public void picksFewerThanTheMaximumInAFolder() throws Exception {
        file("DCIM/Camera/a.jpg");
        File b = file("Pictures/b.jpg");
        // A cut-off JSON array is written as the duration cache, as an interrupted save would
        // leave it.
        File cache = new File(DirUtils.getDocumentDir(), "cacheFileData/videoData.txt");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), "[{\"path\":".getBytes());
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions escaping the thread named 音频线程 are collected so that a crash there fails the
        // last assertion; this handler drops uncaught exceptions from other threads while the test
        // runs.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (t.getName().equals("音频线程")) crashes.add(e);
        });
        try {
            Activity page = Ui.agree();
            List<String> got = new ArrayList<>();
            // Same call as the camera tile test but with 3 as the sixth argument; the grid shows
            // the tile plus two pictures, hence three children.
            ImageSelector.select(page, SelectType.Image, false, 3, 1, 3, true, false, 1, 30, (ok, list) -> got.addAll(list));
            Activity picker = Ui.next(page, LincSelectFileActivity.class);
            RecyclerView rv = picker.findViewById(R.id.rv);
            Ui.waitFor("grid", () -> rv.getChildCount() == 3);
            // The adapter's executor is read by reflection, and waiting for one finished task
            // makes sure the corrupt cache was read before the folder is switched.
            ThreadPoolExecutor pool = ReflectionHelpers.getField(rv.getAdapter(), "executor");
            Ui.waitFor("cache read", () -> pool.getCompletedTaskCount() > 0);
            picker.findViewById(R.id.llTitle).performClick();
            RecyclerView dirs = picker.findViewById(R.id.rvDir);
            Ui.waitFor("folders", () -> dirs.getChildCount() == 2);
            Ui.click(dirs, "Pictures");
            // With Pictures chosen only b.jpg remains, in the cell at position 0 that the camera
            // tile held, so it must now show the selector.
            Ui.waitFor("one folder", () -> rv.getVisibility() == View.VISIBLE && rv.getChildCount() == 1);
            MyFileAdapter.MyViewHolder cell = (MyFileAdapter.MyViewHolder) rv.findViewHolderForAdapterPosition(0);
            assertEquals(View.VISIBLE, cell.ivSel.getVisibility());
            cell.itemView.performClick();
            // One pick out of a maximum of three is enough to finish.
            picker.findViewById(R.id.tvFinish).performClick();
            assertEquals(List.of(b.getPath()), got);
            assertEquals(List.of(), crashes);
        } finally {
            // The previous handler is restored even when an assertion fails, so other tests keep
            // normal crash handling.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** Recording through the camera app: a recording that cannot be read counts as too short. */
    @Test
    public void unreadableRecordingIsTooShort() throws Exception {
        Activity page = Ui.agree();
        List<String> got = new ArrayList<>();
        ImageSelector.startRecord(page, (ok, list) -> got.addAll(list));
        Activity picker = Ui.next(page, LincSelectFileActivity.class);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // No file is written at this path, so the recording cannot be read.
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        // As on a device, the retriever fails on a file the camera app did not write.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video.getPath()), new IllegalArgumentException());
        // The picker shows the too-short toast, finishes, and never calls the callback.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("录像时间太短", Ui.toast());
        assertTrue(picker.isFinishing());
        assertEquals(List.of(), got);
    }

    /** J51: a tapped picture opens in a pager over the list's pictures; each page shown is reported. */
    @Test
    public void showsPicturesInAPager() throws Exception {
        Activity page = Ui.agree();
        // The list mixes a local PDF, a local picture and a server picture with id 7 and a display
        // name; index 1 is the local picture.
        ArrayList<FileBean> list = new ArrayList<>(List.of(FileBean.build(file("Documents/c.pdf").getPath()),
                FileBean.build(file("Pictures/a.jpg").getPath()),
                FileBean.build(7, "发票", TestApp.server.baseUrl() + "/files/4/invoice.png")));
        FileDisplayActivity.open(page, list, 1);
        Activity viewer = Ui.next(page, FileDisplayActivity.class);
        ViewPager2 vp = find(viewer.getWindow().getDecorView(), ViewPager2.class);
        TextView title = viewer.getWindow().getDecorView().findViewWithTag("tvTitle");
        // The pager holds only the two pictures and leaves out the PDF, so list index 1 turns into
        // pager page 0.
        assertEquals(2, vp.getAdapter().getItemCount());
        // opened reads broadcasts, and the viewer sends them once a page is shown, so the test
        // waits for the first one.
        Ui.waitFor("page", () -> !opened().isEmpty());
        assertEquals(List.of("a.jpg"), opened());
        assertEquals("a.jpg", title.getText().toString());
        // Page 1 is the server picture, whose title is the name given when it was built.
        vp.setCurrentItem(1, false);
        Ui.waitFor("next page", () -> opened().contains("发票"));
        assertEquals("发票", title.getText().toString());
    }

    /** J51: a video plays from its path; an audio file on the server is fetched, then played. */
    @Test
    public void playsAVideoAndAnAudioFileFromTheServer() throws Exception {
        Activity page = Ui.agree();
        File video = file("Movies/trip.mp4");
        FileDisplayActivity.open(page, video.getPath());
        Activity viewer = Ui.next(page, FileDisplayActivity.class);
        // The VideoView plays straight from the local path, with no download.
        assertEquals(video.getPath(), shadowOf(find(viewer.getWindow().getDecorView(), VideoView.class)).getVideoPath());
        assertEquals(List.of("trip.mp4"), opened());

        String url = upload("song.mp3", "ID3 song".getBytes());
        File temp = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/temp/song.mp3");
        // The player is told the downloaded temp file lasts 125000 ms, which the viewer shows as
        // 02:05 (125 s = 2 min 5 s).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(temp.getPath()), new ShadowMediaPlayer.MediaInfo(125_000, 0));
        // Opening with a title and a URL makes the viewer download into Downloads/temp under the
        // app's external files before it plays.
        FileDisplayActivity.open(page, "录音", url);
        viewer = Ui.next(page, FileDisplayActivity.class);
        Ui.waitFor("playing", () -> opened().contains("录音"));
        List<String> texts = Ui.texts(viewer.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("录音", "其他应用打开", "| |", "02:05")));
        // The temp file holds exactly the uploaded bytes, so it really was fetched from the
        // server.
        assertEquals("ID3 song", new String(Files.readAllBytes(temp.toPath())));
    }

    /** A two-page PDF. */
    private static final String PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n"
            + "xref\n0 5\n0000000000 65535 f \n0000000009 00000 n \n0000000058 00000 n \n0000000121 00000 n \n0000000192 00000 n \n"
            + "trailer << /Size 5 /Root 1 0 R >>\nstartxref\n263\n%%EOF\n";

    /** J51: a PDF from the server shows in the PDF viewer; other documents go to another app. */
    @Test
    public void showsDocuments() throws Exception {
        Activity page = Ui.agree();
        // The PDF text is sent as US-ASCII bytes.
        String url = upload("manual.pdf", PDF.getBytes(StandardCharsets.US_ASCII));
        FileDisplayActivity.open(page, url);
        Activity viewer = Ui.next(page, FileDisplayActivity.class);
        Ui.waitFor("pdf", () -> opened().contains("manual.pdf"));
        PDFView pdf = find(viewer.getWindow().getDecorView(), PDFView.class);
        // The PDF view shows the file name and one label per page, 1 / 2 and 2 / 2.
        assertEquals(List.of("manual.pdf", "1 / 2", "2 / 2"), Ui.texts(pdf));

        File doc = file("Documents/合同.docx");
        FileDisplayActivity.open(page, doc.getPath());
        viewer = Ui.next(page, FileDisplayActivity.class);
        // A .docx is handed to another app through ACTION_VIEW on a FileProvider Uri, and the
        // viewer finishes itself.
        Intent other = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals(page.getPackageName() + ".fileProvider", other.getData().getAuthority());
        assertTrue(viewer.isFinishing());

        // An extension with no handler shows the name and a message in the viewer instead of
        // leaving it.
        FileDisplayActivity.open(page, file("Download/data.bin").getPath());
        viewer = Ui.next(page, FileDisplayActivity.class);
        assertTrue(Ui.texts(viewer.getWindow().getDecorView()).contains("data.bin\n\n不支持的文件，请尝试使用其他方式打开"));
    }

    /** Names of the files the viewer reported as opened. */
    private static List<String> opened() {
        // Scans every broadcast the application sent during the test, keeps those with the
        // viewer's success action in send order, and keeps duplicates.
        List<String> names = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.talreria.android.view.act.FileBean.ActionOpenSuccess".equals(i.getAction())) {
                names.add(i.getStringExtra("name"));
            }
        }
        return names;
    }

    /** Puts a file on the stand-in (through its upload endpoint) and returns its address. */
    private static String upload(String name, byte[] bytes) throws Exception {
        // The bytes go up as one multipart form part named files, under the given file name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", name, RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(TestApp.server.baseUrl() + "/libhelp/file/uploadFile").post(body).build()).execute().body().string();
        // The reply's data array holds the stored file's address at index 0.
        return JSON.parseObject(reply).getJSONArray("data").getString(0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Makes a file on the device's shared storage, as another app would have left it. */
    public static File file(String path) throws Exception {
        // Paths are relative to the shared storage root; parent folders are created, an existing
        // file is overwritten, and the content names the path, so files differ from one another.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("content of " + path).getBytes());
        return f;
    }

    /**
     * The device's media index (MediaStore, authority "media") as the system keeps it: each query
     * lists the files on shared storage afresh and answers the caller's own selection over the
     * columns the picker reads. The device has granted the picker's permissions.
     */
    public static class MediaIndex extends ContentProvider {
        /**
         * Extension-to-MIME table; a file whose extension is missing here, such as .bin, is never
         * indexed.
         */
        private static final Map<String, String> TYPES = Map.of("jpg", "image/jpeg", "png", "image/png",
                "mp4", "video/mp4", "mp3", "audio/mpeg", "pdf", "application/pdf", "txt", "text/plain", "xls", "application/vnd.ms-excel",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");

        /**
         * Maps MediaIndex to the MediaStore authority and grants the camera, storage, media and
         * audio permissions the picker asks for.
         */
        public static void install() {
            Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
            // As on a device, the public folders (Pictures, …) lie in the shared storage.
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A new in-memory database is built on every query, so files written between queries
            // show up on the next one.
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_data TEXT, mime_type TEXT, _size INTEGER, title TEXT, date_modified INTEGER)");
            // content://media/external/images/media, …/video/media, …/audio/media or …/file
            String kind = uri.getPathSegments().get(1);
            List<File> all = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), all);
            for (File f : all) {
                String name = f.getName();
                // The extension is whatever follows the last dot, so .hidden.pdf counts as a PDF.
                String mime = TYPES.get(name.substring(name.lastIndexOf('.') + 1));
                // Kind file takes every typed file; any other kind needs a matching MIME prefix
                // after images is mapped to image, so image/jpeg passes for images, video/mp4 for
                // video and audio/mpeg for audio.
                if (mime == null || !kind.equals("file") && !mime.startsWith(kind.replace("images", "image"))) {
                    continue;
                }
                ContentValues v = new ContentValues();
                v.put("_data", f.getPath());
                v.put("mime_type", mime);
                v.put("_size", f.length());
                // The title is the name up to its last dot, so .hidden.pdf gets the title .hidden.
                v.put("title", name.substring(0, name.lastIndexOf('.')));
                // The file time is in milliseconds and is stored in seconds.
                v.put("date_modified", f.lastModified() / 1000);
                db.insert("files", null, v);
            }
            // SQLite applies the caller's projection, selection, arguments and sort order to the
            // rows built above.
            return db.query("files", projection, selection, args, null, null, sort);
        }

        /**
         * Collects every file whose name has a dot, recursing through folders but skipping any
         * folder named Android at any depth.
         */
        private static void walk(File dir, List<File> out) {
            File[] files = dir.listFiles();
            // listFiles gives null for a folder that is missing or cannot be listed, which leaves
            // out stays unchanged.
            if (files == null) {
                return;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    // Apps' own folders (Android/data, Android/media) are not indexed.
                    if (!f.getName().equals("Android")) {
                        walk(f, out);
                    }
                } else if (f.getName().contains(".")) {
                    out.add(f);
                }
            }
        }

        /**
         * The remaining provider operations do nothing: getType and insert return null, and delete
         * and update report zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
