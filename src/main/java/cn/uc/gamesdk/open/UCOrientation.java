/*
 * Two screen orientations a game can declare: portrait or landscape.
 */
package cn.uc.gamesdk.open;

public enum UCOrientation
{
  PORTRAIT, LANDSCAPE
}
