/*
 * Scrambles and restores resource files in place. Scrambling swaps the first two 50-byte blocks. A
 * fixed-size marker at the end of the file records whether the file is in the scrambled or the
 * normal state. The swap is its own inverse, so encResource and deResource do the same swap and
 * differ only in which marker they leave behind. The encResourceFile and decResourceFile wrappers
 * read the marker first, so repeated calls do not swap the blocks again. They skip txt resources
 * and print and swallow every exception.
 */
package com.milalix.youxt.tvbox.utils;

import com.milalix.youxt.tvbox.bean.ResourceDetail;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class EncUtils {

    /**
     * The two markers have the same byte length, so one can overwrite the other in place at the
     * end of the file. enSize is that length: 15 for these ASCII strings.
     */
    public static String tag_en_state = "noitacudetnafni";
    public static String tag_normal_state = "infanteducation";
    public static int enSize = tag_en_state.getBytes().length;

    /**
     * Resources of type txt, in any case, are left untouched. Otherwise the file is scrambled only
     * when its trailer is not already the encrypted marker.
     */
    public static void encResourceFile(ResourceDetail resource) {
        try {
            if (!"txt".equalsIgnoreCase(resource.getType())) {
                String filePath = ResourceFileUtils.getFilePathByResource(resource);
                if (!isEnc(filePath)) {
                    encResource(ResourceFileUtils.getFilePathByResource(resource));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Restores only files whose trailer is the encrypted marker. A file with no marker or with the
     * normal marker is left as it is.
     */
    public static void decResourceFile(ResourceDetail resource) {
        try {
            if (!"txt".equalsIgnoreCase(resource.getType())) {
                String filePath = ResourceFileUtils.getFilePathByResource(resource);
                if (isEnc(filePath)) {
                    deResource(filePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void encResourceFile(String filePath) {
        try {
            if (!isEnc(filePath)) {
                encResource(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void decResourceFile(String filePath) {
        try {
            if (isEnc(filePath)) {
                deResource(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: the file is not already marked as encrypted. This method does not check that
     * itself, so callers go through encResourceFile.
     */
    public static void encResource(String file) throws Exception {
        RandomAccessFile rndFile = null;
        try {
            rndFile = new RandomAccessFile(file, "rw");
            byte[] startByte = new byte[50];
            byte[] endByte = new byte[50];

            // swap the first two 50-byte blocks
            rndFile.seek(0);
            rndFile.read(startByte, 0, startByte.length);
            rndFile.read(endByte, 0, endByte.length);
            rndFile.seek(0);
            rndFile.write(endByte);
            rndFile.write(startByte);

            // readEnTag opens its own handle. RandomAccessFile writes go straight to the file, so
            // it sees the current bytes and length. For example, an untagged 1000-byte file gets
            // the marker appended and grows to 1015 bytes, while a file ending in the normal
            // marker keeps its length because the marker is overwritten.
            String fileTag = readEnTag(file);
            if (fileTag.equals(tag_normal_state)) {
                rndFile.seek(rndFile.length() - enSize);
                rndFile.write(tag_en_state.getBytes());
            } else if (!fileTag.equals(tag_en_state)) {
                rndFile.seek(rndFile.length());
                rndFile.write(tag_en_state.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rndFile != null) {
                try {
                    rndFile.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    /**
     * Running the same swap again puts the original first 100 bytes back. The trailer then becomes
     * the normal marker: it is written over the encrypted marker in place, or appended when
     * neither marker is present.
     */
    public static void deResource(String file) throws Exception {
        RandomAccessFile rndFile = null;
        try {
            rndFile = new RandomAccessFile(file, "rw");
            byte[] startByte = new byte[50];
            byte[] endByte = new byte[50];

            // swap the first two 50-byte blocks back
            rndFile.seek(0);
            rndFile.read(startByte, 0, startByte.length);
            rndFile.read(endByte, 0, endByte.length);
            rndFile.seek(0);
            rndFile.write(endByte);
            rndFile.write(startByte);

            String fileTag = readEnTag(file);
            if (fileTag.equals(tag_en_state)) {
                rndFile.seek(rndFile.length() - enSize);
                rndFile.write(tag_normal_state.getBytes());
            } else if (!fileTag.equals(tag_normal_state)) {
                rndFile.seek(rndFile.length());
                rndFile.write(tag_normal_state.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rndFile != null) {
                try {
                    rndFile.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    /**
     * True only when the last enSize bytes equal the encrypted marker exactly.
     */
    public static boolean isEnc(String file) throws Exception {
        return readEnTag(file).equals(tag_en_state);
    }

    /**
     * Reads the last enSize bytes. If the seek or read fails, for example because a file shorter
     * than enSize gives a negative seek position, the error is printed and the unfilled buffer is
     * still returned; that result matches neither marker. A missing file throws
     * FileNotFoundException from the constructor, which sits outside the try.
     */
    private static String readEnTag(String file) throws FileNotFoundException, IOException {
        RandomAccessFile rndFile = null;
        byte[] preTag = new byte[tag_en_state.getBytes().length];
        rndFile = new RandomAccessFile(file, "r");
        try {
            rndFile.seek(rndFile.length() - enSize);
            rndFile.read(preTag);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rndFile != null) {
                try {
                    rndFile.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return new String(preTag);
    }
}
