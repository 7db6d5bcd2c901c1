/*
 * Stand-in for com.jph.takephoto.permission.InvokeListener (the TakePhoto library), which no
 * registry here serves. Own code written from its callers: asked before each call on the TakePhoto
 * proxy; the call goes ahead unless the answer is WAIT or DENIED.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
