/*
 * Wraps a HashMap from string keys to values of any type. put and putAll return this, so calls can
 * be chained, and a typed get falls back to a default. The class is Serializable, so every stored
 * value must also be serializable for serialization to succeed.
 */
package cn.uc.gamesdk.param;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SDKParams
  implements Serializable
{
  private Map<String, Object> params = new HashMap<String, Object>();

  public SDKParams() {
  }

  public SDKParams(SDKParams other) {
    // A null or empty source leaves the new map empty; otherwise the entries are shallow-copied,
    // so both objects share the same value instances.
    if ((other != null) && (!other.isEmpty()))
      this.params.putAll(other.params);
  }

  public SDKParams(String paramName, Object paramValue)
  {
    this.params.put(paramName, paramValue);
  }

  public boolean isEmpty() {
    return this.params.isEmpty();
  }

  public boolean contains(String key) {
    return this.params.containsKey(key);
  }

  public SDKParams put(String key, Object value) {
    this.params.put(key, value);
    return this;
  }

  public SDKParams putAll(Map<String, Object> values) {
    this.params.putAll(values);
    return this;
  }

  /**
   * The iterator runs over the backing map's entry set, so removing through it also removes the
   * entry from these params.
   */
  public Iterator<Map.Entry<String, Object>> iterator() {
    return this.params != null ? this.params.entrySet().iterator() : null;
  }

  /**
   * The cast is unchecked, so a value of another type fails with ClassCastException only where the
   * caller uses it as T. A missing key or a stored null yields defaultValue: get("n", 0) gives 0
   * when "n" maps to null.
   */
  public <T> T get(String key, T defaultValue)
  {
    T v = (T)this.params.get(key);
    if (v == null) v = defaultValue;
    return v;
  }

  public String toString()
  {
    return this.params.toString();
  }

  /**
   * Null-safe form: when params is null it returns defaultValue without any lookup.
   */
  public static <T> T get(SDKParams params, String key, T defaultValue) {
    return params != null ? params.get(key, defaultValue) : defaultValue;
  }

  public void remove(String key) {
    this.params.remove(key);
  }
}
