/*
 * Empty callback type passed along with permission requests; it declares no methods.
 */
package cn.uc.gamesdk.permission;

public interface PermissionResultCallBack
{
}
