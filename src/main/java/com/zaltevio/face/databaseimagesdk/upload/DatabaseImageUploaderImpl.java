package com.zaltevio.face.databaseimagesdk.upload;

import com.google.gson.JsonParser;
import com.zaltevio.face.utilities.configs.BuildVariables;
import com.zaltevio.face.utilities.datatype.UserInfo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a user's database image to the face service at BuildVariables.ServiceAddress:
 * POST /face/v1/database_image?user_id=&device_id=&image_type= with the JPEG as the body. The
 * service answers {"rtn": code, "message": text}; rtn 0 means it stored the image.
 */
public class DatabaseImageUploaderImpl {
    private static final MediaType JPEG = MediaType.get("image/jpeg");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String deviceId;

    public DatabaseImageUploaderImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Blocks until the service answers, so it runs off the UI thread. Returns the service's rtn;
     * throws IOException when the service can't be reached or answers with an HTTP error.
     */
    public int UploadUserImage(UserInfo userInfo, int imageType, byte[] jpeg) throws IOException {
        HttpUrl url = HttpUrl.get(BuildVariables.ServiceAddress).newBuilder()
                .addPathSegments("face/v1/database_image")
                .addQueryParameter("user_id", userInfo.getUserId())
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("image_type", String.valueOf(imageType))
                .build();
        Request request = new Request.Builder().url(url).post(RequestBody.create(JPEG, jpeg)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("rtn").getAsInt();
        }
    }
}
