/*
 * Launches Framework.jar from the working directory in a separate JVM, passing that directory
 * along, then exits without waiting for it.
 */
package Launch;

import java.io.File;
import java.io.IOException;

public class Main {

    public static void main(String[] args) {
        System.out.println(AppPath());

        try {
            // Array-form exec keeps each element as one argument, even if the path contains
            // spaces.
            Runtime.getRuntime().exec(new String[] {"java", "-jar", AppPath()+"Framework.jar", AppPath()});
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.exit(0);
    }

    // Current working directory with forward slashes and a trailing slash
    public static String AppPath(){
        // An empty path resolves against user.dir, which is the working directory.
        File conf=new File("");
        String fullpath=conf.getAbsolutePath();
        String path=fullpath;
        path=path.replace("\\","/");
        return path+"/";

    }
}
