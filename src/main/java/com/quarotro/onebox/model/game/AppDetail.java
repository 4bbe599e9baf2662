/*
 * Holds the data for one downloadable version of an App, including its version text, APK path,
 * hash and hash type, signature, size, permissions and SDK level, plus a reference back to the
 * App.
 */
package com.quarotro.onebox.model.game;

public class AppDetail {
	private Integer id;
	private String version;
	private String description;
	private String apkPath;
	private String hash;
	private String hashtype;
	private String sig;
	private Integer size;
	private String permissons;
	private Short sdkVerion;
	/**
	 * Holds the App object itself, not its numeric id; nothing here keeps it in step with that
	 * App's appDetailList.
	 */
	private App appId;
	
	public AppDetail() {
	}

	private AppDetail(Integer id) {
		this.id = id;
	}

	public String getApkPath() {
		return apkPath;
	}

	public App getAppId() {
		return appId;
	}

	public String getDescription() {
		return description;
	}

	public String getHash() {
		return hash;
	}

	public String getHashtype() {
		return hashtype;
	}

	public Integer getId() {
		return id;
	}

	public String getPermissons() {
		return permissons;
	}

	public Short getSdkVerion() {
		return sdkVerion;
	}

	public String getSig() {
		return sig;
	}

	public Integer getSize() {
		return size;
	}

	public String getVersion() {
		return version;
	}

	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}

	public void setAppId(App appId) {
		this.appId = appId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setHashtype(String hashtype) {
		this.hashtype = hashtype;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPermissons(String permissons) {
		this.permissons = permissons;
	}

	public void setSdkVerion(Short sdkVerion) {
		this.sdkVerion = sdkVerion;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Depends only on id: 0 when id is null, otherwise id's own hash. Changing id after adding the
	 * object to a hash-based collection leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

}
