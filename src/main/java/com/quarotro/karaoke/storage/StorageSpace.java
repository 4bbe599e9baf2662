package com.quarotro.karaoke.storage;

import android.os.Environment;
import android.os.StatFs;

import org.ztv.karaoke.helper.DeviceCore;

public abstract class StorageSpace {
	private static long getFreeSdBytes() {
		long fileSize = 0;
		try {
			if (DeviceCore.checkSdCard()) {
				String sdcard = Environment.getExternalStorageDirectory().toString();
				StatFs stat = new StatFs(sdcard);
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				// Both factors are longs before multiplying, so large cards don't overflow int.
				fileSize = blockSize * availableBlocks;
			}
		} catch (Exception e) {
			// On failure, or when no SD card is reported, 0 is returned.
			e.printStackTrace();
		}
		return fileSize;
	}

	/**
	 * True if there is free space left on the SD card for the given amount.
	 */
	private static boolean hasFreeSpaceAbove(long amount) {
		// Strictly greater: exactly the requested amount counts as not enough.
		return getFreeSdBytes() > amount;
	}
}
