/*
 * Answer to an upload, carrying the stored file's URL from the url field.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload;

import com.google.gson.annotations.SerializedName;

public class FileUploadResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
