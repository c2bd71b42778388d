/*
 * Stand-in for InvokeListener (com.jph.takephoto 4.0.x permission): asked before each TakePhoto call whether it
 * may go ahead now or must wait for permissions.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
