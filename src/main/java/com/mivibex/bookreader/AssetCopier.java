/*
 * Copies an asset file or a whole asset folder tree to a filesystem path, recursing into each
 * listed child. A path whose listing is empty is copied as a single file. Any exception is printed
 * and the target path is deleted.
 */
package com.mivibex.bookreader;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {

	/** * 递归复制assets下的文件或文件夹到指定的绝对路径 ** @param context 上下文 *
	 * @param oldPath assets下的路径 * @param newPath 绝对路径 */
	public static void copyAssets(Context context, String oldPath, String newPath) {
		AssetManager assetManager = context.getAssets();
		try {
			String fileNames[] = assetManager.list(oldPath);
			// An asset file lists no children, so zero entries selects the byte-copy branch, which
			// copies in 1024-byte chunks.
			if (fileNames.length == 0) {
				try (InputStream is = assetManager.open(oldPath);
					 OutputStream fos = new FileOutputStream(newPath)) {
					byte[] buffer = new byte[1024];
					int byteCount = 0;
					while ((byteCount = is.read(buffer)) != -1) {
						fos.write(buffer, 0, byteCount);
					}
					fos.flush();
				}

			} else {
				File file = new File(newPath);
				if (!file.exists()) { // 如果文件夹不存在，则创建
					// mkdir creates only this one level, so the parent of newPath must already
					// exist.
					file.mkdir();
				}
				for (int i = 0; i < fileNames.length; i++) {
					copyAssets(context, oldPath + File.separator + fileNames[i], newPath + File.separator + fileNames[i]);
				}
			}
		} catch (Exception e) { e.printStackTrace(); new File(newPath).delete(); }
		
	}
}
