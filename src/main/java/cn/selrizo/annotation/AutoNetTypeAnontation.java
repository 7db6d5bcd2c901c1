package cn.selrizo.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The body type of an AutoNet request. JSON (the default) posts the params as a JSON object;
 * STREAM posts them as multipart/form-data together with the file set by setPushFileParams.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoNetTypeAnontation {

    Type value() default Type.JSON;

    enum Type {
        JSON,
        STREAM
    }
}
