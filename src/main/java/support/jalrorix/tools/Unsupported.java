/*
 * Provides a stub method that always throws NullPointerException.
 */
package support.jalrorix.tools;

public class Unsupported {
    public void stub() {
        throw new NullPointerException();
    }
}
