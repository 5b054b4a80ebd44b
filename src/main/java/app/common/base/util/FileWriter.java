package app.common.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriter {

    public static boolean write(byte[] data, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
