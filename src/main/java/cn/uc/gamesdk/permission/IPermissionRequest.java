/*
 * Contract for asking for runtime permissions and checking whether one is already granted.
 */
package cn.uc.gamesdk.permission;

import cn.uc.gamesdk.param.SDKParams;

public interface IPermissionRequest
{
  void requestPermissionsForResult(String[] permissions, PermissionResultCallBack perCallBack, SDKParams params);

  boolean hasPermission(String permission);
}
