// A small stand-in for the app's news server (no real server can be had here), written from the app's callers: the plain images it serves.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Builds a solid-colour RGB PNG; the colour comes from a key (the image path). */
final class SolidPng {

    private SolidPng() {
    }

    static byte[] forKey(String key, int size) {
        int h = key.hashCode() * 0x9E3779B1;
        // Keep each channel in a middle range so the images are neither black nor white.
        int r = 60 + ((h >>> 16) & 0xFF) % 160;
        int g = 60 + ((h >>> 8) & 0xFF) % 160;
        int b = 60 + (h & 0xFF) % 160;
        return solid(size, size, r, g, b);
    }

    static byte[] solid(int width, int height, int r, int g, int b) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) r;
                    row[2 + x * 3] = (byte) g;
                    row[3 + x * 3] = (byte) b;
                }
                for (int y = 0; y < height; y++) {
                    z.write(row); // filter byte 0, then the pixels
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(width);
            hd.writeInt(height);
            hd.writeByte(8); // bit depth
            hd.writeByte(2); // colour type RGB
            hd.writeByte(0);
            hd.writeByte(0);
            hd.writeByte(0);
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
