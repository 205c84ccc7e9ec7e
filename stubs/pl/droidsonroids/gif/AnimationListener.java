// Stand-in for android-gif-drawable (its decoder is a native library that no JVM host loads): only the members this project calls.
package pl.droidsonroids.gif;

/**
 * Told each time a GifDrawable has played its frames once; loopNumber counts the plays from 0.
 */
public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
