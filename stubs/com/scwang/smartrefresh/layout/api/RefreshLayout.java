// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this project calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to headers and listeners.
 */
public interface RefreshLayout {

    /**
     * Sets the header colours from colour resources: the first is the background, the second the
     * text and icon colour.
     */
    void setPrimaryColorsId(int... primaryColorId);
}
