/*
 * Uploads a file picked by URI as a multipart request. When compression is asked for, the image is
 * decoded, scaled down and re-encoded as JPEG, its size is reported through sizeCallback, and its
 * dimensions are sent along. Otherwise the raw bytes go with a resolved content type. Failures
 * before the request starts reach callback.onError directly, and later ones go through subscribe.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.format.Formatter;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload.FileUploadResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.FileUploadService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

public class FileUploadServiceImpl extends BaseService implements FileUploadService {

    /**
     * A compressed image's longer side is scaled down to this many pixels.
     */
    private static final int MAX_IMAGE_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    public FileUploadServiceImpl(Context context) {
        super(context);
    }

    @Override
    public void uploadFile(Context activity, Uri imageUri, Boolean toCompressImage, ResultCallback<String> sizeCallback, ResultCallback<FileUploadResponse> callback) {
        String name = imageUri.getLastPathSegment();
        // Try-with-resources closes the stream on every path, including when decoding or reading
        // throws.
        try (InputStream input = activity.getContentResolver().openInputStream(imageUri)) {
            if (toCompressImage) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                // A 4000×3000 photo gives scale 1280/4000 = 0.32 and so 1280×960; an 800×600 one
                // gives min(1, 1.6) = 1 and keeps its size, so images are never enlarged.
                float scale = Math.min(1f, MAX_IMAGE_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
                // Called on the caller's thread before the upload is queued, with text such as
                // "245 kB".
                sizeCallback.onSuccess(Formatter.formatShortFileSize(activity, jpeg.size()));
                // Height is passed before width, and both are the scaled sizes.
                subscribe(api(FileUploadApi.class).uploadFileWithSize(filePart(name, "image/jpeg", jpeg.toByteArray()), text(name), text("image/jpeg"),
                        text(String.valueOf(bitmap.getHeight())), text(String.valueOf(bitmap.getWidth()))), callback);
            } else {
                // The type comes from the content resolver, then from the file name's extension,
                // and last falls back to application/octet-stream.
                String type = activity.getContentResolver().getType(imageUri);
                if (type == null) {
                    String guessed = URLConnection.guessContentTypeFromName(name);
                    type = guessed == null ? "application/octet-stream" : guessed;
                }
                // The whole file is read into memory before the request is built.
                byte[] bytes = Okio.buffer(Okio.source(input)).readByteArray();
                subscribe(api(FileUploadApi.class).uploadFile(filePart(name, type, bytes), text(name), text(type)), callback);
            }
        } catch (Exception e) {
            // Catches open, decode and read failures, such as a URI that cannot be opened.
            callback.onError(e);
        }
    }

    private static MultipartBody.Part filePart(String name, String type, byte[] bytes) {
        // Every file travels in the form field "arquivo" under its URI's last path segment.
        return MultipartBody.Part.createFormData("arquivo", name, RequestBody.create(MediaType.parse(type), bytes));
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
