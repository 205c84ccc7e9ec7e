// Stand-in for the ScalableVideoView library (com.yqritc, not served by Maven Central): only the members this project calls.
package com.yqritc.scalablevideoview;

/**
 * How a video is fitted into its view.
 */
public enum ScalableType {
    /** Stretched to the view's size. */
    FIT_XY,
    /** Scaled to cover the view, keeping its aspect ratio, and centred; the overflow is cut off. */
    CENTER_CROP
}
