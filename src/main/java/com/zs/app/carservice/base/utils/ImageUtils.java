/*
 * Loads remote images into views through Glide, and handles local bitmap work: it snapshots a
 * view, writes a JPEG to disk and then starts a media scan, and cuts one bitmap out of another.
 * Avatar loads use their own error image. loadRadius rounds the loaded result itself in a request
 * listener instead of letting Glide set it. The FileObj overloads turn a missing object or URL
 * into an empty string, and the String overloads then choose the fallback.
 */
package com.zs.app.carservice.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talreria.android.view.CircleImage;
import com.talreria.android.view.LincViewTools;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.bean.FileObj;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    private static final  int loadingImg = 0;
    private static final int emptyImg = R.drawable.img_error;
    private static final int emptyHeadImg = R.mipmap.icon_moren;
    private static final RequestOptions OPTIONS = RequestOptions.errorOf(emptyImg).placeholder(loadingImg);

    //用户头像
    private static final RequestOptions OPTIONSHead = RequestOptions.errorOf(emptyHeadImg).placeholder(loadingImg);
    public static void loadHead(FileObj fileObj, CircleImage imageView) {
        if (fileObj == null || TextUtils.isEmpty(fileObj.url)) {
            loadHead("", imageView);
        } else {
            loadHead(fileObj.url, imageView);
        }
    }

    /**
     * An empty URL sets the default head resource directly, without starting any Glide request.
     */
    public static void loadHead(String url, CircleImage circleImage) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(App.getContext()).load(url).apply(OPTIONSHead).into(circleImage);
        } else {
            circleImage.setImageResource(emptyHeadImg);
        }
    }

    public static void load(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(App.getContext()).load(url).apply(OPTIONS).into(view);
        } else {
            // An empty URL still goes through Glide, with the error image as the model, so it
            // replaces whatever request Glide last bound to this view.
            Glide.with(App.getContext()).load(emptyImg).apply(OPTIONS).into(view);
        }
    }

    public static void loadRadius(String url, ImageView view) {
        final Context context = App.getContext();
        // With no URL, the picture is cleared and a background is painted through LincViewTools
        // instead. It uses the same SizeUtils.dp(10) value as the rounded corners below.
        if (TextUtils.isEmpty(url)) {
            view.setImageBitmap(null);
            LincViewTools.setBgr(view,
                    new int[]{ContextCompat.getColor(view.getContext(), R.color.mainLight2)}
                    , null, SizeUtils.dp(10),
                    0xFFCCCCCC, 1);
            return;
        }

        final RequestListener<Drawable> myListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the error drawable goes through onResourceReady so it gets the same
                // rounding; a null drawable ends in that method's catch. Returning false lets
                // Glide go on with its own failure handling for the target.
                try {
                    Drawable drawable = ContextCompat.getDrawable(context, emptyImg);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    onResourceReady(drawable, model, target, null, false);
                } catch (Exception e2) {
                    LogUtils.e(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only a BitmapDrawable can be rounded here; any other drawable type throws on the
                // cast and is shown as it is. Returning true tells Glide the view is already set,
                // so it does not put the unrounded resource over it.
                Bitmap bitmap;
                try {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    roundedBitmapDrawable.setCornerRadius(SizeUtils.dp(10));
                    view.setImageDrawable(roundedBitmapDrawable);
                } catch (Exception e) {
                    view.setImageDrawable(resource);
                }
                return true;
            }
        };
        // frameOf(0) asks Glide for the frame at time 0 when the URL is a video, so video links
        // show their first frame. The shared OPTIONS error and placeholder images are added on
        // top.
        RequestOptions options = RequestOptions.frameOf(0);
        options.frame(0);
        options.apply(ImageUtils.OPTIONS);

        Glide.with(context).setDefaultRequestOptions(options)
                .load(url).listener(myListener).into(view);
    }

    public static void loadRadius(FileObj fileObj, ImageView view) {
        String url = fileObj != null ? fileObj.url : "";
        loadRadius(url, view);

    }

    public static Bitmap convertViewToBitmap(View view) {
        try {
            // A view that has not been laid out has zero width or height, which makes createBitmap
            // throw; that case is caught and null is returned.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    public static boolean saveImage(String imgPath, String imgName, Bitmap photo) {
        if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(imgName) || photo == null) {
            return false;
        }
        try {
            File destFile = new File(imgPath);
            if (!destFile.exists()) {
                // mkdir creates only the last folder of imgPath, so its parent must already exist;
                // otherwise creating the file throws and false is returned.
                Log.i("saveImage：", String.valueOf(destFile.mkdir()));
            }
            destFile = new File(imgPath, imgName);
            if (destFile.exists()) {
                Log.i("saveImage：", "删除" + destFile.delete());
            } else {
                Log.i("saveImage：", "创建" + destFile.createNewFile());
            }
            FileOutputStream fos = new FileOutputStream(destFile);
            // JPEG has no alpha channel, so transparent areas of the bitmap are not kept.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            notifyUpdate(imgPath);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //notice系统相册刷新
    public static void notifyUpdate(String filePath) {
        MediaScannerConnection.scanFile(App.getContext(),
                new String[]{filePath}, null,
                (path, uri) -> Log.i("saveImage：", "相册扫描完成！！！"));
    }

    public static Bitmap composeBitmap(Bitmap orig, Bitmap second) {
        if (orig == null) {
            return null;
        }
        // The result always has the size of orig, so any part of second drawn past its edges is
        // cut off.
        Bitmap newBit = Bitmap.createBitmap(orig.getWidth(), orig.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBit);
        canvas.drawBitmap(orig, 0, 0, null);
        Paint paint = new Paint();
        // DST_OUT keeps orig only where second is transparent: result alpha is orig alpha times (1
        // - second alpha). A fully opaque pixel of second erases orig there, and one at half alpha
        // leaves orig about half visible.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT));
        // second is placed 10 pixels right of and below orig's top-left corner.
        canvas.drawBitmap(second, 10, 10, paint);
        paint.setXfermode(null);
        return newBit;
    }
}
