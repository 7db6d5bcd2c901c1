package com.zaltevio.face.utilities.utils;

/**
 * Finds a resource of the host application by its name, so that the SDK's code needs no R class
 * of its own: the id is read from the host's generated class packageName.R.type.
 */
public class ResourceGetter {
    private static final String TAG = "ResourceGetter";

    /**
     * Returns 0 when the host has no such resource.
     */
    public static int getResourceIdByName(String packageName, String type, String name) {
        try {
            return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            LogUtil.e(TAG, "no resource " + type + "/" + name + " in " + packageName, e);
            return 0;
        }
    }
}
