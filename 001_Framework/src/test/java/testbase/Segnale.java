package testbase;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * A stand-in program for the update tests: its jar ({@link #jar}) takes the place of Framework.jar or Downloader.jar
 * in an update zip; when run it writes its arguments to segnale.txt in its current folder.
 */
public final class Segnale {

    private Segnale() {
    }

    public static void main(String[] a) throws Exception {
        Files.writeString(new File("segnale.txt").toPath(), String.join(" ", a) + "\n");
    }

    /** Writes a runnable jar of this class. */
    public static void jar(File dest) throws Exception {
        Manifest m = new Manifest();
        m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Segnale.class.getName());
        try (JarOutputStream j = new JarOutputStream(new FileOutputStream(dest), m)) {
            j.putNextEntry(new JarEntry("testbase/Segnale.class"));
            j.write(Segnale.class.getResourceAsStream("Segnale.class").readAllBytes());
            j.closeEntry();
        }
    }
}
