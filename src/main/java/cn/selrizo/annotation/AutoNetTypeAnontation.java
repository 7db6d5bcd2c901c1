package cn.selrizo.annotation;

/**
 * The body type of an AutoNet request. JSON (the default) posts the params as a JSON object;
 * STREAM posts them as multipart/form-data together with the file set by setPushFileParams.
 */
public @interface AutoNetTypeAnontation {

    enum Type {
        JSON,
        STREAM
    }
}
