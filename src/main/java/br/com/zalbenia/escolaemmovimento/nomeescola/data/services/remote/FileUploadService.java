/*
 * Declares multipart uploads to one endpoint, with and without height and width parts, and a
 * callback-style method taking a content Uri and a compression flag.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import android.content.Context;
import android.net.Uri;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload.FileUploadResponse;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import io.reactivex.Observable;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileUploadService extends ApiService {

    interface FileUploadApi {

        /**
         * Retrofit sends these as plain request headers, each with the value 120, on every call to
         * this method.
         */
        @Headers({"HEADER_CONNECT_TIMEOUT:120", "HEADER_READ_TIMEOUT:120", "HEADER_WRITE_TIMEOUT:120"})
        @Multipart
        @POST("/api/arquivo/upload")
        Observable<FileUploadResponse> uploadFile(@Part MultipartBody.Part image, @Part("file") RequestBody fileName, @Part("file_tipo") RequestBody fileType);

        /**
         * Same request as uploadFile plus file_h and file_w parts; the unnamed file Part must
         * carry its own part name, as Retrofit requires for MultipartBody.Part.
         */
        @Headers({"HEADER_CONNECT_TIMEOUT:120", "HEADER_READ_TIMEOUT:120", "HEADER_WRITE_TIMEOUT:120"})
        @Multipart
        @POST("/api/arquivo/upload")
        Observable<FileUploadResponse> uploadFileWithSize(@Part MultipartBody.Part image, @Part("file") RequestBody fileName, @Part("file_tipo") RequestBody fileType,@Part("file_h") RequestBody height,@Part("file_w") RequestBody width);
    }

    /**
     * Takes two callbacks: sizeCallback receives a String, and callback receives the parsed
     * FileUploadResponse.
     */
    void uploadFile(Context activity, Uri imageUri, Boolean toCompressImage, ResultCallback<String> sizeCallback, ResultCallback<FileUploadResponse> callback);
}
