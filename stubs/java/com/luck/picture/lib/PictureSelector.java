// Stand-in for PictureSelector 2 (not served): it has no gallery or preview screens of its own.
// openGallery(..).forResult(code) asks Android's picker for content of the wanted kind, and
// obtainMultipleResult reads what that picker returns, the data Uri and the ClipData items: each
// becomes a LocalMedia with a file path (a content Uri is copied into the cache folder) and its
// MIME type, and with compress on, an image also gets a JPEG copy as its compressPath. The
// external previews show nothing. Android's picker has no camera entry or cropping of its own, so
// the isCamera and enableCrop options are taken and not used.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PictureSelector {

    /** The application and the compress option of the last launch, which its result is read with. */
    private static Context context;
    private static boolean compress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public SelectionModel openGallery(int mimeType) {
        return new SelectionModel(mimeType);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
    }

    public void externalPictureVideo(String path) {
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Set<Uri> uris = new LinkedHashSet<>();
        if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ClipData clip = data == null ? null : data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        List<LocalMedia> medias = new ArrayList<>();
        for (Uri uri : uris) {
            try {
                medias.add(media(uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return medias;
    }

    private static LocalMedia media(Uri uri) throws IOException {
        String type = context.getContentResolver().getType(uri);
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            File copy = File.createTempFile("pick", "_" + uri.getLastPathSegment(), context.getCacheDir());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            path = copy.getPath();
        }
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(path);
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        Bitmap image = compress && type.startsWith("image/") ? BitmapFactory.decodeFile(path) : null;
        String compressPath = null;
        if (image != null) {
            File small = File.createTempFile("compress", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(small)) {
                image.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            compressPath = small.getPath();
        }
        return new LocalMedia(path, compressPath, type);
    }

    /** The options of one picker launch. */
    public final class SelectionModel {

        private final int mimeType;
        private int maxSelectNum = 9;
        private boolean compress;

        private SelectionModel(int mimeType) {
            this.mimeType = mimeType;
        }

        public SelectionModel maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public SelectionModel isCamera(boolean isCamera) {
            return this;
        }

        public SelectionModel enableCrop(boolean enableCrop) {
            return this;
        }

        public SelectionModel compress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public void forResult(int requestCode) {
            context = activity.getApplicationContext();
            PictureSelector.compress = compress;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*"
                    : mimeType == PictureMimeType.ofVideo() ? "video/*" : "*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
