// Stand-in for OkGo's PostRequest (com.lzy.okgo.request): a multipart POST of the files given.
package com.a.a.k;

import com.a.a.d.Converter;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class f extends BaseRequest {
    private final Map<String, File> files = new LinkedHashMap<>();

    public f(String url) {
        super(url);
    }

    /** params(key, file) */
    public f a(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    public f a(Converter<?> converter) {
        super.a(converter);
        return this;
    }

    @Override
    public RequestBody body() {
        // With no file added, OkHttp's multipart builder throws here, while OkGo's PostRequest
        // sends an empty form.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            builder.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        }
        return builder.build();
    }
}
