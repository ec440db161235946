/*
 * Forwards permission checks and requests to a single IPermissionRequest held by a lazily created
 * singleton. Until setRequestImpl receives a non-null implementation, requests are dropped
 * silently and hasPermission reports false.
 */
package cn.uc.gamesdk.permission;

import cn.uc.gamesdk.param.SDKParams;

public class PermissionProxy
  implements IPermissionRequest
{
  private IPermissionRequest impl;

  private PermissionProxy()
  {
  }

  public void setRequestImpl(IPermissionRequest impl)
  {
    // Null is ignored, so once an implementation is set it cannot be cleared through this method,
    // only replaced.
    if (impl != null)
      this.impl = impl;
  }

  public IPermissionRequest getRequestImpl()
  {
    return this.impl;
  }

  /**
   * Holder class: INSTANCE is built when getInstance first touches this class, and JVM class
   * initialization makes that creation happen once.
   */
  private static class SingleInstance
  {
    private static final PermissionProxy INSTANCE = new PermissionProxy();
  }

  public static final PermissionProxy getInstance()
  {
    return PermissionProxy.SingleInstance.INSTANCE;
  }

  public void requestPermissionsForResult(String[] permissions, PermissionResultCallBack perCallBack, SDKParams params)
  {
    if (this.impl != null)
      this.impl.requestPermissionsForResult(permissions, perCallBack, params);
  }

  public boolean hasPermission(String permission)
  {
    return this.impl != null ? this.impl.hasPermission(permission) : false;
  }
}
