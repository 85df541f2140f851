package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import android.content.Context;
import android.net.Uri;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload.FileUploadResponse;

import c.ab;
import c.w;

import io.b.h_2;

public interface FileUploadService extends ApiService {

    interface FileUploadApi {

        /**
         * Both upload methods carry the same three timeout entries of 120; change them together.
         */
        @f.c.k(a = {"HEADER_CONNECT_TIMEOUT:120", "HEADER_READ_TIMEOUT:120", "HEADER_WRITE_TIMEOUT:120"})
        @f.c.l
        @f.c.o(a = "/api/arquivo/upload")
        h_2<FileUploadResponse> uploadFile(@f.c.q w.b_2 image, @f.c.q(a = "file") ab description, @f.c.q(a = "file_tipo") ab threadcategorypergund);

        /**
         * Same path as uploadFile, adding the file_h and file_w parts; part names must match the
         * server's.
         */
        @f.c.k(a = {"HEADER_CONNECT_TIMEOUT:120", "HEADER_READ_TIMEOUT:120", "HEADER_WRITE_TIMEOUT:120"})
        @f.c.l
        @f.c.o(a = "/api/arquivo/upload")
        h_2<FileUploadResponse> uploadFileWithSize(@f.c.q w.b_2 image, @f.c.q(a = "file") ab description, @f.c.q(a = "file_tipo") ab threadcategorypergund,@f.c.q(a = "file_h") ab height,@f.c.q(a = "file_w") ab width);
    }

    /**
     * sizeCallback is separate from the upload callback and receives a String.
     */
    void uploadFile(Context activity, Uri imageUri, Boolean toCompressImage, ResultCallback<String> sizeCallback, ResultCallback<FileUploadResponse> callback);
}
