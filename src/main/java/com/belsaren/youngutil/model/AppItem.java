/*
 * Holds one promoted app as a plain record of public fields, all set by the constructor and then
 * read or changed directly by callers.
 */
package com.belsaren.youngutil.model;

/**
 * One promoted app: its picture, its shown name, its package and a line describing it.
 */
public class AppItem {
	public int imageRes;
	public String name;
	public String packageName;
	public String description;

	public AppItem(int imageRes, String name, String packageName,
			String description) {
		this.imageRes = imageRes;
		this.name = name;
		this.packageName = packageName;
		this.description = description;
	}
}
