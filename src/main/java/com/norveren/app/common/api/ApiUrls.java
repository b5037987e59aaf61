package com.norveren.app.common.api;

/**
 * Defines the API URLs used in the application.
 */
public class ApiUrls {

    /**
     * The base URL for all API requests.
     */
    public static final String BASE_URL = "http://app.school.example:8080/";

    /**
     * The URL for image uploads.
     */
    public static final String IMAGE_UPLOAD_URL = "http://file.school.example:8080/file_upload/mobileImageUpload.do";

    /**
     * The URL for file uploads.
     */
    public static final String FILE_UPLOAD_URL = "http://file.school.example:8080/file_upload/mobileFileUpload.do";
}
