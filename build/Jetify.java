/*
 * Copies every file entry outside META-INF from the jar named by the first argument into the
 * folder named by the second, keeping each entry's path. Class files go through rewrite first, and
 * all other files are written unchanged. rewrite walks the constant pool one entry at a time and
 * changes only the UTF-8 strings, then copies the rest of the class verbatim. No pool entry is
 * added, removed or reordered, so every index in the copied remainder still points at the same
 * entry.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Copies Glide 3's classes into the class folder with the support library's fragment package
 * (android/support/v4/app/) renamed to AndroidX's (androidx/fragment/app/) in each class's
 * constant pool, as Jetifier does in a Gradle build. Usage: java Jetify.java glide.jar outDir
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF")) continue;
                // On a ZipInputStream, readAllBytes stops at the end of the current entry, not at
                // the end of the jar.
                byte[] bytes = zip.readAllBytes();
                if (e.getName().endsWith(".class")) bytes = rewrite(bytes);
                File out = new File(args[1], e.getName());
                out.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(out)) { o.write(bytes); }
            }
        }
    }

    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());                 // magic
        out.writeInt(in.readInt());                 // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indexes run from 1 to count - 1. A long or double (tags 5 and 6) fills two slots,
        // so the loop also skips the next index.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // The replacement can change a string's length, and writeUTF writes the new
                    // length prefix. For example, Landroid/support/v4/app/Fragment; becomes
                    // Landroidx/fragment/app/Fragment;.
                    out.writeUTF(in.readUTF().replace("android/support/v4/app/", "androidx/fragment/app/"));
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:                            // 7, 8, 16, 19, 20
                    out.writeShort(in.readUnsignedShort());
            }
        }
        in.transferTo(out);
        return buffer.toByteArray();
    }
}
