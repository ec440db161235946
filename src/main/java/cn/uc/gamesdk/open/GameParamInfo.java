/*
 * Carries game setup values through plain getters and setters: cp, game and server ids, a server
 * name, an orientation, a debug host and two feature switches. Instances are Serializable.
 * toBundleObject copies only the three ids and the two switches into an Android Bundle under fixed
 * string keys. The server name, orientation and debug host stay out of that Bundle.
 */
package cn.uc.gamesdk.open;

import android.os.Bundle;

import java.io.Serializable;

public class GameParamInfo
  implements Serializable
{
  private static final long serialVersionUID = -764793689144915374L;
  private String _ServerName;
  /**
   * Portrait until setOrientation is called; setOrientation stores whatever it is given, null
   * included.
   */
  private UCOrientation mOrientation = UCOrientation.PORTRAIT;

  /**
   * Empty by default; unlike getServerName, getDebugHost hands back null if null was set.
   */
  private String mDebugHost = "";
  private int mCpId;
  private int mGameId;
  private int mServerId;
  private boolean mEnablePayHistory;
  private boolean mEnableUserChange;

  public int getGameId()
  {
    return this.mGameId;
  }

  public void setGameId(int gameId) {
    this.mGameId = gameId;
  }

  public int getCpId() {
    return this.mCpId;
  }

  public void setCpId(int cpId) {
    this.mCpId = cpId;
  }

  public int getServerId() {
    return this.mServerId;
  }

  public void setServerId(int serverId) {
    this.mServerId = serverId;
  }

  public String getServerName() {
    // A server name that was never set, or was set to null, reads back as an empty string rather
    // than null.
    return this._ServerName == null ? "" : this._ServerName;
  }

  public void setServerName(String serverName) {
    this._ServerName = serverName;
  }

  public boolean isEnablePayHistory() {
    return this.mEnablePayHistory;
  }

  public void setEnablePayHistory(boolean enablePayHistory) {
    this.mEnablePayHistory = enablePayHistory;
  }

  public boolean isEnableUserChange() {
    return this.mEnableUserChange;
  }

  public void setEnableUserChange(boolean enableUserChange) {
    this.mEnableUserChange = enableUserChange;
  }

  /**
   * Keys are cpId, gameId, serverId, enablePayHistory and enableUserChange; whoever reads the
   * Bundle must use these exact names.
   */
  public Bundle toBundleObject() {
    Bundle bundle = new Bundle();
    bundle.putInt("cpId", this.mCpId);
    bundle.putInt("gameId", this.mGameId);
    bundle.putInt("serverId", this.mServerId);
    bundle.putBoolean("enablePayHistory", this.mEnablePayHistory);
    bundle.putBoolean("enableUserChange", this.mEnableUserChange);
    return bundle;
  }

  public UCOrientation getOrientation()
  {
    return this.mOrientation;
  }

  public void setOrientation(UCOrientation orientation) {
    this.mOrientation = orientation;
  }

  public String getDebugHost() {
    return this.mDebugHost;
  }

  public void setDebugHost(String debugHost) {
    this.mDebugHost = debugHost;
  }
}
