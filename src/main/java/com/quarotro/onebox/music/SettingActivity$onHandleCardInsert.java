/*
 * Declares a single callback that receives a storage path string.
 */
package com.quarotro.onebox.music;

public interface SettingActivity$onHandleCardInsert {

	void setOnHandleCardInsert(String path);
}
