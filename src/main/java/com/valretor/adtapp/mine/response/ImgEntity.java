package com.valretor.adtapp.mine.response;

/**
 * Payload of /api/img/upload: the md5 path of the stored image.
 */
public class ImgEntity {
    private String file_md5;

    public String getFile_md5() {
        return file_md5;
    }
}
