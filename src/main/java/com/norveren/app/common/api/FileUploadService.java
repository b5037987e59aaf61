package com.norveren.app.common.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * A Retrofit service interface dedicated to handling file upload API requests.
 */
public interface FileUploadService {

    /**
     * Uploads a single file using multipart/form-data.
     *
     * @param body The file to be uploaded, represented as a RequestBody.
     * @return An observable that emits the result of the file upload operation.
     */
    @Multipart
    @POST(ApiUrls.FILE_UPLOAD_URL)
    Observable<HttpResult<Object>> uploadFile(@Part("file\"; filename=test.jpg") RequestBody body);

    /**
     * Uploads a single multipart file part.
     *
     * @param multipart The multipart part containing the file.
     * @return An observable that emits the result of the file upload operation.
     */
    @Multipart
    @POST(ApiUrls.FILE_UPLOAD_URL)
    Observable<HttpResult<Object>> uploadMultipart(@Part("") MultipartBody.Part multipart);
}
