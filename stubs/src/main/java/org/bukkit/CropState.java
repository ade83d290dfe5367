// Stand-in: the growth stages of crops.
package org.bukkit;

public enum CropState {
	RIPE(7);
	private final byte data;
	CropState(int data) { this.data = (byte) data; }
	public byte getData() { return data; }
}
