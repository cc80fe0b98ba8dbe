/*
 * Builds a runnable Framework.jar holding only FakeFramework in a temporary folder, then starts
 * Launch.Main in a separate JVM with that folder as its working directory. It checks that the jar
 * was run with the folder's absolute path as its argument.
 */
package Launch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** S1: the launcher, run in the app folder, starts the Framework.jar found there with that folder as its argument. */
public class S1_LaunchTest {

    /** Stands in for Framework.jar: writes its argument to arg.txt in its working folder. */
    public static class FakeFramework {
        public static void main(String[] args) throws Exception {
            // The file lands in the working folder, which is the temporary folder only if the
            // launcher starts the jar there.
            Files.writeString(Path.of("arg.txt"), args[0]);
        }
    }

    @Test
    void launchStartsFrameworkJarOfTheFolder(@TempDir Path dir) throws Exception {
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().put(Attributes.Name.MAIN_CLASS, FakeFramework.class.getName());
        // Inside the jar, the class file path is the binary name with dots turned into slashes;
        // the leading slash below makes getResourceAsStream look it up from the classpath root.
        String entry = FakeFramework.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dir.resolve("Framework.jar").toFile()), mf)) {
            jar.putNextEntry(new JarEntry(entry));
            jar.write(FakeFramework.class.getResourceAsStream("/" + entry).readAllBytes());
            jar.closeEntry();
        }
        // The child JVM's classpath is the folder or jar that Main was loaded from.
        String classes = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes, "Launch.Main")
                .directory(dir.toFile()).inheritIO().start();
        // The launcher is expected to exit with 0; the jar it started may not have written its
        // file yet, hence the polling below.
        assertEquals(0, p.waitFor());

        Path arg = dir.resolve("arg.txt");
        // Waits up to 300 × 100 ms, about 30 seconds, for arg.txt to exist and be non-empty.
        for (int i = 0; i < 300 && !(Files.exists(arg) && Files.size(arg) > 0); i++) Thread.sleep(100);
        assertTrue(Files.exists(arg), "Framework.jar was not started");
        // The expected argument is the folder path with backslashes turned into slashes plus a
        // trailing slash, e.g. C:\tmp\x becomes C:/tmp/x/.
        assertEquals(dir.toAbsolutePath().toString().replace("\\", "/") + "/", Files.readString(arg));
    }
}
