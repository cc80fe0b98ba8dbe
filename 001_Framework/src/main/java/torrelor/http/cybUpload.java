/*
 * Constructor takes an argument array and performs no work.
 */
package torrelor.http;

import java.io.IOException;

public class cybUpload {
 public cybUpload(String[] args) throws IOException{
 }
}
