// Bukkit API stand-in.
package org.bukkit.material;

public class MaterialData {
	private byte data;

	public void setData(byte data) {
		this.data = data;
	}
}
